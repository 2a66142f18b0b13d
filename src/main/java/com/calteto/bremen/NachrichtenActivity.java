/*
 * Shows one page per weekday, Monday to Friday, each with a news text and a playable audio stream.
 * On creation it picks a day or night background, opens the database through DBAdapter and loads
 * the Nachrichten rows into itemList, keeping one item per weekday and adding placeholders for
 * missing days. The pager adapter then sorts those items and builds the five page views. Swiping
 * and tapping a day icon both go through activateDayButton and setPageSong, which replace the
 * shared MediaPlayer and rewire that page's play button. Data must be loaded and the adapter built
 * before setPageSong runs, because it reads both itemList and views.
 */
package com.calteto.bremen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import connection.Item;

import connectionDB.DBAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity registers itself as prepared and completion listener, but the players built in
 * setPageSong get their own anonymous listeners.
 */
public class NachrichtenActivity extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	private ViewPager viewPager;
	/**
	 * Filled by the adapter constructor; index i is the page for weekday i (0 = Monday), and
	 * setPageSong looks up each page's button and spinner here.
	 */
	private ArrayList<LinearLayout> views;
	private LinearLayout menu;
	private ImageView montag, diestag, mittwoch, donnerstag, freitag;
	/**
	 * One shared player, replaced on every page change; the callbacks read this field, not a
	 * captured copy.
	 */
	private MediaPlayer mediaPlayer;
	private int mediaFileLengthInMilliseconds;
	private String url;
	private Button btnPlay;
	private TextView contentNews;
	/**
	 * True until the first tap on the current page starts prepareAsync; after that taps only start
	 * or pause.
	 */
	private boolean firstPlay;
	private boolean isPlay = false;
	private ProgressBar spinner;
	/**
	 * After getDataFromDB this holds exactly five items with ids 0 to 4, one per weekday.
	 */
	private ArrayList<Item> itemList = new ArrayList<Item>();
	private DBAdapter dbAdapter;
	private Button button1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nachrichten);

		// Setear fondo dependiendo de la hora del dia
		Calendar cld = Calendar.getInstance();
		RelativeLayout bglay = (RelativeLayout) findViewById(R.id.main);
		int time = cld.get(Calendar.HOUR_OF_DAY);
		// Hours 6 through 18 get the day background; for example 5 or 19 falls to the night one.
		if (time < 19 && time > 5)
			bglay.setBackgroundResource(R.drawable.hintergrund_hd);
		else
			bglay.setBackgroundResource(R.drawable.iphonenachtskyline_hd);

		// obtener datos desde la base de datos
		dbAdapter = DBAdapter.getDBAdapterInstance(this);

		// A failure here is only logged, and getDataFromDB still runs afterwards.
		try {
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
		} catch (Exception e) {
			Log.e("BACKGROUND_PROC", e.getMessage());
		}

		// obtener los datos
		this.getDataFromDB();

		// Obtener los views
		this.initViews();

		// The constructor sorts itemList and fills views, so it must follow getDataFromDB and
		// precede setPageSong(0).
		final MyPagerAdapter adapter = new MyPagerAdapter(this);
		viewPager.setAdapter(adapter);

		setPageSong(0);

		// Establecer animación del menú al iniciar el activity
		Animation anim = AnimationUtils.makeInChildBottomAnimation(this);
		anim.setDuration(500);
		menu.setAnimation(anim);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				activateDayButton(page);
				setPageSong(page);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// estableciendo on click listener en los botones para seleccionar el dia
		setButtonListener(montag);
		setButtonListener(diestag);
		setButtonListener(mittwoch);
		setButtonListener(donnerstag);
		setButtonListener(freitag);

	}

	@Override
	protected void onResume() {
		super.onResume();
		checkInternetConnection();
		// Returning always resets to Monday and builds a new player, since onPause released the
		// previous one; at launch this runs right after onCreate, so page 0 is set up twice.
		viewPager.setCurrentItem(0);
		setPageSong(0);
	}

	private boolean checkInternetConnection() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no network, which is checked first;
		// without a connection the dialog's button finishes the activity.
		if (connec.getActiveNetworkInfo() != null
				&& connec.getActiveNetworkInfo().isAvailable()
				&& connec.getActiveNetworkInfo().isConnected()) {
			Log.i("checkInternetConnection", "Internet Connection Present");
			return true;
		} else {
			Log.e("checkInternetConnection", "Internet Connection Not Present");

			AlertDialog.Builder alert = new AlertDialog.Builder(this)
					.setMessage(
							"Je hoeft niet over een actieve internetverbinding. Probeer het opnieuw wanneer online.")
					.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			alert.show();
			return false;
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		menu = (LinearLayout) findViewById(R.id.daysMenu);
		montag = (ImageView) findViewById(R.id.btnMontag);
		diestag = (ImageView) findViewById(R.id.btnDiestag);
		mittwoch = (ImageView) findViewById(R.id.btnMittwoch);
		donnerstag = (ImageView) findViewById(R.id.btnDonnerstag);
		freitag = (ImageView) findViewById(R.id.btnFreitag);
		// Creates an initial player so the first setPageSong call has one to release.
		this.mediaPlayer = new MediaPlayer();

	}

	private void setButtonListener(final ImageView button) {
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Icon taps move the pager too, so the icon and pager stay in step.
				int page = setPage(button);
				viewPager.setCurrentItem(page);
				activateDayButton(page);
				setPageSong(page);
			}
		});

	}

	private void setPageSong(int page) {
		firstPlay = true;

		// Any exception from releasing the old player is ignored so a fresh player is always
		// created.
		try {
			mediaPlayer.release();
		} catch (Exception e) {
		}
		mediaPlayer = new MediaPlayer();

		// btnPlay and spinner are rebound to the new page, so the callbacks below act on the page
		// currently shown.
		btnPlay = (Button) views.get(page).findViewById(R.id.btnPlay);
		btnPlay.setBackgroundResource(R.drawable.play_button_hd);

		spinner = (ProgressBar) views.get(page).findViewById(R.id.spinner);
		spinner.setVisibility(View.GONE);

		btnPlay.setEnabled(true);
		isPlay = false;

		url = this.itemList.get(page).getMainLink();

		// Placeholder items carry the text "null" as main link; their play button is hidden, and
		// any exception from setDataSource below is only printed.
		if (url.equalsIgnoreCase("null")) {

			btnPlay.setVisibility(View.GONE);
		}

		// seting url inside mediaPlayer
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					// Runs after prepareAsync finishes: re-enables the button that the first tap
					// disabled and starts playback.
					spinner.setVisibility(View.GONE);
					btnPlay.setEnabled(true);
					mediaPlayer.start();
					isPlay = true;

				}
			});

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					isPlay = false;
					btnPlay.setBackgroundResource(R.drawable.play_button_hd);
				}
			});

		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Example: first tap (isPlay false, firstPlay true) prepares asynchronously and
				// disables the button until onPrepared sets isPlay; second tap pauses; third tap,
				// with firstPlay now false, starts again without preparing.
				if (isPlay == false) {
					if (firstPlay) {
						spinner.setVisibility(View.VISIBLE);
						mediaPlayer.prepareAsync();
						firstPlay = false;
						btnPlay.setBackgroundResource(R.drawable.pause_button_hd);
						btnPlay.setEnabled(false);
					} else {
						mediaPlayer.start();
						btnPlay.setBackgroundResource(R.drawable.pause_button_hd);
						isPlay = true;
					}
				} else {
					mediaPlayer.pause();
					isPlay = false;
					btnPlay.setBackgroundResource(R.drawable.play_button_hd);
				}
			}
		});
	}

	private void setPageText(int page) {
		contentNews = (TextView) views.get(page).findViewById(
				R.id.content_news);

		// Linear scan for the item whose id equals the page; with no match the text stays
		// unchanged.
		for (Item item : itemList) {
			if (item.getId() == page) {
				contentNews.setText(item.getDescription());
				break;
			}
		}

	}

	private int setPage(ImageView button) {
		// Maps a day icon to its page index; an unknown id falls back to Monday (0).
		switch (button.getId()) {
		case R.id.btnMontag:
			return 0;

		case R.id.btnDiestag:
			return 1;

		case R.id.btnMittwoch:
			return 2;

		case R.id.btnDonnerstag:
			return 3;

		case R.id.btnFreitag:
			return 4;

		default:
			break;
		}
		return 0;
	}

	protected void activateDayButton(int page) {

		// All icons go passive first, so only the selected day shows active; a page outside 0 to 4
		// leaves all passive.
		deselectDays();

		switch (page) {
		case 0:
			montag.setImageResource(R.drawable.iconmontag_aktiv);
			break;
		case 1:
			diestag.setImageResource(R.drawable.icondienstag_aktiv);
			break;
		case 2:
			mittwoch.setImageResource(R.drawable.iconmittwoch_aktiv);
			break;
		case 3:
			donnerstag.setImageResource(R.drawable.icondonnerstag_aktiv);
			break;
		case 4:
			freitag.setImageResource(R.drawable.iconfreitag_aktiv);
			break;

		default:
			break;
		}

	}

	private void deselectDays() {
		montag.setImageResource(R.drawable.iconmontag_passiv);
		diestag.setImageResource(R.drawable.icondienstag_passiv);
		mittwoch.setImageResource(R.drawable.iconmittwoch_passiv);
		donnerstag.setImageResource(R.drawable.icondonnerstag_passiv);
		freitag.setImageResource(R.drawable.iconfreitag_passiv);
	}

	// sacar los datos desde la base de datos de la tabla Nachrichten
	private void getDataFromDB() {

		// Columns 1 to 7 map to title, link, main link, description, date, guid and duration;
		// column 0 is not read.
		String sql = "SELECT * FROM Nachrichten";

		ArrayList<ArrayList<String>> dataList = dbAdapter.selectRecordsFromDBList(sql, null);
		boolean addItem;
		// One flag per weekday, set to 1 once an item for that day has been kept.
		int[] days = new int[5];

		for (int i = 0; i < days.length; i++) {
			days[i] = 0;
		}

		for (ArrayList<String> register : dataList) {

			addItem = false;
			Item item = new Item();
			item.setTitle(register.get(1));
			item.setLink(register.get(2));
			item.setMainLink(register.get(3));
			item.setDescription(register.get(4));
			item.setPubDate(register.get(5));
			item.setGuid(register.get(6));
			item.setDuration(register.get(7));

			// verificar si se añade el item segun la fecha PubDate
			// not duplicated
			// ex. Mon, 20 Feb 2012 10:45:11 +0000

			String day = register.get(5).substring(0, 3);

			// Monday
			if (day.equalsIgnoreCase("Mon")) {
				// Only the first row for a weekday, in query order, is kept; later rows for that
				// day are skipped.
				if (days[0] == 0) {
					item.setId(0);
					days[0] = 1;
					addItem = true;
				}
			}
			// Tuesday
			else if (day.equalsIgnoreCase("Tue")) {
				if (days[1] == 0) {
					item.setId(1);
					days[1] = 1;
					addItem = true;
				}
			}
			// Wednesday
			else if (day.equalsIgnoreCase("Wed")) {
				if (days[2] == 0) {
					item.setId(2);
					days[2] = 1;
					addItem = true;
				}
			}
			// Thursday
			else if (day.equalsIgnoreCase("Thu")) {
				if (days[3] == 0) {
					item.setId(3);
					days[3] = 1;
					addItem = true;
				}
			}
			// Friday
			else if (day.equalsIgnoreCase("Fri")) {
				if (days[4] == 0) {
					item.setId(4);
					days[4] = 1;
					addItem = true;
				}
			}
			if (addItem)
				itemList.add(item);

		}

		// recorrer de nuevo el arreglo y crear items null a los
		// dias que no tengan items
		for (int i = 0; i < days.length; i++) {
			if (days[i] == 0) {
				Item itemNull = new Item();
				itemNull.setTitle("null");
				itemNull.setLink("null");
				itemNull.setMainLink("null");
				itemNull.setDescription("Nix Nieges to vermellen. Deit us leed.");
				itemNull.setPubDate("null");
				itemNull.setGuid("null");
				itemNull.setDuration("null");
				itemNull.setId(i);
				itemList.add(itemNull);
			}
		}
	}

	// ordenar los Items del arrayList
	public void ordenarMejorado(ArrayList<Item> arreglo) {

		// Bubble sort by id: passes repeat until one makes no swap. For 0, 2, 1, 3, 4 the first
		// pass swaps 2 and 1, the second pass swaps nothing and ends the loop.
		boolean hayCambios = true;
		int i = 0;

		while (hayCambios) {
			hayCambios = false;
			for (int j = 0; j < arreglo.size() - 1; j++) {
				if (arreglo.get(j).getId() > arreglo.get(j + 1).getId()) {

					// Intercambiamos
					intercambiar(arreglo, j, j + 1);
					hayCambios = true;
				}
			}
			i++;
		}
	}

	/**
	 * Swaps two positions in place; both indexes must be within the list.
	 */
	private void intercambiar(ArrayList<Item> arreglo, int indexA, int indexB) {
		Item tmp = arreglo.get(indexA);
		arreglo.set(indexA, arreglo.get(indexB));
		arreglo.set(indexB, tmp);
	}

	// Adapter for customized ViewPager
	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Assigns the outer views field. After the sort, index i holds the item with id i, so page
		 * i is weekday i; this needs at least five items in itemList.
		 */
		public MyPagerAdapter(Context context) {
			views = new ArrayList<LinearLayout>();
			ordenarMejorado(itemList);
			for (int i = 0; i < 5; i++) {
				LinearLayout view = new ViewNews(context, i, itemList.get(i));
				views.add(view);
			}

		}

		@Override
		public void destroyItem(View container, int position, Object view) {
			((ViewPager) container).removeView((LinearLayout) view);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// Always five after construction.
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Reuses the prebuilt view instead of inflating one; destroyItem only detaches it from
			// the pager, while views keeps it for later.
			View v = views.get(position);
			((ViewPager) container).addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the view objects themselves, so identity comparison suffices.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so the page is not restored from saved state, and onResume
			// resets it to Monday anyway.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops and frees the current player when leaving; onResume builds a new one through
		// setPageSong.
		mediaPlayer.stop();
		mediaPlayer.release();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts whichever player is passed in as soon as it is ready.
		mp.start();
	}

	public void buttonPlay(View view, String url) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException{
		
	}
	@Override
	public void onCompletion(MediaPlayer mp) {

	}

}

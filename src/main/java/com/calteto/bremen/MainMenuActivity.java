/*
 * Main menu screen that picks a day or night background from the current hour, shows a splash
 * dialog over it, and, when a network is present, starts a background feed parse and wires up the
 * menu buttons and their bobbing animations. When the parse finishes, its items are written to the
 * database, the splash is dismissed and the gull animations start, so online the splash stays up
 * until that task ends. Offline, the splash is removed at once and a dialog offers only to close
 * the activity. A looping ambient track is rebuilt on every resume and released on every pause,
 * while the sheep sound is prepared once and released on destroy.
 */
package com.calteto.bremen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import connection.Item;
import connection.Parser;
import connection.UpdateDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * This activity is the main menu of the app
 * 
 **/
public class MainMenuActivity extends Activity
{
	/**
	 * Tracks whether the last sheep tap made the speech bubble visible; each tap flips it together
	 * with the bubble's visibility.
	 */
	private boolean isBlaseActivated = false;
	/**
	 * Replaced wholesale by the background task rather than appended to, and may become null if
	 * the parser returns null.
	 */
	private ArrayList<Item> itemList = new ArrayList<Item>();
	private Dialog mSplashDialog;	
	private MediaPlayer player;
    private MediaPlayer gullsAudio;
    private ImageView aboutBtn, kursBtn, nachrichtenBtn, zufallsBtn, sprechblase;
  	/**
  	 * Must be set before showSplashScreen runs, because the splash reuses this resource as its own
  	 * background.
  	 */
  	private int bg;
    private Button sheepButton;    
    
   //Build The Main Menu
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//Remove Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.main);	
		
		//Get Actual Time
		Calendar cld = Calendar.getInstance();
		 
		//Set The Background
		LinearLayout bglay = (LinearLayout) findViewById(R.id.main);
		// Hours 6 through 18 give the day image; for example 5 and 19 both fall to the night
		// skyline.
		int time = cld.get(Calendar.HOUR_OF_DAY);
		if(time < 19 && time > 5)
		{
			bglay.setBackgroundResource(R.drawable.hintergrund_hd);
			bg = R.drawable.hintergrund_hd;
		}
		else
		{
			bglay.setBackgroundResource(R.drawable.iphonenachtskyline_hd);
			bg = R.drawable.iphonenachtskyline_hd;
		}
		
		//Splash Screen
		showSplashScreen();
			
		//Check If User Have Internet Connection
		if(checkInternetConnection())
		{
			
			//Parse RSS Feed For "Nachrichten"
		    new ParsingTask().execute();
		    
		    //Sheep Audio Player
		    player = new MediaPlayer();

		    // openFd works only on assets stored uncompressed; the offset and length pick the
		    // track's bytes out of the package file. Any exception here is swallowed, so the sheep
		    // may simply stay silent.
		    try 
		    {
				AssetFileDescriptor afd = getAssets().openFd("Schaf.mp3");
				player.release();
				player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				player.prepare();					
	        } 
		    catch (Exception e) {}
				
		    //Create Button Listeners
	
			aboutBtn = (ImageView) findViewById(R.id.about_Btn);
			aboutBtn.setOnClickListener(new OnClickListener()
			{        	    	
				public void onClick(View v)
				{		
					Intent aboutAct = new Intent(MainMenuActivity.this, AboutActivity.class);
					MainMenuActivity.this.startActivity(aboutAct);
					overridePendingTransition(R.anim.fade, R.anim.hold);
					
				}    	    	
			});	
			
			kursBtn = (ImageView) findViewById(R.id.platt_kurs);
			kursBtn.setOnClickListener(new OnClickListener()
			{        	    	
				public void onClick(View v)
				{			
					Intent kursAct = new Intent(MainMenuActivity.this, KursActivity.class);
					MainMenuActivity.this.startActivity(kursAct);
					overridePendingTransition(R.anim.fade, R.anim.hold);
				}    	    	
			});		
			
			// Taps are taken by this view, while initAnimations moves the separate
			// platt_nachrichten view.
			nachrichtenBtn = (ImageView) findViewById(R.id.platt_nachrichten_invisible);
			nachrichtenBtn.setOnClickListener(new OnClickListener()
			{        	    	
				public void onClick(View v)
				{		
					// The connection is checked again at tap time; offline this shows the dialog
					// whose OK button finishes the menu instead of opening the news screen.
					if(checkInternetConnection())
					{
						Intent nachrichtenAct = new Intent(MainMenuActivity.this, NachrichtenActivity.class);
						MainMenuActivity.this.startActivity(nachrichtenAct);
						overridePendingTransition(R.anim.fade, R.anim.hold);
					}
				}    	    	
			});	
				
			zufallsBtn = (ImageView) findViewById(R.id.zufalls_Platt);
			zufallsBtn.setOnClickListener(new OnClickListener()
			{        	    	
				public void onClick(View v)
				{			
					Intent zufallsAct = new Intent(MainMenuActivity.this, ZufallsActivity.class);
					MainMenuActivity.this.startActivity(zufallsAct);
					overridePendingTransition(R.anim.fade, R.anim.hold);
				}   	    	
			});	
			
			sheepButton = (Button) findViewById(R.id.sheepButton);
			sprechblase = (ImageView) findViewById(R.id.sprechblase);		
			
			sheepButton.setOnClickListener(new OnClickListener()
			{        	    	
				public void onClick(View v)
				{			
					// The sound plays on every tap, while the bubble alternates between shown and
					// hidden.
					player.start();
					
					//Show speakbubble next to the sheep
					if (isBlaseActivated)
					{
						sprechblase.setVisibility(View.GONE);
						isBlaseActivated = false;
					}
					else
					{
						sprechblase.setVisibility(View.VISIBLE);					
						isBlaseActivated = true;
					}
				}    	    	
			});
		
			// Only the menu views start moving here; the gulls wait for the feed task's
			// completion.
			initAnimations();
		}
		else
		{
			// Offline no feed task runs to remove the splash, so it is removed here.
			removeSplashScreen();
		}
	}    
    
	@Override
	protected void onResume()
	{
		super.onResume();
		
		System.gc();

		// A new looping player is built on every resume, and stopped and released on every pause.
		gullsAudio = new MediaPlayer();
	
		// The track loops until onPause stops and releases it; if any step throws, the exception
		// is ignored and there is no ambient sound.
		try
		{
			AssetFileDescriptor afd = getAssets().openFd("Deichatmo.mp3");
			gullsAudio.release();
			gullsAudio = new MediaPlayer();
			gullsAudio.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			gullsAudio.setLooping(true);
			gullsAudio.prepare();
			gullsAudio.start();	
	    } 
		catch (Exception e) {}
	}  
	
	@Override
	protected void onPause()
	{
	    super.onPause();
	    
	    // Relies on onResume having replaced the released player, since every pause releases the
	    // current one.
	    gullsAudio.stop();
	    gullsAudio.release();
	}
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    
	    // The sheep's player is built only when online.
	    if (player != null)
	    {
	    	player.release();
	    }
	}
	
	/**
	 * Create the gulls in flight animations. 
	 */
	private void showgulls()
	{
		//Strand
		setGullAnimation(R.id.gull01, true, -200f, 1500f, 0f, 200f, 5000, 1500);
		// Calls passing true all fly from negative to positive X (left to right) and use the
		// matching frame animation; calls passing false fly the other way.
		setGullAnimation(R.id.gull02, true, -200f, 1500f, 0f, 200f, 5000, 1540);
		setGullAnimation(R.id.gull03, true, -200f, 1500f, 0f, 200f, 5000, 1500);		
		setGullAnimation(R.id.gull04, false, 200f, -2000f, 50f, 350f, 5000, 1800);
		setGullAnimation(R.id.gull05, false, 200f, -2000f, 100f, 350f, 5000, 1880);

		//Deich
		setGullAnimation(R.id.gull06, false, 200f, -800f, 50f, 100f, 13000, 4300);		
		setGullAnimation(R.id.gull07, true, -200f, 800f, 0f, 200f, 12000, 4800);

		//Ewigkeit
		setGullAnimation(R.id.gull08, false, 200f, -2000f, 0f, 350f, 5000, 6400);
		setGullAnimation(R.id.gull09, true, -200f, 1500f, 0f, -250f, 5000, 5000);
		
		//Deich e 4
		setGullAnimation(R.id.gull10, true, -200f, 1500f,  0f, -120f,5000, 500);
		setGullAnimation(R.id.gull11, true, -200f, 1500f, 0f, -100f, 5000, 700);
		setGullAnimation(R.id.gull12, false, 200f, -2000f, 0f, 80f, 5000, 600);	
		setGullAnimation(R.id.gull13, false, 200f, -2000f, 0f, -250f, 5000, 900);
	}
	
	/**
	 * Only the start X is pushed further off screen on bigger screens, away from zero: for example
	 * -200 becomes -300 on a large screen, and 200 becomes 400 on an xlarge one; toX is left
	 * unchanged.
	 */
	private void setGullAnimation(int gull, boolean orientation, float fromX, float toX, float fromY, float toY, int duration, int offset)
	{
		//Animate the flying gulls on the entry menu
		int screen = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	
		if (screen == Configuration.SCREENLAYOUT_SIZE_LARGE) 
		{			
			if(fromX > 0)
			{
				fromX += 100;
			}
			else
			{
				fromX -= 100;
			}
		} 		
		else if (screen == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		{
			if(fromX > 0)
			{
				fromX += 200;
			}
			else
			{
				fromX -= 200;
			}
		}

		ImageView actualGull = (ImageView) findViewById(gull);
		// Clearing the foreground image keeps it from covering the frame animation set as the
		// background below.
		actualGull.setImageBitmap(null);	
		if(orientation)
		{
			actualGull.setBackgroundResource(R.anim.progress_dialog_icon_drawable_animationder);
		}
		
		else
		{
			actualGull.setBackgroundResource(R.anim.progress_dialog_icon_drawable_animationizq);
		}
		// The cast requires the background resource to be an animation-list, otherwise it throws
		// ClassCastException.
		final AnimationDrawable animation = (AnimationDrawable) actualGull.getBackground();	

		// Starting is posted to the view's message queue so the frame animation begins after the
		// current work, once the view can draw.
		actualGull.post(new Runnable()
		{	  	    	
				public void run()
				{
					if (animation != null)
					{
						animation.start();
					}
				}    	    	
		});
			
		Random random = new Random();
		Animation gull_animat = new TranslateAnimation(fromX, toX, fromY, toY);

		gull_animat.setDuration(duration);
		// The start delay is a random 0 to 9999 ms, so the gulls' first passes are staggered
		// differently on each launch.
		gull_animat.setStartOffset(random.nextInt(10000));
		// RESTART with INFINITE makes each gull jump back to its start point and cross again
		// forever.
		gull_animat.setRepeatMode(Animation.RESTART);
		gull_animat.setRepeatCount(Animation.INFINITE);
		actualGull.startAnimation(gull_animat);		
	}
		private void showSplashScreen()
		{
			// The dialog cannot be cancelled with the back key; only removeSplashScreen closes it.
			mSplashDialog = new Dialog(MainMenuActivity.this, R.style.SplashScreen);
			mSplashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mSplashDialog.setContentView(R.layout.splash);
			mSplashDialog.setCancelable(false);
		
			LinearLayout bgsplash = (LinearLayout) mSplashDialog.findViewById(R.id.main);
			bgsplash.setBackgroundResource(bg);
			
			//Ballon Animation
			View splashBallon = mSplashDialog.findViewById(R.id.ballon);	
			// With REVERSE repeat this drifts the balloon 20 px left and 5 px down over 2500 ms,
			// then back, endlessly.
			Animation ballon_animat = new TranslateAnimation(20, 0, 0, 5);	

			ballon_animat.setDuration(2500);	
			ballon_animat.setStartOffset(20);
			ballon_animat.setRepeatMode(Animation.REVERSE);
			ballon_animat.setRepeatCount(Animation.INFINITE);
			splashBallon.startAnimation(ballon_animat);
			
			
			mSplashDialog.show();
	  }
	
	/**
	 * Nulling the field makes repeated calls harmless; it is reached from the offline branch of
	 * onCreate and from the feed task's completion.
	 */
	private void removeSplashScreen()
	{
      if (mSplashDialog != null)
      {
    	  mSplashDialog.hide();
    	  mSplashDialog.dismiss();
    	  mSplashDialog = null;
      }
    }

	/**
	 * The three menu items share a 2500 ms back-and-forth motion but start 120, 350 and 500 ms in,
	 * so they do not move in step.
	 */
	private void initAnimations()
	{
		View zufalls = findViewById(R.id.zufalls_Platt);		
		View kurs = findViewById(R.id.platt_kurs);
		View nachrichten = findViewById(R.id.platt_nachrichten);		
		
		//Animations for the ballons players
		//zufalls Babbel
		Animation zufall_animat = new TranslateAnimation(20, 0, 0, 5);	
		zufall_animat.setDuration(2500);	
		zufall_animat.setStartOffset(120);
		zufall_animat.setRepeatMode(Animation.REVERSE);
		zufall_animat.setRepeatCount(Animation.INFINITE);
		zufalls.startAnimation(zufall_animat);
		
		//Platt Kurs
		Animation kurs_animat = new TranslateAnimation(0, 0, 20, 0);	
		kurs_animat.setDuration(2500);	
		kurs_animat.setStartOffset(350);
		kurs_animat.setRepeatMode(Animation.REVERSE);
		kurs_animat.setRepeatCount(Animation.INFINITE);
		kurs.startAnimation(kurs_animat);
		
		//Nachrichten
		Animation nachrichten_animat = new TranslateAnimation(0, 20, 0, 5);	
		nachrichten_animat.setDuration(2500);	
		nachrichten_animat.setStartOffset(500);
		nachrichten_animat.setRepeatMode(Animation.REVERSE);
		nachrichten_animat.setRepeatCount(Animation.INFINITE);
		nachrichten.startAnimation(nachrichten_animat);
	}
	    	
	/**
	 * Prints each parsed item's toString to standard output.
	 */
	public void showItemList()
	{
		for(Item item : itemList)
		{
			System.out.println(item.toString());
		}
	}
	
	/**
	 * This class performs the parsing Task.
	 * 
	 **/
	class ParsingTask extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * doInBackground runs on a worker thread and writes the outer itemList; onPostExecute then
		 * reads it on the UI thread, after the background work has completed.
		 */
		@Override
		protected void onPreExecute()
		{
		}

		/**
		 * This will fetch the RSS Feeds from server.
		 */
		protected Void doInBackground(Void... voids)
		{
			//Get the link of the RSS Feed
			Parser saxParser = new Parser();
			// Replaces the outer list with whatever the parser returns for the feed address.
			itemList = saxParser.getData("http://www.radiobremen.de/podcast/platt/");
			
			return null;
		}

		protected void onProgressUpdate(Integer... values)
		{			
		}

		/**
		 * When get finished fetching RSS Feeds from server.
		 */
		@Override
		protected void onPostExecute(Void aVoid)
		{
			//Create a Object of UpdateDB
			UpdateDB db = new UpdateDB(getBaseContext());
			
			//If A List Was Returned, Commit It To The Database
			if (itemList != null)
			{
				// Skipped when the parser returned null, so the stored news stays as it was.
				db.updateNachrichten(itemList);
			}		
	
			// Online, this is the only place the splash is dismissed and the gulls start. Both wait
			// until the feed task has finished.
			removeSplashScreen();
			// Gulls start only here, so offline launches never show them.
			showgulls();
		}	
	}

		/**
		 * Returns true only when an active network exists, is available and is connected. A false
		 * result also shows a dialog whose OK finishes this activity, but the method returns false
		 * at once without waiting for the user.
		 */
		private boolean checkInternetConnection()
		{
			ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		
			// getActiveNetworkInfo returns null when there is no default network, so the null test
			// must come first to keep the later calls from failing.
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() &&	cm.getActiveNetworkInfo().isConnected())
			{
			    Log.i("checkInternetConnection", "Internet Connection Present");
			    return true;
			}
			else
			{
			    Log.e("checkInternetConnection", "Internet Connection Not Present");

			
				AlertDialog.Builder alert = new AlertDialog.Builder(this)
				.setMessage("Je hoeft niet over een actieve internetverbinding. Probeer het opnieuw wanneer online.").setNeutralButton("OK",new DialogInterface.OnClickListener()
				{	    							
					public void onClick(DialogInterface arg0, int arg1)
					{
						finish();
					}  						
				});
				
				alert.show();
		
			    return false;
			}
		}
}

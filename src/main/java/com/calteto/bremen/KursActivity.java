/*
 * Runs a phrase course. On creation it loads every PlattQuiz row outside category '10' into
 * mainArray. Each radio-group choice filters that list into actualArray and restarts at position
 * 0. The arrow buttons move currentPosition through actualArray, showing the question and
 * resetting the switcher to an orange prompt. Tapping the switcher shows the cached answer in the
 * day or night color, and the audio button plays the current item's asset as MP3. The background
 * and answer color are picked once, from the hour of day.
 */
package com.calteto.bremen;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import connectionDB.DBAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class KursActivity extends Activity {
    private TextSwitcher textSwitcher;

    private TextView textQuestion;

    private TextView textAnswer;

    private ImageView linksBtn;

    private ImageView rechtsBtn;

    private ImageView audioBtn;

    private ProgressBar spinner;

    private TextView actualPosTxt;

    private MediaPlayer player;

    private RadioButton radio0;

    private RadioButton radio1;

    private RadioButton radio2;

    private RadioButton radio3;

    private RadioButton radio4;

    private RadioButton radio5;

    private RadioButton radio6;

    private RadioButton radio7;

    private RadioButton radio8;

    private RadioButton radio9;

    private AnimationDrawable animation;

    private Animation in;

    private Animation out;

    /**
     * Index into actualArray. Every view update reads the item at this position, and it is reset
     * to 0 whenever a category is chosen.
     */
    private int currentPosition = 0;

    private DBAdapter dbAdapter;

    /**
     * German text of the current item, cached on each position change so the switcher tap can show
     * it without another lookup.
     */
    private String actualAnswer;

    /**
     * Every loaded row across all categories; actualArray is rebuilt from it on each category
     * change.
     */
    ArrayList<KursItem> mainArray;

    private ArrayList<KursItem> actualArray;

    /**
     * Capital letters, including Ñ, that fixFormat treats as the start of a new sentence after a
     * period.
     */
    private char[] abc = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
            'K', 'L', 'M', 'N', 'Ñ', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z' };

    /**
     * Text color for revealed answers, black by day and white by night, read by the factory in
     * setAnswerText.
     */
    private int colorAnswer;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable screen title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.kurs);

        Calendar cld = Calendar.getInstance();
        RelativeLayout bglay = (RelativeLayout) findViewById(R.id.main);
        textQuestion = (TextView) findViewById(R.id.textQuestion);
        // Hours 6 to 18 get the day background; 19 through 5 get the night one. For example, hour
        // 5 fails time > 5, so the question text turns white.
        int time = cld.get(Calendar.HOUR_OF_DAY);
        if (time < 19 && time > 5) {
            bglay.setBackgroundResource(R.drawable.hintergrund_hd);
            colorAnswer = Color.BLACK;

        } else {
            bglay.setBackgroundResource(R.drawable.iphonenachtskyline_hd);
            textQuestion.setTextColor(getResources().getColor(R.color.white));
            colorAnswer = Color.WHITE;
        }

        player = new MediaPlayer();

        mainArray = new ArrayList<KursItem>();

        dbAdapter = DBAdapter.getDBAdapterInstance(this);
        try {
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
        } catch (Exception e) {
            Log.e("BACKGROUND_PROC", e.getMessage());
        }

        // Get the arrays from database
        getDataFromDatabase();

        // Set question text
        textQuestion = (TextView) findViewById(R.id.textQuestion);
        textAnswer = (TextView) findViewById(R.id.textAnswer);
        // Needs at least one loaded row, since get(0) on an empty list throws. This text is
        // replaced by setItemSelected("0") below.
        textQuestion.setText(mainArray.get(0).getPlatt().replace("-", "\n"));

        // Create buttons
        linksBtn = (ImageView) findViewById(R.id.links);
        rechtsBtn = (ImageView) findViewById(R.id.rechts);
        audioBtn = (ImageView) findViewById(R.id.audiobtn);
        actualPosTxt = (TextView) findViewById(R.id.actualpos);

        // Create animations for text switcher
        in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Create text switcher (answer text)
        textSwitcher = (TextSwitcher) findViewById(R.id.switcher);
        textSwitcher.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setAnswerText();

            }
        });

        // Must run after textQuestion, actualPosTxt and textSwitcher are found, since it writes to
        // all three. It loads category "0" to match radio0, which is checked below.
        setItemSelected("0");

        final TextView txtTitle = (TextView) findViewById(R.id.title);
        linksBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the first item. The answer is hidden again each time the position
                // changes.
                if (currentPosition > 0) {
                    currentPosition--;
                    textQuestion.setText(getQuestionText(currentPosition));
                    actualAnswer = actualArray.get(currentPosition)
                            .getDeutsch();
                    setInstructionText();
                    actualPosTxt.setText((currentPosition + 1) + "/5");

                }

            }

        });

        rechtsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index of the filtered list, whatever its size.
                if (currentPosition < actualArray.size() - 1) {
                    currentPosition++;
                    textQuestion.setText(getQuestionText(currentPosition));
                    actualAnswer = actualArray.get(currentPosition)
                            .getDeutsch();
                    setInstructionText();
                    actualPosTxt.setText((currentPosition + 1) + "/5");

                }
            }

        });

        audioBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap while audio is playing is ignored; otherwise the old player is released
                // and a fresh one is built for the current item.
                if (!player.isPlaying()) {
                    player.release();
                    player = new MediaPlayer();
                    try {
                        // Asset names are stored with a .wav extension but opened as .mp3. Any
                        // failure to open or play is swallowed, so the tap then produces no sound.
                        String audio = actualArray.get(currentPosition)
                                .getAudio().replace(".wav", ".mp3");
                        AssetFileDescriptor afd = getAssets().openFd(audio);

                        player.release();
                        player = new MediaPlayer();
                        player.setDataSource(afd.getFileDescriptor(),
                                afd.getStartOffset(), afd.getLength());
                        afd.close();
                        player.prepare();
                        player.start();
                    } catch (Exception e) {
                    }

                }

            }
        });
        textAnswer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

        // radio0 is checked before the listener is attached, so no change callback fires here;
        // category 0 was already loaded above.
        final RadioGroup rg = (RadioGroup) findViewById(R.id.buttonsgroup);

        rg.clearCheck();
        rg.check(R.id.radio0);
        radio0 = (RadioButton) findViewById(R.id.radio0);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radio3 = (RadioButton) findViewById(R.id.radio3);
        radio4 = (RadioButton) findViewById(R.id.radio4);
        radio5 = (RadioButton) findViewById(R.id.radio5);
        radio6 = (RadioButton) findViewById(R.id.radio6);
        radio7 = (RadioButton) findViewById(R.id.radio7);
        radio8 = (RadioButton) findViewById(R.id.radio8);
        radio9 = (RadioButton) findViewById(R.id.radio9);

        rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                checkRadioButtons();
            }

            // Tests the buttons in order and maps radioN to category code "N" with a matching
            // title. If none is checked, nothing changes.
            private void checkRadioButtons() {
                if (radio0.isChecked()) {
                    txtTitle.setText("Kneipen-Platt");
                    setItemSelected("0");
                } else if (radio1.isChecked()) {
                    txtTitle.setText("Platte Anmache");
                    setItemSelected("1");

                } else if (radio2.isChecked()) {
                    txtTitle.setText("Platt schimpfen");
                    setItemSelected("2");
                } else if (radio3.isChecked()) {
                    txtTitle.setText("Touri-Platt");
                    setItemSelected("3");
                } else if (radio4.isChecked()) {
                    txtTitle.setText("Party-Platt");
                    setItemSelected("4");
                } else if (radio5.isChecked()) {
                    txtTitle.setText("Philosophen-Platt");
                    setItemSelected("5");
                } else if (radio6.isChecked()) {
                    txtTitle.setText("Fußball-Platt");
                    setItemSelected("6");
                } else if (radio7.isChecked()) {
                    txtTitle.setText("Proll-Platt");
                    setItemSelected("7");
                } else if (radio8.isChecked()) {
                    txtTitle.setText("Urlaubs-Platt");
                    setItemSelected("8");
                } else if (radio9.isChecked()) {
                    txtTitle.setText("Survival-Platt");
                    setItemSelected("9");
                }

            }
        });

    }

    /**
     * removeAllViews must come first, because a ViewSwitcher holds at most two children and
     * setFactory adds two new ones. The fresh views take colorAnswer before the formatted cached
     * answer is shown.
     */
    private void setAnswerText() {

        textSwitcher.removeAllViews();
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = new TextView(KursActivity.this);
                t.setTextColor(colorAnswer);
                t.setTextSize(16);
                return t;
            }
        });

        String answer = fixFormat(actualAnswer);

        textSwitcher.setText(answer);

    }

    /**
     * Returns the Platt text at pos, with line breaks inserted by fixFormat.
     */
    private String getQuestionText(int pos) {
        String question = actualArray.get(pos).getPlatt();
        question = fixFormat(question);
        return question;
    }

    /**
     * First breaks lines at fixed punctuation patterns and after every question mark. Then it
     * scans each period and inserts a newline when the next character is a capital from abc.
     * Example: "Moin.Wie geht's? Gut" first becomes "Moin.Wie geht's?\n Gut". The period at 4 is
     * followed by 'W', giving "Moin.\nWie geht's?\n Gut", and the scan resumes at 6 and finds no
     * more periods.
     */
    private String fixFormat(String text) {
        String tempText = text.replace(".-", ".\n-").replace(". -", ".\n -")
                .replace(".  -", ".\n -").replace("! -", "!\n-")
                .replace("!-", "!\n-").replace("?", "?\n");
        try {
            String texttemp;
            int a = 0, j, i = 0;
            do {
                a = tempText.indexOf('.', i);
                if (a == -1)
                    break;
                for (j = 0; j < abc.length; j++) {
                    // When a period is the last character, charAt(a + 1) throws and the catch
                    // returns the text as rebuilt so far.
                    if (tempText.charAt(a + 1) == abc[j]) {
                        texttemp = tempText.substring(a + 1, tempText.length());
                        tempText = tempText.substring(0, a).concat(".\n")
                                .concat(texttemp);
                    }
                }
                // Stepping two characters moves past the inserted ".\n", or past the character
                // after an unmatched period, so the same period is not matched again.
                i = a + 2;
            } while (true);
        } catch (Exception e) {
        }
        return tempText;
    }

    /**
     * Uses the same removeAllViews and setFactory pairing with orange views, then fades in the
     * swipe prompt in place of any shown answer.
     */
    private void setInstructionText() {
        textSwitcher.removeAllViews();
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = new TextView(KursActivity.this);
                t.setTextColor(getResources().getColor(R.color.orange));
                t.setTextSize(16);
                return t;
            }
        });
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);
        textSwitcher.setText("Antwort hier frei wischen...");
    }

    /**
     * Rebuilds actualArray from rows whose itemplatt string equals item, then shows its first
     * question and the prompt. The category needs at least one row, since get(0) on an empty list
     * throws.
     */
    protected void setItemSelected(String item) {
        actualArray = new ArrayList<KursItem>();
        for (int i = 0; i < mainArray.size(); i++) {
            KursItem kursItem = mainArray.get(i);
            if (kursItem.getItemplatt().equals(item)) {
                actualArray.add(kursItem);

            }

        }
        // Set first question
        currentPosition = 0;
        textQuestion.setText(getQuestionText(currentPosition));
        setInstructionText();
        actualAnswer = actualArray.get(currentPosition).getDeutsch();
        actualPosTxt.setText((currentPosition + 1) + "/5");

    }

    /**
     * Columns are read by index in SELECT order (platt, deutsch, audio, itemplatt). Each "%22" in
     * the question and answer becomes a single quote.
     */
    private void getDataFromDatabase() {

        String sql = "SELECT platt, deutsch, audio"
                + ", itemplatt FROM PlattQuiz WHERE itemplatt !=  '10'";
        ArrayList<ArrayList<String>> dataList = dbAdapter.selectRecordsFromDBList(
                sql, null);
        for (int i = 0; i < dataList.size(); i++) {
            KursItem item = new KursItem();
            String question = dataList.get(i).get(0).replace("%22", "'");
            String answer = dataList.get(i).get(1).replace("%22", "'");
            String audio = dataList.get(i).get(2);
            String itemPlatt = dataList.get(i).get(3);
            item.setPlatt(question);
            item.setDeutsch(answer);
            item.setAudio(audio);
            item.setItemplatt(itemPlatt);

            mainArray.add(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback when the activity leaves the foreground, then sets the transition
        // animations.
        if (player.isPlaying())
            player.stop();

        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player was built last, by onCreate or the audio button.
        player.release();
    }

}

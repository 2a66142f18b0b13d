/*
 * Runs a shake-to-advance quiz: on creation it loads question and answer pairs from the local
 * database into two parallel lists, shows the first question, and plays an open-then-close hand
 * animation. Shaking the device, sensed by an accelerometer listener, moves a shared index that
 * wraps back to zero and resets the text switcher to its prompt. Tapping the switcher or the
 * answer view reveals the answer at that index. The listener is registered on resume and released
 * on stop, and each shown string passes through fixFormat to gain line breaks.
 */
package com.calteto.bremen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import connectionDB.DBAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class ZufallsActivity extends Activity {
  private ImageView shakingHand;
  private TextSwitcher textSwitcher;
  private TextView textQuestion, textAnswer;
  private DBAdapter dbAdapter;
  private ArrayList<String> questions  = new ArrayList<String>();
  private ArrayList<String> answers = new ArrayList<String>();
  private int currentPosition = 0;
  private char abc[] = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
    'N', 'Ñ', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
  private int colorAnswer;
  private SensorManager mSensorManager;
  private ShakeEventListener mSensorListener;
  private Animation in, out;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   // requestWindowFeature has to run before setContentView, otherwise the platform rejects the
   // request.
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   setContentView(R.layout.zufalls);
   Calendar cld = Calendar.getInstance();
   LinearLayout bglay = (LinearLayout) findViewById(R.id.main);
   textQuestion = (TextView) findViewById(R.id.textQuestion);
   int time = cld.get(Calendar.HOUR_OF_DAY);
   // Daytime (hours 6 to 18) uses the light background and black answers; at 19 or at 5, for
   // example, the night skyline and white text are used instead.
   if (time < 19 && time > 5) {
    bglay.setBackgroundResource(R.drawable.hintergrund_hd);
    colorAnswer = Color.BLACK;
    } else { 
     bglay.setBackgroundResource(R.drawable.iphonenachtskyline_hd);
     textQuestion.setTextColor(getResources().getColor(R.color.white));
     colorAnswer = Color.WHITE;
    }
   
   // A failure while creating or opening the database is only logged, and startup carries on into
   // the query.
   dbAdapter = DBAdapter.getDBAdapterInstance(ZufallsActivity.this);
   try {
          dbAdapter.createDataBase();
          dbAdapter.openDataBase();
        } catch (Exception e) {
       Log.e("BACKGROUND_PROC", e.getMessage());
  }
  getDataFromDatabase();
  textAnswer = (TextView) findViewById(R.id.textAnswer);
  // currentPosition starts at 0, so the first loaded row is the opening question.
  textQuestion.setText(fixFormat(questions.get(currentPosition)));
  textAnswer.setText("Antwort hier frei wischen...");
  textAnswer.setTextColor(getResources().getColor(R.color.orange));
  shakingHand = (ImageView) findViewById(R.id.schuettelhand);
  // The hand opens right away; the two handlers below shake it after one second and close it after
  // two.
  animationOpenHand();
  in = AnimationUtils.loadAnimation(this,
    android.R.anim.fade_in);
  out = AnimationUtils.loadAnimation(this,
    android.R.anim.fade_out);
  textSwitcher = (TextSwitcher) findViewById(R.id.switcher);  
  setInstructionText();
  textSwitcher.setOnClickListener(new View.OnClickListener() {
        @Override
  public void onClick(View v) {
   setAnswerText();
     }
 });
  
  textAnswer.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    textAnswer.setText(fixFormat(answers.get(currentPosition)));
    textAnswer.setTextColor(colorAnswer);
   }
  });
  
  Handler handler = new Handler();
   handler.postDelayed(new Runnable() {
    public void run() {
     // Moves the hand 3 pixels down and back in 50 ms steps, repeated 10 times in reverse mode, to
     // look like a shake.
     Animation zufall_animat = new TranslateAnimation(0,0,0,3);
     zufall_animat.setDuration(50);
     zufall_animat.setStartOffset(20);
     zufall_animat.setRepeatMode(Animation.REVERSE);
     zufall_animat.setRepeatCount(10);
     shakingHand.startAnimation(zufall_animat);
    }
   }, 1000);
   
   Handler handler2 = new Handler();
   handler2.postDelayed(new Runnable() {  
    public void run() {
     animationCloseHand();
    }
   }, 2000);
   
   //Shake Listener anlegen: 
   mSensorListener = new ShakeEventListener();
    
   //SensorManager zugreifen und den Listener registrieren:
   mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

   mSensorManager.registerListener(
      mSensorListener, 
      mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
      SensorManager.SENSOR_DELAY_UI);
   
   // Each shake advances one row; after the last one, e.g. index 5 with 5 rows, it wraps to 0. The
   // switcher then returns to the prompt so the new answer stays hidden.
   mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
    public void onShake() {
     currentPosition++;
     if (currentPosition >= questions.size()) {
      currentPosition = 0;
     }
     textQuestion.setText(fixFormat(questions.get(currentPosition)));
     setInstructionText();
    }
   });

 }
  
  @Override
  protected void onPause() {
         super.onPause();
         // Applies the fade/hold transition to the activity change that is pausing this screen.
         overridePendingTransition(R.anim.fade, R.anim.hold);
  }
  
  /**
   * Adds line breaks after sentence ends, dashes and question marks.
  */
  private String fixFormat(String text) {                                 
   // Breaks the line after a period or exclamation mark that comes before a dash, and after every
   // question mark.
   text = text.replace(".-", ".\n-")
                 .replace(". -", ".\n -")
                 .replace(".  -", ".\n -")
                 .replace("! -", "!\n-")
                 .replace("!-", "!\n-")
                 .replace("?", "?\n");
   try {
        int i = 0;
          
          while (true) {
                // Second pass: a period directly followed by an uppercase letter from abc gets a
                // line break, e.g. "Ja.Nee" becomes "Ja.\nNee". After the insert, charAt(index+1)
                // is the new line break, so no later letter matches.
                int index = text.indexOf('.', i);
                if (index == -1) break;
                for (int j = 0; j < abc.length; j++) {
                 if (text.charAt(index+1) == abc[j]) {
                  String texttemp = text.substring(index + 1, text.length());
                  text = text.substring(0, index).concat(".\n").concat(texttemp);
                 }   
                } 
                // Resumes past the period and the character after it so the same period is not
                // found again.
                i = index + 2;
         }
 
   } catch (Exception e) {
                // A period at the very end stops the scan; the text formatted so far is returned.
        }
   return text;
}
  
  /**
   * Shows the answer to the current question.
  */
  private void setAnswerText() {
   // Views and factory are rebuilt so the newly made TextViews carry the answer colour; the fade
   // animations set in setInstructionText stay in effect.
   textSwitcher.removeAllViews();
   textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
        @Override
  public View makeView() {
   TextView t = new TextView(ZufallsActivity.this);
   t.setTextColor(colorAnswer);
    t.setTextSize(14);
          return t;
  }
 });
  textSwitcher.setText(fixFormat(answers.get(currentPosition)));
 }
  
  /**
  * Stellt der text des texfield [instructionText], in das Textswitcher.
  */
  private void setInstructionText() {
   // Rebuilds the views as orange prompt TextViews and sets the fade in/out animations that both
   // text modes use.
   textSwitcher.removeAllViews();
   textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
        @Override
     public View makeView() {
                TextView t = new TextView(ZufallsActivity.this);
                t.setTextColor(getResources().getColor(R.color.orange));
                t.setTextSize(14);
                return t;
            }
   });
   textSwitcher.setInAnimation(in);
   textSwitcher.setOutAnimation(out);
   textSwitcher.setText("Antwort hier frei wischen...");
 }

  public void animationOpenHand() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.open_hand);
        animation.reset();
        // setFillAfter keeps the hand in the animation's final pose; clearAnimation first cancels
        // any running animation, such as the shake.
        animation.setFillAfter(true);
        shakingHand.clearAnimation();
        shakingHand.startAnimation(animation); 
  }
  
       public void animationCloseHand() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.close_hand);
        animation.reset();
        // Same sequence as animationOpenHand, ending in the closed-hand pose.
        animation.setFillAfter(true);
        shakingHand.clearAnimation();
        shakingHand.startAnimation(animation); 
  }
  
  /**
  * Die Antworten und Fragen auf der Datenbank Zufallsplatt.
  */
  private void getDataFromDatabase() {
   // Only rows whose itemplatt is '10' are read; column 0 becomes the question and column 1 the
   // answer, stored at matching indexes.
   String sqlString = "SELECT platt, deutsch FROM PlattQuiz WHERE itemplatt = '10'";
   ArrayList<ArrayList<String>> dataList = dbAdapter.selectRecordsFromDBList(sqlString, null);
   for (int j = 0; j < dataList.size(); j++) {
    String question = dataList.get(j).get(0);
    String answer = dataList.get(j).get(1);   
   
      // The encoded %22 sequence is replaced with an apostrophe before display, in questions and
      // answers alike.
      if (question.contains("%22")) {
       question = question.replace("%22","'");
   }
   questions.add(question);   
   
   if (answer.contains("%22")) {
    answer = answer.replace("%22","'");
   }
   answers.add(answer);   
   }
  }
  
  @Override
  protected void onResume() {
   // Registering here and unregistering in onStop keeps the accelerometer listener off while the
   // activity is not visible.
   super.onResume();
   // Listener registrieren:
   mSensorManager.registerListener(
   mSensorListener,
   mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
     SensorManager.SENSOR_DELAY_UI);
  }
  
  @Override
  protected void onStop() {
   // Listener wieder abmelden:
   mSensorManager.unregisterListener(mSensorListener);
   super.onStop();
  }
}

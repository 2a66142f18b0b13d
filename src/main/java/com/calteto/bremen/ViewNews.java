/*
 * Builds one day's news card: it inflates the week_news layout into itself, labels it with a
 * German weekday picked by position, and shows the item's description as the card text.
 */
package com.calteto.bremen;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import connection.Item;

import java.util.Calendar;

public class ViewNews extends LinearLayout {
  private Button btnPlay;
  private ProgressBar spinner;
  private boolean isPlay = false;
  private TextView contentNews;
  
  public ViewNews(Context context, final int pos, Item item) {
   super(context);
   View.inflate(context, R.layout.week_news, this);
   Calendar cld = Calendar.getInstance();
   contentNews = (TextView) findViewById(R.id.content_news);
   // Hours 6 through 18 keep the layout's own text colour; from 19:00 to 5:59 the news text turns
   // white.
   int time = cld.get(Calendar.HOUR_OF_DAY);
   if (time < 19 && time > 5) {
    
   } else {
    contentNews.setTextColor(getResources().getColor(R.color.white));
   }
  
   TextView daysTxt = (TextView) findViewById(R.id.days_txt);
   // Positions 0 to 4 map to Monday through Friday; any other position leaves the day label as the
   // layout defines it.
   switch (pos) {
     case 0: daysTxt.setText("Montag");
      break;
     case 1: daysTxt.setText("Dienstag");
      break;
     case 2: daysTxt.setText("Mittwoch");
      break;
    case 3: daysTxt.setText("Donnerstag");
      break;
    case 4: daysTxt.setText("Freitag");
      break;
    default:
  }
  
  contentNews.setText(item.getDescription());
 }
}

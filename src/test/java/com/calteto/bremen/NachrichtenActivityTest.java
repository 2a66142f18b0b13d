/*
 * Checks the news screen against five stored items: pages Monday to Friday, the weekday icons that
 * follow the page, streaming an episode with play and pause, and the offline alert. setUp stores
 * the items through UpdateDB before each test opens the screen, so the screen reads them from the
 * database rather than from the feed.
 */
package com.calteto.bremen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import connection.Item;
import connection.UpdateDB;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NachrichtenActivityTest {
    /**
     * Button ids as the layout names them, Monday to Friday, matching NAMES, ACTIVE and PASSIVE by
     * index.
     */
    private static final int[] DAYS = {R.id.btnMontag, R.id.btnDiestag, R.id.btnMittwoch, R.id.btnDonnerstag, R.id.btnFreitag};

    private static final String[] NAMES = {"Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag"};

    private static final int[] ACTIVE = {R.drawable.iconmontag_aktiv, R.drawable.icondienstag_aktiv,
        R.drawable.iconmittwoch_aktiv, R.drawable.icondonnerstag_aktiv, R.drawable.iconfreitag_aktiv};

    private static final int[] PASSIVE = {R.drawable.iconmontag_passiv, R.drawable.icondienstag_passiv,
        R.drawable.iconmittwoch_passiv, R.drawable.icondonnerstag_passiv, R.drawable.iconfreitag_passiv};

    private NachrichtenActivity news;

    private ViewPager pager;

    /**
     * Each item's day comes from the weekday at the start of its pubDate; the text serves as
     * title, description and audio file name.
     */
    private static Item item(String day, String text) {
        Item item = new Item();
        item.setTitle(text);
        item.setMainLink("http://feed.test/" + text + ".mp3");
        item.setDescription(text);
        item.setPubDate(day + ", 20 Feb 2012 10:45:11 +0000");
        return item;
    }

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        ArrayList<Item> items = new ArrayList<>();
        // Saturday has no page, Monday gets two items, and Tuesday and Thursday get none.
        items.add(item("Sat", "saturday"));
        items.add(item("Wed", "wednesday"));
        items.add(item("Mon", "monday"));
        items.add(item("Mon", "older monday"));
        items.add(item("Fri", "friday"));
        new UpdateDB(RuntimeEnvironment.getApplication()).updateNachrichten(items);
    }

    private void open() {
        news = Robolectric.setupActivity(NachrichtenActivity.class);
        pager = news.findViewById(R.id.viewPager);
    }

    /** The page of the given day, among those the pager has built. */
    private View page(int day) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.days_txt)).getText().equals(NAMES[day])) {
                return page;
            }
        }
        throw new AssertionError("no page for " + NAMES[day]);
    }

    private void assertDay(int day) {
        // Page index 0 is Monday, so index and day agree.
        assertEquals(day, pager.getCurrentItem());
        for (int i = 0; i < DAYS.length; i++) {
            ImageView icon = news.findViewById(DAYS[i]);
            // Only the current day's icon uses its active drawable; all others show the passive
            // one.
            assertEquals(i == day ? ACTIVE[i] : PASSIVE[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fiveDayPagesShowTheFirstItemOfEachWeekday() {
        open();
        assertEquals(5, pager.getAdapter().getCount());
        // The Monday page shows "monday", the first stored Monday item, not "older monday"; days
        // without an item show the placeholder text.
        String[] texts = {"monday", "Nix Nieges to vermellen. Deit us leed.", "wednesday",
            "Nix Nieges to vermellen. Deit us leed.", "friday"};
        for (int day = 0; day < 5; day++) {
            // Turning to each day first makes the pager build that page.
            pager.setCurrentItem(day);
            assertEquals(texts[day], ((TextView) page(day).findViewById(R.id.content_news)).getText().toString());
        }
    }

    @Test
    public void dayButtonsAndSwipesTurnThePageAndHighlightTheDay() {
        open();
        news.findViewById(R.id.btnMittwoch).performClick();
        assertDay(2);
        pager.setCurrentItem(4);
        assertDay(4);
        pager.setCurrentItem(1);
        assertDay(1);
        // A day without an item hides its play button.
        assertEquals(View.GONE, page(1).findViewById(R.id.btnPlay).getVisibility());
    }

    @Test
    public void playStreamsTheEpisodeThenPauseAndPlayToggle() {
        open();
        news.findViewById(R.id.btnMittwoch).performClick();
        View play = page(2).findViewById(R.id.btnPlay);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // The spinner shows while the stream is being prepared.
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.spinner).getVisibility());
        // Preparation finishes on the main looper, so idle is needed before the player plays.
        TestApp.idle();
        MediaPlayer player = TestApp.player(DataSource.toDataSource("http://feed.test/wednesday.mp3"));
        assertTrue(player.isPlaying());
        // A playing episode shows the pause drawable, and a paused one shows the play drawable.
        assertEquals(R.drawable.pause_button_hd, shadowOf(play.getBackground()).getCreatedFromResId());

        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_button_hd, shadowOf(play.getBackground()).getCreatedFromResId());
        // The same player found above plays again after the second tap.
        play.performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void offlineAlertClosesTheNewsOnResume() {
        TestApp.goOffline();
        open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestApp.idle();
        // The neutral button of the offline alert finishes the news screen.
        assertTrue(news.isFinishing());
    }
}

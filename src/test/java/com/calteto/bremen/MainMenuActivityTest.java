/*
 * Covers the main menu: the splash dialog that stays until the feed task ends, the day or night
 * background chosen by the local hour, and the offline alert. It also covers the feed replacing or
 * keeping the stored news, the dike and sheep sounds across pause and resume, and which screen
 * each button opens. Each test starts with TestApp.reset and a FeedServer over an empty temporary
 * folder acting as proxy, so a test serves a feed only by writing the file itself.
 */
package com.calteto.bremen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import connectionDB.DBAdapter;
import feed.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /**
     * The thirteen gull views, all expected to animate once the feed task is done.
     */
    private static final int[] GULLS = {R.id.gull01, R.id.gull02, R.id.gull03, R.id.gull04,
        R.id.gull05, R.id.gull06, R.id.gull07, R.id.gull08, R.id.gull09, R.id.gull10, R.id.gull11,
        R.id.gull12, R.id.gull13};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FeedServer server;

    /**
     * Taken at construction so that tearDown can put back the zone that setHour replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        server = new FeedServer(folder.getRoot());
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
        // setHour changes the JVM-wide default zone, which would otherwise carry over into later
        // tests.
        TimeZone.setDefault(zone);
    }

    /** Makes the local hour the given one. */
    private static void setHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is the wanted hour minus the current UTC hour, kept in 0..23. At 9 UTC, hour
        // 12 gives 3 hours (10800000 ms), and hour 23 gives (23 - 9 + 24) % 24 = 14 hours.
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour + 24) % 24 * 3600000, "test"));
    }

    private static int background(View view) {
        // Compares drawables by the resource they were made from, as Robolectric records it.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void splashShowsUntilTheFeedTaskEndsThenTheGullsFly() {
        setHour(12);
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // At noon both the menu and the splash use the day background.
        assertEquals(R.drawable.hintergrund_hd, background(menu.findViewById(R.id.main)));
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertEquals(R.drawable.hintergrund_hd, background(splash.findViewById(R.id.main)));
        // No gull moves while the splash is up and the task is held.
        assertNull(menu.findViewById(R.id.gull01).getAnimation());

        TestApp.runTasks();

        assertFalse(splash.isShowing());
        for (int gull : GULLS) {
            ImageView view = menu.findViewById(gull);
            assertNotNull(view.getAnimation());
            assertTrue(((AnimationDrawable) view.getBackground()).isRunning());
        }
        // gull01 and gull04 use different animation resources, which the test pins.
        assertEquals(R.anim.progress_dialog_icon_drawable_animationder, background(menu.findViewById(R.id.gull01)));
        assertEquals(R.anim.progress_dialog_icon_drawable_animationizq, background(menu.findViewById(R.id.gull04)));
    }

    @Test
    public void nightHoursShowTheNightSkyline() {
        // Eleven at night picks the night skyline drawable.
        setHour(23);
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        assertEquals(R.drawable.iphonenachtskyline_hd, background(menu.findViewById(R.id.main)));
    }

    @Test
    public void offlineAlertClosesTheMenu() {
        TestApp.goOffline();
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // Without a network, no feed task is started at all.
        assertTrue(TestApp.tasks.isEmpty());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The first dialog shown, the splash, is already hidden while the alert shows.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());

        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The alert's button passes its click through the main looper, so idle has to run before
        // the finish check.
        TestApp.idle();

        assertTrue(menu.isFinishing());
    }

    /**
     * Items go where %s stands; the xmlns declaration binds the prefix of the duration tag, which
     * the namespace-aware parser needs in order to resolve it.
     */
    private static final String FEED = "<?xml version=\"1.0\"?>\n"
            + "<rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\"><channel>\n"
            + "<title>Feed</title>\n%s</channel></rss>";

    /**
     * %1$s is the item number and %2$s its publication date. The number also fills the duration,
     * so "1" gives 00:01:00, and only one-digit numbers keep that form.
     */
    private static final String ITEM = "<item><title>Title %1$s</title><link>http://feed.test/%1$s</link>"
            + "<description>Text %1$s</description><pubDate>%2$s</pubDate><guid>guid-%1$s</guid>"
            + "<enclosure url=\"http://feed.test/%1$s.mp3\" type=\"audio/mpeg\"/>"
            + "<itunes:duration>00:0%1$s:00</itunes:duration></item>\n";

    private static List<List<String>> news() {
        DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
        db.openDataBase();
        List<List<String>> rows = new ArrayList<>();
        for (List<String> row : db.selectRecordsFromDBList("SELECT * FROM Nachrichten", null)) {
            // Drops column 0, the generated id, so rows compare by content alone.
            rows.add(row.subList(1, row.size()));
        }
        return rows;
    }

    private static void storeOldNews() throws Exception {
        DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
        // The database file may not exist before the menu first starts, so it is built here before
        // the old row is added.
        db.createDataBase();
        db.openDataBase();
        ContentValues old = new ContentValues();
        old.put("title", "old");
        old.put("pubDate", "Fri, 01 Jan 2010 10:00:00 +0000");
        // Only title and pubDate are set; the other columns stay null.
        db.insertRecordsInDB("Nachrichten", null, old);
    }

    @Test
    public void feedItemsReplaceTheStoredNews() throws Exception {
        storeOldNews();
        // The test expects the app's feed request to be answered from this path under the server's
        // folder.
        File feed = new File(folder.getRoot(), "podcast/platt/index.xml");
        feed.getParentFile().mkdirs();
        Files.writeString(feed.toPath(), String.format(FEED, String.format(ITEM, "1", "Mon, 20 Feb 2012 10:45:11 +0000")
                + String.format(ITEM, "2", "Tue, 21 Feb 2012 10:45:11 +0000")));

        Robolectric.setupActivity(MainMenuActivity.class);
        TestApp.runTasks();

        // The old row is gone and the two items appear in feed order, each column holding the
        // feed's text unchanged.
        assertEquals(Arrays.asList(
                Arrays.asList("Title 1", "http://feed.test/1", "http://feed.test/1.mp3", "Text 1",
                        "Mon, 20 Feb 2012 10:45:11 +0000", "guid-1", "00:01:00"),
                Arrays.asList("Title 2", "http://feed.test/2", "http://feed.test/2.mp3", "Text 2",
                        "Tue, 21 Feb 2012 10:45:11 +0000", "guid-2", "00:02:00")), news());
    }

    @Test
    public void unreachableFeedKeepsTheStoredNews() throws Exception {
        storeOldNews();
        // With the server down, the fetch fails.
        server.stop();

        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        TestApp.runTasks();

        List<List<String>> rows = news();
        assertEquals(1, rows.size());
        assertEquals("old", rows.get(0).get(0));
        // Even on failure, the task ends the splash and leaves the menu open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void sheepBleatsAndTogglesItsBubbleWhileTheDikeSoundLoops() throws Exception {
        // buildActivity with setup keeps the controller, so the test can pause and resume the
        // screen.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = controller.get();
        MediaPlayer dike = TestApp.player(TestApp.asset("Deichatmo.mp3"));
        assertTrue(dike.isPlaying());
        assertTrue(dike.isLooping());
        View bubble = menu.findViewById(R.id.sprechblase);
        // The speech bubble starts hidden.
        assertEquals(View.GONE, bubble.getVisibility());

        menu.findViewById(R.id.sheepButton).performClick();
        MediaPlayer sheep = TestApp.player(TestApp.asset("Schaf.mp3"));
        assertTrue(sheep.isPlaying());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        menu.findViewById(R.id.sheepButton).performClick();
        assertEquals(View.GONE, bubble.getVisibility());

        controller.pause();
        for (MediaPlayer player : TestApp.players) {
            // Pausing ends every player except the sheep's, which keeps playing.
            assertEquals(player == sheep ? ShadowMediaPlayer.State.STARTED : ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        controller.resume();
        // Resuming makes a new dike player, and the lookup takes the last one made for that asset.
        assertTrue(TestApp.player(TestApp.asset("Deichatmo.mp3")).isPlaying());
    }

    @Test
    public void buttonsOpenTheirScreensAndNewsOnlyOnline() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        int[] buttons = {R.id.about_Btn, R.id.platt_kurs, R.id.platt_nachrichten_invisible, R.id.zufalls_Platt};
        Class<?>[] screens = {AboutActivity.class, KursActivity.class, NachrichtenActivity.class, ZufallsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each started intent off the queue, so every click is
            // checked against its own screen.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        TestApp.goOffline();
        menu.findViewById(R.id.platt_nachrichten_invisible).performClick();
        // Offline, the news button starts nothing and shows the alert instead.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

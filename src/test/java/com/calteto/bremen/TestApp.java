/*
 * Shared test setup that makes the app runnable under Robolectric. reset clears the shared
 * database adapter, records every MediaPlayer, lets every media source play for one second and
 * holds AsyncTask work in a list. Tests then call runTasks to let the feed task run at a chosen
 * moment and idle to run the main looper. They use asset with player to find the player for a
 * given file.
 */
package com.calteto.bremen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import connectionDB.DBAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** What each test needs of the phone: a fresh database, playable media, a held feed task. */
public final class TestApp {
    /** Every MediaPlayer the app creates, in order. */
    static final List<MediaPlayer> players = new ArrayList<>();

    /** Background work of AsyncTasks, held until runTasks. */
    static final List<Runnable> tasks = new ArrayList<>();

    public static void reset() throws Exception {
        // Robolectric keeps static fields between tests, and each test has its own app folder.
        Field shared = DBAdapter.class.getDeclaredField("mDBConnection");
        shared.setAccessible(true);
        shared.set(null, null);
        players.clear();
        tasks.clear();
        // Recording each player in creation order lets player look up the latest one for a source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every source counts as one second long and prepares at once; without this, the shadow
        // rejects sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Assets share one file descriptor, so the offset turns each one into a distinct key, and
        // asset builds the same key for comparison.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // The executor only queues the work, so no AsyncTask body runs until runTasks.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    static void goOffline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void runTasks() {
        for (Runnable task : tasks) {
            task.run();
        }
        // Cleared after the loop, since the list is being iterated while the tasks run.
        tasks.clear();
        // Results posted to the main looper, such as onPostExecute, run only here.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The switcher's text as a phone shows it: the app clears the switcher before each text, so
     * the text lands in its second child. Robolectric's shadow keeps its own displayed index.
     */
    static String answer(Activity activity) {
        TextSwitcher switcher = activity.findViewById(R.id.switcher);
        return ((TextView) switcher.getChildAt(1)).getText().toString();
    }

    static DataSource asset(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AssetFileDescriptor afd = app.getAssets().openFd(name)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    /** The last player made for the given source. */
    static MediaPlayer player(DataSource source) {
        // Searching from the end gives the newest player when a source was played more than once.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (source.equals(shadowOf(players.get(i)).getDataSource())) {
                return players.get(i);
            }
        }
        throw new AssertionError("no player for " + source);
    }
}

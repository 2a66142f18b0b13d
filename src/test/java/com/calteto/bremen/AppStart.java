/*
 * Runs the launcher screen end to end and prints rather than asserts. It reports whether the
 * splash dialog shows before and after the feed task, whether the first gull animates, and which
 * news rows end up stored. The feed comes from a local FeedServer over the folder stubs acting as
 * proxy, and TestApp holds the task so the splash can be seen first.
 */
package com.calteto.bremen;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;

import connectionDB.DBAdapter;
import feed.FeedServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone would: the launcher activity under Robolectric, its feed served by the
 * stand-in in stubs/, and tells what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(new File("stubs"));
        server.useAsProxy();
        // The phone's part: its media player takes the app's audio; the feed task waits its turn.
        TestApp.reset();

        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        Dialog splash = ShadowDialog.getLatestDialog();
        System.out.println("Main menu started, splash shown: " + splash.isShowing());
        // Runs the held background work and then the main looper, so the task's result reaches the
        // screen before the second print.
        TestApp.runTasks();
        boolean flying = ((AnimationDrawable) menu.findViewById(R.id.gull01).getBackground()).isRunning();
        System.out.println("Feed task ended, splash shown: " + splash.isShowing() + ", gulls flying: " + flying);

        // The menu already made the shared adapter after the reset, so this reads the same
        // database file.
        DBAdapter db = DBAdapter.getDBAdapterInstance(menu);
        db.openDataBase();
        for (ArrayList<String> row : db.selectRecordsFromDBList("SELECT pubDate, title FROM Nachrichten", null)) {
            System.out.println("Stored news: " + row.get(0) + " | " + row.get(1));
        }
        server.stop();
    }
}

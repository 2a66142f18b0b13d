/*
 * Drives KursActivity through its widgets: the first category's phrases, stepping with rechts and
 * links, revealing the answer in the switcher, and playing a phrase's audio asset. Each test gets
 * a fresh database and player list from TestApp.reset before the screen starts.
 */
package com.calteto.bremen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class KursActivityTest {
    private KursActivity kurs;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        kurs = Robolectric.setupActivity(KursActivity.class);
    }

    private String text(int id) {
        return ((TextView) kurs.findViewById(id)).getText().toString();
    }

    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            kurs.findViewById(id).performClick();
        }
    }

    @Test
    public void stepsThroughTheFirstCategory() {
        assertEquals("Kneipen-Platt", text(R.id.title));
        assertEquals("Moin! Noch en Beer, bidde.", text(R.id.textQuestion));
        assertEquals("1/5", text(R.id.actualpos));
        // Until the switcher is tapped, it holds the hint rather than the answer.
        assertEquals("Antwort hier frei wischen...", TestApp.answer(kurs));

        tap(R.id.switcher, 1);
        assertEquals("Hallo! Noch ein Bier, bitte.", TestApp.answer(kurs));

        tap(R.id.rechts, 1);
        assertEquals("2/5", text(R.id.actualpos));
        assertEquals("Ik heff Döst.", text(R.id.textQuestion));
        assertEquals("Antwort hier frei wischen...", TestApp.answer(kurs));

        // From 2/5, five taps on rechts end at 5/5, so stepping stops at the last phrase instead
        // of wrapping; likewise six taps on links from 5/5 stop at 1/5.
        tap(R.id.rechts, 5);
        assertEquals("5/5", text(R.id.actualpos));
        tap(R.id.links, 6);
        assertEquals("1/5", text(R.id.actualpos));
        assertEquals("Moin! Noch en Beer, bidde.", text(R.id.textQuestion));
    }

    @Test
    public void aCategoryShowsItsTitleAndPhrasesAndPlaysTheirAudio() throws Exception {
        tap(R.id.radio3, 1);
        assertEquals("Touri-Platt", text(R.id.title));
        // This category's phrases end with a line break, so the exact text includes it.
        assertEquals("Wo geiht dat na'n Bahnhoff?\n", text(R.id.textQuestion));
        assertEquals("1/5", text(R.id.actualpos));
        tap(R.id.switcher, 1);
        assertEquals("Wie komme ich zum Bahnhof?\n", TestApp.answer(kurs));

        tap(R.id.audiobtn, 1);
        MediaPlayer first = TestApp.player(TestApp.asset("kurs3_1.mp3"));
        assertTrue(first.isPlaying());
        // Clearing the list lets players.get(0) below be the first player made by the second tap.
        TestApp.players.clear();
        // The media info from TestApp gives every source 1000 ms, so two seconds let the first
        // playback finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(R.id.audiobtn, 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(TestApp.player(TestApp.asset("kurs3_1.mp3")).isPlaying());
        // The last player for kurs3_1.mp3 plays while the first one made after the clear has
        // ended. So the second tap makes at least two players and ends the earlier one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(TestApp.players.get(0)).getState());
    }
}

/*
 * Checks the bundled quiz database after DBAdapter creates and opens it: categories 0 to 9 of
 * PlattQuiz hold exactly five phrases each, category 10 holds more than one, every phrase's audio
 * exists among the assets, and Nachrichten starts empty.
 */
package connectionDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.AssetFileDescriptor;

import com.calteto.bremen.TestApp;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {
    @Test
    public void eachCourseCategoryHasFivePhrasesWithTheirAudio() throws Exception {
        TestApp.reset();
        Application app = RuntimeEnvironment.getApplication();
        DBAdapter db = DBAdapter.getDBAdapterInstance(app);
        // createDataBase runs before openDataBase, so the queries run against a prepared database.
        db.createDataBase();
        db.openDataBase();
        for (int category = 0; category <= 10; category++) {
            ArrayList<ArrayList<String>> rows = db.selectRecordsFromDBList(
                    "SELECT audio FROM PlattQuiz WHERE itemplatt = ?", new String[] {String.valueOf(category)});
            assertTrue(category < 10 ? rows.size() == 5 : rows.size() > 1);
            for (ArrayList<String> row : rows) {
                // Audio names are stored ending in .wav but shipped as .mp3 assets, so a name such
                // as x.wav is opened as x.mp3.
                AssetFileDescriptor audio = app.getAssets().openFd(row.get(0).replace(".wav", ".mp3"));
                assertTrue(audio.getLength() > 0);
                audio.close();
            }
        }
        assertEquals(0, db.selectRecordsFromDBList("SELECT * FROM Nachrichten", null).size());
    }
}

/*
 * Starts AboutActivity under Robolectric and checks that the view R.id.About in its layout shows
 * exactly the about string resource.
 */
package com.calteto.bremen;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheAboutText() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        TextView text = about.findViewById(R.id.About);
        assertEquals(about.getString(R.string.about), text.getText().toString());
    }
}

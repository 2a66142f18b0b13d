/*
 * Shows the about screen's layout in a window that has no title bar.
 */
package com.calteto.bremen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the about text.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be turned off before setContentView, because Android rejects window
        // features that are requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);
    }
}

/*
 * Entry activity: everything it shows comes from the main layout, and the class keeps no state of
 * its own.
 */
package com.mediatek.agpssettings;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start: shows the AgpsSettings fragment through the layout main.
 */
public class AgpsSettingsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }
}

/*
 * Opens one settings screen under Robolectric with the extras the profile screen passes, prints
 * each preference row with its checkbox state, enabled flag and summary, and saves a PNG of the
 * window. The system property "screen" picks the activity class inside this package. The profile
 * name comes from the manager() helper.
 */
package com.mediatek.agpssettings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example, not part of the default test run: opens one screen as the phone would, with
 * the A-GPS service stand-in, prints its rows and saves a screenshot under target/.
 * mvn test -Dtest=StartScreen [-Dscreen=AgpsSettingEg]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class StartScreen extends AgpsTestSupport {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "AgpsSettingsActivity");
        // An unknown name throws ClassNotFoundException, and a class that is not an Activity
        // throws ClassCastException; either one fails the test before anything opens.
        Class<? extends Activity> screen = Class.forName("com.mediatek.agpssettings." + name)
                .asSubclass(Activity.class);
        // What AgpsSettingEg hands to the screens it opens: the profile's name and the MOLR type.
        Intent intent = new Intent(app, screen)
                .putExtra(AgpsSettingEg.OPERATOR_NAME_EXTRA, manager().getSelectedProfileName())
                .putExtra(AgpsSettingEg.EXTRA_SELECTED_MOLR_POSITION_TYPE, "CP");
        // setup() runs create, start, resume and visible, so the window is attached and laid out
        // before the rows are read and the screenshot is taken.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        System.out.println("== " + name + ": " + activity.getTitle());
        // The screen must hold a ListView with android.R.id.list; otherwise list is null and
        // getAdapter() throws.
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // This cast assumes that every adapter item is a Preference.
            Preference row = (Preference) rows.getItem(i);
            CharSequence summary = row.getSummary();
            String state = "";
            if (row instanceof CheckBoxPreference) {
                CheckBoxPreference box = (CheckBoxPreference) row;
                state = box.isChecked() ? " [x]" : " [ ]";
                // The text for the current state wins. For example, a checked box whose summaryOn
                // is null falls back to the plain getSummary().
                CharSequence onOff = box.isChecked() ? box.getSummaryOn() : box.getSummaryOff();
                summary = onOff != null ? onOff : summary;
            }
            // Categories print as unindented headers, with no state or summary.
            if (row instanceof PreferenceCategory) {
                System.out.println(row.getTitle());
                continue;
            }
            System.out.println("  " + row.getTitle() + state + (row.isEnabled() ? "" : " (disabled)")
                    + (summary == null ? "" : "\n      " + summary));
        }
        View window = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view. The 360dp by 1600dp qualifier is tall
        // enough to keep the rows on screen, and a zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        // The path is relative to the working directory, and target/ must already exist, or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}

/*
 * Base class for every test here. Its @Before gives each test a fresh application with an
 * MtkAgpsManager registered, clears the cached AgpsProfileManager state and clears the active
 * network. The static helpers find rows by preference key in a screen's android.R.id.list ListView
 * and click them, then run the main looper so handlers and dialogs settle. The dialog helpers act
 * on whatever ShadowAlertDialog reports as the latest dialog, so choose, type and press work on
 * the dialog the last tap opened.
 */
package com.mediatek.agpssettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mediatek.agps.MtkAgpsManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part for the tests: the A-GPS service stand-in as "mtk-agps", a fresh profile
 * manager for each test's application, and a user's taps on preference rows and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AgpsTestSupport {
    /**
     * The current test's application; Robolectric supplies a new one for each test.
     */
    protected Application app;
    /**
     * The object screens get for "mtk-agps"; tests read what was pushed to it and set ioThreadDead
     * on it.
     */
    protected MtkAgpsManager agps;

    @Before
    public void setUpHost() throws Exception {
        // The profiles provider keeps its database open for the process's life, as on a phone.
        dalvik.system.CloseGuard.setEnabled(false);
        app = RuntimeEnvironment.getApplication();
        agps = new MtkAgpsManager();
        shadowOf(app).setSystemService("mtk-agps", agps);
        // The manager is one per process; each test runs in a new application.
        for (String name : new String[] {"sInstance", "R_STRING_CLASS"}) {
            // Clearing these private static fields makes the next getInstance build a new manager
            // for this application, instead of reusing one bound to an earlier test's application.
            Field field = AgpsProfileManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // A negative type clears the active network, so every test starts with none.
        setNetwork(-1);
    }

    protected AgpsProfileManager manager() {
        // Returns the cached manager for app, which the first call builds after setUpHost has
        // cleared it.
        return AgpsProfileManager.getInstance(app);
    }

    /** Makes the active network Wi-Fi or mobile (connected), or none for any other type. */
    protected void setNetwork(int type) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // ShadowNetworkInfo builds a connected, available NetworkInfo of the given type; null
        // reads as no active network.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** A ready SIM of the given operator with its mobile data connected. */
    protected void setSim(String operator) {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator(operator);
        shadowOf(tm).setDataState(TelephonyManager.DATA_CONNECTED);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list position of the row of the key, or -1 when the screen shows none. */
    private static int position(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        // The adapter may hold items that are not preferences, and those are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return i;
            }
        }
        return -1;
    }

    /** The preference of a row that the screen shows, or null when it shows none of that key. */
    protected static Preference row(Activity activity, String key) {
        ListView list = activity.findViewById(android.R.id.list);
        int i = position(list, key);
        return i < 0 ? null : (Preference) list.getAdapter().getItem(i);
    }

    /** Taps the row of the key. */
    protected static Preference tap(Activity activity, String key) {
        ListView list = activity.findViewById(android.R.id.list);
        int i = position(list, key);
        // The key must be on screen, because a position of -1 is not checked before the click and
        // getItem.
        list.performItemClick(null, i, i);
        idle();
        // Returned so that choose and type can cast it to the list or text preference they need.
        return (Preference) list.getAdapter().getItem(i);
    }

    /** Taps a list row, then the entry of the value in its dialog. */
    protected static void choose(Activity activity, String key, String value) {
        ListPreference pref = (ListPreference) tap(activity, key);
        // The entry's position in the dialog list is the value's index among the entry values, so
        // the value passed must be one of them.
        latestDialog().getListView().performItemClick(null, pref.findIndexOfValue(value), 0);
        idle();
    }

    /** Taps a text row, types the text and presses OK. */
    protected static void type(Activity activity, String key, String text) {
        EditTextPreference pref = (EditTextPreference) tap(activity, key);
        // The text goes into the dialog's EditText before OK, so the preference's change handling
        // receives it as typed input.
        pref.getEditText().setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    protected static void press(int which) {
        // The idle after the click lets dismissal and the row's change handling run before the
        // test asserts.
        latestDialog().getButton(which).performClick();
        idle();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    protected static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }
}

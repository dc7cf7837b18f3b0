/*
 * Runs the user-facing AgpsSettingsActivity under Robolectric. It covers profile choice and its
 * summary rows, the local or roaming network choice, the network-initiated switch, the about
 * dialog, and redraws on connectivity broadcasts. Unlike the engineering screen, this screen lists
 * only the public profiles plus the SIM operator's profile, so the file's second profile never
 * appears. Each test opens a fresh activity after AgpsTestSupport has reset the manager and
 * cleared the active network.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The A-GPS settings screen, from its launcher activity. */
public class AgpsSettingsTest extends AgpsTestSupport {
    private AgpsSettingsActivity open() {
        AgpsSettingsActivity activity = Robolectric.setupActivity(AgpsSettingsActivity.class);
        idle();
        return activity;
    }

    @Test
    public void choosingAProfileShowsItAndRunsIt() {
        // Mobile data with SIM operator 46000 makes that operator's profile selectable, and A-GPS
        // is running, so the choice can be seen reaching the service.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        setSim("46000");
        agps.enableAgps(manager().getSelectedProfile());
        AgpsSettingsActivity activity = open();
        assertEquals("supl.google.com", row(activity, "slp_address").getSummary().toString());

        // The choice saves the selected name and shows a summary that differs from the code; the
        // address, port and tls rows then fill from the chosen profile and it is sent to the
        // service.
        choose(activity, "select_profile", "46000");

        assertEquals("46000", manager().getSelectedProfileName());
        assertEquals("CMCC", row(activity, "select_profile").getSummary().toString());
        assertEquals("supl.cmcc.example", row(activity, "slp_address").getSummary().toString());
        assertEquals("7275", row(activity, "port").getSummary().toString());
        assertFalse(((CheckBoxPreference) row(activity, "tls")).isChecked());
        assertEquals("46000", agps.queryAgpsProfile().name);
    }

    @Test
    public void localAppliesAtOnceAndRoamingAsksFirst() {
        AgpsSettingsActivity activity = open();
        ListPreference used = (ListPreference) row(activity, "Network_Used");

        // Roaming asks first, and nothing is pushed while the dialog is open, so the service has
        // no config yet.
        choose(activity, "Network_Used", "Local and roaming network");
        assertEquals(activity.getString(R.string.Network_Roaming_dialog_title),
                title(latestDialog()));
        assertNull(agps.queryAgpsConfig());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, manager().loadConfig().Network_local_or_roaming);
        assertEquals(1, agps.queryAgpsConfig().Network_local_or_roaming);
        assertEquals(activity.getString(R.string.Network_Local_and_Roaming_Summary), used.getSummary());

        // Local applies at once, storing and pushing 0.
        choose(activity, "Network_Used", "Local network");
        assertEquals(0, manager().loadConfig().Network_local_or_roaming);
        assertEquals(0, agps.queryAgpsConfig().Network_local_or_roaming);

        choose(activity, "Network_Used", "Local and roaming network");
        // The negative button stores and pushes 0, resets the list value to local and sets the
        // local-only summary.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, manager().loadConfig().Network_local_or_roaming);
        assertEquals(0, agps.queryAgpsConfig().Network_local_or_roaming);
        assertEquals("Local network", used.getValue());
        assertEquals(activity.getString(R.string.Network_Only_Local_Summary), used.getSummary());
    }

    @Test
    public void networkInitiatedRequestsAreSavedPushedAndRemembered() {
        AgpsSettingsActivity activity = open();
        // The box starts checked from the stored config.
        assertTrue(((CheckBoxPreference) row(activity, "Network_Initiate")).isChecked());

        tap(activity, "Network_Initiate");
        assertEquals(0, manager().loadConfig().NI_enable);
        assertEquals(0, agps.queryAgpsConfig().NI_enable);
        // After finishing, a new activity shows the box as read back from the stored config.
        activity.finish();

        activity = open();
        assertFalse(((CheckBoxPreference) row(activity, "Network_Initiate")).isChecked());
        tap(activity, "Network_Initiate");
        assertEquals(1, manager().loadConfig().NI_enable);
        assertEquals(1, agps.queryAgpsConfig().NI_enable);
    }

    @Test
    public void aboutShowsItsDialog() {
        AgpsSettingsActivity activity = open();
        tap(activity, "about_agps");
        assertEquals(activity.getString(R.string.about_agps_message), message(latestDialog()));
    }

    @Test
    public void connectivityBroadcastRedrawsDataRowAndProfiles() {
        AgpsSettingsActivity activity = open();
        // With no active network, the data row shows the data-off title.
        assertEquals(activity.getString(R.string.MobileNetwork_DataConn_off),
                row(activity, "mobile_dataConn").getTitle().toString());

        setNetwork(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(activity.getString(R.string.WiFiNetwork_on_title),
                row(activity, "mobile_dataConn").getTitle().toString());

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        setSim("46000");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(activity.getString(R.string.MobileNetwork_SIM_Active, ""),
                row(activity, "mobile_dataConn").getTitle().toString());
        // Only the public profile and the SIM operator's profile are listed here.
        assertEquals(Arrays.asList("GOOGLE", "46000"),
                Arrays.asList(((ListPreference) row(activity, "select_profile")).getEntryValues()));
    }
}

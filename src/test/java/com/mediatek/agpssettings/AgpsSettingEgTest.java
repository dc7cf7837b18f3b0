/*
 * Runs the engineering screen AgpsSettingEg under Robolectric and checks, row by row, what each
 * tap or choice stores through AgpsProfileManager and what it sends to the MtkAgpsManager
 * registered by AgpsTestSupport. It also checks how titles, summaries and enabled states are
 * redrawn. Before each test, showAllRows writes 1 for every switch in the agps_em_setting_config
 * preferences, so the optional rows are on screen. JUnit runs the superclass @Before first, so
 * this follows the base setup. Each test opens a fresh screen with open and drives it through the
 * base class's tap, choose, type and press helpers.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.mediatek.agps.MtkAgpsConfig;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The engineering screen, with every row that agps_em_setting_config can show. */
public class AgpsSettingEgTest extends AgpsTestSupport {
    @Before
    public void showAllRows() {
        // The screen reads these values when it is created, so they must be written before open is
        // called.
        app.getSharedPreferences("agps_em_setting_config", Context.MODE_PRIVATE).edit()
                .putInt("ISSUE_SI", 1).putInt("BEE_SWITCH", 1).putInt("LOG_TO_FILE", 1)
                .putInt("LOG_TO_UART", 1).putInt("CUSTOM_POLICY", 1)
                .putInt("GPS_AGENT_ENABLE", 1).putInt("AGPS_NI_IOT_SUPPORT", 1).commit();
    }

    private AgpsSettingEg open() {
        AgpsSettingEg activity = Robolectric.setupActivity(AgpsSettingEg.class);
        // Lets work posted to the main looper during setup finish before the test reads rows.
        idle();
        return activity;
    }

    private static boolean checked(Activity activity, String key) {
        // Casts the row, so the key must name a check box the screen shows; a missing row gives
        // null and then a NullPointerException.
        return ((CheckBoxPreference) row(activity, key)).isChecked();
    }

    private static String title(Activity activity, String key) {
        return row(activity, key).getTitle().toString();
    }

    @Test
    public void agpsOnAllowedRunsTheSelectedProfileAndOffStopsIt() {
        AgpsSettingEg activity = open();
        // The first tap only opens a confirmation dialog, and A-GPS stays off until a button is
        // pressed.
        tap(activity, "location_agps_enable");
        assertEquals(activity.getString(R.string.agps_enable_confirm_title), title(latestDialog()));
        assertEquals(0, agps.queryAgpsStatus());

        // Only the positive button turns A-GPS on, and it runs the profile that is currently
        // selected.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, agps.queryAgpsStatus());
        assertEquals("GOOGLE", agps.queryAgpsProfile().name);
        assertTrue(checked(activity, "location_agps_enable"));
        // While A-GPS is on, the NI IOT row is disabled; turning A-GPS off below enables it again.
        assertFalse(row(activity, "agps_ni_iot").isEnabled());

        // Turning A-GPS off needs no confirmation, so one tap stops the service.
        tap(activity, "location_agps_enable");
        assertEquals(0, agps.queryAgpsStatus());
        assertTrue(row(activity, "agps_ni_iot").isEnabled());
    }

    @Test
    public void agpsOnDeniedOrWithADeadIoThreadStaysOff() {
        AgpsSettingEg activity = open();
        tap(activity, "location_agps_enable");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, agps.queryAgpsStatus());
        assertFalse(checked(activity, "location_agps_enable"));

        // With ioThreadDead set, the tap shows the unknown I/O-thread error instead of the
        // confirmation, and its OK button leaves A-GPS off and the box unchecked.
        agps.ioThreadDead = true;
        tap(activity, "location_agps_enable");
        assertEquals(activity.getString(R.string.MtkAgpsIO_thread_UnknownError), title(latestDialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, agps.queryAgpsStatus());
        assertFalse(checked(activity, "location_agps_enable"));
    }

    @Test
    public void choosingAProfileOpensTheEditorAndRefreshesAgpsOnReturn() {
        agps.enableAgps(manager().getSelectedProfile());
        AgpsSettingEg activity = open();
        // Choosing a profile saves it as selected at once and appends its name in parentheses to
        // the row title.
        choose(activity, "AGPS_Profile", "NOKIA");

        assertEquals("NOKIA", manager().getSelectedProfileName());
        assertEquals(activity.getString(R.string.agps_profile_select_Title) + " (NOKIA)",
                title(activity, "AGPS_Profile"));
        // The choice also starts the editor for a result, with the profile name as
        // OPERATOR_NAME_EXTRA, while the service keeps the old profile until the editor returns.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AgpsProfileSettings.class.getName(), editor.getComponent().getClassName());
        assertEquals("NOKIA", editor.getStringExtra(AgpsSettingEg.OPERATOR_NAME_EXTRA));
        assertEquals("GOOGLE", agps.queryAgpsProfile().name);

        // Any return, even RESULT_CANCELED, makes the screen send the newly selected profile to
        // the service.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertEquals("NOKIA", agps.queryAgpsProfile().name);
    }

    @Test
    public void restoreBringsBackTheProfileFileOnlyOnOk() {
        // A profile is added through the provider and the default address is edited, so restore
        // has both an addition and a change to undo.
        ContentValues extra = new ContentValues();
        extra.put(AgpsProfilesContract.SHOW_TYPE, 1);
        extra.put(AgpsProfilesContract.PORT, "7275");
        extra.put(AgpsProfilesContract.TLS, "0");
        app.getContentResolver().insert(
                android.net.Uri.withAppendedPath(AgpsProfilesContract.CONTENT_URI, "EXTRA"), extra);
        manager().updateProfileItem("GOOGLE", AgpsProfileManager.KEY_ADDRESS, "changed.example");
        AgpsSettingEg activity = open();
        ListPreference profiles = (ListPreference) row(activity, "AGPS_Profile");
        // The screen fills its profile list from the store when it opens, so the added profile is
        // offered.
        assertTrue(Arrays.asList(profiles.getEntryValues()).contains("EXTRA"));

        // Restore asks first, and the negative button keeps the edited address.
        tap(activity, "PROFILE_RESTORE");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("changed.example", manager().getProfile("GOOGLE").addr);

        tap(activity, "PROFILE_RESTORE");
        // The positive button reloads the profile file: the address returns, and the same
        // ListPreference is rebuilt with only the file's two profiles.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("supl.google.com", manager().getProfile("GOOGLE").addr);
        assertEquals(Arrays.asList("GOOGLE", "NOKIA"), Arrays.asList(profiles.getEntryValues()));
    }

    @Test
    public void optionRowsAreStoredPushedAndRedrawn() {
        AgpsSettingEg activity = open();
        // Each option row saves the stored config, pushes the config to the service, and retitles
        // itself as its base title plus the chosen entry in parentheses; MA stores as si_mode 0.
        choose(activity, "si_mode", "MA");
        assertEquals(0, manager().loadConfig().si_mode);
        assertEquals(0, agps.queryAgpsConfig().si_mode);
        assertEquals(activity.getString(R.string.agps_SIMAB) + " (MA)", title(activity, "si_mode"));

        // Network_Initiate starts checked, so one tap stores and pushes NI_enable 0.
        tap(activity, "Network_Initiate");
        assertEquals(0, manager().loadConfig().NI_enable);
        assertEquals(0, agps.queryAgpsConfig().NI_enable);

        // The control-plane row is enabled only while the MOLR position type is CP, which stores
        // as 1.
        assertFalse(row(activity, "CP_EM_settings").isEnabled());
        choose(activity, "MOLR_settings", "CP");
        assertEquals(1, manager().loadConfig().MOLR_positionType);
        assertEquals(1, agps.queryAgpsConfig().MOLR_positionType);
        assertTrue(row(activity, "CP_EM_settings").isEnabled());
        assertEquals(activity.getString(R.string.MOLR_Settings) + " (CP)", title(activity, "MOLR_settings"));

        // The MSA entry pushes SUPL_CapabilityType 2.
        choose(activity, "SUPL_Capability_Type", "MSA");
        assertEquals(2, agps.queryAgpsConfig().SUPL_CapabilityType);

        tap(activity, "custom_policy");
        assertEquals(1, agps.queryAgpsConfig().CustomPolicy_Enable);
        // This list's values are its display strings, so the entry is found by the string
        // resource; accept-abort pushes CustomPolicy_Type 2.
        choose(activity, "custom_policy_list", activity.getString(R.string.POLICY_ACCEPT_ABORT));
        assertEquals(2, agps.queryAgpsConfig().CustomPolicy_Type);

        // Both agent switches start on; turning the agent off pushes 0 and disables the SI request
        // row.
        tap(activity, "gps_agent_SI_enable");
        assertEquals(0, agps.queryAgpsConfig().GPS_AGENT_SI_Req);
        assertTrue(row(activity, "gps_agent_enable").isEnabled());
        tap(activity, "gps_agent_enable");
        assertEquals(0, agps.queryAgpsConfig().GPS_AGENT_Enable);
        assertFalse(row(activity, "gps_agent_SI_enable").isEnabled());

        // NI IOT and CA start off, so each tap pushes 1.
        tap(activity, "agps_ni_iot");
        assertEquals(1, agps.queryAgpsConfig().ni_iot);
        tap(activity, "CA_Enable");
        assertEquals(1, agps.queryAgpsConfig().CA_enable);

        // The timer switch is tapped before the duration lists; the chosen seconds are stored and
        // pushed as numbers, and the summary shows them with an "s" suffix.
        tap(activity, "notify_timer");
        choose(activity, "notify_duration_list", "10");
        choose(activity, "verify_duration_list", "20");
        assertEquals(10, manager().loadConfig().tmr_notify);
        assertEquals(20, agps.queryAgpsConfig().tmr_verify);
        assertEquals("10 s", row(activity, "notify_duration_list").getSummary().toString());

        // A click that changes nothing pushes nothing.
        MtkAgpsConfig pushed = agps.queryAgpsConfig();
        tap(activity, "disable_agps_on_reboot");
        // Identity is compared: the object read before the tap must still be the one the service
        // returns, whereas the MOLR choice below yields a new one.
        assertSame(pushed, agps.queryAgpsConfig());
    }

    @Test
    public void roamingAsksFirstAndCancelOrBackKeepsLocal() {
        AgpsSettingEg activity = open();
        ListPreference used = (ListPreference) row(activity, "Network_Used");
        // Choosing roaming asks first; the negative button keeps the stored 0 and resets the list
        // value to local.
        choose(activity, "Network_Used", "Local and roaming network");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, manager().loadConfig().Network_local_or_roaming);
        assertEquals("Local network", used.getValue());

        choose(activity, "Network_Used", "Local and roaming network");
        // Cancelling the dialog, as the back key does, also leaves the value local, and the
        // service holds 0.
        latestDialog().cancel();
        idle();
        assertEquals("Local network", used.getValue());
        assertEquals(0, agps.queryAgpsConfig().Network_local_or_roaming);

        choose(activity, "Network_Used", "Local and roaming network");
        // Only the positive button stores and pushes 1 and sets the roaming summary.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, manager().loadConfig().Network_local_or_roaming);
        assertEquals(1, agps.queryAgpsConfig().Network_local_or_roaming);
        assertEquals(activity.getString(R.string.Network_Local_and_Roaming_Summary), used.getSummary());

        // Going back to local opens no dialog and pushes 0 at once.
        choose(activity, "Network_Used", "Local network");
        assertEquals(0, agps.queryAgpsConfig().Network_local_or_roaming);
    }

    @Test
    public void logSwitchesSendOnAndOff() {
        AgpsSettingEg activity = open();
        // Each log switch starts off; turning it on sets the service's matching log field to 1111
        // and stores 1.
        tap(activity, "Log_SUPL_to_File");
        tap(activity, "Log_to_File");
        tap(activity, "Log_to_UART");
        assertEquals(Arrays.asList(1111, 1111, 1111),
                Arrays.asList(agps.logSuplToFile, agps.logToFile, agps.logToUart));
        MtkAgpsConfig stored = manager().loadConfig();
        assertEquals(Arrays.asList(1, 1, 1),
                Arrays.asList(stored.log_SUPL_to_file, stored.log_to_file, stored.log_to_uart));

        // The second tap on each switch sets the service's field to 2222 and stores 0.
        tap(activity, "Log_SUPL_to_File");
        tap(activity, "Log_to_File");
        tap(activity, "Log_to_UART");
        assertEquals(Arrays.asList(2222, 2222, 2222),
                Arrays.asList(agps.logSuplToFile, agps.logToFile, agps.logToUart));
        stored = manager().loadConfig();
        assertEquals(Arrays.asList(0, 0, 0),
                Arrays.asList(stored.log_SUPL_to_file, stored.log_to_file, stored.log_to_uart));
    }

    @Test
    public void issueSiStartsTheChosenMode() {
        AgpsSettingEg activity = open();
        // Issue SI starts a session of the selected si_mode: the default gives an MB start, and
        // after MA is chosen the next tap starts MA only.
        tap(activity, "issue_si");
        assertEquals(1, agps.siMbStarts);
        choose(activity, "si_mode", "MA");
        tap(activity, "issue_si");
        assertEquals(1, agps.siMaStarts);
        assertEquals(1, agps.siMbStarts);
    }

    @Test
    public void advancedAndControlPlaneRowsOpenTheirScreensAndPushOnReturn() {
        AgpsSettingEg activity = open();
        // The advanced row starts AgpsAdvanceSettingsEng for a result, carrying the selected
        // profile's name; the config saved while that screen is open is pushed on RESULT_OK.
        tap(activity, "advance_settings");
        Intent advanced = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AgpsAdvanceSettingsEng.class.getName(), advanced.getComponent().getClassName());
        assertEquals("GOOGLE", advanced.getStringExtra(AgpsSettingEg.OPERATOR_NAME_EXTRA));
        MtkAgpsConfig changed = manager().loadConfig();
        changed.qop_delay = 5;
        manager().saveConfig(changed);
        shadowOf(activity).receiveResult(advanced, Activity.RESULT_OK, null);
        assertEquals(5, agps.queryAgpsConfig().qop_delay);

        MtkAgpsConfig pushed = agps.queryAgpsConfig();
        // Choosing CP pushes a new config object and enables the control-plane row.
        choose(activity, "MOLR_settings", "CP");
        assertNotSame(pushed, agps.queryAgpsConfig());
        tap(activity, "CP_EM_settings");
        Intent cp = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AgpsCPSettings.class.getName(), cp.getComponent().getClassName());
        // The control-plane screen receives the chosen MOLR position type, and the MOLR_Type it
        // saved is pushed on return.
        assertEquals("CP", cp.getStringExtra(AgpsSettingEg.EXTRA_SELECTED_MOLR_POSITION_TYPE));
        changed = manager().loadConfig();
        changed.MOLR_Type = 1;
        manager().saveConfig(changed);
        shadowOf(activity).receiveResult(cp, Activity.RESULT_OK, null);
        assertEquals(1, agps.queryAgpsConfig().MOLR_Type);
    }

    @Test
    public void connectivityBroadcastRedrawsDataRowAndProfiles() {
        AgpsSettingEg activity = open();
        // With Wi-Fi active, the broadcast retitles the data row to the Wi-Fi-on title.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(activity.getString(R.string.WiFiNetwork_on_title), title(activity, "mobile_dataConn"));

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // With mobile data and a ready SIM, the row takes the SIM-active title with an empty
        // argument, and the visible profile list gains the SIM operator's code after the file's
        // profiles.
        setSim("46692");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(activity.getString(R.string.MobileNetwork_SIM_Active, ""),
                title(activity, "mobile_dataConn"));
        assertEquals(Arrays.asList("GOOGLE", "NOKIA", "46692"),
                Arrays.asList(((ListPreference) row(activity, "AGPS_Profile")).getEntryValues()));
    }
}

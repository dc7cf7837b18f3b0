/*
 * Robolectric tests of AgpsAdvanceSettingsEng and AgpsCPSettings that change rows by key through
 * AgpsTestSupport's helpers. Each test checks both the summary or title shown and what
 * AgpsProfileManager stored. Every screen is opened with the operator name and MOLR position type
 * extras. Refused input is checked through the message of the latest dialog and by the stored
 * value staying as it was.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.mediatek.agps.MtkAgpsConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The advanced and the control-plane screens, opened as the engineering screen opens them. */
public class AgpsAdvanceAndCpSettingsTest extends AgpsTestSupport {
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(app, screen)
                .putExtra(AgpsSettingEg.OPERATOR_NAME_EXTRA, "GOOGLE")
                .putExtra(AgpsSettingEg.EXTRA_SELECTED_MOLR_POSITION_TYPE, "CP");
        // setup takes the activity through create, start and resume, so its preferences are bound
        // before any row is touched.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static String summary(Activity activity, String key) {
        return row(activity, key).getSummary().toString();
    }

    @Test
    public void setIdIsStored() {
        AgpsAdvanceSettingsEng activity = open(AgpsAdvanceSettingsEng.class);
        assertEquals("GOOGLE", row(activity, "profile_name").getTitle().toString());
        choose(activity, "set_id_key", "IMSI");
        // Choosing IMSI stores set_id 1, and the summary shows the choice.
        assertEquals(1, manager().loadConfig().set_id);
        assertEquals("IMSI", summary(activity, "set_id_key"));
    }

    @Test
    public void accuracyIsStoredInBothUnitsAndTheUnitSwitchShowsTheOther() {
        AgpsAdvanceSettingsEng activity = open(AgpsAdvanceSettingsEng.class);
        type(activity, "qop_hacc_key", "30");
        type(activity, "qop_vacc_key", "10");
        int hMeters = AgpsProfileManager.kValueToMeter(30);
        int vMeters = AgpsProfileManager.kValueToMeter(10);
        // The array holds the unit, then horizontal and vertical in k-value, then horizontal and
        // vertical in meters. In unit 0 both forms are written, with the meters derived by
        // kValueToMeter.
        assertArrayEquals(new int[] {0, 30, 10, hMeters, vMeters}, manager().loadQopAccValue());
        assertEquals(30, manager().loadConfig().qop_hacc);

        // Unit 1 is meters: the summaries switch to the meter values already stored.
        choose(activity, "qop_acc_type_key", "1");
        assertEquals(String.valueOf(hMeters), summary(activity, "qop_hacc_key"));
        assertEquals(String.valueOf(vMeters), summary(activity, "qop_vacc_key"));

        type(activity, "qop_hacc_key", "72");
        // Typing 72 meters stores 72 and its k-value 22. The config keeps the k-value, so qop_hacc
        // becomes 22 while both vertical entries stay as they were.
        assertArrayEquals(new int[] {1, 22, 10, 72, vMeters}, manager().loadQopAccValue());
        MtkAgpsConfig config = manager().loadConfig();
        assertEquals(22, config.qop_hacc);
        assertEquals(10, config.qop_vacc);
    }

    @Test
    public void outOfRangeValuesShowTheErrorOfTheUnitInUseAndStoreNothing() {
        AgpsAdvanceSettingsEng activity = open(AgpsAdvanceSettingsEng.class);
        // 101 is refused with the k-value error because it is above 100, the largest k-value this
        // test uses.
        type(activity, "qop_hacc_key", "101");
        assertEquals(activity.getString(R.string.agps_acc_value_error_for_kvalue), message(latestDialog()));
        latestDialog().dismiss();

        choose(activity, "qop_acc_type_key", "1");
        int max = AgpsProfileManager.kValueToMeter(100);
        // In meters the limit is the meter form of k-value 100, so one more than that is refused
        // with the meter error.
        type(activity, "qop_vacc_key", String.valueOf(max + 1));
        assertEquals(activity.getString(R.string.agps_acc_value_error_for_meter), message(latestDialog()));
        // The unit change to 1 was stored, and the refused vertical value leaves both vertical
        // entries at 0.
        assertArrayEquals(new int[] {1, 22, 0, 72, 0}, manager().loadQopAccValue());

        // 65536 is one over the largest accepted age, 65535, and 8 is one over the largest
        // accepted delay, 7, as the last lines confirm.
        type(activity, "qop_mlage_key", "65536");
        assertEquals(activity.getString(R.string.agps_locage_value_error_alert_content),
                message(latestDialog()));
        type(activity, "qop_delay_key", "8");
        assertEquals(activity.getString(R.string.agps_delay_value_error_alert_content),
                message(latestDialog()));
        assertEquals(0, manager().loadConfig().qop_mlage);
        assertEquals(0, manager().loadConfig().qop_delay);

        type(activity, "qop_mlage_key", "65535");
        type(activity, "qop_delay_key", "7");
        assertEquals(65535, manager().loadConfig().qop_mlage);
        assertEquals(7, manager().loadConfig().qop_delay);
    }

    @Test
    public void addressesAreStoredWhenMadeOfDialDigitsAndRefusedOtherwise() {
        AgpsCPSettings activity = open(AgpsCPSettings.class);
        assertEquals("CP", row(activity, "show CP Name").getTitle().toString());
        // Digits with +, # or * are accepted and shown as the summary. A dash or a space is
        // refused with each field's own error, and the stored values stay.
        type(activity, "External Address Value", "+123#");
        type(activity, "MLC Address Value", "*99");
        assertEquals("+123#", manager().loadConfig().external_address);
        assertEquals("*99", manager().loadConfig().MLC_number);
        assertEquals("+123#", summary(activity, "External Address Value"));

        type(activity, "External Address Value", "12-34");
        assertEquals(activity.getString(R.string.External_Address_Value_error_input_alert),
                message(latestDialog()));
        type(activity, "MLC Address Value", "1 2");
        assertEquals(activity.getString(R.string.MLC_Number_Value_error_input_alert),
                message(latestDialog()));
        assertEquals("+123#", manager().loadConfig().external_address);
        assertEquals("*99", manager().loadConfig().MLC_number);
    }

    @Test
    public void switchesAndMolrTypeAreStoredAndTheSimRowIsHiddenOnOneSim() {
        AgpsCPSettings activity = open(AgpsCPSettings.class);
        // The test name ties the missing SIM row to the one-SIM case.
        assertNull(row(activity, "sim_id_pref"));
        tap(activity, "External Address");
        tap(activity, "MLC Address");
        // "Assistance data" is stored as MOLR_Type 1 and added to the row title in parentheses.
        choose(activity, "MOLR Type Selection", "Assistance data");
        MtkAgpsConfig config = manager().loadConfig();
        assertEquals(1, config.external_address_enable);
        assertEquals(1, config.MLC_number_enable);
        assertEquals(1, config.MOLR_Type);
        assertEquals(activity.getString(R.string.MOLR_Type_TITLE) + " (Assistance data)",
                row(activity, "MOLR Type Selection").getTitle().toString());
    }

    @Test
    public void preferredSimIsStoredOneBasedOnTwoSims() {
        // setEnabled(true) is called before the screen opens, and then the SIM row is present.
        manager().setEnabled(true);
        AgpsCPSettings activity = open(AgpsCPSettings.class);
        assertNotNull(row(activity, "sim_id_pref"));
        choose(activity, "sim_id_pref", "SIM 2");
        // "SIM 2" is stored as 2, so the stored number counts from 1.
        assertEquals(2, manager().loadConfig().simID_pref);
    }
}

/*
 * Drives the profile editor AgpsProfileSettings under Robolectric. The first test opens it with
 * the exact intent the engineering screen started, edits rows, and hands a result back to that
 * screen, then checks both the stored profile and the one the A-GPS service runs. The second test
 * opens the editor with no intent and checks that rejected port or address input shows its error
 * dialog and leaves the store and the row unchanged.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mediatek.agps.MtkAgpsProfile;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The profile editor, opened from the engineering screen. */
public class AgpsProfileSettingsTest extends AgpsTestSupport {
    @Test
    public void editsOfTheChosenProfileAreStoredAndRunOnReturn() {
        // A-GPS is on before the screen opens, so the return from the editor can be seen changing
        // the profile the service runs.
        agps.enableAgps(manager().getSelectedProfile());
        AgpsSettingEg eg = Robolectric.setupActivity(AgpsSettingEg.class);
        idle();
        choose(eg, "AGPS_Profile", "NOKIA");
        // The editor is built from the intent the engineering screen started, so it edits the
        // profile named in that intent's extra.
        Intent intent = shadowOf(eg).getNextStartedActivityForResult().intent;
        AgpsProfileSettings editor = Robolectric.buildActivity(AgpsProfileSettings.class, intent)
                .setup().get();
        idle();
        assertEquals("NOKIA", row(editor, AgpsProfileManager.KEY_NAME).getSummary().toString());

        type(editor, AgpsProfileManager.KEY_ADDRESS, "supl2.nokia.example");
        type(editor, AgpsProfileManager.KEY_PORT, "7276");
        // One tap on the TLS row must leave tls at 0, as the stored and running asserts below
        // expect.
        tap(editor, AgpsProfileManager.KEY_TLS);
        assertEquals("7276", row(editor, AgpsProfileManager.KEY_PORT).getSummary().toString());
        editor.finish();
        // The result is RESULT_CANCELED, yet the asserts that follow expect the edited profile to
        // reach the service, so any return makes the engineering screen resend it.
        shadowOf(eg).receiveResult(intent, Activity.RESULT_CANCELED, null);

        MtkAgpsProfile stored = manager().getProfile("NOKIA");
        assertEquals("supl2.nokia.example", stored.addr);
        assertEquals(7276, stored.port);
        assertEquals(0, stored.tls);
        MtkAgpsProfile running = agps.queryAgpsProfile();
        assertEquals("supl2.nokia.example", running.addr);
        assertEquals(7276, running.port);
        assertEquals(0, running.tls);
    }

    @Test
    public void aBadPortOrAddressShowsItsErrorAndChangesNothing() {
        AgpsProfileSettings editor = Robolectric.setupActivity(AgpsProfileSettings.class);
        idle();
        // 65536 is one past the largest TCP port, 65535, so it gets the port error.
        type(editor, AgpsProfileManager.KEY_PORT, "65536");
        assertEquals(editor.getString(R.string.agps_port_input_error_alert_content), message(latestDialog()));
        // An empty address and an address holding a space both get the address error.
        type(editor, AgpsProfileManager.KEY_ADDRESS, "");
        assertEquals(editor.getString(R.string.agps_address_input_error_alert_content),
                message(latestDialog()));
        type(editor, AgpsProfileManager.KEY_ADDRESS, "supl google.com");
        assertEquals(editor.getString(R.string.agps_address_input_error_alert_content),
                message(latestDialog()));

        // After all three rejected inputs, the stored profile and the address row still hold the
        // values read from the profile file.
        MtkAgpsProfile stored = manager().getProfile("GOOGLE");
        assertEquals("supl.google.com", stored.addr);
        assertEquals(7275, stored.port);
        assertEquals("supl.google.com", row(editor, AgpsProfileManager.KEY_ADDRESS).getSummary().toString());
    }
}

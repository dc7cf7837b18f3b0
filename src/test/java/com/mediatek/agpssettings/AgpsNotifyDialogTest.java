/*
 * Robolectric tests of AgpsNotifyDialog for each dialog type. start opens the activity with fixed
 * requestor and client extras. The tests compare title and message with string resources and check
 * which button or back finishes the activity. They also check agps.lastResponse, which stays -1
 * when the dialog sends no answer.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.mediatek.agps.MtkAgpsConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The network-initiated request dialog, started as the A-GPS service starts it. */
public class AgpsNotifyDialogTest extends AgpsTestSupport {
    private AgpsNotifyDialog start(int type, int index) {
        Intent intent = new Intent(app, AgpsNotifyDialog.class)
                .putExtra(AgpsNotifyDialog.EXTRA_TYPE, type)
                .putExtra(AgpsNotifyDialog.EXTRA_MESSAGE_INDEX, index)
                .putExtra(AgpsNotifyDialog.EXTRA_REQUESTOR_ID, "5550100")
                .putExtra(AgpsNotifyDialog.EXTRA_CLIENT_NAME, "Fleet");
        AgpsNotifyDialog activity = Robolectric.buildActivity(AgpsNotifyDialog.class, intent)
                .setup().get();
        idle();
        return activity;
    }

    private static void back() {
        // Cancelling the dialog acts as the back key, so the cancel listener runs.
        latestDialog().cancel();
        idle();
    }

    @Test
    public void errorShowsItsCauseAndClosesOnOkOrBack() {
        // Index 3 picks the not-supported cause; the message is the description, a newline, then
        // the cause.
        AgpsNotifyDialog activity = start(AgpsNotifyDialog.TYPE_ERROR, 3);
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.agps_str_error), title(dialog));
        assertEquals(activity.getString(R.string.agps_str_error_desp) + "\n"
                + activity.getString(R.string.AGPS_CAUSE_NOT_SUPPORTED), message(dialog));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // An index beyond the causes ends the message with the default string.
        activity = start(AgpsNotifyDialog.TYPE_ERROR, 99);
        assertTrue(message(latestDialog()).endsWith(activity.getString(R.string.AGPS_DEFAULT_STRING)));
        back();
        assertTrue(activity.isFinishing());
        assertEquals(-1, agps.lastResponse);
    }

    @Test
    public void notifyShowsTheRequestorAndClosesOnOkWithoutAnswer() {
        AgpsNotifyDialog activity = start(AgpsNotifyDialog.TYPE_NOTIFY, 1);
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.agps_str_notify), title(dialog));
        // The notify message is the description, then the notify type for index 1, the requestor
        // id and the client name, each on its own line.
        assertEquals(activity.getString(R.string.agps_str_notify_desp) + "\n"
                + activity.getString(R.string.AGPS_NOTIFY_ONLY) + "\n"
                + activity.getString(R.string.NI_Request_ID) + ": 5550100\n"
                + activity.getString(R.string.NI_Request_ClientName) + ": Fleet", message(dialog));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.userConfirmed);
        assertTrue(activity.isFinishing());
        assertEquals(-1, agps.lastResponse);
    }

    @Test
    public void notifyClosesByItselfAfterItsTime() throws Exception {
        MtkAgpsConfig config = manager().loadConfig();
        // One second, so the timer fires 1000 ms after the dialog opens.
        config.tmr_notify = 1;
        manager().saveConfig(config);
        AgpsNotifyDialog activity = start(AgpsNotifyDialog.TYPE_NOTIFY, 2);
        idle();
        assertFalse(activity.isFinishing());
        // The timer runs on a real thread and posts the close to the main looper. The test
        // therefore sleeps in 100 ms steps and idles between them until the activity is finishing,
        // for at most 5 s.
        for (int waited = 0; waited < 5000 && !activity.isFinishing(); waited += 100) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(activity.isFinishing());
        // A timeout does not count as a confirmation and sends no answer.
        assertFalse(activity.userConfirmed);
        assertEquals(-1, agps.lastResponse);
    }

    @Test
    public void verifyAnswersOneOnAllowAndTwoOnDenyOrBack() {
        AgpsNotifyDialog activity = start(AgpsNotifyDialog.TYPE_VERIFY, 4);
        assertEquals(activity.getString(R.string.agps_str_verify), title(latestDialog()));
        assertTrue(message(latestDialog()).contains(activity.getString(R.string.AGPS_NOTIFY_PRIVACY)));
        press(DialogInterface.BUTTON_POSITIVE);
        // Allow sends 1 and sets userResponded.
        assertEquals(1, agps.lastResponse);
        assertTrue(activity.userResponded);
        assertTrue(activity.isFinishing());

        activity = start(AgpsNotifyDialog.TYPE_VERIFY, 4);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, agps.lastResponse);
        assertTrue(activity.isFinishing());

        // Reset so that the 2 checked next can only come from back, not from the earlier Deny.
        agps.lastResponse = -1;
        activity = start(AgpsNotifyDialog.TYPE_VERIFY, 4);
        back();
        assertEquals(2, agps.lastResponse);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void indicationShowsItsMessageAndClosesOnOk() {
        AgpsNotifyDialog activity = start(AgpsNotifyDialog.TYPE_EM_INDICATION, 2);
        assertEquals(activity.getString(R.string.EM_NotifyDialog_title), title(latestDialog()));
        // The indication shows only the message for index 2, with no requestor lines.
        assertEquals(activity.getString(R.string.AGPS_EM_POS_FIXED), message(latestDialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(-1, agps.lastResponse);
    }
}

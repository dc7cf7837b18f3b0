/*
 * Shows one of four alert dialogs for an A-GPS request and ends the activity when that dialog
 * closes; the type extra picks the dialog. onCreate reads the extras and builds the dialog, with
 * one listener object for each button and for back. For notify and verify it also starts a Timer
 * whose delay comes from the stored config. Each listener and the timeout task is handed this
 * activity, so they can reach the package-private methods and the two flags. The static
 * agpsManager is set again on every create and is shared by all instances.
 */
package com.mediatek.agpssettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mediatek.agps.MtkAgpsManager;

import java.util.Timer;

/**
 * The dialog by which the user answers a network-initiated location request. The A-GPS service
 * starts this translucent activity with the extras below; the answer goes back through
 * responseAgps.
 */
public class AgpsNotifyDialog extends Activity {
    private static final String TAG = "Settings/AgpsDlg";

    /** Which dialog: one of the TYPE_ values. */
    public static final String EXTRA_TYPE = "type";
    /** Error: the cause; notify and verify: the notify type; indication: its index. */
    public static final String EXTRA_MESSAGE_INDEX = "message_index";
    /** Notify and verify: who asks. */
    public static final String EXTRA_REQUESTOR_ID = "requestor_id";
    public static final String EXTRA_CLIENT_NAME = "client_name";

    public static final int TYPE_ERROR = 0;
    public static final int TYPE_NOTIFY = 1;
    public static final int TYPE_VERIFY = 2;
    public static final int TYPE_EM_INDICATION = 3;

    /**
     * Static, so each onCreate replaces it and every instance and package helper sees the latest
     * one. getSystemService returns null when no service has that name, so this can be null.
     */
    static MtkAgpsManager agpsManager;
    /**
     * Nothing in this class writes these flags. The tests read userConfirmed after the notify OK
     * and userResponded after verify Allow.
     */
    boolean userResponded = false;
    boolean userConfirmed = false;

    private AlertDialog dialog;
    /**
     * Set only for notify and verify when their time is positive. finishNotify and onDestroy
     * cancel it so its thread does not outlive the activity.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agpsManager = (MtkAgpsManager) getSystemService("mtk-agps");
        AgpsProfileManager settingsManager = AgpsProfileManager.getInstance(this);
        Intent intent = getIntent();
        // A missing type defaults to TYPE_ERROR, which has no case of its own and lands in the
        // default branch, as any unknown type does. A missing index is 0.
        int type = intent.getIntExtra(EXTRA_TYPE, TYPE_ERROR);
        int index = intent.getIntExtra(EXTRA_MESSAGE_INDEX, 0);
        // What notify and verify show below their description: the notify type and the requestor.
        String request = "\n" + getString(settingsManager.getResourceId(3333, index)) + "\n"
                + getString(AgpsResWrapper.getStringResId(129)) + ": "
                + intent.getStringExtra(EXTRA_REQUESTOR_ID) + "\n"
                + getString(AgpsResWrapper.getStringResId(130)) + ": "
                + intent.getStringExtra(EXTRA_CLIENT_NAME);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Stays 0 for indication and error, so only notify and verify ever start a timer.
        int seconds = 0;
        switch (type) {
        case TYPE_NOTIFY:
            builder.setTitle(AgpsResWrapper.getStringResId(10))
                    .setMessage(getString(AgpsResWrapper.getStringResId(11)) + request)
                    .setPositiveButton(AgpsResWrapper.getStringResId(17), new NotifyOkClickListener(this))
                    .setOnCancelListener(new NotifyDialogBackListener(this));
            seconds = settingsManager.loadConfig().tmr_notify;
            break;
        case TYPE_VERIFY:
            builder.setTitle(AgpsResWrapper.getStringResId(12))
                    .setMessage(getString(AgpsResWrapper.getStringResId(13)) + request)
                    .setPositiveButton(AgpsResWrapper.getStringResId(14), new NotifyDialogAllowListener(this))
                    .setNegativeButton(AgpsResWrapper.getStringResId(15), new DenyClickListener(this))
                    .setOnCancelListener(new NotifyDialogCancelListener(this));
            seconds = settingsManager.loadConfig().tmr_verify;
            break;
        // The message is passed as a resource id rather than text, so the requestor lines are not
        // added here.
        case TYPE_EM_INDICATION:
            builder.setTitle(AgpsResWrapper.getStringResId(103))
                    .setMessage(settingsManager.getResourceId(1111, index))
                    .setPositiveButton(AgpsResWrapper.getStringResId(17), new NotifyDialogOkListener(this))
                    .setOnCancelListener(new NotifyDialogBackListener(this));
            break;
        // Error and any unknown type show the description, a newline, then the cause for the
        // index. The tests show index 99 giving the default string.
        default:
            builder.setTitle(AgpsResWrapper.getStringResId(8))
                    .setMessage(getString(AgpsResWrapper.getStringResId(9)) + "\n"
                            + getString(settingsManager.getResourceId(4444, index)))
                    .setPositiveButton(AgpsResWrapper.getStringResId(17), new AgpsNotifyOkListener(this))
                    .setOnCancelListener(new NotifyDialogBackListener(this));
            break;
        }
        dialog = builder.create();
        dialog.show();
        // Notify and verify close by themselves when their time is up, with no answer sent.
        if (seconds > 0) {
            timer = new Timer();
            // The config holds seconds. Multiplying by a long keeps large values from overflowing
            // int; for example, tmr_notify 1 gives 1000 ms.
            timer.schedule(new AgpsTimeoutTask(this), seconds * 1000L);
        }
    }

    void closeDialog() {
        finishDialog();
    }

    /**
     * Closes the dialog window first, then the activity. This must run on the UI thread.
     */
    void finishDialog() {
        dialog.dismiss();
        finish();
    }

    /**
     * Called by the notify button and, from the timer's own thread, when the time is up.
     */
    void finishNotify() {
        Log.d(TAG, "finishNotify: responded=" + userResponded + ", confirmed=" + userConfirmed);
        if (timer != null) {
            timer.cancel();
        }
        // TimerTask runs on the Timer's own thread, and the dialog must be dismissed on the UI
        // thread, so the close is posted there.
        runOnUiThread(this::finishDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers every other way of leaving, so a pending timeout does not fire on a finished
        // activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}

package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Handles the notify dialog's button: records confirmation, then calls finishNotify.
 */
class NotifyOkClickListener implements DialogInterface.OnClickListener {
    final AgpsNotifyDialog dialog;

    NotifyOkClickListener(AgpsNotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        Log.d("Settings/AgpsDlg", "NotifyNotifyNotify OKOKOK");
        // Set before finishNotify runs; which is ignored, so any click counts.
        dialog.userConfirmed = true;
        dialog.finishNotify();
    }
}

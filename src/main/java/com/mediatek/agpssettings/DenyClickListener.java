package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Customized listener class which handles the deny button events in notify dialog.
 */
class DenyClickListener implements DialogInterface.OnClickListener {

    /** AgpsNotifyDialog class */
    final AgpsNotifyDialog dialog;

    DenyClickListener(AgpsNotifyDialog owner) {
        dialog = owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Log.d("Settings/AgpsDlg", "DenyDenyDeny: user response(2)");
        // Sends RESPONSE_DENY, marks the dialog as answered, then closes it.
        AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.RESPONSE_DENY);
        dialog.userResponded = true;
        dialog.finishDialog();
    }
}

/*
 * Handles the deny button of an AgpsNotifyDialog: it sends a deny response through the dialog
 * class's static agps manager, records that the user answered, then closes the dialog.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsNotifyDenyListener implements DialogInterface.OnClickListener {
    final AgpsNotifyDialog dialog;
            
    AgpsNotifyDenyListener(AgpsNotifyDialog dlg) {
        dialog = dlg;
    }
    
    @Override
    public void onClick(DialogInterface dialog1, int w) {
        Log.d("Settings/AgpsDlg", "DenyDenyDeny: user response(2)");
        // Sends RESPONSE_DENY and sets userResponded before closeDialog runs.
        AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.RESPONSE_DENY);
        dialog.userResponded = true;
        dialog.closeDialog();
    }
}

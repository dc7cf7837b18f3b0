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
        // Sends response code 2 and sets userResponded before closeDialog runs.
        AgpsNotifyDialog.agpsManager.responseAgps(2);
        dialog.userResponded = true;
        dialog.closeDialog();
    }
}

/*
 * Handles the OK button of an AgpsNotifyDialog by logging and closing it; unlike the deny
 * listener, it sends no response.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsNotifyOkListener implements DialogInterface.OnClickListener {
    final AgpsNotifyDialog dialog;
            
    AgpsNotifyOkListener(AgpsNotifyDialog dlg) {
        dialog = dlg;
    }
    
    @Override
    public void onClick(DialogInterface dialog1, int w) {
        Log.d("Settings/AgpsDlg", "ErrorErrorError OKOKOK");
        dialog.closeDialog();
    }
}

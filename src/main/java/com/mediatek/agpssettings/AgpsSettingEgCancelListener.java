package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsSettingEgCancelListener implements DialogInterface.OnClickListener {
    final AgpsSettingEg eg;
    
    AgpsSettingEgCancelListener(AgpsSettingEg e) {
        eg = e;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int w) {
        // All cancel handling is delegated to onEnableCanceled on eg.
        Log.d("Settings/AGPS", "AGPS_Settings_EM: cancel,cancel,cancel");
        eg.onEnableCanceled();
    }
}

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
        // Cancel applies nothing: the rows are redrawn from the stored config.
        Log.d("Settings/AGPS", "AGPS_Settings_EM: cancel,cancel,cancel");
        eg.refreshPreferenceStates();
    }
}

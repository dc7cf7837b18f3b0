package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsEnableConfirmListener implements DialogInterface.OnClickListener {
    final AgpsSettingEg eg;
    
    AgpsEnableConfirmListener(AgpsSettingEg e) {
        eg = e;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int w) {
        Log.d("Settings/AGPS", "AGPS_Settings_EM:AllowAllowAllow : Trun on AGPS");
        // With NI IoT support, its preference is disabled while A-GPS is on. It may be null, so it
        // is checked first.
        if (AgpsSettingEg.niIotSupport == 1) {
            if (eg.niIotPref != null) {
                eg.niIotPref.setEnabled(false);
            }
        }
        // Enables AGPS with the profile selected now, then ticks the checkbox so it shows the
        // confirmed state.
        eg.agpsManager.enableAgps(eg.settingsManager.getSelectedProfile());
        eg.agpsEnablePref.setChecked(true);
    }
};

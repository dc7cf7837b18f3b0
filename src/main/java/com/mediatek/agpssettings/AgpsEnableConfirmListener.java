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
        // In work mode 1, the network-initiate preference is turned off before enabling. It may be
        // null, so it is checked first.
        if (AgpsSettingEg.workMode == 1) {
            if (eg.networkInitiatePref != null) {
                eg.networkInitiatePref.setEnabled(false);
            }
        }
        // Enables AGPS with the profile selected now, then ticks the checkbox so it shows the
        // confirmed state.
        eg.agpsManager.enableAgps(eg.profileManager.getSelectedProfile());
        eg.agpsEnablePref.setChecked(true);
    }
};

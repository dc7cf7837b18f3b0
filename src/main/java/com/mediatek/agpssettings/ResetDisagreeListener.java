package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Customized listener class which is used for when AGPS_Settings_EM user disagree the operation.
 */
class ResetDisagreeListener implements DialogInterface.OnClickListener {

    /** AGPS Setting EM class */
    final AgpsSettingEg settings;

    ResetDisagreeListener(AgpsSettingEg owner) {
        settings = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("Settings/AGPS", "AGPS_Settings_EM:Disagree to reset all profiles");
    }
}

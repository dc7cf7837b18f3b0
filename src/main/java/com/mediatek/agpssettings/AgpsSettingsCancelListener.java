/*
 * Handles a dialog's cancel button for AgpsSettings: it applies no change itself, only logs and
 * asks the settings object to refresh its preferences.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsSettingsCancelListener implements DialogInterface.OnClickListener {
    final AgpsSettings settings;
    
    AgpsSettingsCancelListener(AgpsSettings set) {
        settings = set;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int w) {
        Log.d("Settings/AGPS", " cancel,cancel,cancel");
        settings.refreshPreferences();
    }
}

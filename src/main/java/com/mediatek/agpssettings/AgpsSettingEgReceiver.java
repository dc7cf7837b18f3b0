package com.mediatek.agpssettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AgpsSettingEgReceiver extends BroadcastReceiver {
    final AgpsSettingEg eg;
    
    AgpsSettingEgReceiver(AgpsSettingEg e) {
        eg = e;
    }
    
    /**
     * The intent is not inspected, so every broadcast triggers the full refresh.
     * refreshDataConnection runs first so the title, summary and profile lists set below are
     * current. Each preference is skipped when null.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //Update Mobile Data Connetion state
        eg.refreshDataConnection();
        if (eg.dataConnPref != null) {
            eg.dataConnPref.setTitle(eg.dataConnTitle);
            eg.dataConnPref.setSummary(eg.dataConnSummary);
        }
        
        if (eg.profilePref != null) {
            eg.profilePref.setEntries(eg.profileEntries);
            eg.profilePref.setEntryValues(eg.profileEntryValues);
            eg.profilePref.setValue(eg.settingsManager.getSelectedProfileName());
        }
    }
}

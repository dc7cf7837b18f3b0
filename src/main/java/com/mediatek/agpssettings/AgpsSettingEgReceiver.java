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
     * The intent is not inspected, so every broadcast triggers the full refresh. updateDataState
     * runs first so the title, summary and profile lists set below are current. Each preference is
     * skipped when null.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //Update Mobile Data Connetion state
        eg.updateDataState();
        if (eg.mobileDataConnPref != null) {
            eg.mobileDataConnPref.setTitle(eg.dataTitle);
            eg.mobileDataConnPref.setSummary(eg.dataSummary);
        }
        
        if (eg.profileListPref != null) {
            eg.profileListPref.setEntries(eg.profileNames);
            eg.profileListPref.setEntryValues(eg.profileValues);
            eg.profileListPref.setValue(eg.profileManager.getSelectedProfileName());
        }
    }
}

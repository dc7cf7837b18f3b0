/*
 * Refreshes the settings screen on each broadcast: after settings.updateDataState() it copies
 * dataTitle and dataSummary into the mobile-data preference, then resets the profile list's
 * entries, values and selected name. Either preference is skipped while null.
 */
package com.mediatek.agpssettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AgpsSettingsReceiver extends BroadcastReceiver {
  final AgpsSettings settings;
  AgpsSettingsReceiver(AgpsSettings settings) {
    this.settings = settings;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    // update data status text
    settings.updateDataState();
    if (settings.mobileDataConnPref != null) {
      settings.mobileDataConnPref.setTitle(settings.dataTitle);
      settings.mobileDataConnPref.setSummary(settings.dataSummary);
    }

    if (settings.selectProfilePref != null) {
      // refresh profile names and values
      settings.selectProfilePref.setEntries(settings.profileNames);
      // Values are set together with entries because a ListPreference pairs the two arrays by
      // index.
      settings.selectProfilePref.setEntryValues(settings.profileValues);

      // refresh current profile name
      settings.selectProfilePref.setValue(settings.profileManager
          .getSelectedProfileName());
    }
  }
}

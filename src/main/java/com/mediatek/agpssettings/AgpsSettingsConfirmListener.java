/*
 * Sets Network_local_or_roaming to 1, saves the config, redraws the preferences, then passes the
 * same config to agpsManager.configAgps, so screen and agpsManager both get the stored value.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;

class AgpsSettingsConfirmListener implements DialogInterface.OnClickListener {
  final AgpsSettings settings;

  AgpsSettingsConfirmListener(AgpsSettings settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    settings.currentConfig.Network_local_or_roaming = 1;
    settings.profileManager.saveConfig(settings.currentConfig);
    settings.refreshPreferences();
    settings.agpsManager.configAgps(settings.currentConfig);
  }
}

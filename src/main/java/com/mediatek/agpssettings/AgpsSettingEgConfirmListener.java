package com.mediatek.agpssettings;

import android.content.DialogInterface;

class AgpsSettingEgConfirmListener implements DialogInterface.OnClickListener {

	final AgpsSettingEg settings;

	AgpsSettingEgConfirmListener(AgpsSettingEg s) {
		settings = s;
	}

	/**
	 * Network_local_or_roaming is set to 1 and saved before the redraw, so the preferences and
	 * syncConfigIfChanged both see the stored value.
	 */
	public void onClick(DialogInterface dialog, int which) {
		settings.agpsConfig.Network_local_or_roaming = 1;
		settings.settingsManager.saveConfig(settings.agpsConfig);
		settings.refreshPreferenceStates();
		settings.syncConfigIfChanged();
	}
}

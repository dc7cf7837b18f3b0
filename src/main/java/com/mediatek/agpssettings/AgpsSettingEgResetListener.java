/*
 * On click, resets stored settings through settingsManager.reset() and only then reloads the
 * profile list, so the screen shows the state the reset left.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsSettingEgResetListener implements DialogInterface.OnClickListener {

	final AgpsSettingEg settings;

	AgpsSettingEgResetListener(AgpsSettingEg s) {
		settings = s;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.d("Settings/AGPS", "AGPS_Settings_EM:Agree to reset all profiles");
		settings.settingsManager.reset();
		settings.reloadProfiles();

	}
}

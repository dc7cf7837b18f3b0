/*
 * Unchecks the settings screen's AGPS enable preference and logs the denial when clicked; unlike
 * the confirm listener, no config is saved.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsSettingEgDenyListener implements DialogInterface.OnClickListener {

	final AgpsSettingEg settings;

	AgpsSettingEgDenyListener(AgpsSettingEg s) {
		settings = s;
	}

	public void onClick(DialogInterface dialog, int which) {
		settings.agpsEnablePref.setChecked(false);
		Log.d("Settings/AGPS", "AGPS_Settings_EM:DenyDenyDeny");
	}
}

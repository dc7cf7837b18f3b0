/*
 * Clears the AGPS enable checkbox when clicked and does nothing else: no log and no saved config.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;

class AgpsSettingEgUncheckListener implements DialogInterface.OnClickListener {

	final AgpsSettingEg settings;

	AgpsSettingEgUncheckListener(AgpsSettingEg s) {
		settings = s;
	}

	public void onClick(DialogInterface dialog, int which) {
		settings.agpsEnablePref.setChecked(false);
	}
}

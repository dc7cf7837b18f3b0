/*
 * Cancel listener for a dialog of AgpsSettingEg. On back it logs and asks that screen to redraw
 * its preference states.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class AgpsSettingEgBackKeyListener implements DialogInterface.OnCancelListener {

	final AgpsSettingEg settings;

	AgpsSettingEgBackKeyListener(AgpsSettingEg s) {
		settings = s;
	}

	/**
	 * The back key only redraws the preferences. No config is saved or applied.
	 */
	public void onCancel(DialogInterface dialog) {

		Log.d("Settings/AGPS", "AGPS_Settings_EM:user cancel dialog by click back_key.");
		settings.refreshPreferenceStates();
	}
}

package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogCancelAndHideListener implements DialogInterface.OnCancelListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogCancelAndHideListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	/**
	 * Same steps as NotifyDialogCancelListener: STATE_2 is sent and userResponded is set, then
	 * finishDialog runs.
	 */
	public void onCancel(DialogInterface negi) {
		Log.d("Settings/AgpsDlg", "user cancel dialog by click back_key.");
		AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.STATE_2);
		dialog.userResponded = true;
		dialog.finishDialog();
	}
}

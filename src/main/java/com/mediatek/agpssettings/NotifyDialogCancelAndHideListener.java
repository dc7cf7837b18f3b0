package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogCancelAndHideListener implements DialogInterface.OnCancelListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogCancelAndHideListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	/**
	 * Same steps as NotifyDialogCancelListener: RESPONSE_DENY is sent and userResponded is set,
	 * then finishDialog runs.
	 */
	public void onCancel(DialogInterface dialogInterface) {
		Log.d("Settings/AgpsDlg", "user cancel dialog by click back_key.");
		AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.RESPONSE_DENY);
		dialog.userResponded = true;
		dialog.finishDialog();
	}
}

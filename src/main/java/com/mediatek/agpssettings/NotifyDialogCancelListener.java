package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogCancelListener implements DialogInterface.OnCancelListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogCancelListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	/**
	 * The back key counts as a reply here. RESPONSE_DENY is sent and userResponded is set before
	 * the dialog closes.
	 */
	public void onCancel(DialogInterface dialogInterface) {
		Log.d("Settings/AgpsDlg", "user cancel dialog by click back_key.");
		AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.RESPONSE_DENY);
		dialog.userResponded = true;
		dialog.finishDialog();
	}
}

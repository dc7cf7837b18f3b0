package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogAllowListener implements DialogInterface.OnClickListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogAllowListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	/**
	 * Sends RESPONSE_ALLOW and marks the dialog answered before closing it. These are the same
	 * steps as NotifyDialogAcceptListener.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Log.d("Settings/AgpsDlg", "AllowAllowAllow: user response(1)");
		AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.RESPONSE_ALLOW);
		this.dialog.userResponded = true;
		this.dialog.finishDialog();

	}
}

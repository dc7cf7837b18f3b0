package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogAcceptListener implements DialogInterface.OnClickListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogAcceptListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	/**
	 * Sends STATE_1 and marks the dialog answered before closing it. These are the same steps as
	 * NotifyDialogAllowListener.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Log.d("Settings/AgpsDlg", "AllowAllowAllow: user response(1)");
		AgpsNotifyDialog.agpsManager.responseAgps(AgpsIntIds.STATE_1);
		this.dialog.userResponded = true;
		this.dialog.finishDialog();

	}
}

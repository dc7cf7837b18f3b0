/*
 * Same steps as NotifyDialogBackKeyListener: logs the cancel and calls finishDialog only, sending
 * no AGPS response and leaving userResponded as it was.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogBackListener implements DialogInterface.OnCancelListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogBackListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	public void onCancel(DialogInterface dialog) {
		Log.d("Settings/AgpsDlg", "user cancel dialog by click back_key.");
		this.dialog.finishDialog();

	}
}

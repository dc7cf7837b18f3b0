/*
 * Closes the notify dialog on cancel without calling responseAgps or setting userResponded, unlike
 * NotifyDialogCancelListener, which sends RESPONSE_DENY first.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogBackKeyListener implements DialogInterface.OnCancelListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogBackKeyListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	public void onCancel(DialogInterface dialog) {
		Log.d("Settings/AgpsDlg", "user cancel dialog by click back_key.");
		this.dialog.finishDialog();

	}
}

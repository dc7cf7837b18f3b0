/*
 * Marks the dialog as answered and closes it on cancel, but makes no responseAgps call;
 * NotifyDialogCancelListener does the same and also sends RESPONSE_DENY.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogCancelFlagListener implements DialogInterface.OnCancelListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogCancelFlagListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	public void onCancel(DialogInterface dialogInterface) {
		Log.d("Settings/AgpsDlg", "user cancel dialog by click back_key.");
		dialog.userResponded = true;
		dialog.finishDialog();
	}
}

/*
 * Closes the dialog when its OK button is clicked, with no responseAgps call and no change to
 * userResponded.
 */
package com.mediatek.agpssettings;

import android.content.DialogInterface;
import android.util.Log;

class NotifyDialogOkListener implements DialogInterface.OnClickListener {

	final AgpsNotifyDialog dialog;

	NotifyDialogOkListener(AgpsNotifyDialog d) {
		dialog = d;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.d("Settings/AgpsDlg", "EM_INDICATION OKOKOK");
		this.dialog.finishDialog();
	}
}

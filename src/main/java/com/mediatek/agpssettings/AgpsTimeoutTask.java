/*
 * When a Timer fires it, closes the dialog through finishNotify without setting userConfirmed,
 * unlike the OK listener.
 */
package com.mediatek.agpssettings;

import java.util.TimerTask;

class AgpsTimeoutTask extends TimerTask {
    final AgpsNotifyDialog dialog;

    AgpsTimeoutTask(AgpsNotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.finishNotify();
    }
}

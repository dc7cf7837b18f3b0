/*
 * Passes each broadcast it receives, unchanged, to AgpsIntentService.startAgpsReceiver; the tests
 * show this starts that service.
 */
package com.mediatek.agpssettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every broadcast that the manifest registers it for to AgpsIntentService.
 */
public class AgpsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AgpsIntentService.startAgpsReceiver(context, intent);
    }
}

/*
 * Robolectric tests of the broadcasts that AgpsReceiver handles. The broadcast helper sends an
 * intent, checks that AgpsIntentService was the service started, and then runs it by hand, because
 * Robolectric records started services without running them. Each test then checks the fake A-GPS
 * service, the stored config or the reply broadcast.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mediatek.agps.MtkAgpsConfig;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** System broadcasts, through the manifest's receiver and the service that it starts. */
public class AgpsBroadcastTest extends AgpsTestSupport {
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AgpsIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(AgpsIntentService.class, started).create().handleIntent();
        idle();
    }

    @Test
    public void bootTurnsNilrOnAndPushesTheConfigWithTheLoggersOff() {
        MtkAgpsConfig stored = manager().loadConfig();
        stored.log_to_file = 1;
        stored.log_SUPL_to_file = 1;
        stored.log_to_uart = 1;
        stored.qop_delay = 3;
        manager().saveConfig(stored);

        // Boot turns NILR on and pushes the stored config with the three log switches forced to 0,
        // which is also written back to storage. Other fields, such as qop_delay 3, are pushed as
        // stored.
        broadcast(Intent.ACTION_BOOT_COMPLETED);

        assertEquals(1, agps.queryAgpsNilrStatus());
        MtkAgpsConfig pushed = agps.queryAgpsConfig();
        assertEquals(3, pushed.qop_delay);
        assertEquals(0, pushed.log_to_file + pushed.log_SUPL_to_file + pushed.log_to_uart);
        stored = manager().loadConfig();
        assertEquals(0, stored.log_to_file + stored.log_SUPL_to_file + stored.log_to_uart);
        assertTrue(manager().isDeviceBootUp());
        // After boot, the 46000 profile's SLP name is the CMCC_SPL_Name string.
        assertEquals(app.getString(R.string.CMCC_SPL_Name), manager().getProfileSlpNameByName("46000"));
    }

    @Test
    public void bootWithoutTheAgpsServiceStillSetsTheBootFlag() {
        // Removes the A-GPS service so the manager lookup returns null.
        shadowOf(app).setSystemService("mtk-agps", null);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertTrue(manager().isDeviceBootUp());
    }

    @Test
    public void ipoShutdownTurnsAgpsAndNilrOff() {
        // Both are turned on first so the shutdown's effect can be seen.
        agps.enableAgps(manager().getSelectedProfile());
        agps.enableAgpsNilr();
        broadcast("android.intent.action.ACTION_SHUTDOWN_IPO");
        assertEquals(0, agps.queryAgpsStatus());
        assertEquals(0, agps.queryAgpsNilrStatus());
    }

    @Test
    public void omaCpCapabilityQueryIsAnswered() {
        broadcast(AgpsIntentService.ACTION_OMACP_CAPABILITY);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The reply is the last broadcast sent. Each getBooleanExtra default is the opposite of
        // the expected value, so a missing extra fails its check.
        Intent reply = sent.get(sent.size() - 1);
        assertEquals(AgpsIntentService.ACTION_OMACP_CAPABILITY_RESULT, reply.getAction());
        assertEquals("ap0004", reply.getStringExtra("appId"));
        assertTrue(reply.getBooleanExtra("supl", false));
        assertTrue(reply.getBooleanExtra("supl_server_name", false));
        assertTrue(reply.getBooleanExtra("supl_server_addr", false));
        assertFalse(reply.getBooleanExtra("supl_provider_id", true));
        assertFalse(reply.getBooleanExtra("supl_to_napid", true));
        assertFalse(reply.getBooleanExtra("supl_addr_type", true));
    }
}

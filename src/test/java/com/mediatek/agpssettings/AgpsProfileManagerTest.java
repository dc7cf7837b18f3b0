/*
 * Robolectric tests of AgpsProfileManager calls that the screens never make: connectivity after
 * boot, profile insert or update from OMA CP, refreshAgps, and the resource and unit helpers. Each
 * test sets network, SIM and GPS state through helpers and then calls the manager. It then checks
 * the fake A-GPS service, the stored selection and the OMA CP result broadcast.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.ILocationManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.mediatek.agps.MtkAgpsProfile;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowServiceManager;

/** AgpsProfileManager's public calls that no screen reaches. */
public class AgpsProfileManagerTest extends AgpsTestSupport {
    /** The location service as the phone's: it answers whether the GPS provider is on. */
    private static void setGps(boolean on) {
        // A dynamic proxy implements the location binder interface. isProviderEnabledForUser
        // answers true only for the GPS provider when on is true, and every other call returns
        // null.
        ILocationManager location = (ILocationManager) Proxy.newProxyInstance(
                ILocationManager.class.getClassLoader(), new Class<?>[] {ILocationManager.class},
                (proxy, method, args) -> method.getName().equals("isProviderEnabledForUser")
                        ? on && LocationManager.GPS_PROVIDER.equals(args[0]) : null);
        // Registering it under LOCATION_SERVICE makes the app's LocationManager call this proxy.
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, location);
    }

    private Intent lastResult() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        // Fails unless the last broadcast is the OMA CP result with app id ap0004.
        assertEquals(AgpsProfileManager.ACTION_OMACP_RESULT, result.getAction());
        assertEquals("ap0004", result.getStringExtra("appId"));
        return result;
    }

    @Test
    public void connectivityAfterBootTurnsAgpsOnOnce() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        setSim("46000");
        setGps(true);
        manager().configureAgps();

        // With Wi-Fi, SIM 46000 and GPS on, the first change after configureAgps turns on A-GPS
        // and NILR with the GOOGLE profile.
        manager().onConnectivityChanged(false);
        assertEquals(1, agps.queryAgpsStatus());
        assertEquals(1, agps.queryAgpsNilrStatus());
        assertEquals("GOOGLE", agps.queryAgpsProfile().name);

        agps.disableAgps();
        // A second change after A-GPS was turned off does not turn it on again.
        manager().onConnectivityChanged(false);
        assertEquals(0, agps.queryAgpsStatus());
    }

    @Test
    public void connectivityAfterBootWithGpsOffLeavesAgpsOff() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        setSim("46000");
        setGps(false);
        manager().configureAgps();
        manager().onConnectivityChanged(false);
        assertEquals(0, agps.queryAgpsStatus());
        // With GPS off nothing starts, and the boot flag stays unset.
        assertFalse(manager().isDeviceBootUp());
    }

    @Test
    public void updateProfileInsertsOrUpdatesSelectsAndRunsIt() {
        agps.enableAgps(manager().getSelectedProfile());
        ContentValues values = new ContentValues();
        values.put(AgpsProfilesContract.IP_ADDRESS, "supl.oma.example");
        values.put(AgpsProfilesContract.PORT, "7276");
        values.put(AgpsProfilesContract.TLS, "1");
        values.put(AgpsProfilesContract.SHOW_TYPE, 1);
        // OMA does not exist yet, so this inserts it, sends result true, selects it and runs A-GPS
        // on it. The next call updates the same row and runs A-GPS with the new address.
        manager().updateProfile("OMA", values);
        assertTrue(lastResult().getBooleanExtra("result", false));
        assertEquals("OMA", manager().getSelectedProfileName());
        assertEquals("supl.oma.example", agps.queryAgpsProfile().addr);

        values.put(AgpsProfilesContract.IP_ADDRESS, "supl2.oma.example");
        manager().updateProfile("OMA", values);
        assertTrue(lastResult().getBooleanExtra("result", false));
        assertEquals("supl2.oma.example", manager().getProfile("OMA").addr);
        assertEquals("supl2.oma.example", agps.queryAgpsProfile().addr);
    }

    @Test
    public void withoutTheAgpsServiceConnectivityAndUpdatesStillFinish() {
        // Without the A-GPS service, the result broadcast and the selection still happen.
        shadowOf(app).setSystemService("mtk-agps", null);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        setSim("46000");
        setGps(true);
        manager().configureAgps();
        manager().onConnectivityChanged(false);
        assertFalse(manager().isDeviceBootUp());

        ContentValues values = new ContentValues();
        values.put(AgpsProfilesContract.IP_ADDRESS, "supl.oma.example");
        manager().updateProfile("OMA", values);
        assertTrue(lastResult().getBooleanExtra("result", false));
        assertEquals("OMA", manager().getSelectedProfileName());
    }

    @Test
    public void failedInsertOrUpdateSaysFalseAndChangesNothing() {
        ContentValues bad = new ContentValues();
        bad.put("no_such_column", "x");
        // An unknown column makes the insert fail: the result is false and no OMA row exists.
        manager().updateProfile("OMA", bad);
        assertFalse(lastResult().getBooleanExtra("result", true));
        assertNull(manager().getProfile("OMA"));

        // An update of the existing NOKIA row fails the same way and leaves both its address and
        // the GOOGLE selection unchanged.
        manager().updateProfile("NOKIA", bad);
        assertFalse(lastResult().getBooleanExtra("result", true));
        assertEquals("GOOGLE", manager().getSelectedProfileName());
        assertEquals("supl.nokia.com", manager().getProfile("NOKIA").addr);
    }

    @Test
    public void refreshAgpsRestartsOnlyARunningAgpsOnAnotherProfile() {
        // With nothing running, refresh starts nothing.
        manager().refreshAgps();
        assertEquals(0, agps.queryAgpsStatus());
        assertNull(agps.queryAgpsProfile());

        agps.enableAgps(manager().getSelectedProfile());
        MtkAgpsProfile running = agps.queryAgpsProfile();
        manager().refreshAgps();
        // With the selected profile already running, the very same object remains, so A-GPS was
        // not restarted.
        assertSame(running, agps.queryAgpsProfile());

        manager().setSelectedProfile("NOKIA");
        // After another profile is selected, refresh runs A-GPS on NOKIA.
        manager().refreshAgps();
        assertEquals(1, agps.queryAgpsStatus());
        assertEquals("NOKIA", agps.queryAgpsProfile().name);
    }

    @Test
    public void profileTypesResourceIdsAndAccuracyUnits() {
        assertArrayEquals(app.getResources().getStringArray(R.array.agps_profiles_list),
                manager().getProfileTypes());

        AgpsProfileManager m = manager();
        // getResourceId takes a table code and an index. Out-of-range indexes and unknown codes
        // give the default string; for example, 4444 with 0 or 16, 3333 with -1, and the codes
        // 2222 and 5555.
        assertEquals(R.string.AGPS_CAUSE_NOT_SUPPORTED, m.getResourceId(4444, 3));
        assertEquals(R.string.AGPS_MODEM_RESET_HAPPEN, m.getResourceId(4444, 15));
        assertEquals(R.string.AGPS_NOTIFY_PRIVACY, m.getResourceId(3333, 4));
        assertEquals(R.string.AGPS_EM_RECV_SI_REQ, m.getResourceId(1111, 1));
        for (int[] defaulted : new int[][] {{4444, 0}, {4444, 16}, {3333, -1}, {2222, 1}, {5555, 1}}) {
            assertEquals(R.string.AGPS_DEFAULT_STRING, m.getResourceId(defaulted[0], defaulted[1]));
        }

        // A k-value of 22 converts to 72 meters and back. At the low end, 1 and 0 map to 1 and 0.
        assertEquals(72, AgpsProfileManager.kValueToMeter(22));
        assertEquals(22, AgpsProfileManager.meterToKValue(72));
        assertEquals(1, AgpsProfileManager.kValueToMeter(1));
        assertEquals(0, AgpsProfileManager.meterToKValue(0));
    }
}

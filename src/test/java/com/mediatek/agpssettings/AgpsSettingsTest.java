package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.ConnectivityManager;
import android.preference.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgpsSettingsTest extends AgpsTestSupport {
    @Test
    public void opensWithProfileRows() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        AgpsSettingsActivity activity = Robolectric.setupActivity(AgpsSettingsActivity.class);
        idle();
        Preference address = row(activity, "slp_address");
        assertNotNull(address);
        assertEquals("supl.google.com", address.getSummary().toString());
    }
}

/*
 * Exercises the profiles store two ways: directly through AgpsProfilesHelper and through the
 * content resolver, with the rows first loaded from the device's profile file. Results are
 * compared by name, and codes turns each returned profile list into its names in order. The tests
 * check which profiles the public and visible queries return for an operator. They also check that
 * resetAllProfiles undoes both updates and deletes, and how insert and getType treat row and
 * collection URIs.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;

import com.mediatek.agps.MtkAgpsProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The profiles provider, first filled from the device's profile file. */
public class AgpsProfilesProviderTest extends AgpsTestSupport {
    /**
     * Casts every element, so a list holding anything but MtkAgpsProfile fails with a
     * ClassCastException.
     */
    private static List<String> codes(List<?> profiles) {
        List<String> codes = new ArrayList<>();
        for (Object profile : profiles) {
            codes.add(((MtkAgpsProfile) profile).name);
        }
        return codes;
    }

    @Test
    public void publicAndVisibleListsFollowShowTypeAndOperator() {
        AgpsProfilesHelper store = new AgpsProfilesHelper(app);
        // With no operator, only one file profile is public and the visible list adds a second; an
        // operator code appends that operator's profile to both lists.
        assertEquals(List.of("GOOGLE"), codes(store.getPublicProfiles(null)));
        assertEquals(List.of("GOOGLE", "NOKIA"), codes(store.getVisibleProfiles(null)));
        assertEquals(List.of("GOOGLE", "46000"), codes(store.getPublicProfiles("46000")));
        assertEquals(List.of("GOOGLE", "NOKIA", "46000"), codes(store.getVisibleProfiles("46000")));
        // An operator value containing quotes matches no profile, so the result equals the list
        // for null.
        assertEquals(List.of("GOOGLE", "NOKIA"), codes(store.getVisibleProfiles("x' or '1'='1")));
    }

    @Test
    public void collectionDeleteRestoresTheProfileFile() {
        AgpsProfilesHelper store = new AgpsProfilesHelper(app);
        MtkAgpsProfile google = store.getProfile("GOOGLE");
        google.addr = "changed.example";
        google.port = 1234;
        store.updateProfile(google);
        store.deleteProfile("NOKIA");
        assertEquals("changed.example", store.getProfile("GOOGLE").addr);
        assertNull(store.getProfile("NOKIA"));

        // Reset drops the update and restores the deleted profile, so the file's address, port and
        // two-entry visible list come back.
        store.resetAllProfiles();
        assertEquals("supl.google.com", store.getProfile("GOOGLE").addr);
        assertEquals(7275, store.getProfile("GOOGLE").port);
        assertEquals(List.of("GOOGLE", "NOKIA"), codes(store.getVisibleProfiles(null)));
    }

    @Test
    public void insertThroughARowUriTakesTheCodeFromIt() {
        ContentValues values = new ContentValues();
        values.put(AgpsProfilesContract.IP_ADDRESS, "supl.test.example");
        values.put(AgpsProfilesContract.PORT, "7000");
        values.put(AgpsProfilesContract.TLS, "1");
        values.put(AgpsProfilesContract.SHOW_TYPE, 1);
        // The profile name is the URI's last path segment, not a value, so insert returns this
        // same URI and the row reads back under that name.
        Uri row = Uri.withAppendedPath(AgpsProfilesContract.CONTENT_URI, "TEST");
        assertEquals(row, app.getContentResolver().insert(row, values));
        // A row URI reports the item type, while the collection URI reports the directory type.
        assertEquals(AgpsProfilesContract.CONTENT_TYPE_ITEM, app.getContentResolver().getType(row));
        assertEquals(AgpsProfilesContract.CONTENT_TYPE_DIR,
                app.getContentResolver().getType(AgpsProfilesContract.CONTENT_URI));
        MtkAgpsProfile profile = new AgpsProfilesHelper(app).getProfile("TEST");
        assertEquals("supl.test.example", profile.addr);
        assertEquals(7000, profile.port);

        // An unknown column makes insert return null instead of a URI.
        values.put("no_such_column", 1);
        assertNull(app.getContentResolver().insert(row, values));
    }
}

/*
 * Checks that the id classes hold the ids in R. Each AgpsResourceIds2 field is paired by name with
 * an AgpsResourceIndexes index, and AgpsResWrapper.getStringResId turns that index into the id to
 * compare.
 */
package com.mediatek.agpssettings;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** The id classes of the first commit name the resources that aapt makes. */
public class AgpsResourceIdsTest extends AgpsTestSupport {
    @Test
    public void recordedIdsAreTheGeneratedOnes() throws Exception {
        // The profile names are looked up in AgpsResourceIds2 by field name.
        for (Field id : AgpsResourceIds2.class.getFields()) {
            int index = AgpsResourceIndexes.class.getField(id.getName()).getInt(null);
            assertEquals(id.getName(), AgpsResWrapper.getStringResId(index), id.getInt(null));
        }
        assertEquals(R.drawable.ic_btn_next, AgpsDrawableIds.ic_btn_next);
        assertEquals(R.layout.main, AgpsLayoutIds.main);
        // The xml id is kept under a numbered field name and is checked as it stands.
        assertEquals(R.xml.agps_advance_setting, AgpsResourceIds.RESOURCE_ID_7F040000);
    }
}

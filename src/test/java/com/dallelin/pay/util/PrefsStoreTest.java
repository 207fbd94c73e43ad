/*
 * Checks PrefsStore round trips and defaults under Robolectric, using the application the manifest
 * names. Each put returns true here. Reads of missing keys give fixed defaults by type. Tag arrays
 * are stored as JSON and read back as objects. Raw-data keys are kept apart from the default file.
 */
package com.dallelin.pay.util;

import com.dallelin.pay.network.entity.ProfessionThemeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PrefsStore under the app's own QSApplication (the host creates it from the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void storesAndReadsValues() {
        assertTrue(PrefsStore.putString("cityName", "深圳"));
        assertEquals("深圳", PrefsStore.getString("cityName"));
        assertTrue(PrefsStore.putInt("count", 3));
        assertEquals(3, PrefsStore.getInt("count"));
        assertTrue(PrefsStore.putBoolean("flag", true));
        assertTrue(PrefsStore.getBoolean("flag"));
    }

    @Test
    public void missingKeysReadAsTheirDefaults() {
        // Defaults by type: an empty string, -1 for int and long, false for boolean, and an empty
        // array rather than null for tags.
        assertEquals("", PrefsStore.getString("none"));
        assertEquals(-1, PrefsStore.getInt("none"));
        assertEquals(-1L, PrefsStore.getLong("none"));
        assertFalse(PrefsStore.getBoolean("none"));
        assertEquals(0, PrefsStore.getSubCategories("none").length);
    }

    @Test
    public void storesAnArrayOfTagsAsJson() {
        ProfessionThemeList.DataBean.SubCategory tag = new ProfessionThemeList.DataBean.SubCategory();
        tag.setId(7);
        tag.setSubName("金融");
        // A one-element array goes in, and the same id and subName come back out.
        assertTrue(PrefsStore.putSubCategories("tags", new ProfessionThemeList.DataBean.SubCategory[]{tag}));

        ProfessionThemeList.DataBean.SubCategory[] read = PrefsStore.getSubCategories("tags");
        assertEquals(1, read.length);
        assertEquals(7, read[0].getId());
        assertEquals("金融", read[0].getSubName());
    }

    @Test
    public void rawDataLivesApartFromTheDefaultFile() {
        PrefsStore.putString("key", "default");
        PrefsStore.putRawDataString("key", "raw");
        // Removing the raw key must leave the same-named key in the default file untouched, so the
        // two stores can share key names.
        PrefsStore.removeRawDataKey("key");
        assertEquals("default", PrefsStore.getString("key"));
    }
}

/*
 * Checks, under Robolectric, that Message.Start shows three long toasts and that the last one ends
 * with the contact line.
 */
package com.miremex.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void startShowsTheMessageAsALongToastThreeTimes() {
        // buildActivity(...).setup() creates and resumes a real Activity, which gives Start a
        // working context without a device.
        Message.Start(Robolectric.buildActivity(Activity.class).setup().get());

        // shownToastCount counts every toast made in this test, so it proves exactly three; only
        // the latest one's duration and text are checked.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Find me at: mods.example"));
    }
}

/*
 * Gives the shortest first-start check: the privacy dialog is accepted on the splash and the next
 * started screen must be the guide.
 */
package com.example.kingnew;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.kingnew.guide.GuideActivity440;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstStartShowsPrivacyThenGuide() throws Exception {
        // The controller is kept, and the Activity is read through get() inside the lambda.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil("the privacy dialog", () -> splash.get().getSupportFragmentManager()
                .findFragmentByTag(com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG) != null);
        confirmDialog(splash.get());
        // A one-element array lets the lambda store the Intent it polled for the assert.
        final Intent[] next = new Intent[1];
        waitUntil("the guide", () -> (next[0] = nextStarted()) != null);
        assertEquals(GuideActivity440.class.getName(), next[0].getComponent().getClassName());
    }
}

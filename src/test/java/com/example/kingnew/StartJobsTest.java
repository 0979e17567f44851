/*
 * Drives the app's launch through SplashActivity in three cases: a first start where privacy is
 * accepted and the user goes through the guide to the login screen, a decline followed by
 * agreement in the exit dialog, and a later start with a saved user that goes straight to the main
 * screen. The first case also checks, along the way, the company call, the region import and the
 * version-check service. waitForStarted moves the main looper clock forward in 200 ms steps while
 * it polls for the next started Activity, because the splash holds its screen for a minimum time.
 * assetRows counts an asset table's data rows, which the import is expected to match.
 */
package com.example.kingnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.example.kingnew.common.AppInfoUtil;
import com.example.kingnew.guide.GuideActivity440;
import com.example.kingnew.service.UpdateVersionService;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.util.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** S1: the app's start, as Android starts it (SplashActivity is the launcher). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestSupport {

    @Test
    public void firstStartGoesPrivacyGuideLogin() throws Exception {
        // Publishes version 99.0.0 so that the later check finds a newer version and
        // isUpdateRequired turns true.
        server.publishAppVersion("99.0.0", "http://127.0.0.1/app.apk", "new version", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the privacy dialog", () -> splash.getSupportFragmentManager()
                .findFragmentByTag(CommonDialog.DIALOG_TAG) != null);
        // Accepting the privacy dialog is what lets the splash go on.
        confirmDialog(splash);
        Intent toGuide = waitForStarted();
        assertEquals(GuideActivity440.class.getName(), toGuide.getComponent().getClassName());
        // the company id is asked while the city table is imported
        assertTrue(server.calls().contains("company/get-company-by-web-id-from-with-app"));
        // the region table is imported before the guide opens
        assertEquals(assetRows("citydata.csv"), LocalDataManager.getInstance(app).getWheelCities().size());
        // the version check runs in the service the splash starts
        Intent update;
        // Started services are queued, so this loop drains the queue and skips other services
        // until the UpdateVersionService intent appears; it stops on null once the queue is empty,
        // which the assertNotNull then reports.
        do {
            update = shadowOf(app).getNextStartedService();
        } while (update != null && !UpdateVersionService.class.getName().equals(update.getComponent().getClassName()));
        assertNotNull(update);
        // Robolectric does not run started services, so the service is built from the captured
        // intent and its onStartCommand is called with flags 0 and start id 1.
        Robolectric.buildService(UpdateVersionService.class, update).create().startCommand(0, 1);
        // updateVersion is filled after the server replies, not during startCommand itself, so it
        // is polled for.
        waitUntil("the version check", () -> AppState.updateVersion != null);
        assertEquals("99.0.0", AppState.updateVersion.getVersion());
        assertTrue(AppInfoUtil.isUpdateRequired(app));

        GuideActivity440 guide = Robolectric.buildActivity(GuideActivity440.class, toGuide).setup().get();
        // Four taps move through the guide pages (page 0 to 3), and the last tap leaves for the
        // login screen.
        for (int page = 0; page < 4; page++) {
            click(guide, R.id.btn_guide);
        }
        Intent toLogin = waitForStarted();
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // the guide is shown once
        assertEquals(false, app.getSharedPreferences(ContextHelper.PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean("isFirstIn", true));
    }

    /** Declined once, then agreed in the exit dialog: the app starts its components as on a first agreement. */
    @Test
    public void agreedInTheExitDialogStartsTheComponents() throws Exception {
        com.example.torravel.DaggerApplication.openActivities = null; // a fresh process: a test before may have set it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the privacy dialog", () -> splash.getSupportFragmentManager()
                .findFragmentByTag(CommonDialog.DIALOG_TAG) != null);
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        // The left button declines, which brings up the exit dialog instead of leaving.
        privacy.getDialog().findViewById(R.id.common_dialog_left).performClick();
        // The exit dialog uses the same tag, so the check also requires a fragment other than the
        // privacy one; otherwise the privacy dialog would satisfy it before it is removed.
        waitUntil("the exit dialog", () -> splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG) != privacy
                && splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG) != null);
        // Confirming in the exit dialog counts as agreement.
        confirmDialog(splash);
        assertEquals(GuideActivity440.class.getName(), waitForStarted().getComponent().getClassName());
        // the screens that list themselves there (the purchase picker, the recycling pickers) need it
        assertNotNull(com.example.torravel.DaggerApplication.openActivities);
    }

    @Test
    public void laterStartWithStoredUserGoesToMain() throws Exception {
        // Creates the user on the server and logs in, which stores the credentials the splash
        // later reads.
        LoginSupport.login(server, "13800000002", "pass1234", "Later Shop");
        // the guide has been passed on the first start
        app.getSharedPreferences(ContextHelper.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstIn", false).commit();
        // The in-memory credentials are cleared, so the asserts below can only pass if the splash
        // reloads them from storage.
        AppState.phoneNumber = "";
        AppState.password = "";
        AppState.userId = "";
        AppState.storeName = "";

        // Only the side effect is needed; the started Intent is read through waitForStarted.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the stored user is logged in again
        assertEquals("13800000002", AppState.phoneNumber);
        assertEquals("pass1234", AppState.password);
        assertEquals("Later Shop", AppState.storeName);
    }

    /** The data rows of an asset table (the header row dropped). */
    private int assetRows(String name) throws Exception {
        java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(app.getAssets().open(name)));
        // Starts at -1 so the header line is not counted: a header plus 3 data lines reads 4 lines
        // and returns 3.
        int rows = -1;
        while (r.readLine() != null) {
            rows++;
        }
        r.close();
        return rows;
    }

    /** The next Activity started; the splash waits out its minimum time on the main looper's clock. */
    private Intent waitForStarted() throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand the Intent back.
        final Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> {
            // The main looper's clock only moves when it is idled, so each poll advances it 200 ms
            // and runs the delayed posts that fall due, such as the splash's timed start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = nextStarted()) != null;
        });
        return next[0];
    }
}

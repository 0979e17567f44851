/*
 * Walks a first run of the app by touch, from the launcher intent through the privacy dialog, the
 * guide pages, the login and the main screen's tiles to the drawer, on a 360 by 740 dp screen.
 * Each step takes the next Activity the app started, builds it from that same intent and checks
 * its window with ScreenCheck.faults, which must report nothing. Steps run in the order the app
 * reaches them, because each screen is found only as the next started intent. Server replies are
 * let land before a screen is checked, so views filled from the server are checked filled.
 */
package com.example.kingnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.guide.GuideActivity440;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.torravel.model.TubiaoMes;
import com.example.torravel.util.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, walked by touch from
 * the launcher: each control and text they show has room, lies on the screen and is not covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestSupport {

    /**
     * One ordered walk: each check relies on the taps before it, so a step that starts a different
     * Activity fails at the next open call, with both class names in the message.
     */
    @Test
    public void screensWithinThreeTouchesOfTheStartAreUsable() throws Exception {
        // The same phone and password are typed on the login screen below, so the stub server
        // accepts that login.
        server.addUser("13900000002", "walk1234", "Walk shop");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent from the package manager starts the app the way the home screen
        // would; the cast gives the fragment manager that holds the dialog.
        FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The privacy dialog is a fragment added after the splash is set up, so it is waited for
        // by its tag rather than looked up at once.
        waitUntil("the privacy dialog", () -> splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG) != null);
        // The check runs on the dialog's own window, since a dialog is drawn outside the splash's
        // view tree.
        View privacy = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG))
                .getDialog().getWindow().getDecorView();
        usable("the privacy dialog", privacy);
        // After the right button the next started Activity must be GuideActivity440, or open below
        // fails.
        tap(privacy.findViewById(R.id.common_dialog_right));

        Activity guide = open(GuideActivity440.class);
        // Four guide pages, each checked and then advanced by btn_guide; the first Activity
        // started after the guide must be the login screen, which open asserts.
        for (int page = 1; page <= 4; page++) {
            usable(guide);
            tap(guide.findViewById(R.id.btn_guide));
        }
        Activity login = open(UserLoginActivity.class);
        usable(login);
        // The login screen is checked both before and after the title_left_radio tap, so the state
        // that tap leads to is checked too.
        tap(login.findViewById(R.id.title_left_radio));
        usable(login);
        ((EditText) login.findViewById(R.id.user_name_et)).setText("13900000002");
        ((EditText) login.findViewById(R.id.password_et)).setText("walk1234");
        // select_cb is ticked before login_btn; the next started Activity must then be
        // MainActivity.
        tap(login.findViewById(R.id.select_cb));
        tap(login.findViewById(R.id.login_btn));

        MainActivity main = (MainActivity) open(MainActivity.class);
        // The action bar title fills with the store name only after a server reply, so the main
        // screen is checked once it is non-empty.
        waitUntil("the store name", () -> ((TextView) main.findViewById(R.id.actionbar_title)).length() > 0);
        usable(main);
        for (TextView tile : MainJobsTest.tiles(main)) {
            if (((TubiaoMes) tile.getTag()).getNumber() == 1079) {
                continue; // a WeChat mini program: no screen of the app
            }
            // Emptied first, so the intent taken after the tap belongs to the tile and not to
            // something the main screen started earlier.
            while (nextStarted() != null) {
                // what the main screen started on its own
            }
            MainJobsTest.allowNextClick(); // the user looks for the next tile
            tap(tile);
            // A one-element array lets the lambda store the intent it polls, since a lambda can
            // only capture effectively final locals.
            final Intent[] started = new Intent[1]; // some tiles ask the server first
            waitUntil("the screen of " + tile.getText(), () -> (started[0] = nextStarted()) != null);
            // The class comes from the started intent, and the same intent is passed on, so the
            // screen gets the extras the tile put in it.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup();
            letRepliesLand();
            usable(screen.get());
            // Each tile's screen is paused, stopped and destroyed before the next tile is tapped.
            screen.pause().stop().destroy();
        }
        tap(main.findViewById(R.id.user_portrait_iv));
        // Thirty frames are drawn after the portrait tap, so the drawer is checked after those
        // frames rather than at the tap.
        AppTestSupport.drawFrames(main.getWindow().getDecorView(), 30);
        usable("the drawer", main.findViewById(R.id.id_drawer));
    }

    /** The next Activity the app starts, which must be the expected one, started as Android starts it. */
    private Activity open(Class<? extends Activity> expected) throws Exception {
        // A one-element array lets the polling lambda keep the intent it found.
        final Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, next[0]).setup().get();
        // Replies to requests made while the screen was set up land before it is returned, so
        // callers check a screen already filled.
        letRepliesLand();
        return activity;
    }

    /**
     * Failures are labelled with the Activity's simple class name.
     */
    private static void usable(Activity activity) {
        usable(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void usable(String what, View window) {
        // Work posted to the main looper, such as layout passes, runs first so the faults are
        // those of the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with an empty list makes a failure print the label and every fault found.
        assertEquals(what, Collections.emptyList(), ScreenCheck.faults(window));
    }
}

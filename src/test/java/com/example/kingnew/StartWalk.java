/*
 * Renders a screenshot of each screen on the way to the main screen, using a few helpers that work
 * together. next polls for the started Intent while moving the looper clock, open builds that
 * Activity from its Intent, settle idles the looper, and save draws a view into a PNG. The shot
 * counter gives every file a running prefix, so the images list in walk order. Native graphics
 * mode and fixed qualifiers give real pixels at a fixed screen size.
 */
package com.example.kingnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.guide.GuideActivity440;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep1;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep2;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.util.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README "## Start"): the manifest's launcher Activity as Android starts it,
 * with stubs/server running, walked the app's own way to the main screen: privacy dialog → guide
 * → login screen → register (step 1: phone and SMS code, step 2: password) → main screen; then
 * the login is dropped as the app drops it (ToastUtil.logout) and the new user logs in with the
 * password → main screen. A PNG of each screen goes to target/screens/.
 *
 * <pre>mvn -B test -Dtest=StartWalk</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalk extends AppTestSupport {

    /**
     * Used both to register and to log in again, and checked against the server and AppState.
     */
    private static final String PHONE = "13900000001";
    private static final String PASSWORD = "walk1234";
    /**
     * A relative path, so it resolves against the working directory of the test run.
     */
    private final File dir = new File("target/screens");
    /**
     * Goes up once for each saved image and becomes the two-digit file prefix.
     */
    private int shot;

    @Test
    public void walkToTheMainScreen() throws Exception {
        // Creates the folder if it is missing, so the first save does not fail.
        dir.mkdirs();
        // the launcher, as the manifest names it
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Built from the manifest's own launch Intent, not from a bare class.
        FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitUntil("the privacy dialog", () -> splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG) != null);
        Dialog privacy = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG)).getDialog();
        save(splash, "splash");
        save(privacy.getWindow().getDecorView(), "privacy-dialog");
        // The right button accepts the privacy dialog.
        privacy.findViewById(R.id.common_dialog_right).performClick();

        Activity guide = open(next(GuideActivity440.class));
        // Each page is settled before its shot so the page change has finished, giving guide-1 to
        // guide-4.
        for (int page = 1; page <= 4; page++) {
            settle();
            save(guide, "guide-" + page);
            click(guide, R.id.btn_guide);
        }

        Activity login = open(next(UserLoginActivity.class));
        save(login, "login");
        click(login, R.id.phone_register_btn);

        Activity step1 = open(next(CreateNewUserActivityStep1.class));
        type(step1, R.id.phone_number_et, PHONE);
        click(step1, R.id.verify_code_btn);
        // The code exists only once the stub server has recorded the SMS send, so the test waits
        // for it before reading it.
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        settle();
        type(step1, R.id.verify_code_et, server.lastSmsCode(PHONE));
        ((CheckBox) step1.findViewById(R.id.select_cb)).setChecked(true);
        save(step1, "register-step1");
        click(step1, R.id.next_step_btn);

        Activity step2 = open(next(CreateNewUserActivityStep2.class));
        type(step2, R.id.psd_et, PASSWORD);
        save(step2, "register-step2");
        click(step2, R.id.confirm_btn);

        Activity main = open(next(MainActivity.class));
        settle();
        save(main, "main-after-register");
        // The server must hold the password typed in step 2.
        assertEquals(PASSWORD, server.passwordOf(PHONE));

        // the login is dropped the app's way; the new user logs in with the password
        ToastUtil.logout(app);
        Activity login2 = open(next(UserLoginActivity.class));
        // The title_left_radio tab is chosen before the user name and password fields are filled.
        click(login2, R.id.title_left_radio);
        type(login2, R.id.user_name_et, PHONE);
        type(login2, R.id.password_et, PASSWORD);
        ((CheckBox) login2.findViewById(R.id.select_cb)).setChecked(true);
        save(login2, "login-by-password");
        click(login2, R.id.login_btn);

        Activity main2 = open(next(MainActivity.class));
        settle();
        save(main2, "main");
        assertEquals(PHONE, AppState.phoneNumber);
        System.out.println("StartWalk: " + shot + " screens in " + dir.getAbsolutePath());
    }

    /** The next Activity the app starts, which must be the expected one. */
    private Intent next(Class<? extends Activity> expected) throws Exception {
        // The first started Intent is kept and never replaced, so if another Activity starts first
        // the class never matches and the wait fails, rather than skipping ahead.
        final Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (next[0] == null) {
                next[0] = nextStarted();
            }
            return next[0] != null && next[0].getComponent().getClassName().equals(expected.getName());
        });
        return next[0];
    }

    /** Starts the Activity the intent names, as Android would. */
    private Activity open(Intent intent) throws Exception {
        // The class comes from the Intent's component name by reflection, hence the unchecked
        // cast.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building from the Intent gives the Activity the extras the app put on it.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Lets the replies, posts and animations of the screen finish. */
    private void settle() throws Exception {
        // Ten rounds move the looper clock by 1 s in all; the 20 ms sleeps give other threads time
        // to post their replies between rounds.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Draws the view into a Bitmap and writes it as target/screens/NN-name.png. */
    private void save(View view, String name) throws Exception {
        // A view that was never laid out, such as a dialog's decor before layout, has width 0, so
        // it falls back to 1080 by 1920 and is measured and laid out at that size before drawing.
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // Counted before the name is formed, so the first file is 01-splash.png; beyond 99 the
        // prefix grows to three digits.
        shot++;
        File file = new File(dir, String.format("%02d-%s.png", shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Tests the settings screen and the screens it reaches: logout, the server address, the password
 * change, the gesture lock, a request to clear business data, and the points rule. Each test logs
 * in against the stub server through LoginSupport and builds each screen by hand from the intent
 * the screen before started. Results between screens are handed over with receiveResult. The
 * checks read shared preferences, the local database, AppState and the stub server's recorded
 * calls and data. Several waits advance the main looper in steps, so that delayed work posted to
 * it can run.
 */
package com.example.torravel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.SplashActivity;
import com.example.kingnew.user.aboutuser.ModifyPasswordActivity;
import com.example.kingnew.user.lock.SetLockAcitivity;
import com.example.stubserver.StubServer;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** S8: the settings screen (TorravelSetting) and what it reaches. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends AppTestSupport {

    /**
     * The phone number used by every login in this file and by the server lookups on that user.
     */
    static final String PHONE = "13800000010";

    private TorravelSetting openSetting() {
        return Robolectric.buildActivity(TorravelSetting.class).setup().get();
    }

    /**
     * Confirms the current dialog, then idles the main looper so the work the confirm posted has
     * run before the caller's checks.
     */
    static void clickDialogRight(FragmentActivity a) {
        confirmDialog(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutFromTheMainScreenOpensTheLogin() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        com.example.kingnew.MainActivity main = Robolectric.buildActivity(com.example.kingnew.MainActivity.class).setup().get();
        waitUntil("the store name", () -> ((android.widget.TextView) main.findViewById(R.id.actionbar_title))
                .getText().length() > 0);
        letRepliesLand();
        click(main, R.id.shezhill);
        // The settings screen is started for a result, so its intent is taken from the queue of
        // intents started for result.
        org.robolectric.shadows.ShadowActivity.IntentForResult toSetting = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TorravelSetting.class.getName(), toSetting.intent.getComponent().getClassName());
        TorravelSetting setting = Robolectric.buildActivity(TorravelSetting.class, toSetting.intent).setup().get();
        click(setting, R.id.login_out_btn);
        clickDialogRight(setting);
        assertTrue(setting.isFinishing());
        // Logging out clears the local user and leaves the stored loginInfo as an empty string.
        assertNull(LocalDataManager.getInstance(app).getUser());
        assertEquals("", new ContextHelper(app).getStringSafe("loginInfo"));
        // Android hands the main screen the settings' result
        while (nextStarted() != null) {
            // the screens started before
        }
        // The settings screen's result code and intent are handed to the main screen by hand, and
        // the main screen then opens the login screen and finishes.
        shadowOf(main).receiveResult(toSetting.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        assertEquals(com.example.kingnew.user.aboutuser.UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changedServerAddressTakesTheNextCalls() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        // A second stub server on port 0 takes a free port, and finally stops it even when a check
        // fails.
        StubServer other = StubServer.start(0);
        try {
            TorravelSetting setting = openSetting();
            EditText ip = setting.findViewById(R.id.change_ip_tv);
            // The address field starts with the current server's base URL.
            assertEquals(server.baseUrl(), ip.getText().toString());
            ip.setText(other.baseUrl());
            // Going back stores the typed address in the company preferences under clientIp, which
            // the next line checks.
            setting.onBackPressed();
            assertEquals(other.baseUrl(), app.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE)
                    .getString("clientIp", ""));
            // the owner's negative-stock switch goes to the new address
            TorravelSetting again = openSetting();
            android.widget.ToggleButton negative = again.findViewById(R.id.allow_negative_stock_sale_tb);
            // The toggle is marked pressed before the click, as a finger would leave it.
            negative.setPressed(true);
            negative.performClick();
            waitUntil("the call at the new address", () -> other.calls().contains("organization/update-negative-sale"));
            // The call goes only to the new address; the first server never receives it.
            assertTrue(!server.calls().contains("organization/update-negative-sale"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void changedPasswordLogsInWithTheNewOne() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        // as SplashActivity makes it at the start
        AppState.sessionStore = new com.example.torravel.api2.SessionStore();
        TorravelSetting setting = openSetting();
        click(setting, R.id.modify_password_ll);
        Intent toModify = nextStarted();
        assertEquals(ModifyPasswordActivity.class.getName(), toModify.getComponent().getClassName());
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, toModify).setup().get();
        ((EditText) modify.findViewById(R.id.old_passwordtext)).setText("pass1234");
        ((EditText) modify.findViewById(R.id.new_passwordtext)).setText("newpass99");
        click(modify, R.id.savedata);
        // Each check advances the main looper by 100 ms, so delayed work posted to it can run
        // between the server's reply and the screen finishing.
        waitUntil("the new password kept", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "newpass99".equals(server.passwordOf(PHONE)) && modify.isFinishing();
        });
        // The new password replaces the old one in AppState as well as on the server, and a fresh
        // login with it succeeds.
        assertEquals("newpass99", AppState.password);
        LoginSupport.loginExisting(PHONE, "newpass99");
        assertEquals(PHONE, AppState.phoneNumber);
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.old_passwordtext)).setText("wrong123");
        ((EditText) modify.findViewById(R.id.new_passwordtext)).setText("newpass99");
        click(modify, R.id.savedata);
        // After half a second of looper time, the refused change has left the server's password as
        // it was and the screen still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("pass1234", server.passwordOf(PHONE));
        assertTrue(!modify.isFinishing());
    }

    @Test
    public void gestureLockIsSetThenAskedAtStart() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        TorravelSetting setting = openSetting();
        click(setting, R.id.lock_t_btn);
        Intent toLock = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The lock screen is asked to set a pattern; the default of 0 applies if the extra is not
        // there.
        assertEquals(SetLockAcitivity.LOCK_TYPE_SET, toLock.getIntExtra("locktype", 0));
        SetLockAcitivity lock = Robolectric.buildActivity(SetLockAcitivity.class, toLock).setup().get();
        // the screen has been drawn before a finger draws on it
        android.view.View preview = lock.findViewById(R.id.lock_preview_view);
        // The preview is drawn once onto a bitmap of at least 1 by 1, because Bitmap.createBitmap
        // rejects a zero width or height.
        preview.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, preview.getWidth()), Math.max(1, preview.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        // The same pattern is entered twice, once to set it and once to confirm it, and then the
        // screen finishes.
        lock.onPatternComplete("1236");
        lock.onPatternComplete("1236");
        assertTrue(lock.isFinishing());
        // The pattern is stored in the company preferences under the user's id as the key.
        assertEquals("1236", app.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE)
                .getString(AppState.userId, ""));

        // the next start of the app asks for it before the main screen
        while (nextStarted() != null) {
            // the screens started before
        }
        // With isFirstIn set to false, the splash start that follows is not a first start.
        app.getSharedPreferences(ContextHelper.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstIn", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda keep the intent it takes from the queue.
        final Intent[] next = new Intent[1];
        waitUntil("the lock screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = nextStarted()) != null;
        });
        assertEquals(SetLockAcitivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(SetLockAcitivity.LOCK_TYPE_START, next[0].getIntExtra("locktype", 0));
        SetLockAcitivity ask = Robolectric.buildActivity(SetLockAcitivity.class, next[0]).setup().get();
        ask.onPatternComplete("1236");
        // The right pattern lets the start go on to the main screen.
        assertEquals(com.example.kingnew.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cleanDataRequestedThenCancelled() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        AppState.sessionStore = new com.example.torravel.api2.SessionStore();
        TorravelSetting setting = openSetting();
        click(setting, R.id.clean_data_ll);
        Intent toClean = nextStarted();
        com.example.torravel.user.clean.CleanDataActivity clean = Robolectric.buildActivity(
                com.example.torravel.user.clean.CleanDataActivity.class, toClean).setup().get();
        ((android.widget.CheckBox) clean.findViewById(R.id.checkbox)).setChecked(true);
        click(clean, R.id.cleandata);
        Intent toSms = nextStarted();
        com.example.torravel.user.clean.CleanSMSActivity sms = Robolectric.buildActivity(
                com.example.torravel.user.clean.CleanSMSActivity.class, toSms).setup().get();
        click(sms, R.id.btnyanzhengma);
        // The wait ends when the server has made a code for the phone, which is then typed into
        // the screen.
        waitUntil("the code", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return server.lastSmsCode(PHONE) != null;
        });
        ((EditText) sms.findViewById(R.id.yanzhengma)).setText(server.lastSmsCode(PHONE));
        click(sms, R.id.savedata);
        final Intent[] toWait = new Intent[1];
        waitUntil("the waiting screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (toWait[0] = nextStarted()) != null;
        });
        synchronized (server.data()) {
            // One clear request is on the server, still at status 0 after it was made.
            assertEquals(1, server.data().clearRequests.size());
            assertEquals(0, server.data().clearRequests.get(0).status);
        }
        com.example.torravel.user.clean.CleanDataWaitActivity waiting = Robolectric.buildActivity(
                com.example.torravel.user.clean.CleanDataWaitActivity.class, toWait[0]).setup().get();
        // The waiting screen asks the server for the request's status, and its reply lands before
        // the cancel button is pressed.
        waitUntil("the request's status", () -> server.calls().contains("clearbussinesdata/get-group-clear-bussines-data-status"));
        letRepliesLand();
        click(waiting, R.id.cleandata);
        clickDialogRight(waiting);
        // Cancelling sets the request's status on the server to 1, and then the waiting screen
        // closes.
        waitUntil("the request cancelled", () -> {
            synchronized (server.data()) {
                return server.data().clearRequests.get(0).status == 1;
            }
        });
        waitUntil("the waiting screen closed", waiting::isFinishing);
    }

    @Test
    public void pointsRuleWithADecimalSpendIsRefused() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "设置店");
        TorravelSetting setting = openSetting();
        click(setting, R.id.customer_integral_set_ll);
        com.example.torravel.user.about.CustomerIntegralSetActivity rule = Robolectric.buildActivity(
                com.example.torravel.user.about.CustomerIntegralSetActivity.class, nextStarted()).setup().get();
        ((EditText) rule.findViewById(R.id.input_consume_et)).setText("1.5");
        ((EditText) rule.findViewById(R.id.input_integral_et)).setText("1");
        click(rule, R.id.determine_btn);
        // A spend of 1.5 is refused, so the rule screen stays open.
        assertTrue(!rule.isFinishing());
    }
}

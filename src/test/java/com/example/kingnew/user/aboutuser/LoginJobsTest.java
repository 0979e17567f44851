/*
 * Drives the login, registration and password-reset screens with Robolectric against the stub
 * server inherited from AppTestSupport, typing into fields and tapping views by id. Each test
 * seeds the server, builds a screen and then waits for an asynchronous outcome: a toast read back
 * through lastToast, an SMS code the server recorded, or the next started activity caught by
 * waitForNext. Session values live in static AppState fields, which are blanked before every test
 * so one test's login cannot make another pass. The SMS-code login first runs loadCompany, which
 * obtains the company id the way the app's start does.
 */
package com.example.kingnew.user.aboutuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.torravel.common.AppState;
import com.example.torravel.localdb.LocalDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** S2, S4, S5: logging in by password and by SMS code, registering, resetting the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    /**
     * AppState fields and UserLoginActivity.activeInstance are static, so they can still hold
     * values from an earlier test in the same JVM. Blanking them here is what lets
     * wrongPasswordStaysOnLogin expect phoneNumber to still be the empty string.
     */
    @Before
    public void noSession() {
        // the app's start (SplashActivity.loadPreferences) reads the company from the preferences: none yet
        AppState.companyId = "";
        AppState.appId = "";
        AppState.phoneNumber = "";
        AppState.password = "";
        AppState.mobile = "";
        UserLoginActivity.activeInstance = null;
    }

    @Test
    public void loginByPassword() throws Exception {
        server.addUser("13800000011", "secret88", "Seed Shop");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // title_left_radio switches the screen to the password form, whose fields are user_name_et
        // and password_et. The SMS form in loginBySmsCode is chosen with title_right_radio and
        // uses different ids.
        click(login, R.id.title_left_radio);
        type(login, R.id.user_name_et, "13800000011");
        type(login, R.id.password_et, "secret88");
        ((CheckBox) login.findViewById(R.id.select_cb)).setChecked(true);
        click(login, R.id.login_btn);

        // The login reply arrives asynchronously, so the next screen is awaited rather than read
        // at once. The checks then require that the store name, the locally saved user and the
        // kept password all come from this login, and that the login screen closes.
        Intent next = waitForNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Seed Shop", AppState.storeName);
        assertEquals("13800000011", LocalDataManager.getInstance(app).getUser().getUsername());
        assertEquals("secret88", AppState.password);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        server.addUser("13800000012", "secret88", "Seed Shop");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.title_left_radio);
        type(login, R.id.user_name_et, "13800000012");
        // secret99 differs from the seeded secret88, so the server refuses. The test waits for the
        // refusal toast before checking that nothing else happened, because checking earlier could
        // pass before the reply was handled.
        type(login, R.id.password_et, "secret99");
        ((CheckBox) login.findViewById(R.id.select_cb)).setChecked(true);
        click(login, R.id.login_btn);

        waitUntil("the login reply", () -> "密码错误".equals(lastToast()));
        assertNull(nextStarted());
        // This is still the empty string set in noSession, showing that the failed reply wrote
        // nothing into the session.
        assertEquals("", AppState.phoneNumber);
        assertNull(LocalDataManager.getInstance(app).getUser());
    }

    @Test
    public void loginBySmsCode() throws Exception {
        server.addUser("13800000013", "secret88", "Code Shop");
        // This runs before the login screen is built, in the same order as the app's start.
        loadCompany();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.title_right_radio);
        type(login, R.id.user_name_right_et, "13800000013");
        click(login, R.id.get_verify_tv);
        // Two conditions must hold: the server has issued a code, and the success toast shows the
        // screen handled the reply. The code typed next is read straight from the stub server's
        // record for this number.
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000013") != null
                && "获取验证码成功".equals(lastToast()));
        type(login, R.id.verify_code_et, server.lastSmsCode("13800000013"));
        ((CheckBox) login.findViewById(R.id.select_cb)).setChecked(true);
        click(login, R.id.login_btn);

        Intent next = waitForNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Code Shop", AppState.storeName);
        assertEquals("13800000013", AppState.phoneNumber);
        assertEquals("13800000013", LocalDataManager.getInstance(app).getUser().getUsername());
    }

    @Test
    public void registerThenSetPassword() throws Exception {
        // The isFromLogin extra is passed as the string "true", not as a boolean.
        Intent toStep1 = new Intent(app, CreateNewUserActivityStep1.class).putExtra("isFromLogin", "true");
        CreateNewUserActivityStep1 step1 = Robolectric.buildActivity(CreateNewUserActivityStep1.class, toStep1)
                .setup().get();
        type(step1, R.id.phone_number_et, "13800000014");
        click(step1, R.id.verify_code_btn);
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000014") != null
                && "获取验证码成功".equals(lastToast()));
        type(step1, R.id.verify_code_et, server.lastSmsCode("13800000014"));
        ((CheckBox) step1.findViewById(R.id.select_cb)).setChecked(true);
        click(step1, R.id.next_step_btn);

        Intent toStep2 = waitForNext();
        assertEquals(CreateNewUserActivityStep2.class.getName(), toStep2.getComponent().getClassName());
        // Step one alone already leaves exactly one store name for the new number on the server,
        // before any password is set.
        assertTrue(server.storeNamesOf("13800000014").size() == 1);
        // Step two is built from the very intent step one started, so it gets every extra step one
        // attached, including the phone number checked next.
        CreateNewUserActivityStep2 step2 = Robolectric.buildActivity(CreateNewUserActivityStep2.class, toStep2)
                .setup().get();
        assertEquals("13800000014", ((TextView) step2.findViewById(R.id.phone_number_et)).getText().toString());
        type(step2, R.id.psd_et, "newpass1");
        click(step2, R.id.confirm_btn);

        Intent toMain = waitForNext();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("newpass1", server.passwordOf("13800000014"));
        assertEquals("newpass1", AppState.password);
        assertEquals("13800000014", LocalDataManager.getInstance(app).getUser().getUsername());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        server.addUser("13800000015", "oldpass1", "Reset Shop");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.phone_number_et, "13800000015");
        click(reset, R.id.verify_code_btn);
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000015") != null
                && "获取验证码成功".equals(lastToast()));
        type(reset, R.id.verify_code_et, server.lastSmsCode("13800000015"));
        // The password row stays hidden until the code is checked. The first tap on reset_btn
        // submits the code and reveals password_ll; the second submits the new password, so one
        // button serves both steps.
        assertFalse("the new password shows only once the code passes", reset.findViewById(R.id.password_ll).isShown());
        click(reset, R.id.reset_btn);
        waitUntil("the password step", () -> reset.findViewById(R.id.password_ll).isShown());
        type(reset, R.id.password_et, "newpass2");
        click(reset, R.id.reset_btn);

        Intent toMain = waitForNext();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("newpass2", server.passwordOf("13800000015"));
        assertEquals("Reset Shop", AppState.storeName);
    }

    /** The company id, as the app's start asks for it before the login screen (SplashActivity → DataPresenter). */
    private void loadCompany() throws Exception {
        // A one-element array lets the anonymous view set a flag the method can still read, since
        // locals captured by inner classes must be effectively final. Only onCompanyLoaded does
        // anything; the other callbacks are left empty.
        final boolean[] done = new boolean[1];
        new DataPresenter(new LoginView() {
            @Override
            public void onCompanyLoaded() {
                done[0] = true;
            }

            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void showLoginError(String message) {
            }

            @Override
            public void showError(String message) {
            }

            @Override
            public android.content.Context getContext() {
                return app;
            }

            @Override
            public void showMessage(String msg) {
            }
        }, app).onRequestCompanyID();
        waitUntil("the company id", () -> done[0]);
    }

    @Test
    public void quickLoginOpensTheOneKeyLoginPage() throws Exception {
        // READ_PHONE_STATE is granted before the activity is built, so the screen starts with that
        // permission already held.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        QuickLoginMainActivity quick = Robolectric.buildActivity(QuickLoginMainActivity.class).setup().get();
        click(quick, R.id.btn_guide);
        // the one-key login page is asked for; here no carrier serves it, and the page's answer is shown
        assertEquals("one-click login not available", lastToast());
    }

    /**
     * Returns the first intent nextStarted reports. The one-element array carries that value out
     * of the lambda, which cannot assign a local.
     */
    private Intent waitForNext() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the app's last toast (ToastUtil shows its own TextView). */
    private static String lastToast() {
        // Returns null when no toast has been shown or its view is not a TextView. Callers then
        // put the fixed string first in equals, so they get false instead of an exception.
        if (ShadowToast.getLatestToast() == null || !(ShadowToast.getLatestToast().getView() instanceof TextView)) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}

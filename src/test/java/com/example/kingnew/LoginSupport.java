/*
 * Logs the app in from a test through the same presenter that the login screen uses. LoggedIn
 * carries the resulting ids, names and login bean. login registers a new user with one store on
 * the StubServer and then calls loginExisting. loginExisting puts the credentials into AppState,
 * drives a DataPresenter through a LoginView stub that only records how the login ended, and idles
 * the main looper until that happens. It then copies AppState's ids and names into a LoggedIn. A
 * failed or stalled login fails the test instead of returning.
 */
package com.example.kingnew;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.stubserver.StubServer;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.UserLoginBean;

import org.robolectric.RuntimeEnvironment;

/**
 * Logs the app in the way its login screen does (UserLoginActivity.attemptLogin with a password):
 * the user is first made on the server (server.addUser), then AppState.phoneNumber/password are set
 * as the screen sets them and the screen's own presenter (DataPresenter) asks for the company id
 * (company/get-company-by-web-id-from-with-app) and logs in (user/is-login-multistore). The
 * presenter's StoreUtils.onLoginSuccess leaves AppState (user, store list, current store), the
 * stored user (LocalDataManager.saveUser) and the preferences (companyId, appId, loginInfo) as a
 * real login does; the screen's onLoginSuccess then blanks AppState.mobile.
 *
 * <pre>
 *   LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000001", "123456", "My shop");
 *   ... Robolectric.buildActivity(MainActivity.class).setup() ...
 * </pre>
 */
public final class LoginSupport {

    /** What a test needs of the logged-in user. */
    public static final class LoggedIn {
        public String phone;
        public String password;
        public String userId;
        /** The current store (AppState.storeId) and its name (AppState.storeName), group (AppState.groupId). */
        public String storeId;
        public String storeName;
        public String groupId;
        public UserLoginBean bean;
    }

    private LoginSupport() {
    }

    /** Registers the user (with one store) on the server and logs the app in with the password. */
    public static LoggedIn login(StubServer server, String phone, String password, String storeName) throws Exception {
        // The user has to exist on the server before the presenter asks for it, so this call must
        // come first.
        server.addUser(phone, password, storeName);
        return loginExisting(phone, password);
    }

    /** Logs in a user the server already knows, as the login screen does with phone and password. */
    public static LoggedIn loginExisting(String phone, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // UserLoginActivity.attemptLogin, password mode
        AppState.phoneNumber = phone;
        AppState.password = password;
        // The anonymous LoginView can only capture effectively final locals. One-element arrays
        // let its callbacks store the outcome and reach a presenter that is built after the view.
        final String[] result = new String[1];
        final DataPresenter[] presenter = new DataPresenter[1];
        LoginView view = new LoginView() {
            @Override
            public void onCompanyLoaded() {
                // Second step of the chain: the login request is sent only once the company id has
                // arrived.
                presenter[0].onRequestLogin(false);
            }

            @Override
            public void onLoginSuccess() {
                // Mirrors the screen's success handling, so AppState afterwards matches a real
                // login.
                AppState.mobile = "";
                result[0] = "ok";
            }

            @Override
            public void showLoginError(String message) {
                // Clears the credentials as the screen does after a rejected login. The failure is
                // then reported from the recorded message.
                AppState.phoneNumber = "";
                AppState.password = "";
                AppState.lockPattern = "";
                result[0] = "login error: " + message;
            }

            @Override
            public void showError(String message) {
                result[0] = "error: " + message;
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void showMessage(String msg) {
            }
        };
        presenter[0] = new DataPresenter(view, context);
        // Starts the chain: company id, then onCompanyLoaded, then the login request, then one of
        // the result callbacks.
        presenter[0].onRequestCompanyID();
        long end = System.currentTimeMillis() + 15000;
        // Any callback ends the wait, whether it reports success or failure. The message is
        // checked only afterwards, so an error fails at once instead of waiting out the 15 s.
        while (result[0] == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("login of " + phone + " timed out");
            }
            Thread.sleep(20);
        }
        // One more idle runs work the presenter posted after the success callback, such as storing
        // the user and preferences.
        shadowOf(Looper.getMainLooper()).idle();
        if (!"ok".equals(result[0])) {
            fail("login of " + phone + " failed: " + result[0]);
        }
        LoggedIn in = new LoggedIn();
        in.phone = phone;
        in.password = password;
        // These values are read after the login has filled AppState in, so they describe the
        // current store chosen during login.
        in.userId = AppState.userId;
        in.storeId = AppState.storeId;
        in.storeName = AppState.storeName;
        in.groupId = AppState.groupId;
        in.bean = AppState.loginUser;
        return in;
    }
}

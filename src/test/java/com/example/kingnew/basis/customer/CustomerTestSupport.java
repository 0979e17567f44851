package com.example.kingnew.basis.customer;

import android.content.Context;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.torravel.common.AppState;

/**
 * The customer jobs' tests: a user the server knows, logged in the app's way (DataPresenter:
 * company look-up, then user/is-login-multistore, then StoreUtils.onLoginSuccess).
 */
public abstract class CustomerTestSupport extends AppTestSupport {

    protected static final String PHONE = "13900000011";
    protected static final String PASSWORD = "abc123";

    protected long storeId;
    protected long groupId;

    @org.junit.After
    public void listUnserved() {
        System.out.println("UNSERVED " + server.unservedCalls());
    }

    /** The text of the last toast (ToastUtil shows its own TextView), or null. */
    protected static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null || !(t.getView() instanceof android.widget.TextView) ? null
                : ((android.widget.TextView) t.getView()).getText().toString();
    }

    protected void login() throws Exception {
        server.addUser(PHONE, PASSWORD, "丰收农资店");
        AppState.nickname = PHONE;
        AppState.password = PASSWORD;
        final String[] state = {null};
        final DataPresenter[] presenter = new DataPresenter[1];
        presenter[0] = new DataPresenter(new LoginView() {
            @Override
            public void onCompanyLoaded() {
                presenter[0].onRequestLogin(false);
            }

            @Override
            public void onLoginSuccess() {
                state[0] = "ok";
            }

            @Override
            public void showLoginError(String message) {
                state[0] = "login error: " + message;
            }

            @Override
            public void showError(String message) {
                state[0] = "error: " + message;
            }

            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public void showMessage(String msg) {
            }
        }, app);
        presenter[0].onRequestCompanyID();
        waitUntil("the login", () -> state[0] != null);
        if (!"ok".equals(state[0])) {
            throw new AssertionError(state[0]);
        }
        storeId = Long.parseLong(AppState.regionName);
        groupId = Long.parseLong(AppState.sessionCookie);
    }
}

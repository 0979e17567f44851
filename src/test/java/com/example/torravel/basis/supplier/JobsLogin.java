package com.example.torravel.basis.supplier;

import android.content.Context;

import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.stubserver.StubServer;
import com.example.torravel.api2.SessionStore;
import com.example.torravel.common.AppState;

/**
 * Logs a user in the app's own way (until the shared LoginSupport is on main): the login screen's
 * presenter asks for the company id, then logs in with the typed phone and password, and
 * StoreUtils.onLoginSuccess sets the app's state for the user's one store.
 */
public final class JobsLogin {

    private JobsLogin() {
    }

    /** Starts the login; {@link #done} tells when it is over, then {@link #error} holds any failure. */
    public static final class Attempt implements LoginView {
        public volatile boolean done;
        public volatile String error;
        private DataPresenter presenter;
        private Context presenterContext;

        @Override
        public void onCompanyLoaded() {
            presenter.onRequestLogin(false);
        }

        @Override
        public void onLoginSuccess() {
            done = true;
        }

        @Override
        public void showLoginError(String message) {
            error = message;
            done = true;
        }

        @Override
        public void showError(String message) {
            error = message;
            done = true;
        }

        @Override
        public Context getContext() {
            return presenterContext;
        }

        @Override
        public void showMessage(String msg) {
        }
    }

    /** A user with one store that the server knows, logged in as the login screen does it. */
    public static Attempt start(StubServer server, Context context, String phone, String password, String store) {
        server.addUser(phone, password, store);
        AppState.nickname = phone;
        AppState.password = password;
        AppState.sessionStore = new SessionStore();
        Attempt attempt = new Attempt();
        attempt.presenterContext = context;
        attempt.presenter = new DataPresenter(attempt, context);
        attempt.presenter.onRequestCompanyID();
        return attempt;
    }
}

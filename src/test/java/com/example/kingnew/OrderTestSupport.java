package com.example.kingnew;

import android.content.Context;

import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.common.AppState;

import org.junit.Before;

/**
 * For the order jobs: a user with a store, logged in as the login screen does (AppState
 * credentials, DataPresenter: company id, then user/is-login-multistore), one goods item with
 * stock, a supplier and a customer on the server.
 */
public abstract class OrderTestSupport extends AppTestSupport {

    protected static final String PHONE = "13800000013";

    protected long storeId;
    protected long itemId;
    protected long supplierId;
    protected long customerId;

    @Before
    public void logInWithGoods() throws Exception {
        server.addUser(PHONE, "secret13", "农资店");
        storeId = OrderSeeds.storeOf(server, PHONE);
        itemId = OrderSeeds.seedGoods(server, storeId, "尿素", "袋", 120, 5);
        supplierId = OrderSeeds.seedSupplier(server, storeId, "化肥厂");
        customerId = OrderSeeds.seedCustomer(server, storeId, "张三", "13900000001", 0);
        login(PHONE, "secret13");
        // no saved printer, printing off (statics of a test before)
        AppState.wechatOpenId = "";
        AppState.isVerified = false;
    }

    private void login(String phone, String password) throws Exception {
        AppState.nickname = phone;
        AppState.password = password;
        final boolean[] done = new boolean[1];
        final DataPresenter[] presenter = new DataPresenter[1];
        presenter[0] = new DataPresenter(new LoginView() {
            public void onCompanyLoaded() {
                presenter[0].onRequestLogin(false);
            }

            public void onLoginSuccess() {
                AppState.mobile = "";
                done[0] = true;
            }

            public void showLoginError(String message) {
                throw new AssertionError(message);
            }

            public void showError(String message) {
                throw new AssertionError(message);
            }

            public Context getContext() {
                return app;
            }

            public void showMessage(String msg) {
            }
        }, app);
        presenter[0].onRequestCompanyID();
        waitUntil("login", () -> done[0]);
    }
}

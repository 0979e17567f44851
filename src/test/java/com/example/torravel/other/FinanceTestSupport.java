package com.example.torravel.other;


import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.common.AppState;


/**
 * The finance jobs' tests: a user of the server logs in the app's own way (DataPresenter: the
 * company look-up, then user/is-login-multistore, then StoreUtils.onLoginSuccess).
 */
public abstract class FinanceTestSupport extends AppTestSupport {

    /**
     * Every finance test logs in with this phone and password.
     */
    protected static final String PHONE = "13800001111";
    protected static final String PASSWORD = "pass1234";

    /** The text of the last toast the app showed (ToastUtil puts it in its own TextView), or null. */
    protected static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Null when no toast was shown or its view is not a TextView.
        return t == null || !(t.getView() instanceof android.widget.TextView) ? null
                : ((android.widget.TextView) t.getView()).getText().toString();
    }

    /** The server's user with one store; returns the store. */
    protected ServerData.Store addOwner(String storeName) {
        // A new user has one membership; its store is returned.
        long userId = server.addUser(PHONE, PASSWORD, storeName);
        synchronized (server.data()) {
            return server.data().store(server.data().membersOfUser(userId).get(0).storeId);
        }
    }

    /** Logs the user in as the login screen does; the app's state then names the store. */
    protected void logIn() throws Exception {
        LoginSupport.loginExisting(PHONE, PASSWORD);
    }

    /** A customer of the store who owes 300, as the collection screens find them. */
    protected ServerData.Customer debtor(ServerData.Store store, String name) {
        synchronized (server.data()) {
            ServerData.Customer c = new ServerData.Customer();
            c.customerId = server.data().nextId();
            c.storeId = store.storeId;
            c.name = name;
            // The store's customer owes 300.
            c.account = 300;
            server.data().customers.put(c.customerId, c);
            return c;
        }
    }

    /**
     * The bank's decision, which the app never makes: the store's collection account is open,
     * settling to the card its application form gave. Returns the application.
     */
    protected FinanceData.FundsApply openAccount(ServerData.Store store, String bankName, String holder, String cardNo) {
        // All writes are made under the server-data lock, which the request threads also take.
        synchronized (server.data()) {
            FinanceData.FundsApply apply = new FinanceData.FundsApply();
            apply.applyId = server.data().nextId();
            apply.storeId = store.storeId;
            // Status 1 on both the application and the store; the store also points at this
            // application and gets a new account id, so the two records agree.
            apply.applyStatus = 1;
            apply.fields.put("accountType", "0");
            apply.fields.put("applyType", "1");
            apply.fields.put("bankName", bankName);
            apply.fields.put("bankAccountName", holder);
            apply.fields.put("bankAccountNo", cardNo);
            server.data().finance.fundsApplies.put(apply.applyId, apply);
            store.fundsApplyStatus = 1;
            store.fundsApplyId = apply.applyId;
            store.fundsAccountId = server.data().nextId();
            return apply;
        }
    }
}

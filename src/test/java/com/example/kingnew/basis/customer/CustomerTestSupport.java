/*
 * A base for the customer tests: it logs the known user in, records the store and group ids of
 * that session, and offers helpers that seed the stub server's customers and credit sales, read
 * the latest toast and lay out list rows. The seeding helpers write under a lock on server.data()
 * and stamp records with the storeId set by login, so login must run before them.
 */
package com.example.kingnew.basis.customer;


import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.torravel.common.AppState;

/**
 * The customer jobs' tests: a user the server knows, logged in the app's way (DataPresenter:
 * company look-up, then user/is-login-multistore, then StoreUtils.onLoginSuccess).
 */
public abstract class CustomerTestSupport extends AppTestSupport {

    protected static final String PHONE = "13900000011";
    protected static final String PASSWORD = "abc123";

    /**
     * Both are set by login and are zero before it; customer() and creditSale() stamp them on new
     * records.
     */
    protected long storeId;
    protected long groupId;

    /** The text of the last toast (ToastUtil shows its own TextView), or null. */
    protected static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Gives null both when no toast was shown and when the toast's view is not a TextView.
        return t == null || !(t.getView() instanceof android.widget.TextView) ? null
                : ((android.widget.TextView) t.getView()).getText().toString();
    }

    protected void login() throws Exception {
        // a fresh start holds no REST token (statics outlive a test)
        AppState.token = "";
        LoginSupport.login(server, PHONE, PASSWORD, "丰收农资店");
        // AppState holds the ids as strings; they are parsed so they compare with the server's
        // numeric ids.
        storeId = Long.parseLong(AppState.storeId);
        groupId = Long.parseLong(AppState.groupId);
    }
    /** The REST token (user/get-new-token) that the REST calls send, fetched through TokenHelper. */
    protected void fetchToken() throws Exception {
        com.example.torravel.common.TokenHelper.refreshToken(null);
        // refreshToken works in the background, so the helper polls until the token is no longer
        // empty.
        waitUntil("the token", () -> !com.example.torravel.common.TokenHelper.isTokenEmpty());
    }

    /** A row of a list as it shows on a screen of 1080 x 1920. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Off-screen lists get no layout pass, so measuring and laying out at a fixed size creates
        // the view holders; a position beyond what fits in 1920 pixels can still find no holder.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected com.example.stubserver.ServerData.Customer customer(String name, String phone, double account) {
        synchronized (server.data()) {
            com.example.stubserver.ServerData.Customer c = new com.example.stubserver.ServerData.Customer();
            // Both ids come from the server's own counter, so they never clash with records the
            // server makes.
            c.customerId = server.data().nextId();
            c.userId = server.data().nextId();
            c.storeId = storeId;
            c.name = name;
            c.screenName = phone;
            // The account is set as given and not backed by any ledger entry; only creditSale adds
            // one.
            c.account = account;
            server.data().customers.put(c.customerId, c);
            return c;
        }
    }

    /** A sale on credit to a customer, as the sales calls record it: in the sales list and in the customer's statement. */
    protected com.example.stubserver.CustomerLedger.Entry creditSale(com.example.stubserver.ServerData.Customer c, double total, double credit) {
        synchronized (server.data()) {
            com.example.stubserver.CustomerLedger.Entry e = new com.example.stubserver.CustomerLedger.Entry();
            e.accountId = server.data().nextId();
            e.orderId = server.data().nextId();
            e.customerId = c.customerId;
            e.storeId = c.storeId;
            e.orderType = 0;
            // The bill type depends only on whether any part is on credit: creditSale(c, 300, 200)
            // gives 2, a sale with credit 0 gives 1.
            e.billType = credit > 0 ? 2 : 1;
            e.totalAmount = total;
            e.creditAmount = credit;
            e.accountDate = System.currentTimeMillis();
            server.data().customerLedger.entries.add(e);
            // The account moves by the entry's effect; in the statement test, a zero account with
            // 200 on credit then shows 200 owed.
            c.account += e.effect();
            com.example.stubserver.OrderData.SaleOrder o = new com.example.stubserver.OrderData.SaleOrder();
            o.orderId = e.orderId;
            o.storeId = c.storeId;
            o.groupId = groupId;
            o.customerId = c.customerId;
            o.customerName = c.name;
            o.billType = e.billType;
            o.billDate = e.accountDate;
            // The order shares the entry's id, date and bill type, so the sales list and the
            // statement describe the same sale.
            o.totalAmount = o.billAmount = total;
            o.creditAmount = credit;
            server.data().orders.sales.put(o.orderId, o);
            return e;
        }
    }

}

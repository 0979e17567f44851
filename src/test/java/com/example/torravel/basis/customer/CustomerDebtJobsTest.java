/*
 * Robolectric tests of a customer's debts and points, of picking a customer for a sale, of the
 * offline customer cache and of importing phone contacts, all against the stub server. Before each
 * test a customer is created and creditSale is called with 500 and 300. The tests treat 300 as the
 * amount owed, the figure the collection screens start from and the revoke test returns to. Each
 * test drives the real screens, waits on asynchronous replies with waitUntil, follows each started
 * intent into the next screen, and checks both the views and the server's ledgers.
 */
package com.example.torravel.basis.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity;
import com.example.kingnew.basis.customer.CustomerTestSupport;
import com.example.stubserver.CustomerLedger;
import com.example.stubserver.ServerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerDebtJobsTest extends CustomerTestSupport {

    /**
     * Created afresh for every test by logIn. The tests read its account and points straight from
     * the server's own object, so changes the server makes show there.
     */
    private ServerData.Customer customer;

    @Before
    public void logIn() throws Exception {
        login();
        customer = customer("周十", "13833330001", 0);
        creditSale(customer, 500, 300);
    }

    /** B7: a debt collected in cash (with a discount) lowers the arrears; the statement opens next. */
    @Test
    public void collectInCash() throws Exception {
        // CustomerListActivity.onAddAccountClick: the list's row as JSON
        String row = "{\"customerId\":\"" + customer.customerId + "\",\"customerName\":\"周十\",\"screenName\":\"13833330001\","
                + "\"account\":\"300.0\",\"isAccountCSQK\":1,\"isAccountCSYE\":0}";
        // The screen takes the customer as a JSON row, built by hand here with 300 owing.
        CustomerReturnaccountAddActivity a = Robolectric.buildActivity(CustomerReturnaccountAddActivity.class,
                new Intent(app, CustomerReturnaccountAddActivity.class).putExtra("customermes", row)).setup().get();
        // Chooses the payment means at index 1 by clicking its content_ll.
        row(a.findViewById(R.id.payment_means_list), 1).findViewById(R.id.content_ll).performClick();
        ((CompoundButton) a.findViewById(R.id.printtogglebtn)).setChecked(false);
        ((CompoundButton) a.findViewById(R.id.sendtogglebtn)).setChecked(true);
        // With sending switched on, an SMS signature is put in AppState before saving.
        com.example.torravel.common.AppState.smsSign = "丰收农资";
        ((EditText) a.findViewById(R.id.accountAmount)).setText("100");
        ((EditText) a.findViewById(R.id.preferentialAmount)).setText("10");
        // 100 with 10 of it as discount: 300 - 100 leaves 200 owing, and 100 - 10 = 90 is actually
        // received.
        click(a, R.id.customerreturnadd);
        final Intent[] next = new Intent[1];
        waitUntil("the statement", () -> (next[0] = startedOf(CustomerGetGroupaccountListActivity.class)) != null);
        // 100 written off, 10 of it as discount: the SMS and the server leave 200 owing
        Intent sent = shadowOf(app).getNextStartedService();
        // Started services are drained until the one carrying an smsPackage extra turns up;
        // services started before it are skipped.
        while (sent.getSerializableExtra("smsPackage") == null) {
            sent = shadowOf(app).getNextStartedService();
        }
        Object sms = sent.getSerializableExtra("smsPackage");
        // The package's content field is read by reflection. The message must show the new balance
        // of 200.00.
        java.lang.reflect.Field content = sms.getClass().getDeclaredField("content");
        content.setAccessible(true);
        assertTrue(content.get(sms).toString().contains("200.00"));
        assertEquals(200.0, customer.account, 0.001);
        CustomerLedger.Entry e = server.data().customerLedger.of(customer.customerId).get(0);
        // The first ledger entry must be the collection: accountType 2, with the 100 written off
        // and the 10 discount stored separately.
        assertEquals(2, e.accountType);
        assertEquals(100.0, e.accountAmount, 0.001);
        assertEquals(10.0, e.discountAmount, 0.001);
        // B6/B7: the statement's row: 100 written off, 90 of it received, 10 discount
        CustomerGetGroupaccountListActivity statement = Robolectric.buildActivity(CustomerGetGroupaccountListActivity.class,
                next[0]).setup().get();
        RecyclerView rows = statement.findViewById(R.id.list_rv);
        // The statement loads asynchronously. Two data items are expected, the credit sale and the
        // collection.
        waitUntil("the statement's rows",
                () -> ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) rows.getAdapter()).getData().size() == 2);
        // Idles so the holders bind before one is fetched by position.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 0 must be the collection, shown as three label and amount pairs.
        android.view.View collection = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("客户还款 100.00 元", shown(collection, R.id.account_name_tv, R.id.account_tv));
        assertEquals("实收金额 90.00 元", shown(collection, R.id.arrears_name_tv, R.id.arrears_tv));
        assertEquals("优惠金额 10.00 元", shown(collection, R.id.repayments_name_tv, R.id.repayments_tv));
        // The discount line is visible for a collection; the arrears check below expects the same
        // view hidden.
        assertTrue(collection.findViewById(R.id.repayments_tv).isShown());
        // a finger on what the row shows opens the collection's receipt
        tap(collection.findViewById(R.id.account_name_tv));
        // Touching the label must start the receipt screen, with the collection's accountId passed
        // as a string.
        Intent receipt = nextStarted();
        assertEquals(CustomerGoodsoutCountActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(String.valueOf(e.accountId), receipt.getStringExtra("accountId"));
        // the arrears tab lists the credit sale alone, in the holder that showed the collection: no discount shows
        click(statement, R.id.rb_arrears_documents);
        waitUntil("the arrears tab",
                () -> ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) rows.getAdapter()).getData().size() == 1);
        // Idles so the switched list rebinds its holders.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View sale = rows.findViewHolderForAdapterPosition(0).itemView;
        // assertSame proves the holder was reused for the credit sale, so the hidden discount line
        // shows the row is reset on rebind, not only drawn fresh.
        assertSame(collection, sale);
        assertEquals("销售(赊账) 500.00 元", shown(sale, R.id.account_name_tv, R.id.account_tv));
        assertFalse(sale.findViewById(R.id.repayments_tv).isShown());
    }

    /** A statement row's label and amount, as read together. */
    private static String shown(android.view.View row, int name, int amount) {
        return ((android.widget.TextView) row.findViewById(name)).getText().toString().trim() + " "
                + ((android.widget.TextView) row.findViewById(amount)).getText();
    }

    /** B7, error path: the server refuses a collection for a customer deleted meanwhile; the screen stays. */
    @Test
    public void collectForDeletedCustomer() throws Exception {
        // Same hand-built row as in collectInCash, with no SMS toggle set.
        String row = "{\"customerId\":\"" + customer.customerId + "\",\"customerName\":\"周十\",\"screenName\":\"13833330001\","
                + "\"account\":\"300.0\",\"isAccountCSQK\":1,\"isAccountCSYE\":0}";
        CustomerReturnaccountAddActivity a = Robolectric.buildActivity(CustomerReturnaccountAddActivity.class,
                new Intent(app, CustomerReturnaccountAddActivity.class).putExtra("customermes", row)).setup().get();
        row(a.findViewById(R.id.payment_means_list), 1).findViewById(R.id.content_ll).performClick();
        ((CompoundButton) a.findViewById(R.id.printtogglebtn)).setChecked(false);
        ((EditText) a.findViewById(R.id.accountAmount)).setText("100");
        // The customer is removed only after the screen has loaded it, so only the save call meets
        // the missing customer.
        synchronized (server.data()) {
            server.data().customers.remove(customer.customerId);
        }
        click(a, R.id.customerreturnadd);
        // A toast together with the save button enabled again marks the refusal as handled.
        waitUntil("the refusal", () -> lastToast() != null && a.findViewById(R.id.customerreturnadd).isEnabled());
        // No screen is started and the screen stays open. The ledger still holds a single entry,
        // the one the credit sale left.
        assertEquals(null, nextStarted());
        assertEquals(false, a.isFinishing());
        assertEquals(1, server.data().customerLedger.of(customer.customerId).size());
    }

    /** B8: the collection's receipt shows it; revoking it brings the arrears back. */
    @Test
    public void revokeCollection() throws Exception {
        // Seeds a collection of 120 straight into the ledger and applies it to the account through
        // the entry's own effect(). Revoking must then bring the account back to 300.
        CustomerLedger.Entry e = new CustomerLedger.Entry();
        synchronized (server.data()) {
            e.accountId = server.data().nextId();
            e.customerId = customer.customerId;
            e.storeId = customer.storeId;
            e.orderType = 2;
            e.accountType = 2;
            e.billType = 1;
            e.accountAmount = 120;
            e.accountDate = System.currentTimeMillis();
            server.data().customerLedger.entries.add(e);
            customer.account += e.effect();
        }
        CustomerGoodsoutCountActivity a = Robolectric.buildActivity(CustomerGoodsoutCountActivity.class,
                new Intent(app, CustomerGoodsoutCountActivity.class).putExtra("accountId", String.valueOf(e.accountId)))
                .setup().get();
        // Waits for the revoke button to turn visible, which means the receipt has loaded.
        waitUntil("the receipt", () -> a.findViewById(R.id.revert_btn).getVisibility() == android.view.View.VISIBLE);
        click(a, R.id.revert_btn);
        // Revoking asks for confirmation, which confirmDialog accepts.
        confirmDialog(a);
        // The seeded entry object is watched directly: its status must drop to 0, alongside the
        // success toast.
        waitUntil("the revoke", () -> e.status == 0 && "撤销成功".equals(lastToast()));
        assertEquals(300.0, customer.account, 0.001);
    }

    /** B9: points added on the points screen; the history opens the record, whose revoke takes them back. */
    @Test
    public void pointsAddAndRevoke() throws Exception {
        PointsManageActivity m = Robolectric.buildActivity(PointsManageActivity.class,
                new Intent(app, PointsManageActivity.class).putExtra("customerId", String.valueOf(customer.customerId)))
                .setup().get();
        android.widget.TextView available = m.findViewById(R.id.available_points_num_tv);
        // A new customer starts with no points, so the overview must first show 0.
        waitUntil("the overview", () -> "0".equals(available.getText().toString()));
        // the screen opens on the exchange side of its toggle; the right side adds points
        m.findViewById(R.id.exchange_tb).findViewById(R.id.right_rb).performClick();
        ((android.widget.TextView) m.findViewById(R.id.add_points_tv)).setText("50");
        click(m, R.id.save_btn);
        // The available count changes after the save's reply; the server's customer must then hold
        // 50.
        waitUntil("the new points", () -> "50".equals(available.getText().toString()));
        assertEquals(50, customer.remainPoint);

        click(m, R.id.points_details_btn);
        // The details button starts the history list, whose intent builds the next screen.
        Intent history = nextStarted();
        PointsDetailListActivity l = Robolectric.buildActivity(PointsDetailListActivity.class, history).setup().get();
        RecyclerView list = l.findViewById(R.id.list_rv);
        // Waits until the list both has items and is visible before clicking its first row.
        waitUntil("the history", () -> list.getAdapter().getItemCount() > 0 && list.getVisibility() == android.view.View.VISIBLE);
        row(list, 0).performClick();
        Intent detail = nextStarted();
        PointsDetailsActivity d = Robolectric.buildActivity(PointsDetailsActivity.class, detail).setup().get();
        waitUntil("the record", () -> d.findViewById(R.id.revoke_btn).getVisibility() == android.view.View.VISIBLE);
        click(d, R.id.revoke_btn);
        waitUntil("the revoke", () -> "撤销成功".equals(lastToast()));
        assertEquals(0, customer.remainPoint);
        // Revoking must take the 50 back, to 0, and set the first points record's status to 0.
        assertEquals(0, server.data().customerPoints.of(customer.customerId).get(0).status);
    }

    /** B10: picking a customer for a sale opens the sale with that customer. */
    @Test
    public void pickForSale() throws Exception {
        // GoodsOutOrderItemSelectActivity: no customer chosen yet
        Intent intent = new Intent(app, CustomerSelectActivity.class).putExtra("flag", 1011).putExtra("toCreateOrder", true);
        // With flag 1011 and toCreateOrder set, picking a row must start the sale screen directly.
        CustomerSelectActivity a = Robolectric.buildActivity(CustomerSelectActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.customer_rv);
        waitUntil("the customers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        Intent sale = nextStarted();
        assertEquals(com.example.torravel.goodsout.order.GoodsOutOrderActivity440.class.getName(), sale.getComponent().getClassName());
        // The customer reaches the sale through the copyOrder JSON extra, with its id as a string.
        org.json.JSONObject order = new org.json.JSONObject(sale.getStringExtra("copyOrder"));
        assertEquals(String.valueOf(customer.customerId), order.getString("customerId"));
        assertEquals("周十", order.getString("customerName"));
    }

    /** B14: the daily sync fills the local customer cache; with the server gone the offline picker searches it. */
    @Test
    public void offlineCacheFilledAndSearched() throws Exception {
        // A second customer makes two in the store, so the sync must cache both.
        customer("蒋十七", "13866660001", 0);
        // The sync runs asynchronously; it is seen as finished once the sync date is saved in the
        // company preferences.
        OfflineCustomerSync.syncOncePerDay(app);
        android.content.SharedPreferences prefs = app.getSharedPreferences(com.example.torravel.model.Constants.SP_NAME_COMPANY, 0);
        waitUntil("the sync", () -> !prefs.getString("offlinecustomersynchronizedate", "").isEmpty());
        // An empty search returns every cached customer: the one from logIn and this one.
        assertEquals(2, com.example.torravel.localdb.LocalDataManager.getInstance(app).searchOffLineCustomers("").size());

        // With the server stopped, results can only come from the local cache.
        server.stop();
        OffLineCustomerSelectActivity a = Robolectric.buildActivity(OffLineCustomerSelectActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.customer_rv);
        ((com.example.torravel.myview.CustomSearchEditTextNew) a.findViewById(R.id.search_bar_ll)).setText("蒋");
        // Typing the surname filters the cache. The names are read from the adapter's data, since
        // the row layout shows nothing to read.
        waitUntil("the cached customer", () -> list.getAdapter() != null && names(list).equals(java.util.Arrays.asList("蒋十七")));
        assertEquals(java.util.Arrays.asList("蒋十七"), names(list));
    }

    /** B12: contacts picked from the phone's address book become the store's customers. */
    @Test
    public void addFromContacts() throws Exception {
        // SplashActivity makes the JSON-RPC session at start
        com.example.torravel.common.AppState.sessionStore = new com.example.torravel.api2.SessionStore();
        // The address book is a MatrixCursor with two contacts. The first number carries a country
        // code and spaces, and must be stored as the plain digits the final assertion expects.
        final android.database.MatrixCursor contacts = new android.database.MatrixCursor(new String[] {
                android.provider.ContactsContract.CommonDataKinds.Phone._ID,
                android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER,
                android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
        contacts.addRow(new Object[] {1, "+86 138 7777 0001", "沈十八"});
        contacts.addRow(new Object[] {2, "13877770002", "韩十九"});
        // A provider registered under the contacts authority returns that cursor for every query,
        // whatever the URI, projection or selection.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY,
                new android.content.ContentProvider() {
                    @Override
                    public boolean onCreate() {
                        return true;
                    }

                    @Override
                    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                            String[] args, String order) {
                        return contacts;
                    }

                    @Override
                    public String getType(android.net.Uri uri) {
                        return null;
                    }

                    @Override
                    public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                        return null;
                    }

                    @Override
                    public int delete(android.net.Uri uri, String selection, String[] args) {
                        return 0;
                    }

                    @Override
                    public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                        return 0;
                    }
                });
        // Grants READ_CONTACTS so the screen can read the contacts.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // CustomerAddActivity.openGroupPicker
        Intent intent = new Intent(app, CustomerTongXunListActivity.class).putExtra("isgroup", true).putExtra("cellPhoneOnly", true);
        CustomerTongXunListActivity a = Robolectric.buildActivity(CustomerTongXunListActivity.class, intent).setup().get();
        android.widget.ListView list = a.findViewById(R.id.customerlistview);
        waitUntil("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        tap(contactRow(list, "沈十八").findViewById(R.id.username)); // a finger on the name ticks the contact
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration())); // the list clicks after the press
        // The first contact must be ticked before select-all, so select-all is seen to tick the
        // rest.
        assertTrue(((CompoundButton) contactRow(list, "沈十八").findViewById(R.id.groupselect)).isChecked());
        tap(a.findViewById(R.id.groupselectall)); // 全选 ticks the rest
        click(a, R.id.confirm_btn);
        // The picker finishes once the customers have been added.
        waitUntil("the added customers", a::isFinishing);
        java.util.List<String> phones = new java.util.ArrayList<>();
        synchronized (server.data()) {
            for (ServerData.Customer c : server.data().customersOf(customer.storeId)) {
                phones.add(c.name + " " + c.screenName);
            }
        }
        // Sorted so the check doesn't depend on the order the server keeps customers in. The logIn
        // customer is included because it belongs to the same store.
        java.util.Collections.sort(phones);
        assertEquals(java.util.Arrays.asList("周十 13833330001", "沈十八 13877770001", "韩十九 13877770002"), phones);
    }

    /** The contact list's row that shows that name. */
    private static android.view.View contactRow(android.widget.ListView list, String name) {
        // Searches only the rows currently laid out; a name with no laid-out row ends in
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.username)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    /** The names the picker holds (its rows' layout, adapter_customer_select_offline, is still empty). */
    private static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Takes the names from the adapter's data rather than from its rows.
        for (com.example.torravel.javabean.CustomerListBean c
                : ((com.example.torravel.myadapter.CustomerSelectAdapter) list.getAdapter()).getData()) {
            out.add(c.getCustomerName());
        }
        return out;
    }
}

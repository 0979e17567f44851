/*
 * Drives the supplier screens as a user would against the stub server: the list and its search,
 * adding a supplier, the ledger's entry types, paying bills owed, a prepayment and its revoke,
 * importing from another store, and a duplicate name. Every test logs in first and seeds what it
 * needs straight into the server's data while holding that data's lock. Each screen is built from
 * the intent the previous screen started, so a flow across screens is a chain of started intents.
 * After each screen acts, the assertions read the server's data to confirm what was stored.
 */
package com.example.torravel.basis.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.stubserver.OrderData;
import com.example.stubserver.ServerData;
import com.example.stubserver.SupplierData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.util.timearea.DateFormats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** B15–B17: the supplier list and its search, adding a supplier, payments, the ledger and a revoke. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest extends AppTestSupport {

    /**
     * The logged-in store's id, parsed from AppState after login; it is the default store for
     * seeded suppliers and for checks on the server's data.
     */
    private long storeId;

    /**
     * Runs before every test, so every screen opens for the same store with a fresh login.
     */
    @Before
    public void logIn() throws Exception {
        LoginSupport.login(server, "13800000012", "secret12", "丰收农资店");
        storeId = Long.parseLong(AppState.storeId);
    }

    /** A supplier the store already has, as the server keeps it. */
    private long supplier(String name, String phone, double payable) {
        // Seeds into the logged-in store; the overload below takes any store, which the import
        // test needs.
        return supplier(storeId, name, phone, payable);
    }

    /**
     * Adds a supplier straight into the server's map and returns its id. Two ids are drawn from
     * nextId, one for the supplier and one for its user. The lock on server.data() keeps the
     * insert from interleaving with requests the server is answering.
     */
    private long supplier(long storeId, String name, String phone, double payable) {
        synchronized (server.data()) {
            SupplierData.Supplier s = new SupplierData.Supplier();
            s.supplierId = server.data().nextId();
            s.userId = server.data().nextId();
            s.storeId = storeId;
            s.supplierName = name;
            s.screenName = phone;
            s.payableAccount = payable;
            // The map is keyed by supplierId, so the returned id is the one screens and later
            // lookups use.
            server.data().suppliers.suppliers.put(s.supplierId, s);
            return s.supplierId;
        }
    }

    /** The text of the last toast (ToastUtil shows its own TextView). */
    static String lastToast() {
        // With no toast shown, the view is null, so the check below falls back to the shadow's
        // recorded text.
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsAndSearchesSuppliers() throws Exception {
        supplier("绿丰化肥厂", "13900000001", 0);
        long found = supplier("金土地种业", "13900000002", 300);
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent(app, SupplierListActivity.class).putExtra("flag", 1056)).setup().get();
        TextView count = list.findViewById(R.id.supplier_account_tv);
        // The header counts the store's suppliers, so it reads 2 only once both seeded suppliers
        // have loaded.
        waitUntil("two suppliers", () -> count.getText().toString().equals("供应商数量：2 个"));
        // The header sums the payables: 0 + 300 gives 300.00.
        assertEquals("300.00", list.payableNumTv.getText().toString());

        ((CustomSearchEditTextNew) list.findViewById(R.id.search_et)).setText("金土地");
        // The search takes effect only after both the select and the confirm buttons are pressed;
        // only the supplier whose name matches 金土地 then remains.
        click(list, R.id.select_btn);
        click(list, R.id.confirm_btn);
        waitUntil("one supplier found", () -> count.getText().toString().equals("供应商数量：1 个"));
        // the row opens the supplier's detail at a touch on its name; its ledger link reads 往来
        View row = ((RecyclerView) list.findViewById(R.id.list_rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("往来", text(row, R.id.contacts_tv));
        TextView name = row.findViewById(R.id.user_name_tv);
        assertEquals("金土地种业", name.getText().toString());
        tap(name);
        // The detail screen must be opened for the supplier the search found, which is matched by
        // the id the seed returned.
        assertEquals(found, startedOf(SupplierMessageActivity.class).getLongExtra("supplierId", 0));
    }

    @Test
    public void addsSupplierFromTheTile() throws Exception {
        SupplierAddActivity add = Robolectric.buildActivity(SupplierAddActivity.class,
                new Intent(app, SupplierAddActivity.class).putExtra("flag", 1053)).setup().get();
        ((EditText) add.findViewById(R.id.name_tv)).setText("田园农药批发部");
        ((EditText) add.findViewById(R.id.contact_name)).setText("王经理");
        ((EditText) add.findViewById(R.id.telphone_tv)).setText("13900000003");
        // After saving, the screen finishes and starts the supplier list, so both are checked in
        // turn.
        click(add, R.id.save_btn);
        waitUntil("the supplier list", add::isFinishing);
        assertEquals(SupplierListActivity.class.getName(), nextStarted().getComponent().getClassName());
        SupplierData.Supplier s;
        synchronized (server.data()) {
            // The store had no suppliers before this test, so the first one listed is the one just
            // added.
            s = server.data().suppliers.suppliersOf(storeId).get(0);
            assertEquals("田园农药批发部", s.supplierName);
            assertEquals("王经理", s.storeUserName);
            assertEquals("13900000003", s.screenName);
            assertEquals(1, s.status);
        }

        // bought from on credit, the new supplier is owed the purchase in the supplier list
        long itemId = com.example.stubserver.OrderSeeds.seedGoods(server, storeId, "吡虫啉", "瓶", 20, 0);
        // The bill's single line is 20 bottles at 15 each, which comes to 300.
        String goods = new org.json.JSONArray().put(new org.json.JSONObject().put("itemId", String.valueOf(itemId))
                .put("goodsName", "吡虫啉").put("primaryUnit", "瓶").put("price", "15").put("quantity", "20")
                .put("bagSale", 0)).toString();
        // The bill names the new supplier, with no advance and no payable carried in.
        String bill = new org.json.JSONObject().put("supplierId", String.valueOf(s.supplierId)).put("supplierName", s.supplierName)
                .put("advanceAccount", 0.0).put("payableAccount", 0.0).put("goods", goods).toString();
        com.example.torravel.goodsin.order.GoodsInorderActivity order = Robolectric.buildActivity(
                com.example.torravel.goodsin.order.GoodsInorderActivity.class,
                new Intent(app, com.example.torravel.goodsin.order.GoodsInorderActivity.class)
                        .putExtra("getgoodsinmes", bill).putExtra("selectedList", new java.util.ArrayList<>())).setup().get();
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("0");
        click(order, R.id.save_btn);
        waitUntil("the purchase saved", order::isFinishing);
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent(app, SupplierListActivity.class).putExtra("flag", 1056)).setup().get();
        TextView payable = list.payableNumTv; // the header's (each row has one too)
        waitUntil("the payable", () -> "300.00".equals(payable.getText().toString()));
    }

    @Test
    public void supplierNeedsAName() throws Exception {
        SupplierAddActivity add = Robolectric.buildActivity(SupplierAddActivity.class,
                new Intent(app, SupplierAddActivity.class).putExtra("flag", 1053)).setup().get();
        ((EditText) add.findViewById(R.id.telphone_tv)).setText("13900000004");
        click(add, R.id.save_btn);
        // The screen refuses at once when the name is empty: it shows the toast, stays open, sends
        // no add request and stores no supplier.
        assertEquals("请输入供应商名称", lastToast());
        assertFalse(add.isFinishing());
        assertFalse(server.calls().contains("user/add-supplier-with-app"));
        assertTrue(server.data().suppliers.suppliersOf(storeId).isEmpty());
    }

    /** The rows of a list, laid out as the screen shows them. */
    private static RecyclerView laidOut(RecyclerView rows) {
        // RecyclerView creates its row views only when it is measured and laid out. With the width
        // exact at 1080 and the height capped at 1920, rows up to that height become child views
        // that getChildAt can reach.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The entry types the accounting screen offers. */
    private static List<String> types(SupplierAccountingActivity pay) {
        // Only rows that have been laid out are children, so the list is laid out before it is
        // counted.
        RecyclerView types = laidOut(pay.findViewById(R.id.billType_rv));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < types.getChildCount(); i++) {
            out.add(text(types.getChildAt(i), R.id.type_tv));
        }
        return out;
    }

    private static void pickType(SupplierAccountingActivity pay, String type) {
        // If the type is not offered, i is -1 and getChildAt returns null, so the click fails
        // instead of landing on another row.
        int i = types(pay).indexOf(type);
        ((RecyclerView) pay.findViewById(R.id.billType_rv)).getChildAt(i).findViewById(R.id.content_ll).performClick();
    }

    /** The supplier list's ledger button on its only supplier. */
    private SupplierAccountingActivity openAccounting() throws Exception {
        // Expects the store to hold exactly one supplier and waits until the count shows it. It
        // then taps that row's ledger button and builds the accounting screen from the intent the
        // tap started.
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent(app, SupplierListActivity.class).putExtra("flag", 1056)).setup().get();
        TextView count = list.findViewById(R.id.supplier_account_tv);
        waitUntil("the supplier", () -> count.getText().toString().equals("供应商数量：1 个"));
        TextView ledger = ((RecyclerView) list.findViewById(R.id.list_rv)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.accounting_tv);
        // The row's ledger button must carry its label before it is tapped.
        assertEquals("记账", ledger.getText().toString());
        tap(ledger);
        return Robolectric.buildActivity(SupplierAccountingActivity.class,
                startedOf(SupplierAccountingActivity.class)).setup().get();
    }

    /** The first row of the ledger the accounting screen opens once saved. */
    private View ledgerTop() throws Exception {
        // Consumes the ledger intent that the accounting screen started when it saved, so it must
        // run after that save. It waits for the ledger's rows to load and returns the first row
        // after layout.
        SupplierContactsActivity ledger = Robolectric.buildActivity(SupplierContactsActivity.class,
                startedOf(SupplierContactsActivity.class)).setup().get();
        RecyclerView rows = ledger.findViewById(R.id.list_rv);
        waitUntil("the ledger", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return laidOut(rows).getChildAt(0);
    }

    @Test
    public void initialPayableThenPaysItWithAPurchase() throws Exception {
        // The seeded payable of 300 matches the one purchase owed below, so that purchase is the
        // only bill owed before the initial payable is added.
        long id = supplier("绿丰化肥厂", "13900000001", 300);
        OrderData.PurchaseOrder bought = new OrderData.PurchaseOrder();
        synchronized (server.data()) {
            // a purchase of 300 on credit
            bought.orderId = server.data().nextId();
            bought.storeId = storeId;
            bought.supplierId = id;
            bought.orderDate = System.currentTimeMillis();
            // Total, payable and balance are all 300, so the whole purchase is still owed.
            bought.totalAmount = bought.payableAmount = bought.balanceAmount = 300;
            // The order carries one goods line, whose name the bill rows show.
            bought.goods.add(new OrderData.Line());
            bought.goods.get(0).goodsName = "吡虫啉";
            // The order object is the same one the server keeps, so its balance can be read after
            // the payment.
            server.data().orders.purchases.put(bought.orderId, bought);
        }
        // a supplier whose initial payable is not set is offered one
        SupplierAccountingActivity pay = openAccounting();
        // A supplier without an initial payable is offered three entry types, in this order.
        assertEquals(Arrays.asList("支付应付款", "预付供应商款", "初始应付款"), types(pay));
        pickType(pay, "初始应付款");
        ((EditText) pay.findViewById(R.id.discount_amount_et)).setText("100");
        click(pay, R.id.save_btn);
        waitUntil("the initial payable", pay::isFinishing);
        View row = ledgerTop();
        assertEquals("初始应付款", text(row, R.id.account_name_tv));
        // The new entry is dated today, in the app's date format.
        assertEquals(DateFormats.dateFormat.format(new Date()), text(row, R.id.account_time_tv));

        // once set it is not offered again; both bills owed are picked and paid with 10 off
        pay = openAccounting();
        // Once an initial payable exists, only the two other entry types are offered.
        assertEquals(Arrays.asList("支付应付款", "预付供应商款"), types(pay));
        pickType(pay, "支付应付款");
        click(pay, R.id.select_arrears_bills_ll);
        Intent toBills = startedOf(SupplierArrearsActivity.class);
        SupplierArrearsActivity bills = Robolectric.buildActivity(SupplierArrearsActivity.class, toBills).setup().get();
        RecyclerView billRows = bills.findViewById(R.id.supplier_rv);
        // Two bills are owed: the initial payable of 100 and the purchase of 300.
        waitUntil("the bills owed", () -> billRows.getAdapter() != null && billRows.getAdapter().getItemCount() >= 2);
        // The initial payable comes first in the list and the purchase second.
        assertEquals("吡虫啉", text(laidOut(billRows).getChildAt(1), R.id.goods_name_tv));
        assertEquals("300.00 元", text(billRows.getChildAt(1), R.id.arrears_tv));
        click(bills, R.id.selectall_btn);
        click(bills, R.id.determine_btn);
        // The bills screen was built separately, so its result is handed back to the accounting
        // screen by hand, as startActivityForResult would have delivered it.
        shadowOf(pay).receiveResult(toBills, android.app.Activity.RESULT_OK, shadowOf(bills).getResultIntent());
        // Two bills, 100 + 300, total 400.00.
        assertEquals("已选2单，共计 400.00 元", text(pay.getWindow().getDecorView(), R.id.arrears_bills_tv));
        ((EditText) pay.findViewById(R.id.discount_amount_et)).setText("10");
        click(pay, R.id.save_btn);
        waitUntil("the payment", pay::isFinishing);
        View paid = ledgerTop();
        // The payment clears 400 and takes 10 off, so the amount shown is 400 − 10 = 390.00.
        assertEquals("390.00 元", text(paid, R.id.arrears_tv));
        // the payment's detail, then the bills it paid, as the ledger row and the detail's bills row open them
        paid.performClick();
        // Tapping the ledger row started the payment's detail screen, which is built from that
        // intent.
        SupplierAccountingMsgActivity record = Robolectric.buildActivity(SupplierAccountingMsgActivity.class,
                startedOf(SupplierAccountingMsgActivity.class)).setup().get();
        TextView paidBills = record.findViewById(R.id.arrears_bills_tv);
        waitUntil("the payment's detail", () -> paidBills.getText().toString().equals("已选2单，共计 400.00 元"));
        // The detail lists the bills the payment covered, opened from its bills row.
        click(record, R.id.select_arrears_bills_ll);
        bills = Robolectric.buildActivity(SupplierArrearsActivity.class, startedOf(SupplierArrearsActivity.class)).setup().get();
        RecyclerView paidRows = bills.findViewById(R.id.supplier_rv);
        waitUntil("the bills paid", () -> paidRows.getAdapter() != null && paidRows.getAdapter().getItemCount() >= 2);
        assertEquals("初始应付款", text(laidOut(paidRows).getChildAt(0), R.id.account_name_tv));
        // Each bill shows what this payment repaid: 100 on the initial payable and 300 on the
        // purchase, leaving 0.00 owed.
        assertEquals("100.00 元", text(paidRows.getChildAt(0), R.id.this_repayments_tv));
        assertEquals("吡虫啉", text(paidRows.getChildAt(1), R.id.goods_name_tv));
        assertEquals("300.00 元", text(paidRows.getChildAt(1), R.id.this_repayments_tv));
        assertEquals("0.00 元", text(paidRows.getChildAt(1), R.id.arrears_tv));
        synchronized (server.data()) {
            // The supplier's payable was 300 seeded plus the 100 initial. The 390 paid and 10
            // taken off clear all 400, leaving 0.
            assertEquals(0, server.data().suppliers.suppliers.get(id).payableAccount, 0.001);
            assertEquals(0, bought.balanceAmount, 0.001);
        }
        // the purchase's repayments, as its detail's paid row opens them
        com.example.torravel.goodsin.order.FundDetailActivity repays = Robolectric.buildActivity(
                com.example.torravel.goodsin.order.FundDetailActivity.class, new Intent(app,
                        com.example.torravel.goodsin.order.FundDetailActivity.class).putExtra("orderId", bought.orderId)).setup().get();
        // Opened as the purchase's detail would open it, keyed by the order's id.
        RecyclerView repayRows = repays.findViewById(R.id.fund_detail_rv);
        waitUntil("the repayments", () -> repayRows.getAdapter().getItemCount() > 0);
        assertEquals("支付应付款", text(laidOut(repayRows).getChildAt(0), R.id.fund_type));
        // The purchase's one repayment is the supplier payment, which cleared the full 300.
        assertEquals("销账金额300.00", text(repayRows.getChildAt(0), R.id.fund_value));
    }

    @Test
    public void prepaysSupplierAndRevokesIt() throws Exception {
        long id = supplier("绿丰化肥厂", "13900000001", 0);
        // as the list's ledger button opens it, for a supplier with no balances and its initial payable set
        Intent intent = new Intent(app, SupplierAccountingActivity.class).putExtra("supplierId", id)
                .putExtra("supplierName", "绿丰化肥厂").putExtra("advanceAccount", 0.0)
                .putExtra("payableAccount", 0.0).putExtra("isInitial", true);
        SupplierAccountingActivity pay = Robolectric.buildActivity(SupplierAccountingActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("预付供应商款"), types(pay));
        pickType(pay, "预付供应商款");
        ((EditText) pay.findViewById(R.id.discount_amount_et)).setText("500");
        click(pay, R.id.save_btn);
        waitUntil("the prepayment", pay::isFinishing);
        long accountId;
        synchronized (server.data()) {
            // The prepayment raises the supplier's advance from 0 to 500.
            assertEquals(500.0, server.data().suppliers.suppliers.get(id).advanceAccount, 0.001);
            // The prepayment is the supplier's only entry, so the first entry's id is the record
            // to revoke.
            accountId = server.data().suppliers.entriesOf(id).get(0).accountId;
        }

        // the payment record, as the supplier's ledger opens it, and its revoke
        SupplierAccountingMsgActivity record = Robolectric.buildActivity(SupplierAccountingMsgActivity.class,
                new Intent(app, SupplierAccountingMsgActivity.class).putExtra("accountType", 5)
                        .putExtra("accountId", accountId).putExtra("supplierId", id).putExtra("status", 1))
                .setup().get();
        View revoke = record.findViewById(R.id.revocation_btn);
        TextView supplierName = record.findViewById(R.id.supplier_name_tv);
        // The record has loaded only when the supplier's name is filled in and the revoke button
        // is shown.
        waitUntil("the record", () -> !supplierName.getText().toString().isEmpty()
                && revoke.getVisibility() == View.VISIBLE);
        // printing it keeps the record open (no printer saved: the connection page is offered)
        shadowOf(app).grantPermissions(com.example.torravel.user.bluetooth.BluetoothUtils.LOCATION_PERMISSIONS);
        tap(record.findViewById(R.id.print_btn));
        assertFalse(record.isFinishing());
        revoke.performClick();
        // Idling the main looper lets the confirm dialog appear before confirmDialog presses it.
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog(record);
        waitUntil("the revoke", () -> "撤销成功".equals(lastToast()));
        // After the revoke, the button is hidden, the advance goes back to 0 and the entry's
        // status becomes 0.
        assertEquals(View.GONE, revoke.getVisibility());
        synchronized (server.data()) {
            assertEquals(0.0, server.data().suppliers.suppliers.get(id).advanceAccount, 0.001);
            assertEquals(0, server.data().suppliers.entries.get(accountId).status);
        }
    }

    @Test
    public void importsSuppliersFromAnotherStore() throws Exception {
        // the owner's other store keeps two suppliers; this store is VIP
        ServerData.Store other;
        synchronized (server.data()) {
            // The other store belongs to the same owner, looked up by the login's phone, so its
            // suppliers can be imported into this store.
            other = server.data().addStore(server.data().userByPhone("13800000012"), "分店");
        }
        supplier(other.storeId, "绿丰化肥厂", "13900000001", 0);
        supplier(other.storeId, "金土地种业", "13900000002", 0);
        // The import is made for this store with its VIP status set through the stub server.
        server.setVipStatus(storeId, 2, "2026-01-01", "2099-12-31");
        // as the store picker opens it with the other store chosen
        SupplierSelectImportActivity imports = Robolectric.buildActivity(SupplierSelectImportActivity.class,
                new Intent(app, SupplierSelectImportActivity.class).putExtra("fromGroupId", other.groupId)
                        .putExtra("fromStoreId", String.valueOf(other.storeId))).setup().get();
        RecyclerView rows = imports.findViewById(R.id.list_rv);
        waitUntil("the other store's suppliers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        // each row picked
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        rows.getLayoutManager().findViewByPosition(1).performClick();
        click(imports, R.id.import_btn);
        // The screen finishes once the import succeeds, and shows the toast checked next.
        waitUntil("the import", imports::isFinishing);
        assertEquals("导入成功", lastToast());
        synchronized (server.data()) {
            // Both suppliers picked from the other store now belong to this store.
            assertEquals(2, server.data().suppliers.suppliersOf(storeId).size());
        }
    }

    @Test
    public void serverRefusesASecondSupplierOfTheSameName() throws Exception {
        // A supplier of this name already exists, so adding it again must be refused by the
        // server, not by the screen.
        supplier("绿丰化肥厂", "13900000001", 0);
        SupplierAddActivity add = Robolectric.buildActivity(SupplierAddActivity.class,
                new Intent(app, SupplierAddActivity.class).putExtra("flag", 1053)).setup().get();
        ((EditText) add.findViewById(R.id.name_tv)).setText("绿丰化肥厂");
        click(add, R.id.save_btn);
        // The server's refusal arrives as this toast; the screen stays open and the store still
        // holds only the first supplier.
        waitUntil("the refusal", () -> "客户已存在".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(1, server.data().suppliers.suppliersOf(storeId).size());
    }
}

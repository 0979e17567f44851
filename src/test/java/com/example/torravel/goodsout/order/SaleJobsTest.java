/*
 * Runs the sale side end to end in Robolectric against the stub server. Goods are put into the
 * static GoodsOutCartStore through its backup and a restore, the checkout is started for a seeded
 * customer, and a pay type is tapped. The save's effects are then checked on server stock,
 * customer arrears, ledger, wallet and scan payments, and list, detail, revoke, return, offline
 * queue, red packet and printer screens follow. cacheGoods runs before each test; it resets the
 * cart and location and stores the seeded item on the phone, because screens read goods from
 * LocalDataManager as well as from the server. Screens are chained by building the next activity
 * from the intent the last one started, and results are fed back with receiveResult.
 */
package com.example.torravel.goodsout.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.basis.customer.CustomerTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.common.AppState;
import com.example.torravel.goodsout.orderreturn.GoodsOutOrderReturnActivity;
import com.example.torravel.util.dialog.GoodsOutItemEditActivity;
import com.example.torravel.util.dialog.GoodsoutReturnAddActivity;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.user.bluetooth.PrinterDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.torravel.dian.GoodsItemBean;

/** O4–O5: sell from the cart for cash, see the sale listed and opened, revoke it. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest extends OrderTestSupport {

    /**
     * These are adapter positions in the checkout's billType_list; payBy taps the row at that
     * position, so each value must match the list's order.
     */
    private static final int PAY_SCAN = 0;
    private static final int PAY_FULL_CREDIT = 1;
    private static final int PAY_CASH = 2;

    @Before
    public void cacheGoods() {
        // The cart store is static and would otherwise carry lines from an earlier test into this
        // test's checkout.
        GoodsOutCartStore.clearAll();
        // Each test starts with no location; only the red packet tests set a city and district
        // before selling.
        AppState.city = "";
        AppState.district = "";
        // the goods as the goods list's sync keeps them on the phone (GoodsItemBean)
        GoodsItemBean local = new GoodsItemBean();
        local.setItemId(String.valueOf(itemId));
        local.setGoodsName("尿素");
        local.setName("尿素");
        local.setPrimaryUnit("袋");
        local.setPrice("120");
        LocalDataManager.getInstance(app).saveGoodsItem(local, AppState.storeId, AppState.userId);
    }

    /** What the item select screen's cart holds for two bags at 120 (GoodsOutOrderItemSelectActivity). */
    private void putInCart(String quantity) {
        // Lines reach the checkout only through this add-then-restore pair; lines put in the
        // backup earlier with addToBackup are restored along with this one, which
        // saleReturnAgainstOrder and redPacketForTheFirstOfTwoScannedGoods rely on.
        GoodsOutCartStore.addToBackup(cartLine(quantity));
        GoodsOutCartStore.restoreBackup();
    }

    /**
     * A bag sold per bag at 120, so quantity "2" makes a 240.00 line.
     */
    private SelectedGoodsItemBean cartLine(String quantity) {
        SelectedGoodsItemBean bean = new SelectedGoodsItemBean();
        bean.setItemId(String.valueOf(itemId));
        bean.setGoodsName("尿素");
        bean.setPrimaryUnit("袋");
        bean.setOutUnit("袋");
        bean.setPrice("120");
        bean.setQuantity(quantity);
        bean.setType(2);
        return bean;
    }

    private GoodsOutOrderActivity440 checkOut() {
        // The customer starts with an account of "0", so any arrears come from the test's sale
        // alone.
        CustomerListBean customer = new CustomerListBean();
        customer.setCustomerId(String.valueOf(customerId));
        customer.setCustomerName("张三");
        customer.setScreenName("13900000001");
        customer.setAccount("0");
        return Robolectric.buildActivity(GoodsOutOrderActivity440.class,
                new Intent(app, GoodsOutOrderActivity440.class).putExtra("customerListBean", customer)).setup().get();
    }

    /** The goods as the goods list's sync keeps them on the phone. */
    private void onThePhone(long id, String name, String primaryUnit) {
        GoodsItemBean local = new GoodsItemBean();
        local.setItemId(String.valueOf(id));
        local.setGoodsName(name);
        local.setPrimaryUnit(primaryUnit);
        LocalDataManager.getInstance(app).saveGoodsItem(local, AppState.storeId, AppState.userId);
    }

    /** Picks the pay type as the cashier does: a tap on its name in the checkout's list of pay types. */
    private static void payBy(GoodsOutOrderActivity440 order, int payType) {
        // The looper runs first so the pay-type list has bound its rows; before that, the holder
        // at payType would be null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = order.findViewById(R.id.billType_list);
        tap(types.findViewHolderForAdapterPosition(payType).itemView.findViewById(R.id.type_tv));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sellForCashWithChangeThenListOpenAndRevoke() throws Exception {
        // the cart's item editor (GoodsOutCartStore.startGoodsEdit) shows the stock the server keeps
        GoodsOutItemEditActivity edit = Robolectric.buildActivity(
                GoodsOutItemEditActivity.class,
                new Intent(app, GoodsOutItemEditActivity.class)
                        .putExtra("selectedGoodsItemBean", cartLine("2")).putExtra("flag", 1011)).setup().get();
        // The label is read only in its loaded "库存：" form; 5 bags is the seeded stock before any
        // sale.
        TextView stock = edit.findViewById(R.id.stock_tv);
        waitUntil("the stock", () -> stock.getText().toString().startsWith("库存："));
        assertEquals("库存：5 袋", stock.getText().toString());
        putInCart("2");
        GoodsOutOrderActivity440 order = checkOut();
        android.widget.ListView goods = order.findViewById(R.id.goodsitemlistview);
        // A non-zero height with one child shows that the list was laid out with the single cart
        // line.
        assertTrue("the checkout lists its goods", goods.getHeight() > 0 && goods.getChildCount() == 1);
        assertEquals(android.view.View.GONE, goods.getChildAt(0).findViewById(R.id.detail_tv).getVisibility()); // no 套餐详情 on a goods line
        // a tap on the cart line's goods name opens the cart to change it
        tap(goods.getChildAt(0).findViewById(R.id.goodsoutname));
        Intent toCart = startedOf(GoodsOutOrderItemSelectActivity.class);
        // edit and defaultOpenCart both true open the picker with its cart showing, ready to
        // change.
        assertTrue("the cart opened for editing", toCart != null && toCart.getBooleanExtra("edit", false)
                && toCart.getBooleanExtra("defaultOpenCart", false));
        // scrolled to, as a user scrolls, the save button shows in the window
        android.view.View save = order.findViewById(R.id.goodsitemsave);
        // requestRectangleOnScreen with immediate true scrolls the page to the button;
        // getGlobalVisibleRect returns true only if part of the button is then on screen at the
        // w360dp-h640dp size.
        save.requestRectangleOnScreen(new android.graphics.Rect(0, 0, save.getWidth(), save.getHeight()), true);
        assertTrue("the save button is reached", save.getGlobalVisibleRect(new android.graphics.Rect()));
        payBy(order, PAY_CASH);
        ((TextView) order.findViewById(R.id.actualAmount)).setText("300");
        // 2 × 120 = 240 is due, and 300 given leaves 300 − 240 = 60.00 change, read without its "
        // 元" suffix.
        assertEquals("60.00", ((TextView) order.findViewById(R.id.giveChangeAmount)).getText().toString().replace(" 元", ""));
        click(order, R.id.goodsitemsave);
        waitUntil("the sale saved", () -> !server.data().orders.sales.isEmpty());
        // Stock goes from 5 to 3, and paying in cash leaves the customer owing nothing.
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(0.0, OrderSeeds.accountOf(server, customerId), 1e-9);

        GoodsoutListActivity list = Robolectric.buildActivity(GoodsoutListActivity.class,
                new Intent(app, GoodsoutListActivity.class)).setup().get();
        TextView total = list.findViewById(R.id.account_num_tv);
        // totalAmount is a private field read by reflection; waiting for it to differ from "0"
        // means the list's answer has been applied before the shown total is read.
        java.lang.reflect.Field totalAmount = GoodsoutListActivity.class.getDeclaredField("totalAmount");
        totalAmount.setAccessible(true);
        waitUntil("the list's total", () -> !"0".equals(totalAmount.get(list)));
        click(list, R.id.eye_iv); // the amount is hidden until the eye is tapped
        // The list total is the sale's 240.00.
        assertEquals("240.00 元", total.getText().toString());

        long orderId = server.data().orders.sales.keySet().iterator().next();
        GoodsoutmessageActivity detail = Robolectric.buildActivity(GoodsoutmessageActivity.class,
                new Intent(app, GoodsoutmessageActivity.class).putExtra("orderId", String.valueOf(orderId))).setup().get();
        TextView customer = detail.findViewById(R.id.customeruser);
        waitUntil("the detail", () -> customer.getText().toString().contains("张三"));
        // its goods line, dragged left, opens no menu: it has no 删除
        android.widget.ListView lines = detail.findViewById(R.id.goodsitemlistview);
        waitUntil("the goods line", () -> lines.getChildCount() == 1);
        swipeLeft(lines.getChildAt(0));
        // A scrollX of 0 after the swipe shows that the swipe menu layout did not slide open.
        assertEquals(0, lines.getChildAt(0).findViewById(R.id.swipe_menu_layout).getScrollX());

        click(detail, R.id.revoke_btn);
        confirmDialog(detail);
        // orderStatus 2 marks the sale as revoked, and the customer's ledger entry drops to status
        // 0.
        waitUntil("the revoke", () -> server.data().orders.sales.get(orderId).orderStatus == 2);
        assertEquals(0, server.data().customerLedger.of(customerId).get(0).status); // the statement's entry too
        // B6: shown with 显示已撤销, the statement marks the revoked sale (已撤销)
        com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity statement = statementOf(customerId);
        // select_ll opens the statement's filter; ticking show_revoked and confirming reloads the
        // statement with revoked entries, and exactly one is expected.
        click(statement, R.id.select_ll);
        ((android.widget.CompoundButton) statement.findViewById(R.id.show_revoked_btn)).setChecked(true);
        click(statement, R.id.confirm_btn);
        RecyclerView rows = statement.findViewById(R.id.list_rv);
        waitUntil("the revoked sale", () -> ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) rows.getAdapter()).getData().size() == 1);
        // all_done_iv is the mark that row 0 carries for the revoked sale.
        assertEquals(android.view.View.VISIBLE, CustomerTestSupport.row(rows, 0).findViewById(R.id.all_done_iv).getVisibility());
        // The revoke puts the 2 bags back: 3 + 2 = 5.
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    /** The customer's statement, opened with the intent CustomerListActivity.onDetailClick builds. */
    private com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity statementOf(long customerId) {
        // The customer id goes in as a string extra, as the statement reads it.
        return Robolectric.buildActivity(com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity.class,
                new Intent(app, com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity.class)
                        .putExtra("customerId", String.valueOf(customerId))).setup().get();
    }

    /**
     * 2 × 120 = 240 goes onto the customer's account with nothing paid; lines already in the
     * backup are sold along with these.
     */
    private void sellTwoOnCredit() throws Exception {
        putInCart("2");
        GoodsOutOrderActivity440 order = checkOut();
        payBy(order, PAY_FULL_CREDIT);
        click(order, R.id.goodsitemsave);
        waitUntil("the sale saved", () -> !server.data().orders.sales.isEmpty());
    }

    /**
     * At the checkout with two lines, the first dragged open and its 删除 tapped: the other line and its total stay;
     * goods then scanned by their bar code through the checkout's own 扫码添加 join its lines, its total and the sale saved on credit.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteFirstCheckoutLine() throws Exception {
        // The second item is seeded on the server at 80 with 20 in stock, and saved on the phone
        // with a bar code so that a scan can find it locally.
        GoodsItemBean other = new GoodsItemBean(); // on the server and, as the goods list's sync keeps it, on the phone
        other.setItemId(String.valueOf(OrderSeeds.seedGoods(server, storeId, "磷肥", "袋", 80, 20)));
        other.setName("磷肥");
        other.setPrimaryUnit("袋");
        other.setSalesGuidancePrice("80");
        other.setStatus("1");
        other.setBarCode("6941273500924");
        LocalDataManager.getInstance(app).saveGoodsItem(other, AppState.storeId, AppState.userId);
        putInCart("1");
        // Two cart lines, 1 bag and then 2 bags; row 0 is the 1-bag line, which is swiped and
        // deleted.
        putInCart("2");
        GoodsOutOrderActivity440 order = checkOut();
        android.widget.ListView goods = order.findViewById(R.id.goodsitemlistview);
        swipeLeft(goods.getChildAt(0));
        tap(goods.getChildAt(0).findViewById(R.id.btn_delete));
        // Frames are drawn so that the list redraws after the delete before its children are
        // counted.
        drawFrames(goods.getRootView(), 30);
        assertEquals(1, goods.getChildCount());
        // The 2-bag line remains: 2 × 120 = 240.00.
        assertEquals("240.00 元", ((TextView) order.findViewById(R.id.totalAmount)).getText().toString());
        // O4: the checkout's 扫码添加 opens the picker's camera over the top of its page, the goods below it;
        // the EAN of goods in the list, scanned, opens their line editor (no add-goods prompt), and the goods
        // picked join the checkout's lines, its total and the sale saved on credit
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        AppState.screenWidth = app.getResources().getDisplayMetrics().widthPixels; // the screen's size, as the splash keeps it
        AppState.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        tap(order.findViewById(R.id.add_goods_by_scan));
        Intent toPick = startedOf(GoodsOutOrderItemSelectActivity.class);
        GoodsOutOrderItemSelectActivity picker = Robolectric.buildActivity(GoodsOutOrderItemSelectActivity.class, toPick).setup().get();
        drawFrames(picker.getWindow().getDecorView(), 30);
        android.view.View camera = picker.findViewById(R.id.fl_my_container);
        // The scan bar and goods list are read straight from the picker's first fragment.
        android.view.View room = picker.fragments[0].layoutScanBar;
        RecyclerView list = picker.fragments[0].goodsitemListRecyclerview;
        waitUntil("the goods", () -> list.getChildCount() > 0);
        int[] cam = new int[2], at = new int[2], row = new int[2];
        camera.getLocationInWindow(cam);
        room.getLocationInWindow(at);
        list.getChildAt(0).getLocationInWindow(row);
        // The camera's top must match the scan bar's top, with the same height; its bottom must be
        // at or above the first goods row, and that row must start inside the window.
        assertTrue("the camera stands over the page's room, the goods below it", camera.isShown() && cam[1] == at[1]
                && camera.getHeight() == room.getHeight() && cam[1] + camera.getHeight() <= row[1]
                && row[1] < picker.getWindow().getDecorView().getHeight());
        // A generated EAN-13 frame of the saved bar code is decoded as if the camera had read it;
        // because the code matches goods on the phone, the line editor starts.
        picker.scanFragment.decodeFrame(codeFrame(com.google.zxing.BarcodeFormat.EAN_13, "6941273500924"));
        Intent toEdit = startedOf(GoodsOutItemEditActivity.class);
        GoodsOutItemEditActivity edit = Robolectric.buildActivity(
                GoodsOutItemEditActivity.class, toEdit).setup().get();
        ((TextView) edit.findViewById(R.id.quantity_et)).setText("1");
        tap(edit.findViewById(R.id.confirm_btn));
        // The editor's result goes back to the picker, and addgoodsarrbtn then hands the picked
        // goods back to the checkout in the same way.
        shadowOf(picker).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        tap(picker.findViewById(R.id.addgoodsarrbtn));
        shadowOf(order).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("(2)", ((TextView) order.findViewById(R.id.goodsitemselect)).getText().toString());
        // Two lines now: 240 + 1 × 80 = 320.00.
        assertEquals("320.00 元", ((TextView) order.findViewById(R.id.totalAmount)).getText().toString());
        payBy(order, PAY_FULL_CREDIT);
        tap(order.findViewById(R.id.goodsitemsave));
        waitUntil("the sale saved", () -> !server.data().orders.sales.isEmpty());
        synchronized (server.data()) {
            com.example.stubserver.OrderData.SaleOrder sale = server.data().orders.sales.values().iterator().next();
            // The saved sale has both lines, and the whole 320 is on credit.
            assertEquals(2, sale.goods.size());
            assertEquals(320.0, sale.totalAmount, 1e-9);
            assertEquals(320.0, sale.creditAmount, 1e-9);
        }
    }

    /** Two sets of a package of 2 + 4 bags sold for cash: its goods leave stock by its lines times the sets. */
    @Test
    public void packageSaleTakesItsGoodsFromStock() throws Exception {
        // The package holds 2 bags of the seeded item and 4 of the new one per set.
        long other = OrderSeeds.seedGoods(server, storeId, "磷肥", "袋", 80, 20);
        com.example.stubserver.GoodsData.GoodsPackage pack = new com.example.stubserver.GoodsData.GoodsPackage();
        synchronized (server.data()) { // as the package screen saved it (GoodsPackageJobsTest)
            // The package id is taken from the server's id counter and narrowed to int, as the
            // package's field requires.
            pack.packageId = (int) server.data().nextId();
            pack.groupId = Long.parseLong(AppState.groupId);
            pack.packageName = "春耕套餐";
            pack.goods.add(com.example.stubserver.Json.obj("itemId", itemId, "quantity", "2", "bagSale", 0));
            pack.goods.add(com.example.stubserver.Json.obj("itemId", other, "quantity", "4", "bagSale", 0));
            server.data().goods.packages.put(pack.packageId, pack);
        }
        // the package as the sale screen's package list puts it in the cart
        org.json.JSONArray members = new org.json.JSONArray()
                .put(new org.json.JSONObject().put("itemId", String.valueOf(itemId)).put("goodsName", "尿素").put("primaryUnit", "袋"))
                .put(new org.json.JSONObject().put("itemId", String.valueOf(other)).put("goodsName", "磷肥").put("primaryUnit", "袋"));
        // The cart line carries only the members' names; the stock changes below match the
        // quantities stored in the server's package, times 2 sets at a package price of 500.
        GoodsOutCartStore.addToBackup(new org.json.JSONObject().put("packageId", pack.packageId).put("packageName", "春耕套餐")
                .put("packagePrice", 500).put("packageQuantity", 2).put("goodsItems", members));
        GoodsOutCartStore.restoreBackup();
        GoodsOutOrderActivity440 order = checkOut();
        payBy(order, PAY_CASH);
        ((TextView) order.findViewById(R.id.actualAmount)).setText("1000");
        click(order, R.id.goodsitemsave);
        waitUntil("the sale saved", () -> !server.data().orders.sales.isEmpty());
        // 5 − 2 × 2 = 1 of the seeded item and 20 − 2 × 4 = 12 of the other.
        assertEquals(1.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(12.0, OrderSeeds.stockOf(server, other), 1e-9);
        // O5: the sales list names the package; a finger on the row opens the sale, which lists the package line
        GoodsoutListActivity list = Robolectric.buildActivity(GoodsoutListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.goods_out_rv);
        waitUntil("the sales list", () -> rows.getAdapter().getItemCount() >= 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView info = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_item_info);
        // The row shows the package name with the suffix "套餐" appended, hence the doubled text.
        assertEquals("春耕套餐套餐", info.getText().toString());
        tap(info);
        GoodsoutmessageActivity detail = Robolectric.buildActivity(GoodsoutmessageActivity.class,
                startedOf(GoodsoutmessageActivity.class)).setup().get();
        android.widget.ListView lines = detail.findViewById(R.id.goodsitemlistview);
        waitUntil("the package line", () -> lines.getChildCount() == 1);
        assertEquals("春耕套餐", ((TextView) lines.getChildAt(0).findViewById(R.id.goodsoutname)).getText().toString());
        assertEquals(android.view.View.VISIBLE, lines.getChildAt(0).findViewById(R.id.detail_tv).getVisibility()); // its 套餐详情
        // a tap on 套餐详情 opens the package read-only: no count editor, no confirm or cancel
        tap(lines.getChildAt(0).findViewById(R.id.detail_tv));
        GoodsOutPackageInfoActivity shown = Robolectric.buildActivity(GoodsOutPackageInfoActivity.class,
                startedOf(GoodsOutPackageInfoActivity.class)).setup().get();
        for (int id : new int[] {R.id.decrease_btn, R.id.package_count_et, R.id.confirm_btn}) {
            // All three controls must be hidden, so the package can't be changed from the sale's
            // detail.
            assertTrue("hidden on the read-only package", !shown.findViewById(id).isShown());
        }
    }

    /** A package's goods keep their own batch numbers when its list is scrolled down and back up. */
    @Test
    public void packageGoodsKeepTheirBatchNumbersWhenScrolled() throws Exception {
        org.json.JSONArray members = new org.json.JSONArray();
        // Twelve members make more rows than fit, so scrolling recycles row views; each member
        // gets its own batch number built from its index.
        for (int i = 0; i < 12; i++) {
            members.put(new org.json.JSONObject().put("itemId", String.valueOf(itemId)).put("goodsName", "尿素" + i)
                    .put("primaryUnit", "袋").put("quantity", "1").put("batchNumber", "2024030" + i));
        }
        // the package as the cart's package editor gets it (GoodsOutCartStore.startPackageEdit)
        String pack = new org.json.JSONObject().put("packageId", 1).put("packageName", "春耕套餐").put("packagePrice", 500)
                .put("packageQuantity", 1).put("goodsItems", members).toString();
        GoodsOutPackageEditActivity edit = Robolectric.buildActivity(GoodsOutPackageEditActivity.class,
                new Intent(app, GoodsOutPackageEditActivity.class).putExtra("pageType", 1011).putExtra("packageJson", pack)).setup().get();
        // the goods list scrolled to its end and back, as a finger scrolls it
        RecyclerView goods = edit.findViewById(R.id.goods_rv);
        // 5000 pixels down and back again moves the list to its end and returns to the top.
        goods.scrollBy(0, 5000);
        goods.scrollBy(0, -5000);
        tap(edit.findViewById(R.id.confirm_btn));
        // The editor's result carries the package JSON in its data extra, and each of the twelve
        // batch numbers must come back in order.
        org.json.JSONArray back = new org.json.JSONObject(shadowOf(edit).getResultIntent().getStringExtra("data")).getJSONArray("goodsItems");
        for (int i = 0; i < 12; i++) {
            assertEquals("2024030" + i, back.getJSONObject(i).getString("batchNumber"));
        }
    }

    /**
     * Paid by scanning the customer's pay code (the checkout's first pay type): the server takes the
     * scan payment with the sale, and the screen waits for the payer.
     */
    @Test
    public void sellPaidByScanWaitsForThePayer() throws Exception {
        synchronized (server.data()) {
            server.data().store(storeId).fundsApplyStatus = 1; // the test's own setting: an open collection account
        }
        putInCart("2");
        GoodsOutOrderActivity440 order = checkOut();
        payBy(order, PAY_SCAN);
        ((android.widget.ToggleButton) order.findViewById(R.id.sendtogglebtn)).setChecked(false); // no SMS to sign
        click(order, R.id.goodsitemsave);
        // The save opens a CommonDialog with the amount to take, and its OK button starts the scan
        // screen.
        waitUntil("the amount to take", () -> order.getSupportFragmentManager().findFragmentByTag(
                com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG) != null);
        ((androidx.fragment.app.DialogFragment) order.getSupportFragmentManager().findFragmentByTag(
                com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG)).getDialog().findViewById(R.id.btn_ok).performClick();
        // The camera permission is granted before the scan screen builds its capture fragment.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        com.example.torravel.other.capital.ScanReceiptActivity scan = Robolectric.buildActivity(
                com.example.torravel.other.capital.ScanReceiptActivity.class,
                startedOf(com.example.torravel.other.capital.ScanReceiptActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((com.uuzuche.lib_zxing.activity.CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .decodeFrame(com.uuzuche.lib_zxing.activity.CodeUtils.createImage("134567890123456789", 300, null));
        com.example.torravel.other.capital.ScanReceiptCompleteActivity done = Robolectric.buildActivity(
                com.example.torravel.other.capital.ScanReceiptCompleteActivity.class,
                startedOf(com.example.torravel.other.capital.ScanReceiptCompleteActivity.class)).setup().get();
        TextView result = done.findViewById(R.id.result_tv);
        waitUntil("the payment waiting", () -> done.getString(R.string.scan_receipt_onhold).equals(result.getText().toString()));
        click(done, R.id.complete_btn); // asks again by the payment's sn: still waiting for the payer
        // The test waits until the stub server has seen the query, and letRepliesLand lets its
        // reply reach the screen before the on-hold text is checked again.
        waitUntil("the query", () -> server.calls().contains("fundsaccountstream/la-ka-la-query"));
        letRepliesLand();
        assertEquals(done.getString(R.string.scan_receipt_onhold), result.getText().toString());
        synchronized (server.data()) {
            // The server recorded a scan payment of 240 with the scanned code, and the sale
            // carries billType 4.
            assertEquals(240.0, server.data().finance.scanPayments.get(0).amount, 1e-9);
            assertEquals("134567890123456789", server.data().finance.scanPayments.get(0).qrCode);
            assertEquals(4, server.data().orders.sales.values().iterator().next().billType);
        }
        // The stock falls from 5 to 3 even while the payer has not paid.
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    /** M5: a scan payment already received is attached to the sale by the checkout's "link a receipt" button. */
    @Test
    public void sellPaidByAReceivedPayment() throws Exception {
        // A payment of 240, matching the sale's 2 × 120, is seeded as already paid before the
        // checkout opens.
        com.example.stubserver.FinanceData.ScanPayment paid = new com.example.stubserver.FinanceData.ScanPayment();
        synchronized (server.data()) {
            server.data().store(storeId).fundsApplyStatus = 1; // the test's own setting: an open collection account
            paid.streamId = server.data().nextId();
            paid.storeId = storeId;
            paid.groupId = server.data().store(storeId).groupId;
            paid.amount = 240;
            paid.sn = "PAY0001";
            paid.createTime = System.currentTimeMillis();
            paid.dealStatus = 1; // the payer has paid
            server.data().finance.scanPayments.add(paid);
        }
        com.example.torravel.DaggerApplication.openActivities = new java.util.HashSet<>(); // set by a start after the first one
        putInCart("2");
        GoodsOutOrderActivity440 order = checkOut();
        payBy(order, PAY_SCAN);
        ((android.widget.ToggleButton) order.findViewById(R.id.sendtogglebtn)).setChecked(false);
        // The receipt is linked instead of saved, and the one-slot array lets the lambda keep the
        // intent it finds.
        click(order, R.id.link_to_receipt_btn);
        Intent[] next = new Intent[1];
        waitUntil("the payments to attach", () -> (next[0] = startedOf(com.example.torravel.other.capital.SelectReceiptActivity.class)) != null);
        com.example.torravel.other.capital.SelectReceiptActivity select = Robolectric.buildActivity(
                com.example.torravel.other.capital.SelectReceiptActivity.class, next[0]).setup().get();
        RecyclerView rows = select.findViewById(R.id.list_rv);
        waitUntil("the received payment", () -> rows.getAdapter().getItemCount() > 0 && rows.getVisibility() == android.view.View.VISIBLE);
        // The rows are laid out at 720×1280 so that the holder at position 0 exists for the tap.
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // ticks it
        click(select, R.id.complete_btn);
        // boundTo leaves 0 once the server binds the payment, and it must equal the sale's
        // orderId.
        waitUntil("the sale paid by it", () -> paid.boundTo != 0);
        synchronized (server.data()) {
            assertEquals(paid.boundTo, server.data().orders.sales.values().iterator().next().orderId);
            // The bound payment covers the sale, so the customer's account stays at 0.
            assertEquals(0, server.data().customers.get(customerId).account, 1e-9); // paid: nothing owed
        }
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        // The checkout finishes on its own after the binding.
        waitUntil("the checkout closed", order::isFinishing);
        // O5: the sale, opened from the sales list by a finger, lists the payment it was paid with
        GoodsoutmessageActivity detail = firstSaleDetail();
        android.view.ViewGroup payments = detail.findViewById(R.id.means_of_payment_list_ll);
        waitUntil("the payment", () -> payments.isShown() && payments.getChildCount() == 1);
        // The detail's payment row shows the payment's sn and its 240.00 amount.
        assertEquals("交易流水号 PAY0001", ((TextView) payments.getChildAt(0).findViewById(R.id.pay_order_no_tv)).getText().toString());
        assertEquals("农资店 240.00 元", ((TextView) payments.getChildAt(0).findViewById(R.id.pay_account_tv)).getText().toString());
    }

    /**
     * Two items on credit: the customer's arrears rise by the bill, the stock falls; the after-sale
     * screen offers the sale's bonus, which goes into the store's wallet.
     */
    @Test
    public void sellOnCreditRaisesArrears() throws Exception {
        AppState.token = "";
        sellTwoOnCredit();
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        // Stock falls from 5 to 3, and the customer's arrears rise from 0 to the 240 bill.
        assertEquals(240.0, OrderSeeds.accountOf(server, customerId), 1e-9);
        // B6: the sale is on the customer's statement (the intent CustomerListActivity.onDetailClick builds)
        com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity statement = statementOf(customerId);
        RecyclerView rows = statement.findViewById(R.id.list_rv);
        waitUntil("the statement", () -> ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) rows.getAdapter()).getData().size() == 1);
        android.view.View sale = CustomerTestSupport.row(rows, 0);
        // The statement row shows the 240.00 sale both as its amount and as what is still owed.
        assertEquals("240.00 元", ((TextView) sale.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("240.00 元", ((TextView) sale.findViewById(R.id.arrears_tv)).getText().toString());

        // The completion screen is built from the intent the checkout started after saving.
        GoodsOutOrderCompleteActivity done = Robolectric.buildActivity(GoodsOutOrderCompleteActivity.class,
                startedOf(GoodsOutOrderCompleteActivity.class)).setup().get();
        // Once the bonus shows as 0.20元, receiving it hides the button and puts 0.2 in the store's
        // balance.
        waitUntil("the bonus", () -> "0.20元".equals(((TextView) done.findViewById(R.id.amount_tv)).getText().toString()));
        click(done, R.id.receive_to_wallet_tv);
        waitUntil("the bonus received", () -> done.findViewById(R.id.receive_to_wallet_tv).getVisibility() == android.view.View.GONE);
        synchronized (server.data()) {
            assertEquals(0.2, server.data().balance(storeId), 1e-9);
        }
    }

    /**
     * O7: a sale return picked from the sales list (flag 1015), one of the two 件 (12 bottles to
     * the 件), one of the six 瓶 (12 to the 箱) and one of the two bags sent back: they are back in
     * stock, the arrears fall by their price, the receipt prints each in its unit.
     */
    @Test
    @Config(shadows = PrinterDevice.class)
    public void saleReturnAgainstOrder() throws Exception {
        // 48 bottles at 25 are seeded; the lines after it give a bottle 500 ml and a 件 12 bottles.
        long packed = OrderSeeds.seedGoods(server, storeId, "乐果", "瓶", 25, 48);
        synchronized (server.data()) { // 500 ml to the bottle, 12 bottles to the 件
            com.example.stubserver.OrderData.Goods g = server.data().orders.goods.get(packed);
            g.accessoryUnit = "ml";
            g.packingQuantity = "500";
            g.bulkUnit = "件";
            g.bulkQuantity = "12";
        }
        // cartLine is reused and reshaped into a per-件 line: bagSale 2 and out unit 件 at 300 make
        // 2 件 = 24 bottles, worth 600.
        SelectedGoodsItemBean byThePack = cartLine("2"); // sold by the 件: 300.00 元/件 × 2 件
        byThePack.setItemId(String.valueOf(packed));
        byThePack.setGoodsName("乐果");
        byThePack.setPrimaryUnit("瓶");
        byThePack.setAccessoryUnit("ml");
        byThePack.setPackingQuantity("500");
        byThePack.setBulkUnit("件");
        byThePack.setBulkQuantity("12");
        byThePack.setBagSale(2);
        byThePack.setOutUnit("件");
        byThePack.setPrice("300");
        // The line goes only into the backup, and it reaches the cart with the restore inside
        // sellTwoOnCredit.
        GoodsOutCartStore.addToBackup(byThePack);
        onThePhone(packed, "乐果", "瓶");
        // 10 boxes at 120 are seeded, and the next lines make a box hold 12 bottles.
        long boxed = OrderSeeds.seedGoods(server, storeId, "吡虫啉", "箱", 120, 10);
        synchronized (server.data()) { // 12 瓶 to the 箱
            server.data().orders.goods.get(boxed).accessoryUnit = "瓶";
            server.data().orders.goods.get(boxed).packingQuantity = "12";
        }
        onThePhone(boxed, "吡虫啉", "箱");
        SelectedGoodsItemBean byTheBottle = cartLine(""); // the line editor's 拆袋 turns 120.00 元/箱 to 10.00 元/瓶
        byTheBottle.setItemId(String.valueOf(boxed));
        byTheBottle.setGoodsName("吡虫啉");
        byTheBottle.setPrimaryUnit("箱");
        byTheBottle.setAccessoryUnit("瓶");
        byTheBottle.setPackingQuantity("12");
        byTheBottle.setPrimaryPrice("120");
        // The editor gets the bean with no flag; tapping 拆袋 and entering 6 makes 6 bottles at 10,
        // worth 60, which is half a box.
        GoodsOutItemEditActivity editor = Robolectric.buildActivity(
                GoodsOutItemEditActivity.class,
                new Intent(app, GoodsOutItemEditActivity.class)
                        .putExtra("selectedGoodsItemBean", byTheBottle)).setup().get();
        tap(editor.findViewById(R.id.bag_sale_tg));
        ((TextView) editor.findViewById(R.id.quantity_et)).setText("6");
        tap(editor.findViewById(R.id.confirm_btn));
        // The editor's returned bean becomes the second backup line.
        GoodsOutCartStore.addToBackup(shadowOf(editor).getResultIntent().getSerializableExtra("selectedGoodsItemBean"));
        // The third line, 2 bags at 240, is added here; 600 + 60 + 240 = 900 goes on credit.
        sellTwoOnCredit();
        // 10 − 6/12 = 9.5 boxes.
        assertEquals(9.5, OrderSeeds.stockOf(server, boxed), 1e-9);
        savedPrinterOn();
        GoodsoutListActivity list = Robolectric.buildActivity(GoodsoutListActivity.class,
                new Intent(app, GoodsoutListActivity.class).putExtra("flag", 1015)).setup().get();
        // The list's private orders and itemClickListener are read by reflection, and the listener
        // is called with the first order the way a tap on row 0 calls it.
        java.util.List<?> orders = (java.util.List<?>) field(list, "orders");
        waitUntil("the list", () -> !orders.isEmpty());
        ((com.example.torravel.util.refresh.BaseRecyclerAdapter.ItemClickListener) field(list, "itemClickListener"))
                .onItemClick(0, orders.get(0));
        Intent toReturn = nextStarted();
        GoodsOutOrderReturnActivity returnScreen = Robolectric.buildActivity(GoodsOutOrderReturnActivity.class, toReturn)
                .setup().get();

        // the sold lines at the sale's own price and count; a tap on a line's 退货 asks for the quantity to send back
        RecyclerView lines = returnScreen.findViewById(R.id.goods_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // The first line shows the sale's own price per 件 and its count.
        assertEquals("300.00 元/件 × 2 件", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.out_unit_tv)).getText().toString());
        for (int row = 0; row < 3; row++) { // one 件, one 瓶, then one bag
            lines.scrollToPosition(row); // as a finger scrolls the list to it
            shadowOf(Looper.getMainLooper()).idle();
            tap(lines.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edit_btn));
            Intent toEdit = nextStarted();
            GoodsoutReturnAddActivity edit = Robolectric.buildActivity(GoodsoutReturnAddActivity.class, toEdit).setup().get();
            ((TextView) edit.findViewById(R.id.quantity)).setText("1");
            click(edit, R.id.goodsoutreturnbtn);
            // Each return line's result is fed back to the return screen, answering the intent its
            // 退货 started.
            shadowOf(returnScreen).receiveResult(toEdit, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        }

        android.widget.ToggleButton offset = returnScreen.findViewById(R.id.offset_tb);
        if (!offset.isChecked()) {
            // The click is made only if the toggle is unchecked, since clicking a checked toggle
            // would turn the offset off.
            offset.performClick(); // the return pays off the arrears
        }
        click(returnScreen, R.id.goodsoutorderreturnbtn);
        waitUntil("the return saved", () -> !server.data().orders.saleReturns.isEmpty());
        // 3 + 1 bag gives 4; one bottle back is 1/12 of a box; the arrears fall by 300 + 10 + 120
        // = 430, so 900 − 430 = 470.
        assertEquals(4.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(36.0, OrderSeeds.stockOf(server, packed), 1e-9); // 48 less 24 bottles sold, 12 back
        assertEquals(9.5 + 1 / 12.0, OrderSeeds.stockOf(server, boxed), 1e-9);
        assertEquals(470.0, OrderSeeds.accountOf(server, customerId), 1e-9);
        // The receipt is checked once its closing line has printed, and the bottle line must be
        // printed in bottles.
        waitUntil("the receipt", () -> PrinterDevice.printed().contains("谢谢惠顾"));
        assertTrue(PrinterDevice.printed(), PrinterDevice.printed().contains("1瓶"));

        // tile 1016: the return listed, opened and revoked; the bag leaves stock again, the arrears come back
        com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnListActivity returns = Robolectric.buildActivity(
                com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnListActivity.class,
                new Intent(app, com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnListActivity.class)
                        .putExtra("flag", 1016)).setup().get();
        java.util.List<?> returned = (java.util.List<?>) field(returns, "orders");
        waitUntil("the return list", () -> !returned.isEmpty());
        ((com.example.torravel.util.refresh.BaseRecyclerAdapter.ItemClickListener) field(returns, "itemClickListener"))
                .onItemClick(0, returned.get(0));
        com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity detail = Robolectric.buildActivity(
                com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity.class, nextStarted()).setup().get();
        TextView name = detail.findViewById(R.id.goodsoutordername);
        waitUntil("the return's detail", () -> "张三".equals(name.getText().toString()));
        // The return's total is the same 430.00 that was taken off the arrears.
        assertEquals("430.00 元", ((TextView) detail.findViewById(R.id.totalAmount)).getText().toString());
        click(detail, R.id.revoke_btn);
        confirmDialog(detail);
        waitUntil("the revoke shown", () -> detail.findViewById(R.id.revoke_btn).getVisibility() == android.view.View.GONE);
        // Revoking the return restores the stock of 3, 24 and 9.5, and the arrears of 900.
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(24.0, OrderSeeds.stockOf(server, packed), 1e-9);
        assertEquals(9.5, OrderSeeds.stockOf(server, boxed), 1e-9);
        assertEquals(900.0, OrderSeeds.accountOf(server, customerId), 1e-9);
        assertEquals(0, server.data().customerLedger.of(customerId).get(0).status); // the return's statement entry
    }

    /** O6: with no network the sale is kept on the phone; with the network back it is uploaded. */
    @Test
    public void offlineSaleQueuedThenUploaded() throws Exception {
        // The current network is kept so it can be restored, and clearing it leaves the app
        // offline.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // the intent OffLineCustomerSelectActivity builds after the goods select screen (tile 1017)
        org.json.JSONObject copy = new org.json.JSONObject().put("customerName", "张三")
                .put("customerId", String.valueOf(customerId)).put("screenName", "13900000001")
                .put("accountval", "0").put("goods", new org.json.JSONArray().put(new org.json.JSONObject(
                        new com.google.gson.Gson().toJson(cartLine("2")))).toString());
        // isOffLine true makes the save keep the order on the phone; copyOrder carries the
        // customer and the cart line as JSON.
        GoodsoutorderActivity order = Robolectric.buildActivity(GoodsoutorderActivity.class,
                new Intent(app, GoodsoutorderActivity.class).putExtra("copyOrder", copy.toString())
                        .putExtra("isOffLine", true)).setup().get();
        click(order, R.id.goodsitemsave);
        // One order is stored locally, and none has reached the server.
        assertEquals(1, LocalDataManager.getInstance(app).getOffLineGoodsOutOrders().size());
        assertTrue(server.data().orders.sales.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        OffLineGoodsoutOrderListActivity queue = Robolectric.buildActivity(OffLineGoodsoutOrderListActivity.class,
                new Intent(app, OffLineGoodsoutOrderListActivity.class)).setup().get();
        RecyclerView rows = queue.findViewById(R.id.order_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // A non-zero height with one child shows that the queue was laid out with its single
        // order.
        assertTrue("the queue shows its order", rows.getHeight() > 0 && rows.getChildCount() == 1);
        rows.getChildAt(0).performClick(); // the queued sale's detail
        OffLineGoodsOutMessageActivity detail = Robolectric.buildActivity(OffLineGoodsOutMessageActivity.class,
                startedOf(OffLineGoodsOutMessageActivity.class)).setup().get();
        assertEquals("张三", ((android.widget.TextView) detail.findViewById(R.id.customeruser)).getText().toString());
        // progress_btn uploads the queue; the local list empties, one sale appears on the server,
        // and stock falls from 5 to 3.
        click(queue, R.id.progress_btn);
        waitUntil("the upload", () -> LocalDataManager.getInstance(app).getOffLineGoodsOutOrders().isEmpty());
        assertEquals(1, server.data().orders.sales.size());
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    /** O8: a red packet after a sale of goods on a supplier's campaign, opened by the shop. */
    @Test
    public void redPacketAfterSale() throws Exception {
        String prefix = "12345678901";
        long campaign = OrderSeeds.seedRedPackets(server, "化肥厂", prefix, 5, 10);
        GoodsItemBean local = LocalDataManager.getInstance(app).getGoodsByItemId(String.valueOf(itemId));
        // The local item's trace code is built on the campaign's prefix.
        local.setQrCode("https://trace.example/" + prefix + "000000000000000000001");
        LocalDataManager.getInstance(app).updateGoodsItem(local);
        // the bag's trace code scanned into the cart (GoodsOutOrderItemSelectActivity)
        com.example.torravel.redpacket.RedPacketFetcher.indexQrCode(prefix + "000000000000000000042");
        AppState.city = "长沙市"; // where the location service placed the shop
        AppState.district = "芙蓉区";

        putInCart("1");
        sellToAWalkInForCash();
        final Intent[] packet = new Intent[1];
        // Each poll takes the next started intent and keeps it only if its class name ends with
        // ScanGetPackgetDialog; once one is kept, the wait ends.
        waitUntil("the red packet", () -> {
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().endsWith("ScanGetPackgetDialog")) {
                packet[0] = next;
            }
            return packet[0] != null;
        });
        com.example.kingnew.util.dialog.ScanGetPackgetDialog dialog = Robolectric.buildActivity(
                com.example.kingnew.util.dialog.ScanGetPackgetDialog.class, packet[0]).setup().get();
        assertEquals("化肥厂", ((TextView) dialog.findViewById(R.id.name_tv)).getText().toString());
        click(dialog, R.id.open_iv);
        TextView money = dialog.findViewById(R.id.money_tv);
        // The opened amount shows as 5.0 and is recorded under this store in the campaign's
        // openedByStore.
        waitUntil("the packet opened", () -> "5.0".equals(money.getText().toString()));
        assertEquals(5.0, server.data().orders.redPackets.get(campaign).openedByStore
                .get(Long.parseLong(AppState.storeId)), 1e-9);
    }

    /** Checks the cart out to a walk-in customer, paid in cash: no SMS goes out after the sale. */
    private void sellToAWalkInForCash() throws Exception {
        // A walk-in customer is seeded with a zero account; the sale is saved with cash chosen and
        // no amount entered.
        long walkIn = OrderSeeds.seedCustomer(server, storeId, "散客", "ls13800000013", 0);
        CustomerListBean customer = new CustomerListBean();
        customer.setCustomerId(String.valueOf(walkIn));
        customer.setCustomerName("散客");
        customer.setScreenName("ls13800000013");
        customer.setAccount("0");
        GoodsOutOrderActivity440 order = Robolectric.buildActivity(GoodsOutOrderActivity440.class,
                new Intent(app, GoodsOutOrderActivity440.class).putExtra("customerListBean", customer)).setup().get();
        payBy(order, PAY_CASH);
        click(order, R.id.goodsitemsave);
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** An empty cart is refused by the screen's own check; nothing reaches the server. */
    @Test
    public void emptyCartRefused() throws Exception {
        // Nothing was put in the cart after cacheGoods emptied it.
        GoodsOutOrderActivity440 order = checkOut();
        click(order, R.id.goodsitemsave);
        assertEquals("请先选择商品", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(server.data().orders.sales.isEmpty());
        // Besides showing the toast, the refusal makes no call to the add-order endpoint.
        assertTrue(!server.calls().contains("goodsoutorder/add-goods-out-order-v440"));
    }

    /** O8: the red packet is asked for every scanned goods line of the sale, not only the last. */
    @Test
    public void redPacketForTheFirstOfTwoScannedGoods() throws Exception {
        String prefix = "12345678901";
        OrderSeeds.seedRedPackets(server, "化肥厂", prefix, 5, 10);
        GoodsItemBean local = LocalDataManager.getInstance(app).getGoodsByItemId(String.valueOf(itemId));
        local.setQrCode("https://trace.example/" + prefix + "000000000000000000001");
        LocalDataManager.getInstance(app).updateGoodsItem(local);
        // A second item is seeded at 80 with 5 in stock, and its trace code uses a prefix that no
        // campaign was seeded with.
        long other = OrderSeeds.seedGoods(server, storeId, "磷肥", "袋", 80, 5);
        onThePhone(other, "磷肥", "袋");
        GoodsItemBean second = LocalDataManager.getInstance(app).getGoodsByItemId(String.valueOf(other));
        second.setQrCode("https://trace.example/23456789012000000000000000000001");
        LocalDataManager.getInstance(app).updateGoodsItem(second);
        // both bags' trace codes scanned into the cart
        com.example.torravel.redpacket.RedPacketFetcher.indexQrCode(prefix + "000000000000000000042");
        com.example.torravel.redpacket.RedPacketFetcher.indexQrCode("23456789012000000000000000000042");
        AppState.city = "长沙市";
        AppState.district = "芙蓉区";

        // The campaign's goods go first and the other item second, so a dialog must still start
        // for the first scanned line.
        putInCart("1");
        SelectedGoodsItemBean line = cartLine("1");
        line.setItemId(String.valueOf(other));
        line.setGoodsName("磷肥");
        line.setPrice("80");
        GoodsOutCartStore.addToBackup(line);
        GoodsOutCartStore.restoreBackup();
        sellToAWalkInForCash();
        waitUntil("the red packet", () -> startedOf(com.example.kingnew.util.dialog.ScanGetPackgetDialog.class) != null);
    }

    /** O7: a sold 件 line's return price deleted down to a lone point, then switched to 按瓶退货. */
    @Test
    public void returnPriceOfALonePointSwitchedToBottles() throws Exception {
        com.example.torravel.javabean.GoodsoutListBean.GoodsBean sold = new com.example.torravel.javabean.GoodsoutListBean.GoodsBean();
        sold.setItemId(String.valueOf(itemId));
        sold.setGoodsName("乐果");
        sold.setPrimaryUnit("瓶");
        sold.setAccessoryUnit("ml");
        sold.setPackingQuantity("500");
        sold.setBulkUnit("件");
        sold.setBulkQuantity("12");
        sold.setBagSale(2);
        sold.setPrice("300");
        GoodsoutReturnAddActivity edit = Robolectric.buildActivity(GoodsoutReturnAddActivity.class,
                new Intent(app, GoodsoutReturnAddActivity.class).putExtra("quantity", "2")
                        .putExtra("goodsmes", com.example.torravel.common.JsonUtils.toJson(sold))).setup().get();
        android.text.Editable price = ((android.widget.EditText) edit.findViewById(R.id.price)).getText();
        // The price field opens as "300.00"; deleting after the point and then before it leaves
        // ".".
        int point = price.toString().indexOf('.'); // 300.00 deleted down to its point
        price.delete(point + 1, price.length());
        price.delete(0, point);
        assertEquals(".", price.toString());
        // Toggling 拆袋 while the price is not a number must still switch the unit label to per
        // bottle.
        tap(edit.findViewById(R.id.bag_sale_tg));
        assertEquals("元/瓶", ((TextView) edit.findViewById(R.id.outUnitandyuan)).getText().toString());
    }

    /** O14: the paper width picked on the printer screen reached from 打印设置 is kept by 确定并回到首页. */
    @Test
    public void paperWidthKeptWhenThePrinterScreenGoesBackToMain() throws Exception {
        savedPrinterOn();
        AppState.printSize = 1; // as the start reads it with no width saved
        com.example.torravel.user.print.PrintConnectionActivity printer = openPrinterScreen();
        RecyclerView widths = printer.findViewById(R.id.print_list);
        tap(widths.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content_ll)); // 80mm
        tap(printer.findViewById(R.id.btn_ok));
        // The new width is held both in AppState and in the preferences' "printsize" key, whose
        // default is 1.
        assertEquals(2, AppState.printSize);
        assertEquals(2, app.getSharedPreferences(com.example.torravel.model.Constants.PRINTPREFERENCES, 0).getInt("printsize", 1));
    }

    /** The printer screen, reached from 打印设置 with the Bluetooth permissions granted. */
    private com.example.torravel.user.print.PrintConnectionActivity openPrinterScreen() {
        // Both Bluetooth permissions are granted before the setup screen opens, so the printer
        // screen can scan and connect.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        com.example.torravel.user.print.PrintSetupActivity setup = Robolectric.buildActivity(
                com.example.torravel.user.print.PrintSetupActivity.class).setup().get();
        click(setup, R.id.print_connection);
        com.example.torravel.user.print.PrintConnectionActivity printer = Robolectric.buildActivity(
                com.example.torravel.user.print.PrintConnectionActivity.class, nextStarted()).setup().get();
        return printer;
    }

    /** The printer screen from 打印设置 with the saved printer on, a new printer found by its search and tapped. */
    private void tapFoundPrinter(android.bluetooth.BluetoothDevice found) {
        savedPrinterOn();
        com.example.torravel.user.print.PrintConnectionActivity printer = openPrinterScreen();
        // ACTION_FOUND with the device is broadcast, and idling the looper delivers it so the
        // device is listed in unbondDevices; tapping row 0 asks it to pair.
        app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, found));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = printer.findViewById(R.id.unbondDevices);
        tap(devices.findViewHolderForAdapterPosition(0).itemView);
    }

    /**
     * Builds a bond state change broadcast for the given device and state.
     */
    private static Intent bondState(android.bluetooth.BluetoothDevice device, int state) {
        return new Intent(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE, state);
    }

    /** O14: a printer whose pairing is refused is not saved when another device pairs afterwards. */
    @Test
    public void refusedPrinterNotSavedWhenAnotherDevicePairs() throws Exception {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice refusing = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        // setCreatedBond(true) makes the pairing request go out; BOND_NONE then refuses it.
        shadowOf(refusing).setCreatedBond(true);
        tapFoundPrinter(refusing);
        app.sendBroadcast(bondState(refusing, android.bluetooth.BluetoothDevice.BOND_NONE));
        // A different device bonds afterwards; the saved address must stay the one asserted below.
        app.sendBroadcast(bondState(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), android.bluetooth.BluetoothDevice.BOND_BONDED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:11:22:33:44:55", AppState.printerAddress);
    }

    /** O14: a printer that cannot be asked to pair says so at once. */
    @Test
    public void printerThatCannotPairSaysSo() throws Exception {
        ShadowToast.reset();
        // Without setCreatedBond(true), the shadow's createBond does not succeed, so the failure
        // toast shows right after the tap.
        tapFoundPrinter(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB"));
        assertEquals("连接失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}

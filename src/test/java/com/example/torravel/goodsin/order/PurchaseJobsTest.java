/*
 * Drives the purchase screens end to end in Robolectric against the stub server from
 * OrderTestSupport. An intent shaped like the supplier screen's starts a purchase, and saving it
 * changes the server's stock and what the store owes the supplier. List, detail, return and revoke
 * screens are then opened from intents or taps and checked against server data. Helpers build the
 * purchase intent, open a purchase's detail once it has loaded, revoke from it, and read a row's
 * or a dialog's text. Each test saves one purchase before it reads the first key of purchases, and
 * server data edited or read in batches is locked on server.data().
 */
package com.example.torravel.goodsin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.common.AppState;
import com.example.torravel.user.bluetooth.PrinterDevice;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;

/** O1–O2: a purchase recorded against a supplier, listed, opened and revoked. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest extends OrderTestSupport {

    /** The intent SupplierListActivity builds after the goods select screen (tile 1021). */
    private Intent orderIntent(String quantity, String price, JSONObject... more) throws Exception {
        // The first line is always the seeded item at the given quantity and price, with a batch
        // number the detail later shows; quantity "10" at price "100" makes a 1000.00 bill.
        JSONArray goods = new JSONArray().put(new JSONObject().put("itemId", String.valueOf(itemId))
                .put("goodsName", "尿素").put("primaryUnit", "袋").put("price", price)
                .put("quantity", quantity).put("bagSale", 0).put("batchNumber", "20240301"));
        // Extra lines follow the first in the order given, so the caller's first extra becomes
        // list row 1.
        for (JSONObject line : more) {
            goods.put(line);
        }
        // The goods array is nested as a string rather than as an array, and the whole supplier
        // object travels as one string extra; both balances start at zero, so anything owed comes
        // only from saves made in the test.
        JSONObject supplier = new JSONObject().put("supplierId", String.valueOf(supplierId))
                .put("supplierName", "化肥厂").put("advanceAccount", 0.0).put("payableAccount", 0.0)
                .put("goods", goods.toString());
        // selectedList is an empty list, so no goods come preselected.
        return new Intent(app, GoodsInorderActivity.class)
                .putExtra("getgoodsinmes", supplier.toString())
                .putExtra("selectedList", new ArrayList<>());
    }

    private GoodsInmessageActivity openDetail(long orderId) throws Exception {
        GoodsInmessageActivity detail = Robolectric.buildActivity(GoodsInmessageActivity.class,
                new Intent(app, GoodsInmessageActivity.class).putExtra("goodsInOrderId", orderId)).setup().get();
        // The supplier name is filled only after the detail's load answers, so waiting for
        // non-empty text makes every later read see loaded data.
        waitUntil("the detail", () -> !((TextView) detail.findViewById(R.id.customeruser)).getText().toString().isEmpty());
        return detail;
    }

    private void revoke(GoodsInmessageActivity detail) throws Exception {
        // The revoke button only opens a confirmation; the request goes out after confirmDialog
        // accepts it, and callers wait for its effect themselves.
        click(detail, R.id.revert_btn);
        confirmDialog(detail);
    }

    private static String shownDialogText(GoodsInmessageActivity detail) {
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) detail
                .getSupportFragmentManager().findFragmentByTag(com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG);
        // Returns an empty string while no CommonDialog is shown, so a waitUntil on the text keeps
        // polling instead of failing on a null dialog.
        if (dialog == null || dialog.getDialog() == null) {
            return "";
        }
        return ((TextView) dialog.getDialog().findViewById(R.id.common_dialog_content)).getText().toString();
    }

    /** O14: the purchase receipt printed on the saved Bluetooth printer; the printer keeps the text. */
    @Test
    @Config(shadows = PrinterDevice.class)
    public void purchaseReceiptPrinted() throws Exception {
        // The saved printer is switched on first, so the save's receipt reaches the PrinterDevice
        // shadow, where printed() reads it back.
        savedPrinterOn();

        GoodsInorderActivity order = Robolectric.buildActivity(GoodsInorderActivity.class,
                orderIntent("10", "100")).setup().get();
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("1000");
        // 1000 paid is the full 10 × 100, so nothing is left owed on this purchase.
        click(order, R.id.save_btn);
        // Waiting for the total's label means the receipt is complete before its other parts are
        // checked.
        waitUntil("the receipt", () -> PrinterDevice.printed().contains("合计金额"));
        String paper = PrinterDevice.printed();
        assertTrue(paper, paper.contains("进货单据"));
        assertTrue(paper, paper.contains("化肥厂"));
        assertTrue(paper, paper.contains("尿素"));
    }

    /** Lays a list out in a phone-wide window and gives the text of one view of one row. */
    private static String rowText(androidx.recyclerview.widget.RecyclerView list, int row, int id) {
        // Exact 1080×1600 specs lay the list out so its visible rows have bound view holders;
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so row must
        // be one of those that fit.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * O2–O3: three bags sent back to the supplier after a purchase on credit (tile 1025), picked
     * from the goods bought from that supplier; the return offsets what the store owes, the bags
     * leave stock, and the purchase's repayments list it. The return is listed (tile 1026), opened
     * (its offset row lists the purchase) and revoked: all is undone.
     */
    @Test
    public void purchaseReturnOffsetsPayable() throws Exception {
        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity ret = returnAfterCreditPurchase("10", "100");
        // 10 bags at 100 saved with nothing paid leave 1000 owed, the starting point for the 700
        // and 1000 below.
        assertEquals(1000.0, OrderSeeds.payableOf(server, supplierId), 1e-9);
        click(ret, R.id.add_goods);
        // The picker intent is kept both to build the picker and to serve as the request that
        // receiveResult answers below.
        Intent toGoods = nextStarted();
        com.example.torravel.DaggerApplication.openActivities = new HashSet<>(); // set by a start after the first one
        com.example.torravel.goodsout.order.GoodsitemSelectActivity picker = Robolectric.buildActivity(
                com.example.torravel.goodsout.order.GoodsitemSelectActivity.class, toGoods).setup().get();
        androidx.recyclerview.widget.RecyclerView bought = picker.findViewById(R.id.goodsitem_list_recyclerview);
        waitUntil("the supplier's goods", () -> bought.getAdapter().getItemCount() > 1);
        assertFalse("no empty scan bar above the goods", picker.findViewById(R.id.layout_scan_bar).isShown());
        assertTrue(rowText(bought, 0, R.id.name).contains("尿素"));
        assertEquals("进货价：100.00 元", rowText(bought, 0, R.id.salesGuidancePrice)); // paid, not the list price 120
        // A tap on the first row starts the line editor, which is then built from the intent it
        // started.
        bought.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.example.torravel.util.dialog.GoodsOutItemEditActivity editor = Robolectric.buildActivity(
                com.example.torravel.util.dialog.GoodsOutItemEditActivity.class,
                startedOf(com.example.torravel.util.dialog.GoodsOutItemEditActivity.class)).setup().get();
        assertEquals("100.00", ((TextView) editor.findViewById(R.id.price_et)).getText().toString()); // opens on the price paid
        // a return line never splits a pack: no 拆袋 toggle, no unit switch
        assertFalse(editor.findViewById(R.id.bag_sale_tg).isShown());
        assertFalse(editor.findViewById(R.id.unit_switch).isShown());
        // The picker's answer is faked: 3 bags at the 100 paid, handed back as one JSON string in
        // the goods extra.
        JSONArray goods = new JSONArray().put(new JSONObject().put("itemId", String.valueOf(itemId))
                .put("goodsName", "尿素").put("primaryUnit", "袋").put("price", "100").put("quantity", "3").put("bagSale", 0));
        shadowOf(ret).receiveResult(toGoods, android.app.Activity.RESULT_OK, new Intent().putExtra("goods", goods.toString()));
        // the cart line opens the goods again at a touch on its name
        android.widget.ListView lines = ret.findViewById(R.id.goodsitemlistview);
        // Running the main looper lets the list lay out the new cart line before getChildAt(0)
        // reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(lines.getChildAt(0).findViewById(R.id.goodsoutname));
        // openList true marks the picker as reopened from a cart line rather than from add_goods.
        assertTrue(startedOf(com.example.torravel.goodsout.order.GoodsitemSelectActivity.class).getBooleanExtra("openList", false));
        androidx.recyclerview.widget.RecyclerView billTypes = ret.findViewById(R.id.billType_list);
        // The bill type list is given an exact 1080×400 size and laid out, as rowText does, so its
        // rows exist before the save.
        billTypes.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        billTypes.layout(0, 0, 1080, 400);
        android.widget.ToggleButton offset = ret.findViewById(R.id.offset_tb);
        // The toggle is clicked only when unchecked, because a click on a checked toggle would
        // turn offsetting off.
        if (!offset.isChecked()) {
            offset.performClick(); // offset against what the store owes
        }
        click(ret, R.id.save_btn);
        waitUntil("the return saved", () -> !server.data().orders.purchaseReturns.isEmpty());
        // 15 bags after the purchase less the 3 returned leave 12, and 1000 owed less the 3 × 100
        // offset leaves 700.
        assertEquals(12.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(700.0, OrderSeeds.payableOf(server, supplierId), 1e-9);

        // Only one purchase was saved, so the first key is its id.
        long orderId = server.data().orders.purchases.keySet().iterator().next();
        GoodsInmessageActivity purchase = openDetail(orderId);
        // The purchase counts the return's 300 offset as paid against it.
        assertEquals("300.00 元", ((TextView) purchase.findViewById(R.id.this_order_paid_tv)).getText().toString());
        click(purchase, R.id.this_order_paid_ll);
        FundDetailActivity repays = Robolectric.buildActivity(FundDetailActivity.class, startedOf(FundDetailActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView repayList = repays.findViewById(R.id.fund_detail_rv);
        waitUntil("the repayments", () -> repayList.getAdapter().getItemCount() > 0);
        assertEquals("进货退货", rowText(repayList, 0, R.id.fund_type));
        assertEquals("冲抵应付款300.00", rowText(repayList, 0, R.id.fund_value));

        // flag 1026 opens the list of purchase returns.
        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnListActivity returns = Robolectric.buildActivity(
                com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnListActivity.class, new Intent(app,
                        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnListActivity.class).putExtra("flag", 1026)).setup().get();
        TextView total = returns.findViewById(R.id.account_num_tv);
        // The total is compared only after it has taken its " 元" form.
        waitUntil("the return list", () -> total.getText().toString().endsWith(" 元"));
        assertEquals("300.00 元", total.getText().toString());
        androidx.recyclerview.widget.RecyclerView rows = returns.findViewById(R.id.mRecyclerView);
        assertEquals("化肥厂", rowText(rows, 0, R.id.item_title_id));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnMesActivity detail = Robolectric.buildActivity(
                com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnMesActivity.class, nextStarted()).setup().get();
        TextView supplier = detail.findViewById(R.id.goodsoutordername);
        waitUntil("the return's detail", () -> "化肥厂".equals(supplier.getText().toString()));
        // the purchase it offset, as the detail's offset row opens it
        click(detail, R.id.offset_ll);
        com.example.torravel.basis.supplier.SupplierArrearsActivity offsets = Robolectric.buildActivity(
                com.example.torravel.basis.supplier.SupplierArrearsActivity.class,
                startedOf(com.example.torravel.basis.supplier.SupplierArrearsActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView offsetRows = offsets.findViewById(R.id.supplier_rv);
        waitUntil("the offset purchase", () -> offsetRows.getAdapter() != null && offsetRows.getAdapter().getItemCount() > 0);
        assertEquals("尿素", rowText(offsetRows, 0, R.id.goods_name_tv));
        // The offset row shows the purchase's goods, the 300 offset as its repayment, and the 700
        // still owed on it.
        assertEquals("300.00 元", rowText(offsetRows, 0, R.id.this_repayments_tv));
        assertEquals("700.00 元", rowText(offsetRows, 0, R.id.arrears_tv));
        // The return is revoked through cancel_btn and its confirmation; the button hides once
        // that is done, and stock and payable are back to 15 and 1000.
        click(detail, R.id.cancel_btn);
        confirmDialog(detail);
        waitUntil("the revoke shown", () -> detail.findViewById(R.id.cancel_btn).getVisibility() == android.view.View.GONE);
        assertEquals(15.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(1000.0, OrderSeeds.payableOf(server, supplierId), 1e-9);
    }

    /** O2: a return worth all the store owes (10.10 元) offsets it whole: nothing is left to pay back. */
    @Test
    public void purchaseReturnOffsetsWholePayable() throws Exception {
        // One bag at 10.10 saved on credit leaves 10.10 owed, exactly what returning that bag is
        // worth.
        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity ret = returnAfterCreditPurchase("1", "10.10");
        click(ret, R.id.add_goods);
        JSONArray goods = new JSONArray().put(new JSONObject().put("itemId", String.valueOf(itemId))
                .put("goodsName", "尿素").put("primaryUnit", "袋").put("price", "10.10").put("quantity", "1").put("bagSale", 0));
        // nextStarted is the picker intent that add_goods started; it is answered at once, without
        // building the picker.
        shadowOf(ret).receiveResult(nextStarted(), android.app.Activity.RESULT_OK, new Intent().putExtra("goods", goods.toString()));
        android.widget.ToggleButton offset = ret.findViewById(R.id.offset_tb);
        if (!offset.isChecked()) {
            offset.performClick();
        }
        // 10.10 owed less the 10.10 return leaves 0.00 to pay back, so no settlement choice is
        // shown.
        assertEquals("0.00 元", ((TextView) ret.findViewById(R.id.payment_tv)).getText().toString());
        assertFalse("no settlement asked for", ret.findViewById(R.id.billType_ll).isShown());
        click(ret, R.id.save_btn);
        waitUntil("the return saved", () -> !server.data().orders.purchaseReturns.isEmpty());
        // The saved return is read under the server data's lock, and its billAmount must be
        // exactly zero (tolerance 0.0).
        synchronized (server.data()) {
            assertEquals(0.0, server.data().orders.purchaseReturns.values().iterator().next().billAmount, 0.0);
        }
    }

    /**
     * A purchase on credit, then the return screen (tile 1025) with that supplier picked, as its
     * supplier row hands back what the store owes.
     */
    private com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity returnAfterCreditPurchase(
            String quantity, String price) throws Exception {
        // A paid amount of "0" leaves the whole quantity × price owed to the supplier.
        GoodsInorderActivity order = Robolectric.buildActivity(GoodsInorderActivity.class,
                orderIntent(quantity, price)).setup().get();
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("0");
        click(order, R.id.save_btn);
        // The purchase screen finishing marks the save as done, and only then is the return screen
        // started.
        waitUntil("the order saved", order::isFinishing);

        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity ret = Robolectric.buildActivity(
                com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity.class, new Intent(app,
                        com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnActivity.class).putExtra("flag", 1025)).setup().get();
        // goodsoutorderll starts the supplier picker, whose answer is faked with the supplier's id
        // and name, no advance, and the payable read from the server at that moment.
        click(ret, R.id.goodsoutorderll);
        shadowOf(ret).receiveResult(nextStarted(), android.app.Activity.RESULT_OK, new Intent()
                .putExtra("supplierId", String.valueOf(supplierId)).putExtra("storeUserName", "化肥厂")
                .putExtra("advanceAccount", 0.0).putExtra("payableAccount", OrderSeeds.payableOf(server, supplierId)));
        return ret;
    }

    /** Goods of the order already sold: the server refuses (errorCode 10) and the screen says why. */
    @Test
    public void revokeRefusedWhenGoodsSold() throws Exception {
        GoodsInorderActivity order = Robolectric.buildActivity(GoodsInorderActivity.class,
                orderIntent("10", "100")).setup().get();
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("1000");
        click(order, R.id.save_btn);
        waitUntil("the order saved", order::isFinishing);
        long orderId = server.data().orders.purchases.keySet().iterator().next();
        synchronized (server.data()) {
            // A stock of 3 is below the 10 bags that the revoke would have to take out again.
            server.data().orders.goods.get(itemId).stock = 3; // 12 of the 15 sold since
        }
        GoodsInmessageActivity detail = openDetail(orderId);
        revoke(detail);
        // Once the refusal text shows, status 1 and an unchanged stock of 3 confirm that nothing
        // was undone.
        waitUntil("the refusal", () -> shownDialogText(detail).contains("已出售"));
        assertEquals(1, server.data().orders.purchases.get(orderId).orderStatus);
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    /** A second line, shown without a batch, taken off by its own 删除; the first shows its batch. */
    @Test
    public void recordPurchaseOnCreditListOpenAndRevoke() throws Exception {
        // A second item is seeded for the extra line (2 at 80), which is deleted before saving.
        long other = OrderSeeds.seedGoods(server, storeId, "磷肥", "袋", 80, 20);
        GoodsInorderActivity order = Robolectric.buildActivity(GoodsInorderActivity.class, orderIntent("10", "100",
                new JSONObject().put("itemId", String.valueOf(other)).put("goodsName", "磷肥").put("primaryUnit", "袋")
                        .put("price", "80").put("quantity", "2").put("bagSale", 0))).setup().get();
        android.widget.ListView lines = order.findViewById(R.id.goodsitemlistview);
        // Only the first line carries a batch number, so only its date/batch row is shown.
        assertEquals("生产日期/生产批号：20240301", ((TextView) lines.getChildAt(0).findViewById(R.id.producing_date_tv)).getText().toString());
        assertFalse(lines.getChildAt(1).findViewById(R.id.producing_date_tv).isShown());
        // Deleting row 1 leaves the single line worth 10 × 100 = 1000.00.
        tap(lines.getChildAt(1).findViewById(R.id.btn_delete));
        assertEquals(1, lines.getChildCount());
        assertEquals("1000.00 元", ((TextView) order.findViewById(R.id.totalAmount)).getText().toString());
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("400");
        click(order, R.id.save_btn);
        waitUntil("the order saved", order::isFinishing);
        assertEquals(15.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(600.0, OrderSeeds.payableOf(server, supplierId), 1e-9);

        GoodsInListActivity list = Robolectric.buildActivity(GoodsInListActivity.class,
                new Intent(app, GoodsInListActivity.class)).setup().get();
        TextView total = list.findViewById(R.id.account_num_tv);
        waitUntil("the list", () -> total.getText().toString().endsWith(" 元"));
        // The list total of 1000.00 is the single purchase saved above.
        assertEquals("1000.00 元", total.getText().toString());
        long orderId = server.data().orders.purchases.keySet().iterator().next();
        GoodsInmessageActivity detail = openDetail(orderId);
        assertEquals("化肥厂", ((TextView) detail.findViewById(R.id.customeruser)).getText().toString());
        assertTrue(((android.widget.ListView) detail.findViewById(R.id.goodsitemlistview)).getChildAt(0)
                .findViewById(R.id.producing_date_tv).isShown());

        revoke(detail);
        // orderStatus 2 marks the purchase as revoked; stock falls back by 10 to 5, and the 600
        // owed clears to 0.
        waitUntil("the revoke", () -> server.data().orders.purchases.get(orderId).orderStatus == 2);
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(0.0, OrderSeeds.payableOf(server, supplierId), 1e-9);
    }
}

/*
 * Tests moving stock between two stores of one owner: the refusal for a store without VIP, a full
 * transfer with revocation, paging of the transfer list, and how a bag-sale transfer shows its
 * quantity. Stores, orders and transfers are written straight into the stub server's data while
 * holding its monitor. The screens are then built one by one from the intents they start, and
 * results delivered between screens are handed over by hand. The outcome is checked on screen and
 * in the server's stock. Helpers count the server's search calls to tell when a new reply is due,
 * and lay lists out so their rows exist as views.
 */
package com.example.torravel.repertory.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.LoginSupport;
import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.stubserver.OrderData;
import com.example.stubserver.OrderSeeds;
import com.example.stubserver.ServerData;
import com.example.torravel.common.AppState;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.torravel.dian.GoodsItemBean;

/** O13: stock transfer between two stores of one owner (tile 1037), for VIP stores only. */
@RunWith(RobolectricTestRunner.class)
public class StockTransferJobsTest extends OrderTestSupport {

    @Test
    public void aStoreWithoutVipIsRefused() throws Exception {
        // The session the test starts with has no VIP level, and the refusal below depends on
        // that.
        assertEquals(VipHelper.NOTVIP, AppState.vipLevel);
        StockTransferListActivity list = openList();
        // isShown is false while the view or any of its parents is hidden.
        assertFalse("the filter panel starts closed", list.findViewById(R.id.allstockselect).isShown());
        tap(list.findViewById(R.id.selectll)); // the first tap on 筛选 opens it
        assertTrue(list.findViewById(R.id.allstockselect).isShown());
        click(list, R.id.new_transfer_btn);
        // Nothing is started: without VIP the new-transfer button shows a dialog instead of the
        // first step.
        assertNull(nextStarted());
        // The refusal comes as a DialogFragment registered under CommonDialog.DIALOG_TAG, and its
        // text is read from the fragment's dialog.
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        assertEquals("该功能仅限VIP使用，请前往申请VIP资质",
                ((TextView) dialog.getDialog().findViewById(R.id.common_dialog_content)).getText().toString());
    }

    @Test
    public void aVipStoreTransfersToItsOtherStoreAndRevokes() throws Exception {
        long branchId;
        // Every read and write of server.data() in this file holds its monitor, so the data is
        // never seen half built.
        synchronized (server.data()) {
            ServerData data = server.data();
            // The branch is added for the same user, which makes it the owner's other store and
            // the target of the transfer.
            branchId = data.addStore(data.userByPhone(PHONE), "分店").storeId;
            // the five bags in stock were bought from the supplier
            OrderData.PurchaseOrder bought = new OrderData.PurchaseOrder();
            // A purchase order for 5 bags at price 100 from the seeded supplier is recorded as the
            // source of the 5 bags in stock.
            bought.orderId = data.nextId();
            bought.storeId = storeId;
            bought.supplierId = supplierId;
            bought.orderDate = System.currentTimeMillis();
            OrderData.Line line = new OrderData.Line();
            line.itemId = itemId;
            line.price = 100;
            line.quantity = 5;
            bought.goods.add(line);
            data.orders.purchases.put(bought.orderId, bought);
        }
        // After VIP is opened on the server, logging in again is what brings the new level into
        // AppState, as the next line checks.
        server.setVipStatus(storeId, VipHelper.OPEN, "2026-01-01", "2099-12-31");
        LoginSupport.loginExisting(PHONE, "secret13");
        assertEquals(VipHelper.OPEN, AppState.vipLevel);
        // the goods as the goods list's sync keeps them on the phone
        GoodsItemBean local = new GoodsItemBean();
        local.setItemId(String.valueOf(itemId));
        local.setName("尿素");
        local.setGoodsName("尿素");
        local.setPrimaryUnit("袋");
        local.setAccessoryUnit("");
        local.setPackingQuantity("");
        local.setStatus("1");
        LocalDataManager.getInstance(app).saveGoodsItem(local, AppState.storeId, AppState.userId);

        StockTransferListActivity list = openList();
        click(list, R.id.new_transfer_btn);
        GoodsSelectTransferStep1Activity step1 = Robolectric.buildActivity(GoodsSelectTransferStep1Activity.class,
                nextStarted()).setup().get();
        RecyclerView outGoods = step1.findViewById(R.id.goodsitem_list_rv);
        // The first step loads this store's goods from the server, and the test waits for more
        // than one adapter entry.
        waitUntil("the goods of this store", () -> outGoods.getAdapter().getItemCount() > 1);

        // the target store: the owner's other store
        click(step1, R.id.transfer_to_store_ll);
        Intent toStores = nextStarted();
        MyStoreSelectActivity stores = Robolectric.buildActivity(MyStoreSelectActivity.class, toStores).setup().get();
        RecyclerView storeRows = stores.findViewById(R.id.recycler_my_shop);
        // Exactly one row is expected: the store list offers the owner's other store, the branch.
        waitUntil("the other store", () -> storeRows.getAdapter().getItemCount() == 1);
        laidOut(storeRows).getChildAt(0).findViewById(R.id.select_store_ll).performClick();
        click(stores, R.id.next_step_btn);
        // The store screen's result intent is handed to step 1 by hand with receiveResult, and
        // step 1 then shows the branch's name.
        shadowOf(step1).receiveResult(toStores, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("分店", ((TextView) step1.findViewById(R.id.transfer_to_store_name_tv)).getText().toString());

        tap(outGoods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_tv)); // a finger on the goods' name
        click(step1, R.id.confirm_btn);
        // The count is taken before step 2 is built, so the wait below can see the search that
        // step 2 makes once it is built.
        int searches = searches();
        GoodsSelectTransferStep2Activity step2 = Robolectric.buildActivity(GoodsSelectTransferStep2Activity.class,
                nextStarted()).setup().get();
        waitUntil("the goods of the other store", () -> searches() > searches);
        letRepliesLand();
        // The branch has no goods yet, so step 2 shows its empty image.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.no_data_iv).getVisibility());

        // the other store has no 尿素: "新增商品" makes it there
        TextView tip = step2.findViewById(R.id.tip_tv);
        ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class)[0].onClick(tip);
        waitUntil("the item made in the other store", () -> "新增成功".equals(lastToast()));
        // searched for by its name, the other store lists it
        int before = searches();
        RecyclerView inGoods = step2.findViewById(R.id.goodsitem_list_rv);
        // The row at position 0 is kept by reference, so the wait below can tell when the search's
        // reply replaces it with a new object.
        AllStockBean added = itemOf(inGoods); // the row that 新增商品 put in, until the search's reply
        ((com.example.torravel.myview.CustomSearchEditTextNew) step2.findViewById(R.id.goositem_list_search)).setText("尿素");
        waitUntil("the search", () -> searches() > before);
        waitUntil("the item listed", () -> inGoods.getVisibility() == View.VISIBLE && itemOf(inGoods) != added);
        AllStockBean made = itemOf(inGoods);
        assertEquals("尿素", made.getName());
        // storeOfItem looks the new item up in the server's goods, which shows that it was made in
        // the branch and not in this store.
        assertEquals(branchId, storeOfItem(made.getItemId()));

        tap(inGoods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_tv)); // the row's tap: the quantity dialog
        // The row's tap queues the quantity DialogFragment; committing the pending transactions
        // adds it so it can be found by its tag.
        step2.getSupportFragmentManager().executePendingTransactions();
        DialogFragment quantity = (DialogFragment) step2.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        ((TextView) quantity.getDialog().findViewById(R.id.quantity_et)).setText("2");
        quantity.getDialog().findViewById(R.id.confirm_btn).performClick();
        // Idling lets the confirm's work run, and that work starts the transfer screen taken next.
        shadowOf(Looper.getMainLooper()).idle();
        StockTransferActivity transfer = Robolectric.buildActivity(StockTransferActivity.class, nextStarted()).setup().get();
        // the row opens the quantity again: three bags instead of two
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.ListView) transfer.findViewById(R.id.goods_item_lv)).getChildAt(0).findViewById(R.id.item_view).performClick();
        // The ListView row's click queues a second quantity dialog, which is committed here so it
        // can be found.
        transfer.getSupportFragmentManager().executePendingTransactions();
        DialogFragment edit = (DialogFragment) transfer.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        ((TextView) edit.getDialog().findViewById(R.id.quantity_et)).setText("3");
        edit.getDialog().findViewById(R.id.confirm_btn).performClick();
        click(transfer, R.id.save_btn);
        waitUntil("the transfer saved", transfer::isFinishing);
        // The quantity was first 2 and then edited to 3, so 3 bags move: 5 minus 3 leaves 2 here,
        // and the branch's new item holds 3.
        assertEquals(2.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(3.0, OrderSeeds.stockOf(server, made.getItemId()), 1e-9);

        // the list shows it; its detail revokes it
        RecyclerView transfers = list.findViewById(R.id.myrecylerview);
        // The list built at the start picks the new transfer up, and the test waits for more than
        // one adapter entry.
        waitUntil("the transfer listed", () -> transfers.getAdapter().getItemCount() > 1);
        tap(transfers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_name_tv));
        StockTransferDetailActivity detail = Robolectric.buildActivity(StockTransferDetailActivity.class,
                nextStarted()).setup().get();
        TextView to = detail.findViewById(R.id.to_store_name_tv);
        waitUntil("the detail", () -> "分店".equals(to.getText().toString()));
        assertEquals("农资店", ((TextView) detail.findViewById(R.id.from_store_name_tv)).getText().toString());
        // A transfer that is still valid keeps its revoked stamp hidden.
        assertFalse("a valid transfer bears no revoked stamp", detail.findViewById(R.id.reverted_iv).isShown());
        click(detail, R.id.revert_btn);
        confirm(detail);
        waitUntil("the revoke", () -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reverted_iv).getVisibility());
        // Revoking moves the 3 bags back, so this store again holds 5 and the branch's item holds
        // 0.
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(0.0, OrderSeeds.stockOf(server, made.getItemId()), 1e-9);
    }

    /**
     * Builds the list with the stock-transfer flag and waits until the server has seen the list
     * call. It then lets the replies land so the list is filled before the caller uses it.
     */
    private StockTransferListActivity openList() throws Exception {
        Intent tile = new Intent(app, StockTransferListActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_STOCK_TRANSFER);
        StockTransferListActivity list = Robolectric.buildActivity(StockTransferListActivity.class, tile).setup().get();
        waitUntil("the transfer list", () -> server.calls().contains("goodsstocktake/get-store-allocate-v400"));
        letRepliesLand();
        return list;
    }

    /** The text of the last toast (ToastUtil shows its own TextView). */
    private static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * Counts every search call the server has recorded, repeats included. A count higher than one
     * taken earlier means a new search reached the server.
     */
    private int searches() {
        int n = 0;
        for (String call : server.calls()) {
            n += "goodsstocktake/search-repertory-new-v360".equals(call) ? 1 : 0;
        }
        return n;
    }

    /**
     * Reads the item's owning store from the server's goods; an id that is not in that map throws
     * a NullPointerException.
     */
    private long storeOfItem(long itemId) {
        synchronized (server.data()) {
            return server.data().orders.goods.get(itemId).storeId;
        }
    }

    /**
     * Returns the adapter's first item as an AllStockBean; the cast assumes the list's adapter is
     * a BaseRecyclerAdapter.
     */
    private static AllStockBean itemOf(RecyclerView rows) {
        return (AllStockBean) ((BaseRecyclerAdapter<?>) rows.getAdapter()).getItem(0);
    }

    /**
     * Measures the list at an exact 480 by 1600 and lays it out, so its rows exist as views and it
     * can be scrolled.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    private static void confirm(FragmentActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        confirmDialog(a);
    }

    /** A page of transfers that failed to load (the network gone) comes with the next scroll: no page is skipped. */
    @Test
    public void aPageThatFailedToLoadComesWithTheNextScroll() throws Exception {
        // Twenty-five transfers of one bag each fill one page of 20 and a second page of 5.
        long branchId = branch();
        for (int i = 0; i < 25; i++) {
            transfer(branchId, 1, 0);
        }
        StockTransferListActivity list = openList();
        RecyclerView transfers = list.findViewById(R.id.myrecylerview);
        // The first page shows 20 rows plus the footer, 21 adapter entries.
        waitUntil("the first page", () -> transfers.getAdapter().getItemCount() == 21); // 20 rows and the footer
        scrollPastAFailedPage(laidOut(transfers));
        // After the scroll, all 25 rows plus the footer make 26, so the 5 rows of the second page
        // were not skipped.
        waitUntil("the second page", () -> transfers.getAdapter().getItemCount() == 26);
    }

    /** A bag-sale transfer of 25 袋 whose goods now hold 10 袋 a 箱 shows 2.5 箱, not a rounded count. */
    @Test
    public void aBagSaleTransferShowsItsPartBag() throws Exception {
        synchronized (server.data()) {
            OrderData.Goods goods = server.data().orders.goods.get(itemId);
            // The server's goods now hold 10 bags per bulk unit, so 25 bags show as 25 / 10 = 2.5
            // of the bulk unit.
            goods.bulkUnit = "箱";
            goods.bulkQuantity = "10";
        }
        long allocateId = transfer(branch(), 25, 2);
        StockTransferDetailActivity detail = Robolectric.buildActivity(StockTransferDetailActivity.class,
                new Intent(app, StockTransferDetailActivity.class).putExtra("relationId", allocateId)).setup().get();
        TextView to = detail.findViewById(R.id.to_store_name_tv);
        waitUntil("the detail", () -> "分店".equals(to.getText().toString()));
        android.widget.ListView goods = detail.findViewById(R.id.goods_item_lv);
        // The row's view is taken straight from the adapter with getView, so the ListView needs no
        // layout pass.
        assertEquals("调拨数量：2.5箱", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.goodsoutUnit)).getText().toString());
    }

    /**
     * Adds a second store for the same user and returns its id, the target for the transfers
     * below.
     */
    private long branch() {
        synchronized (server.data()) {
            return server.data().addStore(server.data().userByPhone(PHONE), "分店").storeId;
        }
    }

    /** A transfer of 尿素 from this store to the given one, made just now. */
    private long transfer(long toStoreId, double quantity, int bagSale) {
        synchronized (server.data()) {
            com.example.stubserver.StockMoveData.Transfer t = new com.example.stubserver.StockMoveData.Transfer();
            t.allocateId = server.data().nextId();
            t.fromStoreId = storeId;
            t.toStoreId = toStoreId;
            t.fromItemId = itemId;
            t.toItemId = itemId;
            t.quantity = quantity;
            t.bagSale = bagSale;
            t.allocateDate = t.createDate = System.currentTimeMillis();
            server.data().stockMoves.transfers.put(t.allocateId, t);
            return t.allocateId;
        }
    }
}

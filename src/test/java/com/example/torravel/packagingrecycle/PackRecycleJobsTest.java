/*
 * Covers the packaging take-back flow end to end against the stub server: an order is built from
 * selected lines, then listed, opened and revoked. The select screens that build a line's
 * packaging type from layered choices are covered too. Before each test the user logs in and the
 * management screen is opened only to fetch the REST token the recycling calls carry. Screens are
 * built from hand-made intents in place of the screens that would open them, and results are
 * passed between screens through Robolectric shadows. The stub server's records are read while
 * holding the lock on its data. pick and unitRow find views by label, goods builds a priced line,
 * and text reads a TextView.
 */
package com.example.torravel.packagingrecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.packagingrecycle.recyle.GoodsSelectRecycleActivity;
import com.example.kingnew.packagingrecycle.recyle.PackRecycleOrderMesActivity;
import com.example.kingnew.packagingrecycle.recyle.PackRecycleSetByCategoryActivity;
import com.example.stubserver.RecycleData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.PackPropertyCategoryBean;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.TBConstants;
import com.example.torravel.other.cha.AgriInputLookupTest;
import com.example.torravel.packagingrecycle.recyle.PackRecycleOrderActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleOrderListActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleSetByDetailActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;
import java.util.ArrayList;

import me.torravel.dian.GoodsItemBean;

/** M14: packaging taken back from a customer (tile 1063), listed, opened and revoked. */
@RunWith(RobolectricTestRunner.class)
public class PackRecycleJobsTest extends AppTestSupport {

    /**
     * This is the logged-in account; its storeId is compared with the store id saved on recycle
     * orders.
     */
    private LoginSupport.LoggedIn user;

    @Before
    public void loggedIn() throws Exception {
        // The token is cleared before login, so the wait below can only end once the management
        // screen has fetched a new one.
        AppState.token = "";
        user = LoginSupport.login(server, "13800000172", "123456", "回收农资店");
        // the management screen fetches the REST token the recycling calls carry
        Intent tile = new Intent(app, PackRecycleManageActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_PACKAGING_RECYCLING_MANAGE);
        // Only setup is needed; the activity is not used afterwards.
        Robolectric.buildActivity(PackRecycleManageActivity.class, tile).setup();
        waitUntil("the REST token", () -> AppState.token != null && !AppState.token.isEmpty());
    }

    @Test
    public void takeBackPackagingListItThenRevoke() throws Exception {
        // as GoodsSelectRecycleActivity hands the selection to the order screen
        ArrayList<PackRecycleGoodsBean> selected = new ArrayList<>();
        // The two lines are worth 0.2 × 30 = 6 and 0.5 × 10 = 5, so the order screen must total
        // 11.00.
        selected.add(goods("农药瓶", "个", 0.2, 30));
        selected.add(goods("化肥袋", "个", 0.5, 10));
        Intent toOrder = new Intent(app, PackRecycleOrderActivity.class)
                .putExtra("customerName", "王大伯").putExtra("customerId", "501");
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedList", selected);
        toOrder.putExtras(bundle);
        final PackRecycleOrderActivity order = Robolectric.buildActivity(PackRecycleOrderActivity.class, toOrder).setup().get();
        assertEquals("11.00 元", text(order, R.id.total_amount_tv));
        click(order, R.id.save_tv);
        // Saving ends by closing the order screen, so isFinishing marks that the reply was
        // handled.
        waitUntil("the order saved", () -> order.isFinishing());
        assertEquals("开单成功", AgriInputLookupTest.lastToast());
        RecycleData.Order kept;
        // Exactly one order must exist on the server. It must be tied to this store, carry both
        // lines and total 11.0.
        synchronized (server.data()) {
            assertEquals(1, server.data().recycle.orders.size());
            kept = server.data().recycle.orders.get(0);
            assertEquals(Long.parseLong(user.storeId), kept.storeId);
            assertEquals("王大伯", kept.customerName);
            assertEquals(11.0, kept.totalAmount, 0.001);
            assertEquals(2, kept.goods.size());
        }

        final PackRecycleOrderListActivity list = Robolectric.buildActivity(PackRecycleOrderListActivity.class).setup().get();
        // Only the leading 11.00 of the list's total text is checked.
        waitUntil("the list", () -> text(list, R.id.account_num_tv).startsWith("11.00"));

        Intent toDetail = new Intent(app, PackRecycleOrderMesActivity.class).putExtra("recycleOrderId", kept.recycleOrderId);
        final PackRecycleOrderMesActivity detail = Robolectric.buildActivity(PackRecycleOrderMesActivity.class, toDetail).setup().get();
        waitUntil("the detail", () -> "王大伯".equals(text(detail, R.id.customeruser)));
        assertEquals("(2)", text(detail, R.id.goodsitemselect));

        click(detail, R.id.revoke_btn);
        // The tap is followed by confirmByWord on the same screen. The wait then ends when
        // revoked_iv becomes visible.
        confirmByWord(detail);
        waitUntil("the revoke", () -> detail.findViewById(R.id.revoked_iv).getVisibility() == View.VISIBLE);
        assertEquals("撤销成功", AgriInputLookupTest.lastToast());
        synchronized (server.data()) {
            // Revoking must move the kept order's status to 2. A refused revoke leaves it at 1, as
            // revokingAHandledOrderIsRefused checks.
            assertEquals(2, kept.orderStatus);
        }
        // a revoked order drops out of the list and its total (revoked ones hidden by default)
        final PackRecycleOrderListActivity again = Robolectric.buildActivity(PackRecycleOrderListActivity.class).setup().get();
        // After the revoke, a freshly built list must total 0.00.
        waitUntil("the list again", () -> text(again, R.id.account_num_tv).startsWith("0.00"));
    }

    /**
     * Through the select screens: the packaging types the server keeps come with the management
     * screen; a goods row opens the detail form, whose first type is chosen and whose next two
     * layers the user picks; the line goes back to the goods screen, and its next step the order.
     */
    @Test
    public void takeBackThroughTheSelectScreens() throws Exception {
        // propertyCategories is a static field on PackRecycleUtil that the select screens read, so
        // the test waits until it is set before opening them.
        waitUntil("the packaging types", () -> PackRecycleUtil.propertyCategories != null);
        AppState.screenWidth = app.getResources().getDisplayMetrics().widthPixels; // the screen's size, as the splash keeps it
        AppState.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        GoodsItemBean local = new GoodsItemBean(); // the goods as the goods list's sync keeps them on the phone
        local.setItemId("9001");
        local.setGoodsName("吡虫啉");
        local.setName("吡虫啉");
        local.setPrimaryUnit("瓶");
        // The item is saved under the logged-in store and user, so the goods screen can list it.
        LocalDataManager.getInstance(app).saveGoodsItem(local, AppState.storeId, AppState.userId);
        // as CustomerSelectRecycleActivity opens it for the chosen customer
        Intent toGoods = new Intent(app, GoodsSelectRecycleActivity.class).putExtra("customerName", "王大伯").putExtra("customerId", "501");
        GoodsSelectRecycleActivity goods = Robolectric.buildActivity(GoodsSelectRecycleActivity.class, toGoods).setup().get();
        RecyclerView list = goods.findViewById(R.id.list_rv);
        // More than two rows must exist before the row at position 1 is tapped.
        waitUntil("the goods", () -> list.getAdapter().getItemCount() > 2);
        // A RecyclerView creates view holders only during layout. Measuring it and laying it out
        // at 1080 by 4000 pixels gives the tapped row a holder; without that step
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = startedOf(PackRecycleSetByDetailActivity.class);
        PackRecycleSetByDetailActivity detail = Robolectric.buildActivity(PackRecycleSetByDetailActivity.class, toDetail).setup().get();
        // The picks below wait until the form has asked the server for its last-used values.
        waitUntil("the last-used reply", () -> server.calls().contains("/dian/recycle/lastGoodsParams"));
        pick(detail, R.id.category1_fl, "瓶");
        pick(detail, R.id.category2_fl, "塑料");
        ((TextView) detail.findViewById(R.id.recycle_price_et)).setText("0.2");
        ((TextView) detail.findViewById(R.id.recycle_quantity_et)).setText("30");
        click(detail, R.id.save_tv);
        // Robolectric does not deliver activity results on its own. The detail form's result
        // intent is therefore handed to the goods screen together with the intent that opened the
        // form.
        shadowOf(goods).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        click(goods, R.id.next_step_btn);

        PackRecycleOrderActivity order = Robolectric.buildActivity(PackRecycleOrderActivity.class, startedOf(PackRecycleOrderActivity.class)).setup().get();
        click(order, R.id.save_tv);
        waitUntil("the order saved", () -> order.isFinishing());
        synchronized (server.data()) {
            RecycleData.Goods kept = server.data().recycle.orders.get(0).goods.get(0);
            assertEquals("吡虫啉", kept.packItemName);
            // The packaging type is saved as names and ids, one per layer, joined with +. The
            // first layer is chosen by the form, and the picked bottle and plastic layers follow,
            // giving 1+11+111.
            assertEquals("农药包装+瓶+塑料", kept.propertyName);
            assertEquals("1+11+111", kept.propertyIdStr);
            assertEquals(30, kept.quantity, 0.001);
        }
    }

    /**
     * The pesticide packaging tile: a plastic bottle is chosen, then 不区分 in its place, which
     * has no material; the line goes back with 不区分 alone, not with the bottle's material.
     */
    @Test
    public void aChangedContainerTypeDropsTheMaterialChosenBefore() throws Exception {
        waitUntil("the packaging types", () -> PackRecycleUtil.propertyCategories != null);
        Intent toGoods = new Intent(app, GoodsSelectRecycleActivity.class).putExtra("customerName", "王大伯").putExtra("customerId", "501");
        GoodsSelectRecycleActivity goods = Robolectric.buildActivity(GoodsSelectRecycleActivity.class, toGoods).setup().get();
        RecyclerView list = goods.findViewById(R.id.list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // type1_iv is the packaging-type tile; tapping it opens PackRecycleSetByCategoryActivity,
        // not the detail form.
        tap(goods.findViewById(R.id.type1_iv));
        Intent toForm = startedOf(PackRecycleSetByCategoryActivity.class);
        PackRecycleSetByCategoryActivity form = Robolectric.buildActivity(PackRecycleSetByCategoryActivity.class, toForm).setup().get();
        waitUntil("the last-used reply", () -> server.calls().contains("/dian/recycle/lastGoodsParams"));
        pick(form, R.id.category1_fl, "瓶");
        pick(form, R.id.category2_fl, "塑料");
        // Picking 不区分 after the plastic bottle replaces the first layer's choice. The material
        // chosen for the bottle must not survive this change.
        pick(form, R.id.category1_fl, "不区分");
        ((TextView) form.findViewById(R.id.recycle_quantity_et)).setText("12");
        click(form, R.id.save_tv);
        PackRecycleGoodsBean line = (PackRecycleGoodsBean) shadowOf(form).getResultIntent().getSerializableExtra("packRecycleGoodsBean");
        // Only two layers remain, 1+13, together with their matching names.
        assertEquals("1+13", line.getPropertyIdStr());
        assertEquals("农药+不区分", line.getPropertyName());
    }

    /** A line kept under a packaging type the server no longer lists is opened again and saved: the form asks for the type. */
    @Test
    public void anEditedLineWhoseTypeIsGoneAsksForTheType() throws Exception {
        waitUntil("the packaging types", () -> PackRecycleUtil.propertyCategories != null);
        PackRecycleGoodsBean line = goods("吡虫啉", "个", 0.2, 30);
        line.setGoodsItemId("9001");
        // 5+51 names a type the server does not list, so the form has no category selected when it
        // is saved.
        line.setPropertyIdStr("5+51");
        // as GoodsSelectedRecycleListActivity opens a kept line
        Intent toDetail = new Intent(app, PackRecycleSetByDetailActivity.class).putExtra("goodsItemId", "9001").putExtra("goodsName", "吡虫啉").putExtra("isEdit", true);
        toDetail.putExtra("packRecycleGoodsBean", line);
        PackRecycleSetByDetailActivity detail = Robolectric.buildActivity(PackRecycleSetByDetailActivity.class, toDetail).setup().get();
        click(detail, R.id.save_tv);
        // The form refuses with a toast and stays open.
        assertEquals("请选择包装类别", AgriInputLookupTest.lastToast());
        assertFalse(detail.isFinishing());
    }

    /** Taps the item of a layer of the detail form that shows that name. */
    private static void pick(android.app.Activity form, int layer, String name) {
        // Each item view carries its ChildPropBean as its tag, and the first item whose property
        // name matches is clicked. A name with no match fails the test with an AssertionError that
        // names it.
        ViewGroup items = form.findViewById(layer);
        for (int i = 0; i < items.getChildCount(); i++) {
            PackPropertyCategoryBean.ChildPropBean bean = (PackPropertyCategoryBean.ChildPropBean) items.getChildAt(i).getTag();
            if (name.equals(bean.getPropertyName())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void anOrderWithoutGoodsIsNotSent() throws Exception {
        Intent toOrder = new Intent(app, PackRecycleOrderActivity.class)
                .putExtra("customerName", "王大伯").putExtra("customerId", "501");
        // The empty list is put straight on the intent rather than through a Bundle.
        toOrder.putExtra("selectedList", new ArrayList<PackRecycleGoodsBean>());
        PackRecycleOrderActivity order = Robolectric.buildActivity(PackRecycleOrderActivity.class, toOrder).setup().get();
        click(order, R.id.save_tv);
        assertEquals("商品不能为空", AgriInputLookupTest.lastToast());
        // The refusal happens before any request, so the add call never reaches the server.
        assertFalse(server.calls().contains("/dian/recycle/addRecycle"));
    }

    @Test
    public void revokingAHandledOrderIsRefused() throws Exception {
        RecycleData.Order o = new RecycleData.Order();
        // The order is seeded straight into the server's records while holding the data lock. Its
        // only line has handleStatus 1, which is what the revoke must be refused for.
        synchronized (server.data()) {
            o.recycleOrderId = server.data().nextId();
            o.storeId = Long.parseLong(user.storeId);
            o.customerName = "李四";
            o.orderDate = System.currentTimeMillis();
            RecycleData.Goods g = new RecycleData.Goods();
            g.packItemName = "农药瓶";
            g.amount = 2;
            g.handleStatus = 1;
            o.goods.add(g);
            o.totalAmount = 2;
            server.data().recycle.orders.add(o);
        }
        Intent toDetail = new Intent(app, PackRecycleOrderMesActivity.class).putExtra("recycleOrderId", o.recycleOrderId);
        final PackRecycleOrderMesActivity detail = Robolectric.buildActivity(PackRecycleOrderMesActivity.class, toDetail).setup().get();
        waitUntil("the detail", () -> "李四".equals(text(detail, R.id.customeruser)));
        click(detail, R.id.revoke_btn);
        confirmByWord(detail);
        waitUntil("the refusal", () -> "回收单中的包装已处理，不能撤销".equals(AgriInputLookupTest.lastToast()));
        // The order's status stays at 1 after the refusal.
        assertEquals(1, o.orderStatus);
    }

    /** The detail form's price unit: a drag over the drop-down list picks nothing, a tap picks its row. */
    @Test
    public void aUnitIsPickedByATapNotByADrag() throws Exception {
        Intent toDetail = new Intent(app, PackRecycleSetByDetailActivity.class).putExtra("goodsItemId", "9001").putExtra("goodsName", "吡虫啉");
        PackRecycleSetByDetailActivity detail = Robolectric.buildActivity(PackRecycleSetByDetailActivity.class, toDetail).setup().get();
        waitUntil("the last-used reply", () -> server.calls().contains("/dian/recycle/lastGoodsParams"));
        tap(detail.findViewById(R.id.recycle_price_unit_sp));
        // The unit drop-down opens as a ListPopupWindow; the latest one is the popup this tap just
        // showed.
        ListView units = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        View row = unitRow(units, "千克");
        int[] at = new int[2];
        // getLocationInWindow gives the row's window coordinates, so events dispatched to the root
        // view land on the row's centre.
        row.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Six events are sent 16 ms apart: DOWN at i = 0, MOVE for i = 1 to 4 and UP at i = 5.
        // Each is 20 pixels lower than the last, so the finger lifts 100 pixels below where it
        // went down.
        for (int i = 0; i <= 5; i++) { // a finger put on the row, dragged down the list, lifted
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f + i * 20, 0);
            row.getRootView().dispatchTouchEvent(e);
            // Each obtained event is recycled once dispatched, as MotionEvent.obtain expects.
            e.recycle();
        }
        // Running a second of the main looper lets any delayed click or dismissal fire. The unit
        // must still be 个, the form's value before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("个", text(detail, R.id.recycle_price_unit_et));
        tap(unitRow(units, "千克"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A real tap on the same row picks 千克 and closes the popup.
        assertEquals("千克", text(detail, R.id.recycle_price_unit_et));
        assertFalse(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
    }

    /**
     * Matches a row by its spinner_label text among the list's current child views. A unit whose
     * row is not currently a child is reported as missing.
     */
    private static View unitRow(ListView units, String unit) {
        for (int i = 0; i < units.getChildCount(); i++) {
            if (unit.equals(((TextView) units.getChildAt(i).findViewById(R.id.spinner_label)).getText().toString())) {
                return units.getChildAt(i);
            }
        }
        throw new AssertionError("no " + unit);
    }

    /**
     * Builds a line measured by quantity, priced in 元 per unit, whose amount is price times
     * quantity; for example 0.5 × 10 gives 5.
     */
    private static PackRecycleGoodsBean goods(String name, String unit, double price, double quantity) {
        PackRecycleGoodsBean g = new PackRecycleGoodsBean();
        g.setPackItemName(name);
        g.setGoodsItemId("");
        g.setPropertyName("按数量");
        g.setPrice(price);
        g.setPriceUnit("元/" + unit);
        g.setQuantity(quantity);
        g.setQuantityUnit(unit);
        g.setAmount(price * quantity);
        return g;
    }

    /**
     * Assumes the view is a TextView and returns its current text as a String.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the goods-package screens end to end under Robolectric, against the stub server that the
 * base class runs. Each test logs in first and seeds goods into the server through pickedLine. It
 * then feeds picked lines to the add screen, either handed straight back as an activity result or
 * taken through the real goods picker and line editor, and finally reads back what the server
 * stored. The app's request threads also touch the server's data, so each direct read or write of
 * it is done inside synchronized(server.data()). Package status is read as the server stores it: 2
 * once switched off, 0 once deleted.
 */
package com.example.torravel.goodspackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.stubserver.GoodsData;
import com.example.stubserver.Json;
import com.example.torravel.R;
import com.example.kingnew.LoginSupport;
import com.example.torravel.common.AppState;
import com.example.torravel.myview.CustomToggleButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B24: a goods package created, edited and disabled. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPackageJobsTest extends AppTestSupport {

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so the session fields that pickedLine reads from AppState
        // (groupId) are filled before any goods are seeded.
        LoginSupport.login(server, "13800000014", "secret14", "惠农农资店");
    }

    /** A goods item the store has, and the line the goods picker hands back for it. */
    private JsonObject pickedLine(String name, String price, String quantity) {
        // The lock keeps the id, the item and its stock record consistent while server threads may
        // be reading the same maps.
        synchronized (server.data()) {
            // One fresh id serves as the items map key, the itemId string and the stock record's
            // key.
            long id = server.data().nextId();
            JsonObject o = Json.obj("itemId", String.valueOf(id), "groupId", AppState.groupId, "name", name,
                    "status", "1", "packingQuantity", "40", "primaryUnit", "kg", "accessoryUnit", "袋",
                    "salesGuidancePrice", price, "categoryDescription", "化肥-氮肥");
            server.data().goods.items.put(id, o);
            // The stock record sets only itemId and storeId, so the goods have zero stock; the
            // second test waits for that zero in the line editor.
            com.example.stubserver.OrderData.Goods stock = new com.example.stubserver.OrderData.Goods(); // as the goods screen's save keeps it: no stock yet
            stock.itemId = id;
            stock.storeId = server.data().storeByGroup(Long.parseLong(AppState.groupId)).storeId;
            server.data().orders.goods.put(id, stock);
            // A deep copy, so the extra line fields below never change the item stored on the
            // server.
            JsonObject line = o.deepCopy();
            line.addProperty("goodsName", name);
            line.addProperty("price", price);
            line.addProperty("quantity", quantity);
            // bagSale and status go in as numbers here, while the stored item keeps status as the
            // string "1".
            line.addProperty("bagSale", 0);
            line.addProperty("status", 1);
            return line;
        }
    }

    @Test
    public void createsEditsAndDisablesPackage() throws Exception {
        JsonArray picked = new JsonArray();
        // Two lines: 95 × 2 + 150 × 1 = 340, the total the add screen shows below.
        picked.add(pickedLine("尿素", "95", "2"));
        picked.add(pickedLine("磷酸二铵", "150", "1"));

        // the package list's title bar adds a package
        GoodsPackageManageActivity manage = Robolectric.buildActivity(GoodsPackageManageActivity.class,
                new Intent(app, GoodsPackageManageActivity.class).putExtra("flag", 1057)).setup().get();
        // The title bar's right text starts the add screen; startedOf hands back that started
        // intent so the screen can be built from it.
        click(manage, R.id.custom_actionbar_right_tv);
        GoodsPackageAddActivity add = Robolectric.buildActivity(GoodsPackageAddActivity.class,
                startedOf(GoodsPackageAddActivity.class)).setup().get();
        // A new package shows no enable switch; only the edit path further down uses it.
        assertFalse("a new package has no enable switch", add.findViewById(R.id.goods_tg_btn).isShown());
        click(add, R.id.add_goods);
        Intent pick = nextStarted();
        // Stands in for the picker, returning the picked lines as a JSON array string under the
        // "goods" extra.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("goods", picked.toString()));
        assertEquals("340.00 元", ((TextView) add.findViewById(R.id.total_amount_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.package_name_et)).setText("春耕套餐");
        ((EditText) add.findViewById(R.id.discount_amount_et)).setText("."); // a decimal begun with its point
        // With only a lone "." typed, the discount counts as nothing: the package price stays at
        // the full 340.00 and the screen does not fail on the partial number.
        assertEquals("340.00 元", ((TextView) add.findViewById(R.id.package_price_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.discount_amount_et)).setText("40");
        // Discount 40 makes the price 340 − 40 = 300, which the server is checked to hold.
        click(add, R.id.save_btn);
        // Saving is a request off the main thread; the screen finishes only once the server has
        // replied.
        waitUntil("the package saved", add::isFinishing);
        int packageId;
        synchronized (server.data()) {
            // Only one package exists in this test's server, so the first value is the one just
            // saved.
            GoodsData.GoodsPackage p = server.data().goods.packages.values().iterator().next();
            assertEquals("春耕套餐", p.packageName);
            assertEquals(300.0, p.packagePrice, 0.001);
            assertEquals(2, p.goods.size());
            packageId = p.packageId;
        }

        // edit: a new name, and switched off
        GoodsPackageAddActivity edit = Robolectric.buildActivity(GoodsPackageAddActivity.class,
                new Intent(app, GoodsPackageAddActivity.class).putExtra("packageId", packageId).putExtra("edit", true)).setup().get();
        // The edit screen loads the package by its id asynchronously.
        EditText name = edit.findViewById(R.id.package_name_et);
        // Wait for the loaded name before typing: setting it earlier would let the load overwrite
        // the new name.
        waitUntil("the package loaded", () -> name.getText().toString().equals("春耕套餐"));
        name.setText("春耕优惠套餐");
        ((CustomToggleButton) edit.findViewById(R.id.goods_tg_btn)).setChecked(false);
        // With the switch turned off, saving stores the package as status 2.
        click(edit, R.id.save_btn);
        waitUntil("the package updated", edit::isFinishing);
        synchronized (server.data()) {
            GoodsData.GoodsPackage p = server.data().goods.packages.get(packageId);
            assertEquals("春耕优惠套餐", p.packageName);
            assertEquals(2, p.status);
        }

        // the package list shows it disabled, offering to enable it
        GoodsPackageManageActivity list = Robolectric.buildActivity(GoodsPackageManageActivity.class,
                new Intent(app, GoodsPackageManageActivity.class).putExtra("flag", 1057)).setup().get();
        // The list is filled from a request, so its rows appear later.
        RecyclerView rows = list.findViewById(R.id.goods_package_list_rv);
        // firstRow forces a layout each poll, because Robolectric would otherwise leave the rows
        // unbound.
        waitUntil("the package list", () -> firstRow(rows) != null);
        assertTrue(((TextView) firstRow(rows).findViewById(R.id.package_name_tv)).getText().toString().contains("春耕优惠套餐"));
        // A disabled package's row offers the enable action as its toggle text.
        assertEquals("启用", ((TextView) firstRow(rows).findViewById(R.id.toggle_enable_tv)).getText().toString());

        // swiped left, the row offers 删除: confirmed, the server deletes the package
        rows.requestLayout(); // laid out by its window again
        // The view holder at position 0 exists only after the layout above.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        swipeLeft(row);
        tap(row.findViewById(R.id.delete_tv));
        confirmDialog(list);
        // Deletion leaves the package in the server's map with status 0 rather than removing it.
        waitUntil("the package deleted", () -> server.data().goods.packages.get(packageId).status == 0);
    }

    /**
     * Measures and lays out the list at exactly 1080 × 1920 so its layout manager binds rows, then
     * returns row 0. It returns null while the list has no layout manager, has no row 0, or row 0
     * lacks package_name_tv. The second test calls it only for the layout and ignores the result.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
        return row == null || row.findViewById(R.id.package_name_tv) == null ? null : row;
    }

    /** Goods with no stock go into a package through the picker and the line editor: a package sells nothing. */
    @Test
    public void packageOfGoodsWithNoStockIsSaved() throws Exception {
        // The lines are not kept: here the real picker reads these goods from the server.
        pickedLine("尿素", "95", "2");
        pickedLine("磷酸二铵", "150", "1");
        AppState.screenWidth = app.getResources().getDisplayMetrics().widthPixels; // the screen's size, as the splash keeps it
        AppState.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        GoodsPackageAddActivity add = Robolectric.buildActivity(GoodsPackageAddActivity.class,
                new Intent(app, GoodsPackageAddActivity.class).putExtra("packageId", 0).putExtra("edit", false)).setup().get();
        click(add, R.id.add_goods);
        // The picker's intent; it is also the request that the add screen's result is matched
        // against at the end.
        Intent pick = nextStarted();
        com.example.torravel.DaggerApplication.openActivities = new java.util.HashSet<>(); // set by a start after the first one
        com.example.torravel.goodsout.order.GoodsitemSelectActivity picker = Robolectric.buildActivity(
                com.example.torravel.goodsout.order.GoodsitemSelectActivity.class, pick).setup().get();
        RecyclerView rows = picker.findViewById(R.id.goodsitem_list_recyclerview);
        waitUntil("the goods", () -> rows.getAdapter().getItemCount() > 2);
        // Picks the first two rows in turn, each through the line editor.
        for (int i = 0; i < 2; i++) {
            firstRow(rows); // the list laid out in a phone's window
            // Tapping a row starts the line editor for it.
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            com.example.torravel.util.dialog.GoodsOutItemEditActivity edit = Robolectric.buildActivity(
                    com.example.torravel.util.dialog.GoodsOutItemEditActivity.class, nextStarted()).setup().get();
            TextView stock = edit.findViewById(R.id.stock_tv);
            // Stock reads 0 because the seeded stock records hold none.
            waitUntil("the stock", () -> stock.getText().toString().startsWith("库存：0"));
            ((EditText) edit.findViewById(R.id.price_et)).setText("200");
            ((EditText) edit.findViewById(R.id.quantity_et)).setText("3");
            // Quantity 3 is above the stock of 0, yet confirming still finishes the editor: a
            // package line is not held to stock.
            click(edit, R.id.confirm_btn);
            assertTrue("the line is taken above the stock", edit.isFinishing());
            // Robolectric does not pass results between activities, so the editor's result code
            // and intent are handed to the picker by hand.
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                    shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            Thread.sleep(1000); // the list takes no second tap within a second (ClickUtils)
        }
        // The picker's confirm button sets its result with the chosen lines and finishes.
        click(picker, R.id.addgoodsarrbtn);
        // The picker's result goes back to the add screen under the original pick intent.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) add.findViewById(R.id.package_name_et)).setText("备货套餐");
        click(add, R.id.save_btn);
        waitUntil("the package saved", add::isFinishing);
        synchronized (server.data()) {
            GoodsData.GoodsPackage p = server.data().goods.packages.values().iterator().next();
            assertEquals("备货套餐", p.packageName);
            // Both picked goods reach the server as the package's two goods.
            assertEquals(2, p.goods.size());
        }
    }

    @Test
    public void packageNeedsTwoGoods() throws Exception {
        // A single line only, one good fewer than a package needs.
        JsonArray picked = new JsonArray();
        picked.add(pickedLine("尿素", "95", "2"));
        GoodsPackageAddActivity add = Robolectric.buildActivity(GoodsPackageAddActivity.class,
                new Intent(app, GoodsPackageAddActivity.class).putExtra("packageId", 0).putExtra("edit", false)).setup().get();
        click(add, R.id.add_goods);
        shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("goods", picked.toString()));
        ((EditText) add.findViewById(R.id.package_name_et)).setText("单品套餐");
        click(add, R.id.save_btn);
        // With one good, save is refused on the screen: it stays open, no add-package call is
        // made, and the server holds no package.
        assertFalse(add.isFinishing());
        assertFalse(server.calls().contains("goodsitem/add-goods-package"));
        assertTrue(server.data().goods.packages.isEmpty());
    }
}

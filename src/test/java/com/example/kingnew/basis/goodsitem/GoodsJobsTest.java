/*
 * Drives the goods screens end to end under Robolectric against the stub server from the test
 * support class. Each test logs in first, then builds activities one after another, passes each
 * started intent and returned result on by hand, and polls conditions until the server's replies
 * land. Results are checked in two places: the stub server's goods data, always read under a lock
 * on server.data(), and the local cache LocalDataManager keeps. Small helpers seed stored goods,
 * force RecyclerView layout so rows exist, and read row names and toast text.
 */
package com.example.kingnew.basis.goodsitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.GoodsData;
import com.example.stubserver.Json;
import com.example.kingnew.LoginSupport;
import com.example.torravel.common.AppState;
import com.example.torravel.localdb.LocalDataManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

/** B19–B23: goods with a barcode, the local cache, edit, delete, pin, disable, categories. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends AppTestSupport {

    /**
     * The code fed to the scan screen as an EAN-13 frame; the same value must come back as the
     * saved item's inputCode and must find the item in the local cache.
     */
    private static final String BARCODE = "6901234567892";

    /**
     * Runs before every test: a new session store is put in place ahead of the login, so no
     * session state carries over from an earlier test.
     */
    @Before
    public void logIn() throws Exception {
        AppState.sessionStore = new com.example.torravel.api2.SessionStore(); // as SplashActivity makes it at start
        LoginSupport.login(server, "13800000013", "secret13", "禾丰农资店");
    }

    /** Picks second level {@code first}, third level {@code second} on the category screen the add screen opens. */
    private void pickCategory(GoodsitemAddActivity add, int first, int second) throws Exception {
        // The picker is only reachable through the intent the add screen starts, so it is built
        // from that intent here.
        click(add, R.id.category_id_tv);
        Intent pick = nextStarted();
        assertEquals(CategoriesSelectActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<CategoriesSelectActivity> controller = Robolectric.buildActivity(CategoriesSelectActivity.class, pick).setup();
        CategoriesSelectActivity categories = controller.get();
        ListView firsts = categories.findViewById(R.id.firstcategories);
        ListView seconds = categories.findViewById(R.id.secondcategories);
        // The category lists come back from the server, so no row can be clicked until the lists
        // have entries.
        waitUntil("the categories", () -> seconds.getAdapter() != null && seconds.getAdapter().getCount() > 0);
        // The order of the two clicks matters: the first click decides what the second list holds.
        // The position is passed as both position and id.
        firsts.performItemClick(firsts.getAdapter().getView(first, null, firsts), first, first);
        seconds.performItemClick(seconds.getAdapter().getView(second, null, seconds), second, second);
        // Picking a leaf finishes the picker. Its result code and intent are then handed to the
        // add screen by hand, because separately built Robolectric activities do not pass results
        // to each other.
        assertTrue(categories.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    }

    @Test
    public void addsGoodsWithBarcodeAndFindsItInTheLocalCache() throws Exception {
        // Adds goods through the full form: category, fields, scanned code and photo. It then
        // checks the save on the server and in the cache, and finally buys 10 units so the stock
        // count can be checked.
        GoodsitemAddActivity add = Robolectric.buildActivity(GoodsitemAddActivity.class,
                new Intent(app, GoodsitemAddActivity.class).putExtra("flag", 1052)).setup().get();
        pickCategory(add, 0, 1);
        assertEquals("化肥-复合肥", ((TextView) add.findViewById(R.id.category_id_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.goodsname)).setText("复合肥45%");
        ((EditText) add.findViewById(R.id.packingQuantity)).setText("40");
        ((EditText) add.findViewById(R.id.primaryUnitText)).setText("kg");
        ((EditText) add.findViewById(R.id.accessoryUnitText)).setText("袋");
        ((EditText) add.findViewById(R.id.salesGuidancePrice)).setText("120");
        // the barcode scanned by the form's 扫码: the camera screen hands it back for the barcode field
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The camera permission is granted just above, and tapping the scan icon starts the scan
        // screen for a result.
        tap(add.findViewById(R.id.barcode_iv));
        Intent toScan = shadowOf(add).getNextStartedActivityForResult().intent;
        com.example.torravel.util.qrcode.ScanActivity scan = Robolectric.buildActivity(com.example.torravel.util.qrcode.ScanActivity.class, toScan).setup().get();
        // Idling lets the scan screen's capture fragment attach before a frame is handed to it.
        shadowOf(Looper.getMainLooper()).idle();
        ((com.uuzuche.lib_zxing.activity.CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).decodeFrame(codeFrame(com.google.zxing.BarcodeFormat.EAN_13, BARCODE));
        // The scan screen's result carries the decoded code back to the add screen, which then
        // looks the code up on the server.
        shadowOf(add).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The lookup is awaited by the path the stub server records, and its reply is then let
        // land, so the form settles before the photo step.
        waitUntil("the barcode looked up", () -> server.calls().contains("goodsitem/check-goods-info-by-code"));
        letRepliesLand();
        // On the empty image slot, the first tap asks for a photo, and takePhoto answers that
        // request.
        click(add, R.id.oneImage); // a photo of the goods
        takePhoto(add, shadowOf(add).getNextStartedActivityForResult().intent);
        // the photo opens in the picture viewer at the screen's width
        click(add, R.id.oneImage);
        GoodsImageActivity viewer = Robolectric.buildActivity(GoodsImageActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        // After idling, the viewer has been laid out, so its large image can be compared with the
        // window width.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(viewer.getWindow().getDecorView().getWidth(), viewer.findViewById(R.id.goods_image_large).getWidth());
        assertEquals("删除图片", ((TextView) viewer.findViewById(R.id.delete_picture)).getText().toString());
        // Saving finishes the add screen only after the server has answered, so isFinishing marks
        // the save as complete.
        click(add, R.id.goodsitemsave);
        waitUntil("the goods saved", add::isFinishing);

        // With one item stored, the first map value is the new goods.
        synchronized (server.data()) {
            JsonObject item = server.data().goods.items.values().iterator().next();
            assertEquals("复合肥45%", Json.str(item, "name", ""));
            // The photo was uploaded, and the item keeps the path the server handed back for it.
            assertTrue(Json.str(item, "oneImageUrl", "").startsWith("/image/"));
            assertEquals(BARCODE, Json.str(item, "inputCode", ""));
            assertEquals("化肥-复合肥", Json.str(item, "categoryDescription", ""));
        }
        // the local cache the sale screens scan against
        List<GoodsItemBean> found = LocalDataManager.getInstance(app).searchGoodsByCode(BARCODE);
        assertEquals(1, found.size());
        assertEquals("复合肥45%", found.get(0).getName());
        assertEquals(AppState.storeId, found.get(0).getStoreId());

        // the goods just added are bought from a supplier and go into stock
        long itemId = Long.parseLong(found.get(0).getItemId());
        long supplierId = com.example.stubserver.OrderSeeds.seedSupplier(server, Long.parseLong(AppState.storeId), "化肥厂");
        // The bill's goods field is a JSON array encoded as a string inside the bill's JSON
        // string: one line of 10 units at 100.
        String goods = new org.json.JSONArray().put(new org.json.JSONObject().put("itemId", String.valueOf(itemId))
                .put("goodsName", "复合肥45%").put("primaryUnit", "kg").put("price", "100").put("quantity", "10")
                .put("bagSale", 0)).toString();
        String bill = new org.json.JSONObject().put("supplierId", String.valueOf(supplierId)).put("supplierName", "化肥厂")
                .put("advanceAccount", 0.0).put("payableAccount", 0.0).put("goods", goods).toString();
        com.example.torravel.goodsin.order.GoodsInorderActivity order = Robolectric.buildActivity(
                com.example.torravel.goodsin.order.GoodsInorderActivity.class,
                new Intent(app, com.example.torravel.goodsin.order.GoodsInorderActivity.class)
                        .putExtra("getgoodsinmes", bill).putExtra("selectedList", new java.util.ArrayList<>())).setup().get();
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("1000");
        // The payment entered is 1000, which equals 10 × 100, so the whole bill is paid.
        click(order, R.id.save_btn);
        waitUntil("the purchase saved", order::isFinishing);
        // Stock is compared as a double with a tolerance: 10 units bought for goods with no stock
        // leaves 10.0.
        assertEquals(10.0, com.example.stubserver.OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    /** B21: the app's start fills the public goods library; goods taken from it are saved and listed. */
    @Test
    public void addsGoodsFromThePublicLibrary() throws Exception {
        // a later start of the app: the splash fills the library as it fills the region table
        app.getSharedPreferences(com.example.torravel.common.ContextHelper.PREF_NAME, android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
        // With isFirstIn set false above, the splash runs its later-start path.
        Robolectric.buildActivity(com.example.kingnew.SplashActivity.class).setup();
        // The splash moves on by timed main-thread work, so each poll advances the looper by 200
        // ms until the main screen has been started.
        waitUntil("the main screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return startedOf(com.example.kingnew.MainActivity.class) != null;
        });

        GoodsitemAddActivity add = Robolectric.buildActivity(GoodsitemAddActivity.class,
                new Intent(app, GoodsitemAddActivity.class).putExtra("flag", 1052)).setup().get();
        // The library picker is found by the class of the intent the add screen started, and built
        // from that intent.
        click(add, R.id.btn_add_publicgoods);
        Intent pick = startedOf(com.example.torravel.basis.goodsitem.PublicGoodsSelcetActivity.class);
        FragmentActivity library = Robolectric.buildActivity(com.example.torravel.basis.goodsitem.PublicGoodsSelcetActivity.class, pick).setup().get();
        ((EditText) library.findViewById(R.id.search_edittext)).setText("fhf"); // the name's initials
        RecyclerView found = library.findViewById(R.id.goods_list);
        // Exactly one entry matches the initials. Clicking its row sets the picker's result, which
        // is delivered back to fill name, category and manufacturer.
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        assertEquals("硫酸钾型复合肥", ((EditText) add.findViewById(R.id.goodsname)).getText().toString());
        assertEquals("化肥-复合肥", ((TextView) add.findViewById(R.id.category_id_tv)).getText().toString());
        assertEquals("绿野肥业有限公司", ((TextView) add.findViewById(R.id.manufacturer_et)).getText().toString());
        ((EditText) add.findViewById(R.id.packingQuantity)).setText("40");
        ((EditText) add.findViewById(R.id.salesGuidancePrice)).setText("150");
        ((EditText) add.findViewById(R.id.stock_warning_et)).setText("."); // no number: sent as no warning
        click(add, R.id.goodsitemsave);
        waitUntil("the goods saved", add::isFinishing);

        // the new goods start enabled: the goods list the save opens shows them
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                startedOf(GoodsitemListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.myrecylerview);
        // rowName stays null until the first row is laid out with a name, so the wait retries
        // until it shows the new goods.
        waitUntil("the goods listed", () -> "硫酸钾型复合肥".equals(rowName(rows, 0)));
        synchronized (server.data()) {
            assertEquals("化肥-复合肥", Json.str(server.data().goods.items.values().iterator().next(), "categoryDescription", ""));
            // The "." typed into the warning field is stored on the server as "0".
            assertEquals("0", Json.str(server.data().goods.items.values().iterator().next(), "stockWarning", ""));
        }
    }

    /** A goods item the store already has, as the server keeps it. */
    private long item(String name, String price) {
        // Seeds an item straight into the stub server under the data lock, with an id from nextId.
        // Status "1" is the enabled value the disable test compares against "2", and all three
        // image ids are "0".
        synchronized (server.data()) {
            long id = server.data().nextId();
            JsonObject o = Json.obj("itemId", String.valueOf(id), "groupId", AppState.groupId, "name", name,
                    "goodsName", name, "status", "1", "packingQuantity", "40", "primaryUnit", "kg",
                    "accessoryUnit", "袋", "salesGuidancePrice", price, "price", price,
                    "categoryId", "0", "categoryName", "化肥", "categoryDescription", "化肥-氮肥", "inputCode", "",
                    "oneImageId", "0", "twoImageId", "0", "threeImageId", "0");
            server.data().goods.items.put(id, o);
            return id;
        }
    }

    /**
     * Forces measure and layout at a fixed 1080×1920 size so the layout manager creates row views.
     * A position with no view returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Null means not ready: no row at that position, no name view in it, or an empty name. Waits
     * poll this until a real name appears.
     */
    private static String rowName(RecyclerView list, int position) {
        View row = row(list, position);
        TextView name = row == null ? null : row.findViewById(R.id.name);
        return name == null || name.getText().length() == 0 ? null : name.getText().toString();
    }

    /**
     * Confirms the dialog the activity has shown; callers idle or click first so the dialog
     * exists.
     */
    private void confirm(FragmentActivity activity) {
        confirmDialog(activity);
    }

    @Test
    public void listsPinsAndDisablesGoods() throws Exception {
        item("尿素", "95");
        long second = item("磷酸二铵", "150");
        // Opening the list loads the store's goods from the server into both the list and the
        // local cache.
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                new Intent(app, GoodsitemListActivity.class).putExtra("flag", 1055)).setup().get();
        RecyclerView rows = list.findViewById(R.id.myrecylerview);
        // the store's goods reach the local cache and the list
        waitUntil("the goods", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2
                && rowName(rows, 1) != null);
        // The cache holds both seeded items once the list has loaded them.
        assertEquals(2, LocalDataManager.getInstance(app).getGoodsItems(true, "", "").size());
        // The name is read before the click because the row moves: pinning must bring it to
        // position 0 with its pin tag shown.
        String pinned = rowName(rows, 1);
        row(rows, 1).findViewById(R.id.btn_up).performClick();
        waitUntil("the pinned goods first", () -> pinned.equals(rowName(rows, 0)));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.top_tag).getVisibility());

        // The top row is the one disabled. The button opens a confirmation, so the looper is idled
        // for the dialog before it is confirmed.
        String disabled = rowName(rows, 0);
        row(rows, 0).findViewById(R.id.btnenable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(list);
        waitUntil("the goods disabled", () -> "已停用".equals(lastToast()));
        // Only the item whose name matches the disabled row has status "2" on the server; every
        // other item still has "1".
        synchronized (server.data()) {
            for (JsonObject o : server.data().goods.items.values()) {
                assertEquals(Json.str(o, "name", "").equals(disabled) ? "2" : "1", Json.str(o, "status", ""));
            }
        }
        assertTrue(second > 0);
    }

    @Test
    public void editsAndDeletesGoods() throws Exception {
        long id = item("尿素", "95");
        // the goods list fills the local cache; its row opens the detail with the cached item
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                new Intent(app, GoodsitemListActivity.class).putExtra("flag", 1055)).setup().get();
        RecyclerView rows = list.findViewById(R.id.myrecylerview);
        waitUntil("the goods", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // Tapping the row's name opens the detail screen. The intent carries the cached
        // GoodsItemBean as a serializable extra, and its id must match the seeded item.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)); // a finger on the row's name
        Intent detailIntent = nextStarted();
        assertEquals(GoodsitemMessageActivity.class.getName(), detailIntent.getComponent().getClassName());
        GoodsItemBean cached = (GoodsItemBean) detailIntent.getSerializableExtra("goodsitemmessage");
        assertEquals(String.valueOf(id), cached.getItemId());
        // the edit screen, as the detail's edit button opens it
        GoodsitemAddActivity edit = Robolectric.buildActivity(GoodsitemAddActivity.class, new Intent(app, GoodsitemAddActivity.class)
                .putExtra("goodsitemmessage", cached).putExtra("itemId", cached.getItemId())).setup().get();
        assertEquals("尿素", ((EditText) edit.findViewById(R.id.goodsname)).getText().toString());
        ((EditText) edit.findViewById(R.id.salesGuidancePrice)).setText("98");
        click(edit, R.id.goodsitemsave);
        waitUntil("the goods updated", edit::isFinishing);
        synchronized (server.data()) {
            // The typed 98 is stored with two decimals, "98.00", both on the server and, below, in
            // the cache.
            assertEquals("98.00", Json.str(server.data().goods.items.get(id), "salesGuidancePrice", ""));
        }
        assertEquals("98.00", LocalDataManager.getInstance(app).getGoodsByItemId(String.valueOf(id)).getSalesGuidancePrice());

        // deleting from the edit screen
        GoodsitemAddActivity again = Robolectric.buildActivity(GoodsitemAddActivity.class, new Intent(app, GoodsitemAddActivity.class)
                .putExtra("goodsitemmessage", LocalDataManager.getInstance(app).getGoodsByItemId(String.valueOf(id)))
                .putExtra("itemId", String.valueOf(id))).setup().get();
        // Delete asks for confirmation before anything is sent.
        click(again, R.id.delete_btn);
        confirm(again);
        waitUntil("the goods deleted", again::isFinishing);
        synchronized (server.data()) {
            // Deleting sets the server's status to "0" and keeps the entry there, while the cache
            // drops the item, so the lookup below returns null.
            assertEquals("0", Json.str(server.data().goods.items.get(id), "status", ""));
        }
        assertNull(LocalDataManager.getInstance(app).getGoodsByItemId(String.valueOf(id)));
    }

    /**
     * Same as row, but returns null while the list has no layout manager, so a wait can poll it
     * before the screen has set the list up.
     */
    private static View laidOutRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * True only for a category with this description that belongs to the logged-in group. A
     * same-named category of another group does not count.
     */
    private boolean serverHasCategory(String description) {
        synchronized (server.data()) {
            for (GoodsData.Category c : server.data().goods.categories.values()) {
                if (c.description.equals(description) && String.valueOf(c.groupId).equals(AppState.groupId)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void addsAndDeletesCategory() throws Exception {
        // The category picker is opened here with no extras, straight from the test.
        CategoriesSelectActivity select = Robolectric.buildActivity(CategoriesSelectActivity.class,
                new Intent(app, CategoriesSelectActivity.class)).setup().get();
        ListView seconds = select.findViewById(R.id.secondcategories);
        waitUntil("the categories", () -> seconds.getAdapter() != null && seconds.getAdapter().getCount() > 0);
        // The edit screen is opened from the picker's edit button and built from the intent it
        // started.
        click(select, R.id.edit_categories);
        CategoriesEditActivity edit = Robolectric.buildActivity(CategoriesEditActivity.class, nextStarted()).setup().get();
        RecyclerView thirds = edit.findViewById(R.id.categories_list_second);
        // the standard tree's "化肥" children; "磷肥" is not among the store's own yet
        waitUntil("the standard categories", () -> laidOutRow(thirds, 1) != null);
        View row = laidOutRow(thirds, 1);
        assertEquals("磷肥", ((TextView) row.findViewById(R.id.item_text_addcropcategory_list)).getText().toString());
        assertFalse(serverHasCategory("磷肥"));
        // While the store lacks the category, this row button adds it; once the server has it, the
        // same button deletes it.
        row.findViewById(R.id.addcategory_or_cancel).performClick();
        waitUntil("the category added", () -> serverHasCategory("磷肥"));

        // The second click waits until the button is enabled again after the add.
        waitUntil("the button ready", () -> laidOutRow(thirds, 1).findViewById(R.id.addcategory_or_cancel).isEnabled());
        laidOutRow(thirds, 1).findViewById(R.id.addcategory_or_cancel).performClick();
        waitUntil("the category deleted", () -> !serverHasCategory("磷肥"));
    }

    /** The text of the last toast (ToastUtil shows its own TextView). */
    static String lastToast() {
        // Uses the latest toast's own view when that view is a TextView; otherwise falls back to
        // the text Robolectric recorded for the latest toast.
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Robolectric tests of importing goods into a branch store. logInToBranch gives one owner a main
 * store holding goods and a branch, optionally VIP, logs in and switches the session to the
 * branch; tests then open the goods list, follow its import buttons into the import screens and
 * check the branch group's goods on the server. The chain-HQ test further links the branch to the
 * main store as its HQ and sorts the goods into categories, then narrows them by category and by
 * search, counting the server's calls to know when each reload has been answered.
 */
package com.example.kingnew.basis.goodsitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.R;
import com.example.kingnew.common.StoreUtils;
import com.example.kingnew.other.capital.GoodsSelectImportActivity;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.stubserver.Json;
import com.example.stubserver.ServerData;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.basis.customer.CustomerTestSupport;
import com.example.torravel.basis.goodsitem.GoodsImportFromHQActivity;
import com.example.torravel.myadapter.ChainGoodsImportAdapter;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B20: goods imported from another store of the same owner, for a VIP store only, or from the chain HQ. */
@RunWith(RobolectricTestRunner.class)
public class GoodsImportJobsTest extends AppTestSupport {

    private static final String PHONE = "13800000015";

    /**
     * Set by logInToBranch; tests use their groupIds to seed and to check goods.
     */
    private ServerData.Store main;
    private ServerData.Store branch;

    /** The owner's two stores; the main store keeps two goods; logged in and switched to the branch. */
    private void logInToBranch(boolean vip) throws Exception {
        // The user is created with a first store, taken below as the main store.
        server.addUser(PHONE, "secret15", "总店");
        synchronized (server.data()) {
            ServerData.User u = server.data().userByPhone(PHONE);
            main = server.data().store(server.data().membersOfUser(u.userId).get(0).storeId);
            branch = server.data().addStore(u, "分店");
            // Two goods are stored in the main store's group, with every field as a string.
            for (String name : new String[]{"尿素", "磷酸二铵"}) {
                long id = server.data().nextId();
                server.data().goods.items.put(id, Json.obj("itemId", String.valueOf(id), "groupId", String.valueOf(main.groupId),
                        "name", name, "status", "1", "packingQuantity", "40", "primaryUnit", "kg", "accessoryUnit", "袋",
                        "salesGuidancePrice", "100", "categoryDescription", "化肥-氮肥",
                        "oneImageId", "0", "twoImageId", "0", "threeImageId", "0"));
            }
        }
        if (vip) {
            server.setVipStatus(branch.storeId, 2, "2026-01-01", "2099-12-31");
        }
        AppState.sessionStore = new com.example.torravel.api2.SessionStore(); // as SplashActivity makes it at start
        LoginSupport.login(server, PHONE, "secret15", null);
        // Switches the session to the branch; the assertion after the loop fails if the branch was
        // not in the login's store list.
        for (UserLoginBean.StoresBean s : AppState.storeList) {
            if (s.getStoreId().equals(String.valueOf(branch.storeId))) {
                StoreUtils.switchStore(app, s);
            }
        }
        assertEquals(String.valueOf(branch.storeId), AppState.storeId);
    }

    /** The goods list's footer button "import from another store". */
    private void clickImport(GoodsitemListActivity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.myrecylerview);
        // The footer button only exists once the list has its rows, so the test waits for the page
        // call and a nonempty adapter.
        waitUntil("the goods list", () -> server.calls().contains("goodsitem/get-all-items-with-page")
                && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Laying out the list at a fixed size creates the footer view, so findViewById can reach
        // the button.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewById(R.id.import_btn).performClick();
        // Idling lets the click's effects run before the test checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importNeedsVip() throws Exception {
        logInToBranch(false);
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                new Intent(app, GoodsitemListActivity.class).putExtra("flag", 1055)).setup().get();
        clickImport(list);
        // Without VIP the click starts no screen, and the branch gains no goods.
        assertNull(nextStarted());
        assertTrue(server.data().goods.itemsOf(branch.groupId).isEmpty());
    }

    @Test
    public void importsGoodsFromAnotherStore() throws Exception {
        logInToBranch(true);
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                new Intent(app, GoodsitemListActivity.class).putExtra("flag", 1055)).setup().get();
        clickImport(list);
        Intent select = nextStarted();
        assertEquals(MyStoreSelectActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra("isSelectImported", false));

        // the store picker's next step, with the main store chosen
        GoodsSelectImportActivity imports = Robolectric.buildActivity(GoodsSelectImportActivity.class,
                new Intent(app, GoodsSelectImportActivity.class).putExtra("fromGroupId", main.groupId)).setup().get();
        waitUntil("the main store's goods", () -> server.calls().contains("goodsitem/get-all-items-with-page")
                && imports.findViewById(R.id.select_all_tv).isEnabled());
        click(imports, R.id.select_all_tv);
        click(imports, R.id.import_btn);
        waitUntil("the import", imports::isFinishing);
        synchronized (server.data()) {
            assertEquals(2, server.data().goods.itemsOf(branch.groupId).size());
            for (JsonObject o : server.data().goods.itemsOf(branch.groupId)) {
                assertTrue(Json.str(o, "name", "").equals("尿素") || Json.str(o, "name", "").equals("磷酸二铵"));
            }
        }
        // Besides the server, the branch's local goods store also holds the two imported goods
        // afterwards.
        assertEquals(2, LocalDataManager.getInstance(app).getGoodsItems(true, "", "").size());
    }

    @Test
    public void searchAfterTheGoodsFailedToLoad() throws Exception {
        logInToBranch(true);
        // With the server stopped, the goods load fails and the screen shows the network toast.
        server.stop();
        GoodsSelectImportActivity imports = Robolectric.buildActivity(GoodsSelectImportActivity.class,
                new Intent(app, GoodsSelectImportActivity.class).putExtra("fromGroupId", main.groupId)).setup().get();
        // Reads the toast through another test class's lastToast helper.
        waitUntil("the network error", () -> "网络不可用".equals(com.example.torravel.other.cha.AgriInputLookupTest.lastToast()));
        tap(imports.findViewById(R.id.search_bar));
        ((android.widget.EditText) imports.findViewById(R.id.search_title_et)).setText("尿素");
        // Searching after the failed load shows the no-data image instead of failing.
        assertEquals(View.VISIBLE, imports.findViewById(R.id.no_data_iv).getVisibility());
    }

    @Test
    public void importsFromChainHqByGroup() throws Exception {
        logInToBranch(false);
        synchronized (server.data()) { // the main store is the branch's HQ: 尿素 under 化肥-氮肥, 磷酸二铵 under 化肥-复合肥, 吡虫啉 under 农药-杀虫剂
            // Maps the branch's store id to the main group, making the main store the branch's HQ.
            server.data().goods.chainHq.put(branch.storeId, main.groupId);
            // Sets up the main group's category tree on the stub server; the loop below reads its
            // ids by description.
            server.data().goods.root(server.data(), main.groupId);
            java.util.Map<String, String> ids = new java.util.HashMap<>();
            for (com.example.stubserver.GoodsData.Category c : server.data().goods.categories.values()) {
                if (c.groupId == main.groupId) {
                    ids.put(c.description, String.valueOf(c.categoryId));
                }
            }
            for (JsonObject o : server.data().goods.itemsOf(main.groupId)) {
                // 尿素 is placed under 氮肥 and every other existing good under 复合肥.
                o.addProperty("categoryId", ids.get(Json.str(o, "name", "").equals("尿素") ? "氮肥" : "复合肥"));
            }
            long id = server.data().nextId();
            // A third good under 杀虫剂, outside the fertiliser group, so picking 化肥 must leave it
            // out.
            server.data().goods.items.put(id, Json.obj("itemId", String.valueOf(id), "groupId", String.valueOf(main.groupId),
                    "name", "吡虫啉", "status", "1", "categoryId", ids.get("杀虫剂")));
        }
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                new Intent(app, GoodsitemListActivity.class).putExtra("flag", 1055)).setup().get();
        // The HQ import button shows only once the chain link is known, so the test waits for it.
        waitUntil("the HQ button", () -> list.findViewById(R.id.import_goods_btn).getVisibility() == View.VISIBLE);
        click(list, R.id.import_goods_btn);
        GoodsImportFromHQActivity hq = Robolectric.buildActivity(GoodsImportFromHQActivity.class,
                startedOf(GoodsImportFromHQActivity.class)).setup().get();
        RecyclerView rows = hq.findViewById(R.id.goodsitem_list_rv);
        ChainGoodsImportAdapter goods = (ChainGoodsImportAdapter) rows.getAdapter();
        // All three HQ goods load before any category is picked.
        waitUntil("the HQ's goods", () -> goods.getRealItemCount() == 3);

        click(hq, R.id.category_select_btn);
        Intent toPicker = nextStarted();
        CategoriesSelectDialogActivity picker = Robolectric.buildActivity(CategoriesSelectDialogActivity.class, toPicker).setup().get();
        // Position 1 of the first level and 0 of the second give the group and its whole-group
        // choice, as the label asserted below confirms.
        CustomerTestSupport.row(picker.findViewById(R.id.categories_list_first), 1).performClick(); // 化肥
        CustomerTestSupport.row(picker.findViewById(R.id.categories_list_second), 0).performClick(); // 全部化肥
        // The picker's result code and intent are handed back by hand.
        shadowOf(hq).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("全部化肥", ((android.widget.TextView) hq.findViewById(R.id.selected_category_tv)).getText().toString());
        // The second call for chain goods is the reload for the picked category.
        waitUntil("the group's goods", () -> java.util.Collections.frequency(server.calls(), "goodsitem/get-chain-company-goods") == 2);
        letRepliesLand();
        assertEquals(View.VISIBLE, rows.getVisibility()); // not the no-data image
        // Only the two fertilisers remain, in order 尿素 then 磷酸二铵.
        assertEquals(2, goods.getRealItemCount());
        assertEquals("尿素", goods.getItem(0).getGoodsName());
        assertEquals("磷酸二铵", goods.getItem(1).getGoodsName());

        // a search goes back to all categories, as the label then says; clearing it shows all goods again
        com.example.torravel.myview.CustomSearchEditTextNew search = hq.findViewById(R.id.search_et);
        search.setText("吡虫啉");
        // The search triggers a third call and resets the category label to all.
        waitUntil("the search", () -> java.util.Collections.frequency(server.calls(), "goodsitem/get-chain-company-goods") == 3);
        letRepliesLand();
        assertEquals("全部", ((android.widget.TextView) hq.findViewById(R.id.selected_category_tv)).getText().toString());
        assertEquals("吡虫啉", goods.getItem(0).getGoodsName());
        search.setText("");
        // Clearing the search triggers a fourth call that lists all goods again.
        waitUntil("all goods", () -> java.util.Collections.frequency(server.calls(), "goodsitem/get-chain-company-goods") == 4);
        letRepliesLand();

        // Selects the first row, 尿素, and imports only that one.
        CustomerTestSupport.row(rows, 0).performClick();
        click(hq, R.id.import_btn);
        waitUntil("the import", hq::isFinishing);
        synchronized (server.data()) {
            // The branch ends with exactly the one good that was selected.
            assertEquals(1, server.data().goods.itemsOf(branch.groupId).size());
            assertEquals("尿素", Json.str(server.data().goods.itemsOf(branch.groupId).get(0), "name", ""));
        }
    }
}

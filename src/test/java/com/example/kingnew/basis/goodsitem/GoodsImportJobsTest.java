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
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B20: goods imported from another store of the same owner, for a VIP store only. */
@RunWith(RobolectricTestRunner.class)
public class GoodsImportJobsTest extends AppTestSupport {

    private static final String PHONE = "13800000015";

    private ServerData.Store main;
    private ServerData.Store branch;

    /** The owner's two stores; the main store keeps two goods; logged in and switched to the branch. */
    private void logInToBranch(boolean vip) throws Exception {
        server.addUser(PHONE, "secret15", "总店");
        synchronized (server.data()) {
            ServerData.User u = server.data().userByPhone(PHONE);
            main = server.data().store(server.data().membersOfUser(u.userId).get(0).storeId);
            branch = server.data().addStore(u, "分店");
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
        for (UserLoginBean.StoresBean s : AppState.storeList) {
            if (s.getStoreId().equals(String.valueOf(branch.storeId))) {
                StoreUtils.switchStore(app, s);
            }
        }
        assertEquals(String.valueOf(branch.storeId), AppState.regionName);
    }

    /** The goods list's footer button "import from another store". */
    private void clickImport(GoodsitemListActivity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.myrecylerview);
        waitUntil("the goods list", () -> server.calls().contains("goodsitem/get-all-items-with-page")
                && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewById(R.id.import_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importNeedsVip() throws Exception {
        logInToBranch(false);
        GoodsitemListActivity list = Robolectric.buildActivity(GoodsitemListActivity.class,
                new Intent(app, GoodsitemListActivity.class).putExtra("flag", 1055)).setup().get();
        clickImport(list);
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
        assertEquals(2, LocalDataManager.getInstance(app).getGoodsItems(true, "", "").size());
    }
}

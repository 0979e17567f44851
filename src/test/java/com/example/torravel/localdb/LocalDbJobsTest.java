/*
 * Tests LocalDataManager's jobs on the app's local database: the user saved at login, the goods
 * cache, offline customers, the offline sales queue, home tile choices, switch settings per user
 * and the region table. Many queries are scoped by AppState fields (storeId, userId, isOwner), so
 * each test sets those fields itself. resetAppState puts every static field of AppState back to
 * the value it had when first seen, then rebinds the singleton to this test's app. After each
 * test, settle lets replies still under way run out.
 */
package com.example.torravel.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.stubserver.ServerData;
import com.example.torravel.basis.customer.OfflineCustomerSync;
import com.example.torravel.common.AppState;
import com.example.torravel.other.message.SwitchSettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;
import me.torravel.dian.OffLineCustomer;
import me.torravel.dian.OffLineGoodsOutOrder;
import me.torravel.dian.TubiaoChose;
import me.torravel.dian.User;

/**
 * L1: the local database's jobs through LocalDataManager, on the DaoSession that DaggerApplication
 * opens ("torravelTest").
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDbJobsTest extends AppTestSupport {

    /**
     * Static, because JUnit makes a new test instance for each test, while the first snapshot has
     * to survive them all.
     */
    private static Map<Field, Object> appStateAtStart;

    private LocalDataManager db;

    @Before
    public void resetAppState() throws Exception {
        // Filled only on the first run, before any test has changed AppState, so every later test
        // is restored to that same start.
        if (appStateAtStart == null) {
            appStateAtStart = new HashMap<>();
            for (Field f : AppState.class.getDeclaredFields()) {
                // Only static, non-final fields are taken: final ones cannot be set back, and
                // instance fields have no object to read from.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    appStateAtStart.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : appStateAtStart.entrySet()) {
            // Restores each field, including fields a test left null or empty.
            e.getKey().set(null, e.getValue());
        }
        // the application context the singleton keeps belongs to the test before (its own data dir)
        Field appContext = LocalDataManager.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        // With the kept context cleared, getInstance binds to the present app rather than to the
        // earlier test's data directory.
        appContext.set(null, null);
        db = LocalDataManager.getInstance(app);
    }

    /** Lets the replies still under way arrive while the server runs, so none lands in the next test. */
    @org.junit.After
    public void settle() throws Exception {
        // Ten rounds of idling the main looper with 50 ms waits, about half a second, let
        // callbacks posted late run before the next test begins.
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Logs in as the login screen does: credentials into AppState, then the login presenter. */
    private void logIn(String phone, String password) throws Exception {
        final String[] result = new String[1];
        AppState.phoneNumber = phone;
        AppState.password = password;
        // Held in an array so the anonymous LoginView can call back into the presenter that owns
        // it.
        final DataPresenter[] presenter = new DataPresenter[1];
        presenter[0] = new DataPresenter(new LoginView() {
            @Override
            public void onCompanyLoaded() {
                // Login waits for the company to load first: onRequestCompanyID starts the chain,
                // and this callback starts the login itself.
                presenter[0].onRequestLogin(false);
            }

            @Override
            public void onLoginSuccess() {
                result[0] = "ok";
            }

            @Override
            public void showLoginError(String message) {
                result[0] = message;
            }

            @Override
            public void showError(String message) {
                result[0] = message;
            }

            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public void showMessage(String message) {
            }
        }, app);
        presenter[0].onRequestCompanyID();
        waitUntil("the login", () -> result[0] != null);
        // Anything other than "ok" is an error message, and it fails the test with that message.
        assertEquals("ok", result[0]);
    }

    @Test
    public void aLoginKeepsItsUserAndTheNextLoginReplacesIt() throws Exception {
        server.addUser("13800000011", "pw111111", "东村农资");
        server.addUser("13800000012", "pw222222", "西村农资");

        logIn("13800000011", "pw111111");
        User first = db.getUser();
        assertNotNull(first);
        assertEquals("13800000011", first.getUsername());
        assertEquals(AppState.userId, first.getUserid());

        logIn("13800000012", "pw222222");
        // The user table holds one row after the second login, so a login replaces the saved user
        // rather than adding one.
        assertEquals(1, ((com.example.torravel.DaggerApplication) app).getDaoSession().getUserDao().loadAll().size());
        assertEquals("13800000012", db.getUser().getUsername());
        assertEquals(AppState.userId, db.getUser().getUserid());
    }

    private static GoodsItemBean goods(String itemId, String name, String barCode, String status, String category) {
        GoodsItemBean g = new GoodsItemBean();
        g.setItemId(itemId);
        g.setName(name);
        g.setGoodsName(name);
        g.setBarCode(barCode);
        g.setStatus(status);
        g.setCategoryId(category);
        g.setCategoryDescription(category);
        // Pin and choice counters start at 0, so the first pin below becomes 0 + 1 = 1.
        g.setTopNum(0L);
        g.setChoiceNum(0L);
        return g;
    }

    private static List<String> names(List<GoodsItemBean> goods) {
        List<String> out = new ArrayList<>();
        for (GoodsItemBean g : goods) {
            out.add(g.getName());
        }
        return out;
    }

    @Test
    public void theGoodsCacheFollowsTheServerListAndIsSearched() throws Exception {
        AppState.storeId = "501";
        AppState.userId = "601";
        db.syncGoodsItems(new ArrayList<>(Arrays.asList(
                goods("1001", "复合肥", "6901001", "1", "化肥"),
                goods("1002", "尿素", "6901002", "1", "化肥"),
                goods("1003", "草甘膦", "6901003", "0", "农药"))), "501", "601");

        // enabled goods only, unless all are asked for; by name, by pinyin initials, by category
        assertEquals(Arrays.asList("复合肥", "尿素"), names(db.getGoodsItems(false, "", "")));
        // Asking for all items also returns 1003, whose status is "0".
        assertEquals(3, db.getGoodsItems(true, "", "").size());
        assertEquals(Arrays.asList("复合肥"), names(db.getGoodsItems(false, "复合", "")));
        assertEquals(Arrays.asList("尿素"), names(db.getGoodsItems(false, "ns", "")));
        // The disabled pesticide is found by category only when all items are asked for.
        assertEquals(Arrays.asList("草甘膦"), names(db.getGoodsItems(true, "", "农药")));
        assertEquals(Arrays.asList("尿素"), names(db.searchGoodsByCode("6901002")));
        assertEquals("复合肥", db.getGoodsByItemId("1001").getName());

        // a pinned item keeps its pin when the list is synced again; an item gone from the server
        // goes, a new one comes
        GoodsItemBean pinned = db.getGoodsByItemId("1002");
        // With every pin at 0, getMaxTopNum() + 1 gives 1, the value checked after the resync.
        pinned.setTopNum(db.getMaxTopNum() + 1);
        db.updateGoodsItem(pinned);
        db.syncGoodsItems(new ArrayList<>(Arrays.asList(
                goods("1002", "尿素(46%)", "6901002", "1", "化肥"),
                goods("1003", "草甘膦", "6901003", "0", "农药"),
                goods("1004", "吡虫啉", "6901004", "1", "农药"))), "501", "601");
        assertEquals(3, db.getGoodsItems(true, "", "").size());
        // Item 1001 is absent from the second list, so the sync removes it from the cache.
        assertNull(db.getGoodsByItemId("1001"));
        // The pinned item, now renamed, comes first among the enabled goods.
        assertEquals("尿素(46%)", db.getGoodsItems(false, "", "").get(0).getName());
        // The resync takes the server's new name but keeps the local pin.
        assertEquals(Long.valueOf(1), db.getGoodsByItemId("1002").getTopNum());

        // another store's cache is apart
        AppState.storeId = "502";
        // The cache is scoped by AppState.storeId, so store 502 sees nothing.
        assertTrue(db.getGoodsItems(true, "", "").isEmpty());
    }

    @Test
    public void offlineCustomersAreSyncedFromTheServerAndSearched() throws Exception {
        // addUser returns the new user's id; their first membership gives the store that the
        // customers belong to.
        long userId = server.addUser("13800000013", "pw333333", "南村农资");
        long storeId;
        // The customers are added under the server's lock, since server threads read the same
        // maps.
        synchronized (server.data()) {
            storeId = server.data().membersOfUser(userId).get(0).storeId;
            addCustomer(storeId, "张三", "13900000001");
            addCustomer(storeId, "李四", "13900000002");
        }
        logIn("13800000013", "pw333333");

        final boolean[] synced = new boolean[1];
        OfflineCustomerSync.syncCustomers(app, new OfflineCustomerSync.OfflineSyncCallback() {
            @Override
            public void onSynced() {
                synced[0] = true;
            }

            @Override
            public void onSyncFailed(String message) {
            }
        });
        // Syncing is asynchronous; only onSynced ends the wait, so a failure shows up as a
        // timeout.
        waitUntil("the customers synced", () -> synced[0]);

        // An empty query returns every customer of the store.
        assertEquals(2, db.searchOffLineCustomers("").size());
        List<OffLineCustomer> found = db.searchOffLineCustomers("张");
        assertEquals(1, found.size());
        assertEquals("张三", found.get(0).getCustomerName());
        // A phone number finds a customer too; addCustomer stores it in screenName.
        assertEquals("李四", db.searchOffLineCustomers("13900000002").get(0).getCustomerName());
        String id = found.get(0).getCustomerId();
        assertNotNull(db.findOffLineCustomer(id));
        // Removing a customer returns a non-null value when it was present.
        assertNotNull(db.removeOffLineCustomer(id));
        assertNull(db.findOffLineCustomer(id));
        assertEquals(1, db.searchOffLineCustomers("").size());

        // Customers are scoped by AppState.storeId, so any other value, even one that is not a
        // number, finds none.
        AppState.storeId = "another store";
        assertTrue(db.searchOffLineCustomers("").isEmpty());
    }

    /**
     * Callers hold the server data's lock; both ids come from nextId, so they never clash with
     * other records.
     */
    private void addCustomer(long storeId, String name, String phone) {
        ServerData data = server.data();
        ServerData.Customer c = new ServerData.Customer();
        c.customerId = data.nextId();
        c.userId = data.nextId();
        c.storeId = storeId;
        c.name = name;
        c.screenName = phone;
        data.customers.put(c.customerId, c);
    }

    private static OffLineGoodsOutOrder order(String storeId, String customerName, String amount) {
        OffLineGoodsOutOrder o = new OffLineGoodsOutOrder();
        o.setStoreId(storeId);
        o.setCustomerName(customerName);
        o.setTotalAmount(amount);
        // An empty goods array is enough for a queued order.
        o.setGoods("[]");
        return o;
    }

    @Test
    public void theOfflineSalesQueueKeepsEachStoresOrdersUntilSent() {
        AppState.storeId = "701";
        db.saveOffLineGoodsOutOrder(order("701", "散户", "120.00"));
        db.saveOffLineGoodsOutOrder(order("701", "张三", "80.50"));
        db.saveOffLineGoodsOutOrder(order("702", "李四", "10.00"));

        List<OffLineGoodsOutOrder> queued = db.getOffLineGoodsOutOrders();
        // Only store 701's two orders are listed, because the queue follows AppState.storeId.
        assertEquals(2, queued.size());
        // The queue returns orders in the order they were saved: deleting the first removes the
        // 120.00 one and leaves 80.50.
        db.deleteOffLineGoodsOutOrder(queued.get(0));
        assertEquals(1, db.getOffLineGoodsOutOrders().size());
        assertEquals("80.50", db.getOffLineGoodsOutOrders().get(0).getTotalAmount());

        AppState.storeId = "702";
        assertEquals("李四", db.getOffLineGoodsOutOrders().get(0).getCustomerName());
        // Clearing leaves the present store with no queued orders.
        db.clearOffLineGoodsOutOrders();
        assertTrue(db.getOffLineGoodsOutOrders().isEmpty());
    }

    private List<String> choices() {
        List<String> out = new ArrayList<>();
        for (TubiaoChose c : db.getTubiaoChoses()) {
            out.add(c.getIschosename());
        }
        return out;
    }

    @Test
    public void homeTileChoicesAreKeptApartForOwnerAndStaff() {
        AppState.isOwner = true; // the owner
        db.saveChose("kaidan", false);
        // Saving the same tile twice keeps one entry, as the owner's list below shows.
        db.saveChose("kaidan", false);
        db.saveChose("kehuguanli", false);
        AppState.isOwner = false; // a member of staff
        // The second argument marks a staff choice, kept apart from the owner's.
        db.saveChose("kaidan", true);

        // With isOwner false, only the staff's single choice is listed.
        assertEquals(Arrays.asList("kaidan"), choices());
        AppState.isOwner = true;
        assertEquals(Arrays.asList("kaidan", "kehuguanli"), choices());
        // Removal acts on the owner's list, while the staff's kaidan stays, as hasChose with true
        // confirms.
        db.removeChose("kaidan");
        assertEquals(Arrays.asList("kehuguanli"), choices());
        assertTrue(db.hasChose("kaidan", true));
    }

    @Test
    public void printSwitchesAreKeptPerUser() {
        AppState.userId = "801";
        AppState.smsAfterGoodsOut = false;
        AppState.smsAfterGathered = true;
        AppState.smsAfterRefund = false;
        AppState.isNotifyEnabled = true;
        SwitchSettingsHelper.saveSwitchSettings(app);
        AppState.smsAfterGoodsOut = true;
        AppState.smsAfterRefund = true;
        AppState.isNotifyEnabled = false;
        // The second save for user 801 overwrites the first: goods-out on, gathered still on,
        // refund on, notify off.
        SwitchSettingsHelper.saveSwitchSettings(app);

        AppState.smsAfterGoodsOut = false;
        AppState.smsAfterGathered = false;
        AppState.smsAfterRefund = false;
        AppState.isNotifyEnabled = true;
        // Loading brings back the second save, undoing the values set just before.
        SwitchSettingsHelper.loadSwitchSettings(app);
        assertTrue(AppState.smsAfterGoodsOut);
        assertTrue(AppState.smsAfterGathered);
        assertTrue(AppState.smsAfterRefund);
        assertTrue(!AppState.isNotifyEnabled);

        // another user has none stored: nothing changes
        AppState.userId = "802";
        AppState.smsAfterGoodsOut = false;
        // User 802 has nothing stored, so loading leaves the false set just above.
        SwitchSettingsHelper.loadSwitchSettings(app);
        assertTrue(!AppState.smsAfterGoodsOut);
        // No switch row exists for user 802.
        assertNull(db.getBtSwith("802"));
    }

    @Test
    public void theRegionTableNamesRegions() {
        // Each region is saved with its own code and its parent's code; the top level has parent
        // "0".
        db.saveWheelCity("340000", "0", "安徽省", "1", "true");
        db.saveWheelCity("340100", "340000", "合肥市", "2", "true");
        db.saveWheelCity("340102", "340100", "瑶海区", "3", "false");

        assertEquals(3, db.getWheelCities().size());
        assertEquals("合肥市", db.getWheelCityName("340100"));
        assertEquals("瑶海区", db.getWheelCityName("340102"));
        // An unknown code gives an empty name rather than null.
        assertEquals("", db.getWheelCityName("999999"));
        db.clearWheelCities();
        assertTrue(db.getWheelCities().isEmpty());
    }
}

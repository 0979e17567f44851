/*
 * Checks the offline tables on an in-memory SQLite database made fresh for each test. openSession
 * gives each of the eleven DAOs a config and a table and wraps them in one DaoSession, and close
 * drops the database afterwards. Tests write rows through the DAOs, or with raw SQL for the region
 * table, and read them back with queries built like the app's. One test only sorts goods in
 * memory.
 */
package me.torravel.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * The offline jobs' tables, written and read back through the DAOs as LocalDataManager uses them.
 * The DAOs need no application of their own, so a plain one hosts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDatabaseTest {

    private SQLiteDatabase db;
    private DaoSession session;

    @Before
    public void openSession() {
        // create(null) gives a memory-only database, so every test starts with no tables and no
        // rows.
        db = SQLiteDatabase.create(null);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        Class<?>[] daos = {UserDao.class, LogcountsDao.class, TubiaoChoseDao.class, WheelCityDao.class,
                SignDao.class, BtSwithDao.class, LocalPublicGoodsDao.class, GoodsItemBeanDao.class,
                OffLineCustomerDao.class, OffLineGoodsOutOrderDao.class, IntegralDao.class};
        for (Class<?> dao : daos) {
            // The array holds plain Class objects, so each one is cast, unchecked, to the DAO
            // class type that the map key needs.
            @SuppressWarnings("unchecked")
            Class<? extends AbstractDao<?, ?>> daoClass = (Class<? extends AbstractDao<?, ?>>) dao;
            configs.put(daoClass, new DaoConfig(db, daoClass));
        }
        UserDao.createTable(db, false);
        LogcountsDao.createTable(db, false);
        TubiaoChoseDao.createTable(db, false);
        WheelCityDao.createTable(db, false);
        SignDao.createTable(db, false);
        BtSwithDao.createTable(db, false);
        LocalPublicGoodsDao.createTable(db, false);
        GoodsItemBeanDao.createTable(db, false);
        OffLineCustomerDao.createTable(db, false);
        OffLineGoodsOutOrderDao.createTable(db, false);
        IntegralDao.createTable(db, false);
        // The Session identity scope keeps loaded entities in memory for reuse, which is why one
        // test clears the session before reading back.
        session = new DaoSession(db, IdentityScopeType.Session, configs);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void goodsItemIsFoundByItsCodeInItsOwnStoreOnly() {
        GoodsItemBean mine = goods("101", "store1", "6901234567892");
        GoodsItemBean other = goods("102", "store2", "6901234567892");
        session.getGoodsItemBeanDao().insert(mine);
        session.getGoodsItemBeanDao().insert(other);

        // the search of LocalDataManager.getGoodsByCode
        QueryBuilder<GoodsItemBean> builder = session.getGoodsItemBeanDao().queryBuilder();
        // Successive where calls are ANDed, and the whereOr group joins them with AND too: store1,
        // user1 and a code match in any of three columns. Both rows share the barcode and the
        // user, so only the store filter leaves just item 101.
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq("store1"));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq("user1"));
        builder.whereOr(GoodsItemBeanDao.Properties.BarCode.eq("6901234567892"),
                GoodsItemBeanDao.Properties.InputCode.eq("6901234567892"),
                GoodsItemBeanDao.Properties.ItemId.eq("6901234567892"));
        List<GoodsItemBean> found = builder.list();

        assertEquals(1, found.size());
        assertEquals("101", found.get(0).getItemId());
    }

    @Test
    public void goodsWithoutPinyinSortByTheirNamesInPinyin() {
        GoodsItemBean urea = goods("1", "s", "");
        urea.setName("尿素");
        GoodsItemBean fertiliser = goods("2", "s", "");
        fertiliser.setName("磷肥");
        List<GoodsItemBean> list = new ArrayList<>();
        list.add(urea);
        list.add(fertiliser);

        // GoodsItemBean's own compareTo decides the order. With no pinyin set, 磷肥 (lín) must come
        // before 尿素 (niào), so names are compared by their pinyin.
        Collections.sort(list);

        assertEquals("磷肥", list.get(0).getName());
    }

    @Test
    public void offlineCustomerIsReplacedByIdAndSearchedByName() {
        OffLineCustomerDao dao = session.getOffLineCustomerDao();
        // insertOrReplace keys on the customer id, so the second c1 row replaces the first. The
        // three calls leave two rows, and 张三丰 is the c1 name left to match.
        dao.insertOrReplace(customer("c1", "张三"));
        dao.insertOrReplace(customer("c1", "张三丰"));
        dao.insertOrReplace(customer("c2", "李四"));

        QueryBuilder<OffLineCustomer> builder = dao.queryBuilder();
        builder.where(OffLineCustomerDao.Properties.Status.eq("1"), OffLineCustomerDao.Properties.StoreId.eq("store1"));
        // Each like pattern %张% matches the character anywhere in its field. The three fields are
        // ORed, and the result is ANDed with the status and store conditions.
        builder.whereOr(OffLineCustomerDao.Properties.CustomerName.like("%张%"),
                OffLineCustomerDao.Properties.FirstLatter.like("%张%"),
                OffLineCustomerDao.Properties.ScreenName.like("%张%"));
        List<OffLineCustomer> found = builder.list();

        assertEquals(2, dao.count());
        assertEquals(1, found.size());
        assertEquals("张三丰", found.get(0).getCustomerName());
        // The ID card number is the last constructor argument in customer(), so this checks that
        // it survives the trip through the table.
        assertEquals("110101199001011234", found.get(0).getIdCardNo());

        dao.delete(found.get(0));
        assertEquals(1, dao.count());
    }

    @Test
    public void offlineSaleIsQueuedWithItsKeyAndReadBackPerStore() {
        OffLineGoodsOutOrderDao dao = session.getOffLineGoodsOutOrderDao();
        OffLineGoodsOutOrder order = new OffLineGoodsOutOrder();
        order.setStoreId("store1");
        order.setCustomerName("张三");
        order.setTotalAmount("120.50");
        order.setGoods("[{\"itemId\":\"101\",\"quantity\":\"2\"}]");
        dao.insert(order);

        // insert writes the generated key back onto the entity.
        assertNotNull(order.getId());
        // Clearing the session's identity scope makes the query build new objects from the stored
        // row instead of handing back the cached order.
        session.clear();
        List<OffLineGoodsOutOrder> queued = dao.queryBuilder()
                .where(OffLineGoodsOutOrderDao.Properties.StoreId.eq("store1")).list();
        assertEquals(1, queued.size());
        assertEquals("120.50", queued.get(0).getTotalAmount());
        assertEquals("[{\"itemId\":\"101\",\"quantity\":\"2\"}]", queued.get(0).getGoods());
        assertNull(queued.get(0).getPointAmount());

        dao.delete(queued.get(0));
        assertEquals(0, dao.count());
    }

    @Test
    public void storedUserIsReadBackForAutoLogin() {
        session.getUserDao().insert(new User("42", "13800000000", "secret", "token"));

        List<User> users = session.getUserDao().loadAll();

        assertEquals(1, users.size());
        assertEquals("42", users.get(0).getUserid());
        assertEquals("13800000000", users.get(0).getUsername());
        assertEquals("secret", users.get(0).getPassword());
        assertEquals("token", users.get(0).getToken());
    }

    @Test
    public void regionRowsInsertedAsSplashImportsThemAreReadByTheDao() {
        // SplashActivity.importCityData writes the table with raw SQL under these column names
        db.execSQL("INSERT INTO wheelcity (regionid,higherid,cityname,lvl,thelast) VALUES (110101,1101,?,4,1)",
                new Object[]{"东城区"});

        // loadAll reads the raw-SQL row through the DAO, so this fails if the column names in that
        // insert stop matching the DAO's.
        List<WheelCity> cities = session.getWheelCityDao().loadAll();

        assertEquals(1, cities.size());
        assertEquals(110101, cities.get(0).getRegionid());
        assertEquals("东城区", cities.get(0).getCityname());
        // The integer 1 stored in thelast reads back as the boolean true.
        assertEquals(true, cities.get(0).getThelast());
    }

    /**
     * Every bean gets user1, so the user filter in the first test passes for both rows.
     */
    private static GoodsItemBean goods(String itemId, String storeId, String barCode) {
        GoodsItemBean bean = new GoodsItemBean();
        bean.setItemId(itemId);
        bean.setStoreId(storeId);
        bean.setUserId("user1");
        bean.setBarCode(barCode);
        return bean;
    }

    /**
     * Every customer is for store1 and carries the same ID card number; only the name and id
     * differ between calls.
     */
    private static OffLineCustomer customer(String id, String name) {
        return new OffLineCustomer("store1", name, id, "0", "", "1", "u1", "Z", "0", "", "", "",
                "", "", "110101199001011234");
    }
}

/*
 * Wraps the app's greenDAO session so that screens can read and write goods, offline customers,
 * offline out-orders, users, signs, chart choices, region data, log counts, switch settings and
 * points settings in the local SQLite store. Most queries are scoped to the current store and
 * user, which they read from AppState on each call, so those fields must be set before the query
 * runs. Goods coming from the server are merged into the local table by numeric item id, and local
 * ordering fields survive the merge. Static helpers rebuild tables during a schema upgrade by
 * renaming the old table, recreating it through the DAO's createTable, and copying the listed
 * columns back.
 */
package com.example.torravel.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.example.torravel.DaggerApplication;
import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.PinyinUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.CustomerListBean;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import me.torravel.dian.BtSwith;
import me.torravel.dian.BtSwithDao;
import me.torravel.dian.DaoSession;
import me.torravel.dian.GoodsItemBean;
import me.torravel.dian.GoodsItemBeanDao;
import me.torravel.dian.Integral;
import me.torravel.dian.IntegralDao;
import me.torravel.dian.Logcounts;
import me.torravel.dian.LogcountsDao;
import me.torravel.dian.OffLineCustomer;
import me.torravel.dian.OffLineCustomerDao;
import me.torravel.dian.OffLineGoodsOutOrder;
import me.torravel.dian.OffLineGoodsOutOrderDao;
import me.torravel.dian.Sign;
import me.torravel.dian.SignDao;
import me.torravel.dian.TubiaoChose;
import me.torravel.dian.TubiaoChoseDao;
import me.torravel.dian.User;
import me.torravel.dian.UserDao;
import me.torravel.dian.WheelCity;
import me.torravel.dian.WheelCityDao;

/**
 * 类描述：（本地数据管理类）
 */

public class LocalDataManager {
    private static final String TAG = "a";
    /**
     * Holds the single shared manager; volatile so the double-checked locking in getInstance sees
     * a fully assigned reference.
     */
    private static volatile LocalDataManager instance = null;
    /**
     * Kept only so getWheelCityName can open a database file by name; it is set on the first
     * getInstance call and is null until then.
     */
    private static volatile Context appContext = null;

    /**
     * Never assigned in this class; every query goes through the DAOs taken from session instead.
     */
    private SQLiteDatabase database;
    /**
     * Taken from the application object once, inside getInstance; every DAO field below comes from
     * this one session.
     */
    private DaoSession session;
    private GoodsItemBeanDao goodsItemBeanDao;
    private OffLineCustomerDao offLineCustomerDao;
    private OffLineGoodsOutOrderDao offLineGoodsOutOrderDao;
    private BtSwithDao btSwithDao;
    private UserDao userDao;
    private TubiaoChoseDao tubiaoChoseDao;
    private WheelCityDao wheelCityDao;
    private LogcountsDao logcountsDao;
    private SignDao signDao;
    private IntegralDao integralDao;

    /**
     * Builds the singleton on the first call and later ignores the context argument. The
     * application context must be a DaggerApplication, because the cast on the session line fails
     * with ClassCastException otherwise. Each DAO is looked up once and cached, so all later calls
     * share the same DAO objects.
     */
    public static LocalDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalDataManager.class) {
                if (instance == null) {
                    instance = new LocalDataManager();
                    // Stores the application context rather than the passed one, so an Activity
                    // given here is not kept alive by the static field.
                    if (appContext == null) {
                        appContext = context.getApplicationContext();
                    }
                    instance.session = ((DaggerApplication) context.getApplicationContext()).getDaoSession();
                    instance.goodsItemBeanDao = instance.session.getGoodsItemBeanDao();
                    instance.offLineCustomerDao = instance.session.getOffLineCustomerDao();
                    instance.offLineGoodsOutOrderDao = instance.session.getOffLineGoodsOutOrderDao();
                    instance.btSwithDao = instance.session.getBtSwithDao();
                    instance.userDao = instance.session.getUserDao();
                    instance.tubiaoChoseDao = instance.session.getTubiaoChoseDao();
                    instance.wheelCityDao = instance.session.getWheelCityDao();
                    instance.logcountsDao = instance.session.getLogcountsDao();
                    instance.signDao = instance.session.getSignDao();
                    instance.integralDao = instance.session.getIntegralDao();
                }
            }
        }
        return instance;
    }

    /**
     * Inserts a chart choice only when no row with the same name and the same flag exists, so
     * calling it twice leaves one row. An empty or null name makes hasChose return false, so such
     * a name is always inserted.
     */
    public void saveChose(String ischosename, boolean IsShopAssistant){
        if(!hasChose(ischosename, IsShopAssistant)){
            TubiaoChose chose = new TubiaoChose(ischosename, IsShopAssistant);
            instance.tubiaoChoseDao.insert(chose);
        }
    }

    /**
     * Matches rows by name and by IsShopAssistant equal to the negation of AppState.isOwner. An
     * owner therefore removes rows stored with false and an assistant removes rows stored with
     * true. When several rows match, only the first one returned is deleted.
     */
    public void removeChose(String ischosename){
        QueryBuilder<TubiaoChose> builder = instance.tubiaoChoseDao.queryBuilder();
        builder.where(TubiaoChoseDao.Properties.Ischosename.eq(ischosename));
        builder.where(TubiaoChoseDao.Properties.IsShopAssistant.eq(!AppState.isOwner));
        List<TubiaoChose> oldChoses = builder.list();
        if(!ListUtils.isEmpty(oldChoses)){
            instance.tubiaoChoseDao.delete(oldChoses.get(0));
        }
    }

    /**
     * Only replaces when this store already has a sign, and then clearSigns empties the whole
     * table, signs of every store included. When this store has none, signs of other stores are
     * kept and the new row is simply added.
     */
    public void saveSign(String storeId, String signText){
        if(getSign(storeId) != null){
            clearSigns();
        }
        Sign sign = new Sign(storeId, signText);
        instance.signDao.insert(sign);
    }

    /**
     * Upserts the points settings for the current AppState user and store. An existing row has its
     * five values overwritten from AppState and is updated in place, so its key and ids stay the
     * same. Otherwise a new row is built with the user and store ids plus the same five values,
     * then inserted.
     */
    public void saveIntegral(){
        Integral integral = getIntegral();
        if (integral != null) {
            integral.setConsume(AppState.integralConsume);
            integral.setIntegral(AppState.integralPoints );
            integral.setDescription(AppState.integralDescription);
            integral.setIntegralsw( AppState.isIntegralEnabled);
            integral.setDescriptionsw(AppState.isDescriptionEnabled);
            instance.integralDao.update(integral);
        } else {
            Integral newIntegral = new Integral();
            newIntegral.setUserId(AppState.userId);
            newIntegral.setStoreId(AppState.storeId);
            newIntegral.setConsume(AppState.integralConsume);
            newIntegral.setIntegral(AppState.integralPoints);
            newIntegral.setDescription(AppState.integralDescription);
            newIntegral.setIntegralsw(AppState.isIntegralEnabled);
            newIntegral.setDescriptionsw(AppState.isDescriptionEnabled);
            instance.integralDao.insert(newIntegral);
        }
    }

    /**
     * Both conditions in one where call are joined with AND, so a row must match the user and the
     * store. When several rows match, the first one returned is used; null means no settings have
     * been saved yet.
     */
    public Integral getIntegral(){
        QueryBuilder<Integral> builder = instance.integralDao.queryBuilder();
        builder.where(
            IntegralDao.Properties.UserId.eq(AppState.userId),
            IntegralDao.Properties.StoreId.eq(AppState.storeId)
        );
        List<Integral> users = builder.list();
        if(builder.list().size()>0) {
            return  users.get(0);
        }
        return null;
    }

    /**
     * Scans every stored sign in memory and returns the first whose store id equals the argument.
     * An empty table and a table without a match both give null.
     */
    public Sign getSign(String storeId){
        List<Sign> signs = instance.signDao.loadAll();
        if(signs != null && !signs.isEmpty()){
           for(int i =0;i < signs.size();i++){
               if (signs.get(i).getStoreId().equals(storeId)){
                   return signs.get(i);
               }
           }

            return null;
        }
        return null;
    }

    public void clearSigns(){
        instance.signDao.deleteAll();
    }

    public void clearTubiaoChoses(){
        instance.tubiaoChoseDao.deleteAll();
    }

    public void clearWheelCities(){
        instance.wheelCityDao.deleteAll();
    }

    public void clearLogcounts(){
        instance.logcountsDao.deleteAll();
    }

    public void clearUsers(){
        instance.userDao.deleteAll();
    }

    /**
     * Uses the same owner-or-assistant filter as removeChose. An owner gets rows stored with
     * IsShopAssistant false, and anyone else gets rows stored with true.
     */
    public List<TubiaoChose> getTubiaoChoses(){
        QueryBuilder<TubiaoChose> builder = tubiaoChoseDao.queryBuilder();
        builder.where(TubiaoChoseDao.Properties.IsShopAssistant.eq(!AppState.isOwner));
        return builder.list();
    }

    /**
     * The query runs only for a non-empty name, and both the name and the flag must match. A null
     * or empty name returns false without touching the database.
     */
    public boolean hasChose(String ischosename, boolean isShopAssistant){
        if(!TextUtils.isEmpty(ischosename)){
            QueryBuilder<TubiaoChose> builder = tubiaoChoseDao.queryBuilder();
            builder.where(TubiaoChoseDao.Properties.Ischosename.eq(ischosename));
            builder.where(TubiaoChoseDao.Properties.IsShopAssistant.eq(isShopAssistant));
            List<TubiaoChose> oldChoses = builder.list();
            return !ListUtils.isEmpty(oldChoses);
        }
        return false;
    }

    /**
     * Treats the table as holding at most one row, which saveUser keeps true, and returns that row
     * or null.
     */
    public User getUser(){
        List<User> users = instance.userDao.loadAll();
        if(users != null && !users.isEmpty()){
            return users.get(0);
        }
        return null;
    }

    /**
     * Clears any stored user first, so the table never keeps more than the latest login. Both the
     * password and AppState.mobile pass through StringUtils.encryptPassword before storing, so
     * AppState.mobile must already hold the current number when this runs.
     */
    public void saveUser(String userID, String account, String password){
        if(getUser() != null){
            clearUsers();
        }
        User user = new User(userID, account, StringUtils.encryptPassword(password) , StringUtils.encryptPassword(AppState.mobile));
        instance.userDao.insert(user);
    }

    public List<WheelCity> getWheelCities(){
        return instance.wheelCityDao.loadAll();
    }

    /**
     * Region id, parent id and type must be decimal integer strings, or Integer.parseInt throws
     * NumberFormatException and nothing is inserted. hasChildren becomes true only for the text
     * "true" in any letter case, and any other text, null included, gives false. Rows are appended
     * without a duplicate check.
     */
    public void saveWheelCity(String regionid, String parentId, String regionName, String type, String hasChildren){
        WheelCity wheelCity = new WheelCity(
                Integer.parseInt(regionid),
                Integer.parseInt(parentId),
                regionName,
                Integer.parseInt(type),
                Boolean.parseBoolean(hasChildren));
        instance.wheelCityDao.insert(wheelCity);
    }

    public List<Logcounts> getLogcounts(){
        return instance.logcountsDao.loadAll();
    }

    /**
     * Appends one row per call; nothing here trims or deduplicates the table.
     */
    public void saveLogcount(int number, String timestamp){
        Logcounts logcounts = new Logcounts(number, timestamp);
        instance.logcountsDao.insert(logcounts);
    }

    /**
     * Returns only goods of the current store and user with a positive ChoiceNum, in ascending
     * ChoiceNum order. Goods with ChoiceNum of zero or below are treated as not chosen.
     */
    public List<GoodsItemBean> getChosenGoods(){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.ChoiceNum.gt(0));
        builder.orderAsc(GoodsItemBeanDao.Properties.ChoiceNum);
        return builder.list();
    }

    /**
     * Renumbers chosen goods to 1..n while keeping their relative order, and writes each one back.
     * For example, choice numbers 3, 7 and 12 become 1, 2 and 3. This keeps the numbers compact
     * after some goods have been unchosen.
     */
    public void resortChoiceNum(){
        List<GoodsItemBean> chosenGoods = getChosenGoods();
        if(!ListUtils.isEmpty(chosenGoods)){
            for(int i=0; i< chosenGoods.size(); i++){
                GoodsItemBean goods = chosenGoods.get(i);
                goods.setChoiceNum(i+1L);
                updateGoodsItem(goods);
            }
        }
    }

    /**
     * Builds a fresh entity from the arguments and then chooses between update and insert by
     * looking up an existing row for the user id. The update call is given this new object, not
     * the stored row.
     */
    public void saveBtSwith(String userId, String isGoodsOutTb, String isGatheredTb, String isRefundTb, boolean ischeck){
        BtSwith btSwith = new BtSwith(userId, isGoodsOutTb, isGatheredTb, isRefundTb, ischeck);
        if(getBtSwith(userId)!= null){
            instance.btSwithDao.update(btSwith);
        }else {
            instance.btSwithDao.insert(btSwith);
        }

    }

    /**
     * Returns the first row for the user id, or null when there is none.
     */
    public BtSwith getBtSwith(String userId){
        QueryBuilder<BtSwith> builder = instance.btSwithDao.queryBuilder();
        builder.where(BtSwithDao.Properties.UserId.eq(userId));
        List<BtSwith> btSwith = builder.list();
        if(builder.list().size()>0) {
            return  btSwith.get(0);
        }
        return null;
    }

    /**
     * Looks the customer up with the same filters as findOffLineCustomer, so only active customers
     * of the current store can be removed. Returns the deleted entity, or null when nothing
     * matched.
     */
    @Nullable
    public OffLineCustomer removeOffLineCustomer(String customerId){
        OffLineCustomer result = findOffLineCustomer(customerId);
        if(result != null){
            instance.offLineCustomerDao.delete(result);
        }
        return result;
    }

    /**
     * A customer is found only with status "1" and the current store id. A null id skips the query
     * and returns null; with several matches, the first one is returned.
     */
    public OffLineCustomer findOffLineCustomer(String customerId){
        if(customerId != null){
            QueryBuilder<OffLineCustomer> builder = instance.offLineCustomerDao.queryBuilder();
            builder.where(OffLineCustomerDao.Properties.Status.eq("1"), OffLineCustomerDao.Properties.StoreId.eq(AppState.storeId));
            builder.where(OffLineCustomerDao.Properties.CustomerId.eq(customerId));

            if(!ListUtils.isEmpty(builder.list())){
                return builder.list().get(0);
            }
        }
        return null;
    }


    /**
     * Every result is limited to status "1" and the current store. With an empty keyword, all such
     * customers are returned. Otherwise the results are rows whose customer name, first letters or
     * screen name contain the keyword, after removing a TEMP set chosen by the keyword's form.
     * Each where call adds an AND condition, and whereOr adds one OR group that is also ANDed.
     */
    @WorkerThread
    public List<OffLineCustomer> searchOffLineCustomers(String keyWord){
        QueryBuilder<OffLineCustomer> builder = instance.offLineCustomerDao.queryBuilder();

        QueryBuilder<OffLineCustomer> builder2 = instance.offLineCustomerDao.queryBuilder();
        QueryBuilder<OffLineCustomer> builder3 = instance.offLineCustomerDao.queryBuilder();
        List<OffLineCustomer> TEMP = new ArrayList<>();
        builder.where(OffLineCustomerDao.Properties.Status.eq("1"), OffLineCustomerDao.Properties.StoreId.eq(AppState.storeId));
        // TEMP starts as an empty list, so RESULT.removeAll(TEMP) removes nothing unless one of
        // the two branches below fills it.
        if(!TextUtils.isEmpty(keyWord)){
            // For a numeric keyword such as "12", TEMP holds rows whose screen name contains "12"
            // and also contains "ls" or "AM". Those rows are later dropped even though the screen
            // name matches the keyword.
            if(StringUtils.isNumeric(keyWord)){
                builder2.where(OffLineCustomerDao.Properties.Status.eq("1"), OffLineCustomerDao.Properties.StoreId.eq(AppState.storeId));
                builder2.whereOr(OffLineCustomerDao.Properties.ScreenName.like("%ls%"),OffLineCustomerDao.Properties.ScreenName.like("%AM%"));
                builder2.where( OffLineCustomerDao.Properties.ScreenName.like("%"+keyWord+"%"));
                TEMP = builder2.list();
            }else  if(keyWord.contains("AM")){
                builder2.where(OffLineCustomerDao.Properties.Status.eq("1"), OffLineCustomerDao.Properties.StoreId.eq(AppState.storeId));
                builder2.where( OffLineCustomerDao.Properties.ScreenName.like("%AM%"));
                builder3.where(OffLineCustomerDao.Properties.Status.eq("1"), OffLineCustomerDao.Properties.StoreId.eq(AppState.storeId));
                builder3.whereOr( OffLineCustomerDao.Properties.CustomerName.like("%AM%"),OffLineCustomerDao.Properties.CustomerNameSpell.like("%AM%"));
                TEMP = builder2.list();
                List<OffLineCustomer> TEMP2 = builder3.list();
                for(Iterator<OffLineCustomer> iterator = TEMP.iterator(); iterator.hasNext();) {
                    if(TEMP2.contains(iterator.next())){
                        iterator.remove();
                    }
                }
            }
            builder.whereOr(OffLineCustomerDao.Properties.CustomerName.like("%"+keyWord+"%"),OffLineCustomerDao.Properties.FirstLatter.like("%"+keyWord+"%"),OffLineCustomerDao.Properties.ScreenName.like("%"+keyWord+"%"));
        }
        // removeAll compares with equals, so a customer is dropped only when an element of TEMP
        // equals it.
        List<OffLineCustomer> RESULT = builder.list();
        RESULT.removeAll(TEMP);
        return RESULT;
    }

    /**
     * A null list changes nothing and returns an empty list. Any other list, an empty one
     * included, first deletes every offline customer of every store, then inserts one row per bean
     * under AppState.storeId. The returned list holds the new entities in input order. Several
     * bean values are turned into text by concatenating them with "", so a null value is stored as
     * the text "null".
     */
    @WorkerThread
    public List<OffLineCustomer> replaceOffLineCustomers(List<CustomerListBean> newCustomers){
        List<OffLineCustomer> result = new ArrayList<>();
        if(newCustomers != null){
            instance.offLineCustomerDao.deleteAll();
            for(CustomerListBean newCustomer : newCustomers){
                OffLineCustomer offLineCustomer = new OffLineCustomer(
                        AppState.storeId,  newCustomer.getCustomerName(), newCustomer.getCustomerId(), "" +
                        newCustomer.getIsAccountCSQK(), newCustomer.getAddress(), "" +
                        newCustomer.getStatus(), "" + newCustomer.getUserId(),
                        newCustomer.getFirstLatter(), "" +
                        newCustomer.getIsAccountCSYE(), newCustomer.getScreenName(),
                        newCustomer.getUserName(), newCustomer.getAccount(),
                        newCustomer.getStoreUserName(), newCustomer.getCustomerNameSpell(),newCustomer.getIdCardNo()
                        );
                    instance.offLineCustomerDao.insertOrReplace(offLineCustomer);
                result.add(offLineCustomer);
            }
        }
        return result;
    }

    /**
     * insertOrReplace overwrites any row with the same key instead of adding a duplicate.
     */
    public void saveOffLineCustomer(OffLineCustomer offLineCustomer){
        instance.offLineCustomerDao.insertOrReplace(offLineCustomer);
    }

    /**
     * Delegates each item to saveGoodsItem; a null or empty list does nothing.
     */
    public void saveGoodsItems(List<GoodsItemBean> goodsItems, String storeId, String userId){
        if(!ListUtils.isEmpty(goodsItems)){
            for(GoodsItemBean goodsItem: goodsItems){
                saveGoodsItem(goodsItem, storeId, userId);
            }
        }
    }

    /**
     * Builds search keys from the display name, falling back to GoodsName when Name is empty or
     * null. queryGoodsItems sorts and matches on these keys, so they must be filled before each
     * insert or update.
     */
    private void fillPinYin(GoodsItemBean goodsItem){
        if(TextUtils.isEmpty(goodsItem.getName())){
            goodsItem.setPinYin(PinyinUtil.toPinyin(goodsItem.getGoodsName()));
            goodsItem.setFirstLatter(PinyinUtil.toPinyinInitials(goodsItem.getGoodsName()));
        }else {
            goodsItem.setPinYin(PinyinUtil.toPinyin(goodsItem.getName()));
            goodsItem.setFirstLatter(PinyinUtil.toPinyinInitials(goodsItem.getName()));
        }
    }

    /**
     * Stamps the store and user onto the object, fills its pinyin keys, then inserts it. The
     * caller's object is modified. A plain insert adds a new row every time, so saving an already
     * stored item creates another row.
     */
    public void saveGoodsItem(GoodsItemBean goodsItem, String storeId, String userId){
        goodsItem.setStoreId(storeId);
        goodsItem.setUserId(userId);
        fillPinYin(goodsItem);

        instance.goodsItemBeanDao.insert(goodsItem);
    }

    public void deleteGoodsItem(GoodsItemBean goodsItem){
        instance.goodsItemBeanDao.delete(goodsItem);
    }

    /**
     * Scoped to the current store and user. Only the first row with that item id is deleted and
     * returned; null means no row matched.
     */
    @Nullable
    public GoodsItemBean removeGoodsItemByItemId(String itemId){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.ItemId.eq(itemId));
        GoodsItemBean result = null;
        if(!ListUtils.isEmpty(builder.list())){
            result = builder.list().get(0);
        }
        if(result != null){
            instance.goodsItemBeanDao.delete(result);
        }
        return result;
    }

    public void deleteGoodsItems(List<GoodsItemBean> goodsItems){
        if(!ListUtils.isEmpty(goodsItems)){
            for(GoodsItemBean goodsItem : goodsItems){
                instance.goodsItemBeanDao.delete(goodsItem);
            }
        }
    }

    /**
     * greenDAO writes every column of the row identified by the entity's key.
     */
    public void updateGoodsItem(GoodsItemBean goodsItem){
        instance.goodsItemBeanDao.update(goodsItem);
    }

        /**
         * 同步商品列表
         */
    public void syncGoodsItems(List<GoodsItemBean> goodsItems, String storeID, String userID){
        // Trace codes are filled on the server list first, so the stored rows and the update path
        // both carry them.
        GoodsCategoryHelper.fillTraceCodes(goodsItems);
        // Loads every local item for the store and user, whatever its status, without search or
        // category filters, so the merge sees the full local set.
        List<GoodsItemBean> localGoodsItems = queryGoodsItems(true, "", "", storeID, userID);
        int serverCount = 0;
        int localCount = 0;
        if(!ListUtils.isEmpty(goodsItems)) {
            serverCount = goodsItems.size();
            // Both lists must be sorted by the same numeric item id for the two-pointer merge
            // below. The server list is sorted in place, so the caller's list order changes.
            sortByItemId(goodsItems);
        }
        if(!ListUtils.isEmpty(localGoodsItems)){
            localCount = localGoodsItems.size();
            sortByItemId(localGoodsItems);
        }

        int i = 0, j = 0;
        // Walks both sorted lists at once. A local id smaller than the server id exists only
        // locally and is deleted, advancing j only. A smaller server id exists only on the server
        // and is inserted, advancing i only. Equal ids are updated, advancing both. Example:
        // server [1,3] and local [2,3]: 1<2 saves 1 (i=1); 3>2 deletes 2 (j=1); 3=3 updates (i=2,
        // j=2), and the loop ends.
        while (i < serverCount && j < localCount) {
            // 将字符串序号转为long
            Long serverID = StringUtils.toLongValue(goodsItems.get(i).getItemId());
            Long localID = StringUtils.toLongValue(localGoodsItems.get(j).getItemId());

            if(serverID > localID) {
                deleteGoodsItem(localGoodsItems.get(j));
            } else if(serverID < localID) {
                saveGoodsItem(goodsItems.get(i), storeID, userID);
                i++;
                continue;
            } else {
                GoodsItemBean serverItem = goodsItems.get(i);
                GoodsItemBean localItem = localGoodsItems.get(j);
                // Taking the local row's key makes update overwrite that row instead of adding
                // one. Copying TopNum and ChoiceNum keeps the user's pinned order and choices
                // across a sync, while every other field takes the server value.
                serverItem.setId(localItem.getId());
                serverItem.setStoreId(storeID);
                serverItem.setUserId(userID);
                fillPinYin(serverItem);
                serverItem.setTopNum(localItem.getTopNum());
                serverItem.setChoiceNum(localItem.getChoiceNum());
                updateGoodsItem(serverItem);
                i++;
            }
            j++;
        }

        // The loop only ends when one list is used up, so at most one of these branches has
        // leftovers. Unmatched server items are inserted, and unmatched local items are deleted.
        if(i < serverCount) {
            saveGoodsItems(goodsItems.subList(i, serverCount), storeID, userID);
        } else if(j < localCount) {
            deleteGoodsItems(localGoodsItems.subList(j, localCount));
        }
    }

    public List<GoodsItemBean> getGoodsItems(boolean allStatus, String search, String category){
        return queryGoodsItems(allStatus, search, category, AppState.storeId, AppState.userId);
    }

    /**
     * Store and user must match. A non-empty search must appear in the name, initials, pinyin,
     * input code or item id. A non-empty category must appear in the category description. Only
     * status "1" rows are kept unless allStatus is true. Without a search, results order by TopNum
     * then ChoiceNum, both descending, before pinyin. With a search, the order is by pinyin alone.
     */
    public List<GoodsItemBean> queryGoodsItems(boolean allStatus, String search, String category, String storeID, String userID){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(storeID));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(userID));
        if(!TextUtils.isEmpty(search)){
            builder.whereOr(GoodsItemBeanDao.Properties.Name.like("%"+search+"%"), GoodsItemBeanDao.Properties.FirstLatter.like("%"+search+"%"),GoodsItemBeanDao.Properties.PinYin.like("%"+search+"%"),GoodsItemBeanDao.Properties.InputCode.like("%"+search+"%"),GoodsItemBeanDao.Properties.ItemId.like("%"+search+"%"));
        }
        if(!TextUtils.isEmpty(category)){
            builder.where(GoodsItemBeanDao.Properties.CategoryDescription.like("%"+category+"%"));
        }
        if(!allStatus) {
            builder.where(GoodsItemBeanDao.Properties.Status.eq("1"));
        }
        if(TextUtils.isEmpty(search)){
            builder.orderDesc(GoodsItemBeanDao.Properties.TopNum, GoodsItemBeanDao.Properties.ChoiceNum);
        }
        builder.orderAsc(GoodsItemBeanDao.Properties.PinYin);
        return builder.list();
    }

    /**
     * Returns null when no category is given, so callers must check for null. greenDAO's whereOr
     * needs two conditions plus a varargs array, which is why one category uses where, two use
     * whereOr directly, and three or more put categories from index 2 onward in the extra array.
     * Example: four categories give an array of length 2 holding category[2] and category[3].
     */
    public List<GoodsItemBean> searchGoodsByCategories(String search, String... category){
        if(category != null && category.length>0){
            QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
            builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
            builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
            builder.where(GoodsItemBeanDao.Properties.Status.eq("1"));

            if(category.length < 2){
                builder.where(GoodsItemBeanDao.Properties.CategoryId.eq(category[0]));
            }else if(category.length == 2){
                builder.whereOr(GoodsItemBeanDao.Properties.CategoryId.eq(category[0]),GoodsItemBeanDao.Properties.CategoryId.eq(category[1]));
            }else {
                WhereCondition[] wheres = new WhereCondition[category.length - 2];
                for(int i=2; i<category.length; ++i){
                    wheres[i-2] = GoodsItemBeanDao.Properties.CategoryId.eq(category[i]);
                }
                builder.whereOr(GoodsItemBeanDao.Properties.CategoryId.eq(category[0]),GoodsItemBeanDao.Properties.CategoryId.eq(category[1]), wheres);
            }



            // This OR group is ANDed with the category group, so an item must be in one of the
            // categories and also match the search.
            if(!TextUtils.isEmpty(search)){
                builder.whereOr(GoodsItemBeanDao.Properties.Name.like("%"+search+"%"), GoodsItemBeanDao.Properties.FirstLatter.like("%"+search+"%"),GoodsItemBeanDao.Properties.PinYin.like("%"+search+"%"),GoodsItemBeanDao.Properties.InputCode.like("%"+search+"%"),GoodsItemBeanDao.Properties.ItemId.like("%"+search+"%"));
            }
            builder.orderDesc(GoodsItemBeanDao.Properties.TopNum, GoodsItemBeanDao.Properties.ChoiceNum);
            builder.orderAsc(GoodsItemBeanDao.Properties.PinYin);
            return builder.list();
        }
        return null;
    }

    /**
     * Same category filtering and ordering as searchGoodsByCategories, without a text search; a
     * null or empty argument also returns null here.
     */
    public List<GoodsItemBean> getGoodsByCategories(String... category){
        if(category != null && category.length>0){
            QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
            builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
            builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
            builder.where(GoodsItemBeanDao.Properties.Status.eq("1"));

            if(category.length < 2){
                builder.where(GoodsItemBeanDao.Properties.CategoryId.eq(category[0]));
            }else if(category.length == 2){
                builder.whereOr(GoodsItemBeanDao.Properties.CategoryId.eq(category[0]),GoodsItemBeanDao.Properties.CategoryId.eq(category[1]));
            }else {
                WhereCondition[] wheres = new WhereCondition[category.length - 2];
                for(int i=2; i<category.length; ++i){
                    wheres[i-2] = GoodsItemBeanDao.Properties.CategoryId.eq(category[i]);
                }
                builder.whereOr(GoodsItemBeanDao.Properties.CategoryId.eq(category[0]),GoodsItemBeanDao.Properties.CategoryId.eq(category[1]), wheres);
            }

            builder.orderDesc(GoodsItemBeanDao.Properties.TopNum, GoodsItemBeanDao.Properties.ChoiceNum);
            builder.orderAsc(GoodsItemBeanDao.Properties.PinYin);
            return builder.list();
        }
        return null;
    }

    /**
     * Filters by item id only, so every stored row with that id is updated, whatever store or user
     * it belongs to.
     */
    public void updateBagSale(String itemId, int bagSale){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.ItemId.eq(itemId));
        List<GoodsItemBean> list = builder.list();
        for (GoodsItemBean goodsItemBean:list){
            goodsItemBean.setBagSale(bagSale);
            updateGoodsItem(goodsItemBean);
        }

    }

    /**
     * An empty or null id gives a new empty list rather than null, unlike getGoodsByCategories.
     */
    public List<GoodsItemBean> getGoodsByCategory(String categoryID){
        if(TextUtils.isEmpty(categoryID)){
            return new ArrayList<>();
        }
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.Status.eq("1"));
        builder.where(GoodsItemBeanDao.Properties.CategoryId.eq(categoryID));
        builder.orderDesc(GoodsItemBeanDao.Properties.TopNum, GoodsItemBeanDao.Properties.ChoiceNum);
        builder.orderAsc(GoodsItemBeanDao.Properties.PinYin);
        return builder.list();
    }

    /**
     * There is no guard on categoryID here, so it always goes into the equality condition.
     */
    public List<GoodsItemBean> searchGoodsByCategory(String categoryID, String search){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.Status.eq("1"));
        builder.where(GoodsItemBeanDao.Properties.CategoryId.eq(categoryID));
        if(!TextUtils.isEmpty(search)){
            builder.whereOr(GoodsItemBeanDao.Properties.Name.like("%"+search+"%"), GoodsItemBeanDao.Properties.FirstLatter.like("%"+search+"%"),GoodsItemBeanDao.Properties.PinYin.like("%"+search+"%"),GoodsItemBeanDao.Properties.InputCode.like("%"+search+"%"),GoodsItemBeanDao.Properties.ItemId.like("%"+search+"%"));
        }
        builder.orderDesc(GoodsItemBeanDao.Properties.TopNum, GoodsItemBeanDao.Properties.ChoiceNum);
        builder.orderAsc(GoodsItemBeanDao.Properties.PinYin);
        return builder.list();
        }

    /**
     * The category description is matched as a substring, so any description containing the
     * argument matches. An empty search adds no extra filter.
     */
    public List<GoodsItemBean> searchGoodsByCategoryDescription(String search, String categoryDescription){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.Status.eq("1"));
        builder.where(GoodsItemBeanDao.Properties.CategoryDescription.like("%"+categoryDescription+"%"));
        if(!TextUtils.isEmpty(search)){
            builder.whereOr(GoodsItemBeanDao.Properties.Name.like("%"+search+"%"), GoodsItemBeanDao.Properties.FirstLatter.like("%"+search+"%"),GoodsItemBeanDao.Properties.PinYin.like("%"+search+"%"),GoodsItemBeanDao.Properties.InputCode.like("%"+search+"%"),GoodsItemBeanDao.Properties.ItemId.like("%"+search+"%"));
        }
        builder.orderDesc(GoodsItemBeanDao.Properties.TopNum, GoodsItemBeanDao.Properties.ChoiceNum);
        builder.orderAsc(GoodsItemBeanDao.Properties.PinYin);
        return builder.list();
    }

    /**
     * Matches exact equality on the bar code, input code or item id, any one being enough. There
     * is no status filter, so inactive goods are returned too.
     */
    public List<GoodsItemBean> searchGoodsByCode(String code){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.whereOr(GoodsItemBeanDao.Properties.BarCode.eq(code), GoodsItemBeanDao.Properties.InputCode.eq(code),GoodsItemBeanDao.Properties.ItemId.eq(code));
        return builder.list();
    }

    /**
     * Returns the first row with that item id for the current store and user, or null when none
     * matches.
     */
    public GoodsItemBean getGoodsByItemId(String itimId){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.ItemId.eq(itimId));
        List<GoodsItemBean> obj = builder.list();
        if(obj != null&& obj.size()>0)
        return obj.get(0);
        else return null;
    }

    public List<GoodsItemBean> getGoodsByTraceCode(String traceCode){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.TraceCode.eq(traceCode));

        return builder.list();
    }

    /**
     * Compares only the first eight characters of trace codes. The argument must have at least
     * eight characters, or substring throws StringIndexOutOfBoundsException. Rows with a null
     * trace code are removed in the query. Rows whose code is empty or shorter than eight get an
     * empty prefix and are then removed in the loop, because an eight-character prefix never
     * equals it.
     */
    public List<GoodsItemBean> getGoodsByTraceCodePrefix(String traceCodePrefix){
        String prefix = traceCodePrefix.substring(0, 8);
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.TraceCode.isNotNull());
        List<GoodsItemBean> targets = builder.list();
        for(Iterator<GoodsItemBean> iterator = targets.iterator(); iterator.hasNext();) {
            GoodsItemBean itemBean = iterator.next();
            String itemPrefix = TextUtils.isEmpty(itemBean.getTraceCode()) || itemBean.getTraceCode().length() < 8 ? "" : itemBean.getTraceCode().substring(0, 8);
            if(!prefix.equals(itemPrefix)){
                iterator.remove();
            }
        }
        return targets;
    }

    public List<GoodsItemBean> getGoodsByQrCode(String qrCode){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.where(GoodsItemBeanDao.Properties.QrCode.eq(qrCode));
        return builder.list();
    }

    /**
     * Sorts descending by TopNum and reads one row to get the largest value. An empty result for
     * the store and user gives 0L. The count call runs a separate query first.
     */
    public Long getMaxTopNum(){
        QueryBuilder<GoodsItemBean> builder = instance.goodsItemBeanDao.queryBuilder();
        builder.where(GoodsItemBeanDao.Properties.StoreId.eq(AppState.storeId));
        builder.where(GoodsItemBeanDao.Properties.UserId.eq(AppState.userId));
        builder.orderDesc(GoodsItemBeanDao.Properties.TopNum);
        if(builder.count() > 0){
            return builder.limit(1).list().get(0).getTopNum();
        }
        return 0L;
    }

    /**
     * insertOrReplace keeps one row per key, so saving the same order again overwrites it.
     */
    public void saveOffLineGoodsOutOrder(OffLineGoodsOutOrder offLineGoodsOutOrder){
        instance.offLineGoodsOutOrderDao.insertOrReplace(offLineGoodsOutOrder);
    }

    public void deleteOffLineGoodsOutOrder(OffLineGoodsOutOrder offLineGoodsOutOrder){
        instance.offLineGoodsOutOrderDao.delete(offLineGoodsOutOrder);
    }

    public void clearOffLineGoodsOutOrders(){
        instance.offLineGoodsOutOrderDao.deleteAll();
    }

    /**
     * Filters by store only, so orders saved under any user of the current store are returned.
     */
    public List<OffLineGoodsOutOrder> getOffLineGoodsOutOrders(){
        QueryBuilder<OffLineGoodsOutOrder> builder = instance.offLineGoodsOutOrderDao.queryBuilder();
        builder.where(OffLineGoodsOutOrderDao.Properties.StoreId.eq(AppState.storeId));
        return builder.list();
    }

    /**
     * Runs each table's upgrade in a fixed order. Every step checks oldVersion on its own and
     * returns without change when the stored schema is new enough. newVersion is passed on but is
     * not read by any of the steps.
     */
    public static void upgradeDatabase(SQLiteDatabase database, int oldVersion, int newVersion){
        upgradeGoodsItemTable(database, oldVersion, newVersion);
        upgradeUser(database, oldVersion, newVersion);
        upgradeBtSwith(database, oldVersion, newVersion);
        upgradeOffLineGoodsOutOrder(database, oldVersion, newVersion);
        upgradeOffLineCustomer(database, oldVersion, newVersion);
        upgradeTubiaoChose(database, oldVersion, newVersion);
    }

    /**
     * 升级本地图表选择表，IS_SHOP_ASSISTANT 字段置为 0
     */
    private static void upgradeTubiaoChose(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The rebuild copies only ISCHOSENAME, and then every row's IS_SHOP_ASSISTANT is set to 0.
        // The flag on AppState lets other code see that this upgrade ran during the current
        // process.
        final int ADD_IS_SHOP_ASSISTANT_FIELD_VERSION = 13;
        if(oldVersion < ADD_IS_SHOP_ASSISTANT_FIELD_VERSION){
            updateTable(database, TubiaoChoseDao.class, "tubiaochose", "ISCHOSENAME");
            database.execSQL("update 'tubiaochose' set IS_SHOP_ASSISTANT = 0;");
            AppState.tubiaoChoseUpgraded = true;
        }
    }

    /**
     * 升级本地脱机客户表
     */
    private static void upgradeOffLineCustomer(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Rebuilds the table when upgrading from a version below 12. The copy list has no
        // ID_CARD_NO, so that column is left at its default in the copied rows.
        final int ADD_ID_CARD_NO_FIELD_VERSION = 12;
        if(oldVersion < ADD_ID_CARD_NO_FIELD_VERSION){
            updateTable(database, OffLineCustomerDao.class, "OFF_LINE_CUSTOMER",
                    "STORE_ID, CUSTOMER_NAME, CUSTOMER_ID, IS_ACCOUNT_CSQK, ADDRESS, STATUS, USER_ID, FIRST_LATTER, IS_ACCOUNT_CSYE, SCREEN_NAME, USER_NAME, ACCOUNT, STORE_USER_NAME, CUSTOMER_NAME_SPELL");
        }
    }

    /**
     * 升级本地脱机出货单表
     */
    private static void upgradeOffLineGoodsOutOrder(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 11 the order table is recreated from the DAO schema and the listed columns
        // are copied over. Any column not in the list is left at its default.
        if(oldVersion < 11){
            updateTable(database, OffLineGoodsOutOrderDao.class, "OFF_LINE_GOODS_OUT_ORDER",
                    "GROUP_ID, STORE_ID, CUSTOMER_ID, CUSTOMER_NAME, TOTAL_AMOUNT, BILL_AMOUNT, BILL_TYPE, BILL_DATE, DISCOUNT_AMOUNT, OFFSET_AMOUNT, ARREARAGE_AMOUNT, CREDIT_AMOUNT, RECEIVABLE_AMOUNT, ACTUAL_AMOUNT, GIVE_CHANGE_AMOUNT, ORDER_STATUS, DESCRIPTION, NOTIFY_DATE, NOTIFY_STATUS, ORDER_CREATER, GOODS");
        }
    }

    /**
     * 升级本地 BT_SWITH 表
     */
    private static void upgradeBtSwith(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 7 the table is rebuilt, with only the four listed columns copied. ISCHECK
        // is not among them, so it takes its default in the copied rows.
        if(oldVersion < 7){
            updateTable(database, BtSwithDao.class, "BT_SWITH", "USER_ID, ISGOODSOUTTB, ISGATHEREDTB, ISREFUNDTB");
        }
    }

    /**
     * 升级用户表
     */
    private static void upgradeUser(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Copies the id, name and password columns. MOBILE is not in the list, so it gets its
        // default value and is only filled on the next saveUser.
        final int ADD_MOBILE_FIELD_VERSION = 6;
        if(oldVersion < ADD_MOBILE_FIELD_VERSION){
            updateTable(database, UserDao.class, "user", "USERID, USERNAME, PASSWORD");
        }
    }

    /**
     * 升级商品表，按旧版本号拷贝已有的列
     */
    private static void upgradeGoodsItemTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The else-if chain picks one column list, for the first threshold above oldVersion. For
        // example, oldVersion 15 skips the earlier tests and uses the below-16 list, which ends at
        // BAG_SALE. Later lists add the columns of later versions. At oldVersion 19 or higher
        // nothing runs.
        if(oldVersion < 5){
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID");
        } else if(oldVersion < 9){
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE");
        } else if(oldVersion < 14){
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE,TRACE_CODE, REGISTER_CODE");
        } else if(oldVersion < 15){
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE,TRACE_CODE, REGISTER_CODE, BULK_PRICE, BULK_UNIT, BULK_QUANTITY");

        }else if(oldVersion < 16){
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE,TRACE_CODE, REGISTER_CODE, BULK_PRICE, BULK_UNIT, BULK_QUANTITY, BAG_SALE");
        } else if(oldVersion < 17){
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE,TRACE_CODE, REGISTER_CODE, BULK_PRICE, BULK_UNIT, BULK_QUANTITY, BAG_SALE, STOCK_WARNING");
        } else if(oldVersion < 18) {
            // Square brackets quote this identifier in SQLite, so the column name is taken exactly
            // as written, space included.
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE,TRACE_CODE, REGISTER_CODE, BULK_PRICE, BULK_UNIT, BULK_QUANTITY, BAG_SALE, STOCK_WARNING, [LICENCE ]");
        } else if(oldVersion < 19) {
            updateTable(database, GoodsItemBeanDao.class, "goodsItemTable",
                    "ITEM_ID, ONE_IMAGE_URL, PACKING_QUANTITY, PRIMARY_UNIT, ONE_IMAGE_ID, STATUS, CATEGORY_DESCRIPTION, CATEGORY_ID, BEGINNING_OF_PERIOD, PIN_YIN, ACCESSORY_UNIT, GROUP_ID, CATEGORY_NAME, SALES_GUIDANCE_PRICE, PRICE, THREE_IMAGE_URL, DESCRIPTION, MANUFACTURER, TWO_IMAGE_ID, NAME, GOODS_NAME, FIRST_LATTER, TWO_IMAGE_URL, THREE_IMAGE_ID, CHOICE_NUM, TOP_NUM, USER_ID, STORE_ID, BAR_CODE, INPUT_CODE, QR_CODE,TRACE_CODE, REGISTER_CODE, BULK_PRICE, BULK_UNIT, BULK_QUANTITY, BAG_SALE, STOCK_WARNING, [LICENCE ], CHAIN_GOODS_CODE");
        }
    }

    /**
     * Does nothing when the table does not exist. Otherwise it renames the table to temptable,
     * calls the DAO class's static createTable(db, true) through reflection to build the current
     * schema, copies the listed columns across, and drops temptable. Every listed column must
     * exist in both the old and the new table, or the INSERT fails with an SQLException, which
     * these catch blocks do not handle.
     */
    public static void updateTable(SQLiteDatabase db, Class tableDao, String TABLE_NAME, String columns){
        if(tableExists(db, TABLE_NAME)) {
            try {
                // Looking up the method before any SQL means a DAO class without createTable fails
                // here, and the original table is left untouched.
                Method createMethod = tableDao.getMethod("createTable", SQLiteDatabase.class, boolean.class);
                // Clears any temptable left over from an earlier attempt, since the rename below
                // fails if that name is taken.
                db.execSQL("drop table if exists temptable ;");
                db.execSQL("alter table '" + TABLE_NAME + "' rename to temptable;");
                // Passing null as the receiver works because createTable is static; the true
                // argument is passed to createTable as its boolean parameter.
                createMethod.invoke(null, db, true);
                db.execSQL("insert  into  '"+TABLE_NAME+"' ("+ columns + ") "+"select " + columns + " from temptable;");
                db.execSQL("drop table temptable;");
            } catch (NoSuchMethodException e) {
                Log.i("wyy", "updateTable: NoSuchMethodException = " + e.getMessage());
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                Log.i("wyy", "updateTable: InvocationTargetException = " + e.getMessage());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Log.i("wyy", "updateTable: IllegalAccessException = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts entries in sqlite_master with that exact table name after trimming spaces. An empty
     * or null name returns false without a query, and so does any exception thrown while querying.
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return false;
        } else {
            try {
                String sql ="select count(*) as c from sqlite_master where type ='table' and name ='"+tableName.trim()+"' ";

                Cursor cursor = db.rawQuery(sql, null);
                if(cursor.moveToNext()){
                    int count = cursor.getInt(0);
                    if(count>0){
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Sorts in place by item id read as a number, so ids sort numerically, with "9" before "10".
     * Comparing with greater-than and less-than, instead of subtracting, avoids overflowing int
     * when the two longs are far apart.
     */
    private void sortByItemId(List<GoodsItemBean> goodsItems){
        Collections.sort(goodsItems, new Comparator<GoodsItemBean>() {
            @Override
            public int compare(GoodsItemBean o1, GoodsItemBean o2) {
                Long order1 = StringUtils.toLongValue(o1.getItemId());
                Long order2 = StringUtils.toLongValue(o2.getItemId());
                if(order1 > order2){
                    return 1;
                } else if(order1 < order2){
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Opens the database file by name through the context saved in getInstance, so getInstance
     * must have been called first. The region id is bound as a query parameter. A name comes from
     * column index 2 only when exactly one row matches. No match, several matches and any error
     * all return an empty string. The cursor and the database are closed in finally on every path.
     */
    public String getWheelCityName(String regionID){
        String cityName = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = appContext.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
            cursor = db.rawQuery("select * from wheelcity where REGIONID = ?", new String[]{regionID});
            if(cursor.moveToFirst() && cursor.getCount() == 1){
                cityName = cursor.getString(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }

            if(db != null){
                db.close();
            }
        }
        return cityName;
    }
}

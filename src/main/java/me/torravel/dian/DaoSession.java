/*
 * Holds one ready DAO per entity for a single session over one SQLiteDatabase. The constructor
 * copies each DAO's config from the map built by DaoMaster, gives each copy an identity scope of
 * the requested type, builds the DAO on that copy with this session, and registers it against its
 * entity class. The getters hand out those DAO instances, and clear empties every identity scope
 * at once.
 */
package me.torravel.dian;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds the identity scope that its DAO and
     * clear share.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig logcountsDaoConfig;
    private final DaoConfig tubiaoChoseDaoConfig;
    private final DaoConfig wheelCityDaoConfig;
    private final DaoConfig signDaoConfig;
    private final DaoConfig btSwithDaoConfig;
    private final DaoConfig localPublicGoodsDaoConfig;
    private final DaoConfig goodsItemBeanDaoConfig;
    private final DaoConfig offLineCustomerDaoConfig;
    private final DaoConfig offLineGoodsOutOrderDaoConfig;
    private final DaoConfig integralDaoConfig;

    /**
     * Built once in the constructor; each getter returns the same instance on every call.
     */
    private final UserDao userDao;
    private final LogcountsDao logcountsDao;
    private final TubiaoChoseDao tubiaoChoseDao;
    private final WheelCityDao wheelCityDao;
    private final SignDao signDao;
    private final BtSwithDao btSwithDao;
    private final LocalPublicGoodsDao localPublicGoodsDao;
    private final GoodsItemBeanDao goodsItemBeanDao;
    private final OffLineCustomerDao offLineCustomerDao;
    private final OffLineGoodsOutOrderDao offLineGoodsOutOrderDao;
    private final IntegralDao integralDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session only, and two
        // sessions from one DaoMaster cache entities apart; a DAO class not registered in
        // DaoMaster makes get return null and clone throw a NullPointerException.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // With IdentityScopeType.Session this gives the config a cache of loaded entities keyed by
        // primary key, for example BtSwith objects keyed by userId.
        userDaoConfig.initIdentityScope(type);

        logcountsDaoConfig = daoConfigMap.get(LogcountsDao.class).clone();
        logcountsDaoConfig.initIdentityScope(type);

        tubiaoChoseDaoConfig = daoConfigMap.get(TubiaoChoseDao.class).clone();
        tubiaoChoseDaoConfig.initIdentityScope(type);

        wheelCityDaoConfig = daoConfigMap.get(WheelCityDao.class).clone();
        wheelCityDaoConfig.initIdentityScope(type);

        signDaoConfig = daoConfigMap.get(SignDao.class).clone();
        signDaoConfig.initIdentityScope(type);

        // The same clone-then-init pair as above, so BtSwithDao's cache is separate from the
        // master's config and from other sessions.
        btSwithDaoConfig = daoConfigMap.get(BtSwithDao.class).clone();
        btSwithDaoConfig.initIdentityScope(type);

        localPublicGoodsDaoConfig = daoConfigMap.get(LocalPublicGoodsDao.class).clone();
        localPublicGoodsDaoConfig.initIdentityScope(type);

        goodsItemBeanDaoConfig = daoConfigMap.get(GoodsItemBeanDao.class).clone();
        goodsItemBeanDaoConfig.initIdentityScope(type);

        offLineCustomerDaoConfig = daoConfigMap.get(OffLineCustomerDao.class).clone();
        offLineCustomerDaoConfig.initIdentityScope(type);

        offLineGoodsOutOrderDaoConfig = daoConfigMap.get(OffLineGoodsOutOrderDao.class).clone();
        offLineGoodsOutOrderDaoConfig.initIdentityScope(type);

        integralDaoConfig = daoConfigMap.get(IntegralDao.class).clone();
        integralDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, each taking its own config and
        // this session as owner.
        userDao = new UserDao(userDaoConfig, this);
        logcountsDao = new LogcountsDao(logcountsDaoConfig, this);
        tubiaoChoseDao = new TubiaoChoseDao(tubiaoChoseDaoConfig, this);
        wheelCityDao = new WheelCityDao(wheelCityDaoConfig, this);
        signDao = new SignDao(signDaoConfig, this);
        btSwithDao = new BtSwithDao(btSwithDaoConfig, this);
        localPublicGoodsDao = new LocalPublicGoodsDao(localPublicGoodsDaoConfig, this);
        goodsItemBeanDao = new GoodsItemBeanDao(goodsItemBeanDaoConfig, this);
        offLineCustomerDao = new OffLineCustomerDao(offLineCustomerDaoConfig, this);
        offLineGoodsOutOrderDao = new OffLineGoodsOutOrderDao(offLineGoodsOutOrderDaoConfig, this);
        integralDao = new IntegralDao(integralDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity calls, such as an
        // insert of a BtSwith, reach btSwithDao.
        registerDao(User.class, userDao);
        registerDao(Logcounts.class, logcountsDao);
        registerDao(TubiaoChose.class, tubiaoChoseDao);
        registerDao(WheelCity.class, wheelCityDao);
        registerDao(Sign.class, signDao);
        registerDao(BtSwith.class, btSwithDao);
        registerDao(LocalPublicGoods.class, localPublicGoodsDao);
        registerDao(GoodsItemBean.class, goodsItemBeanDao);
        registerDao(OffLineCustomer.class, offLineCustomerDao);
        registerDao(OffLineGoodsOutOrder.class, offLineGoodsOutOrderDao);
        registerDao(Integral.class, integralDao);
    }

    /**
     * Empties the cached entities of every DAO in this session, so later loads build new objects
     * from the database instead of returning ones held from earlier loads.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        logcountsDaoConfig.getIdentityScope().clear();
        tubiaoChoseDaoConfig.getIdentityScope().clear();
        wheelCityDaoConfig.getIdentityScope().clear();
        signDaoConfig.getIdentityScope().clear();
        btSwithDaoConfig.getIdentityScope().clear();
        localPublicGoodsDaoConfig.getIdentityScope().clear();
        goodsItemBeanDaoConfig.getIdentityScope().clear();
        offLineCustomerDaoConfig.getIdentityScope().clear();
        offLineGoodsOutOrderDaoConfig.getIdentityScope().clear();
        integralDaoConfig.getIdentityScope().clear();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public LogcountsDao getLogcountsDao() {
        return logcountsDao;
    }

    public TubiaoChoseDao getTubiaoChoseDao() {
        return tubiaoChoseDao;
    }

    public WheelCityDao getWheelCityDao() {
        return wheelCityDao;
    }

    public SignDao getSignDao() {
        return signDao;
    }

    /**
     * Returns the BtSwithDao built in the constructor, tied to this session's config and identity
     * scope.
     */
    public BtSwithDao getBtSwithDao() {
        return btSwithDao;
    }

    public LocalPublicGoodsDao getLocalPublicGoodsDao() {
        return localPublicGoodsDao;
    }

    public GoodsItemBeanDao getGoodsItemBeanDao() {
        return goodsItemBeanDao;
    }

    public OffLineCustomerDao getOffLineCustomerDao() {
        return offLineCustomerDao;
    }

    public OffLineGoodsOutOrderDao getOffLineGoodsOutOrderDao() {
        return offLineGoodsOutOrderDao;
    }

    /**
     * Like the other getters, returns the single instance built for this session rather than a new
     * DAO.
     */
    public IntegralDao getIntegralDao() {
        return integralDao;
    }
}

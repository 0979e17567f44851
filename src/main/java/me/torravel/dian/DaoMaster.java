/*
 * Ties the schema, at version 19, to the package's eleven DAO classes. The static methods create
 * or drop every table by delegating to each DAO's createTable or dropTable, and the OpenHelper
 * classes call them from Android's SQLiteOpenHelper lifecycle. A database opened through an
 * OpenHelper subclass is passed to the constructor, which registers each DAO class; newSession
 * then hands the collected configs to a new DaoSession.
 */
package me.torravel.dian;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.torravel.localdb.LocalDataManager;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 19): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version; raising it makes Android call onUpgrade
     * on an existing database, with the stored version as oldVersion, for example 18 to 19.
     */
    public static final int SCHEMA_VERSION = 19;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates only its own table, so a new entity needs a line here, in dropAllTables
        // and in the constructor.
        UserDao.createTable(db, ifNotExists);
        LogcountsDao.createTable(db, ifNotExists);
        TubiaoChoseDao.createTable(db, ifNotExists);
        WheelCityDao.createTable(db, ifNotExists);
        SignDao.createTable(db, ifNotExists);
        BtSwithDao.createTable(db, ifNotExists);
        LocalPublicGoodsDao.createTable(db, ifNotExists);
        GoodsItemBeanDao.createTable(db, ifNotExists);
        OffLineCustomerDao.createTable(db, ifNotExists);
        OffLineGoodsOutOrderDao.createTable(db, ifNotExists);
        IntegralDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a table that is not there makes execSQL throw an SQLException.
        UserDao.dropTable(db, ifExists);
        LogcountsDao.dropTable(db, ifExists);
        TubiaoChoseDao.dropTable(db, ifExists);
        WheelCityDao.dropTable(db, ifExists);
        SignDao.dropTable(db, ifExists);
        BtSwithDao.dropTable(db, ifExists);
        LocalPublicGoodsDao.dropTable(db, ifExists);
        GoodsItemBeanDao.dropTable(db, ifExists);
        OffLineCustomerDao.dropTable(db, ifExists);
        OffLineGoodsOutOrderDao.dropTable(db, ifExists);
        IntegralDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because onUpgrade is left to subclasses; SQLiteOpenHelper calls onCreate only for a
     * database that has no version yet.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version "
                    + SCHEMA_VERSION);
            // Uses IF NOT EXISTS so DevOpenHelper can call this again after an upgrade without
            // failing on tables that are already there.
            createAllTables(db, true);
        }
    }

    /**
     * On upgrade, hands the database to LocalDataManager and then creates any tables
     * that do not exist yet.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Order matters: upgradeDatabase runs first, and because onCreate uses IF NOT EXISTS,
            // tables still present afterwards keep their rows while only absent ones are created
            // empty.
            LocalDataManager.upgradeDatabase(db, oldVersion, newVersion);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registered class gets a DaoConfig in daoConfigMap, which newSession passes to
        // DaoSession; a class left out here makes DaoSession's lookup return null and its
        // constructor fail.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(LogcountsDao.class);
        registerDaoClass(TubiaoChoseDao.class);
        registerDaoClass(WheelCityDao.class);
        registerDaoClass(SignDao.class);
        registerDaoClass(BtSwithDao.class);
        registerDaoClass(LocalPublicGoodsDao.class);
        registerDaoClass(GoodsItemBeanDao.class);
        registerDaoClass(OffLineCustomerDao.class);
        registerDaoClass(OffLineGoodsOutOrderDao.class);
        registerDaoClass(IntegralDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the session, so loading the same row
        // twice returns the same object until DaoSession.clear.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope type instead of the Session default.
        return new DaoSession(db, type, daoConfigMap);
    }

}

/*
 * Maps OffLineCustomer objects to rows of a fifteen-column SQLite table through greenDAO's
 * AbstractDao, whose generic insert, load and query code calls back into the methods here. The
 * column order is shared by every method. Each Property ordinal equals the column's position in
 * createTable. bindValues binds that field at ordinal + 1, because SQLite bind indices start at 1,
 * and both readEntity methods read it at offset + ordinal. CustomerId at ordinal 2 is the only key
 * column, so the key type is String and readKey, getKey and updateKeyAfterInsert all resolve to
 * the customer id rather than a row number.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OFF_LINE_CUSTOMER".
 * CUSTOMER_ID is the primary key, so insertOrReplace keeps one row a customer.
 */
public class OffLineCustomerDao extends AbstractDao<OffLineCustomer, String> {

    /**
     * The name callers see; createTable and dropTable spell the same name out in their SQL, so
     * renaming the table means changing all three together.
     */
    public static final String TABLENAME = "OFF_LINE_CUSTOMER";

    /**
     * Properties of entity OffLineCustomer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the first column, and the argument order of the readEntity constructor call
         * follows these ordinals; only CustomerId passes true as the primary-key flag.
         */
        public final static Property StoreId = new Property(0, String.class, "storeId", false, "STORE_ID");
        public final static Property CustomerName = new Property(1, String.class, "customerName", false, "CUSTOMER_NAME");
        /**
         * Ordinal 2 with the key flag set: readKey reads offset + 2 and bindValues binds this
         * field at index 3, matching the TEXT PRIMARY KEY NOT NULL column.
         */
        public final static Property CustomerId = new Property(2, String.class, "customerId", true, "CUSTOMER_ID");
        public final static Property IsAccountCSQK = new Property(3, String.class, "isAccountCSQK", false, "IS_ACCOUNT_CSQK");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property FirstLatter = new Property(7, String.class, "firstLatter", false, "FIRST_LATTER");
        public final static Property IsAccountCSYE = new Property(8, String.class, "isAccountCSYE", false, "IS_ACCOUNT_CSYE");
        public final static Property ScreenName = new Property(9, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property UserName = new Property(10, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(11, String.class, "account", false, "ACCOUNT");
        public final static Property StoreUserName = new Property(12, String.class, "storeUserName", false, "STORE_USER_NAME");
        public final static Property CustomerNameSpell = new Property(13, String.class, "customerNameSpell", false, "CUSTOMER_NAME_SPELL");
        /**
         * Ordinal 14 is the last column, so one row spans cursor positions offset through offset +
         * 14.
         */
        public final static Property IdCardNo = new Property(14, String.class, "idCardNo", false, "ID_CARD_NO");
    };


    public OffLineCustomerDao(DaoConfig config) {
        super(config);
    }
    
    public OffLineCustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'OFF_LINE_CUSTOMER'
        // (...), so calling it on an existing table does nothing instead of raising an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable TEXT except CUSTOMER_ID, which must be present and unique; a
        // plain insert of a second row with the same id fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'OFF_LINE_CUSTOMER' (" + //
                "'STORE_ID' TEXT ," + // 0: storeId
                "'CUSTOMER_NAME' TEXT ," + // 1: customerName
                "'CUSTOMER_ID' TEXT PRIMARY KEY NOT NULL ," + // 2: customerId
                "'IS_ACCOUNT_CSQK' TEXT ," + // 3: isAccountCSQK
                "'ADDRESS' TEXT ," + // 4: address
                "'STATUS' TEXT ," + // 5: status
                "'USER_ID' TEXT ," + // 6: userId
                "'FIRST_LATTER' TEXT ," + // 7: firstLatter
                "'IS_ACCOUNT_CSYE' TEXT ," + // 8: isAccountCSYE
                "'SCREEN_NAME' TEXT ," + // 9: screenName
                "'USER_NAME' TEXT ," + // 10: userName
                "'ACCOUNT' TEXT ," + // 11: account
                "'STORE_USER_NAME' TEXT ," + // 12: storeUserName
                "'CUSTOMER_NAME_SPELL' TEXT ," + // 13: customerNameSpell
                "'ID_CARD_NO' TEXT);"); // 14: idCardNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFF_LINE_CUSTOMER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffLineCustomer entity) {
        // The statement is reused across entities, so clearing first makes every field skipped
        // below go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Every field follows this pattern: a null getter result stays unbound (NULL), otherwise
        // it is bound at ordinal + 1; for example storeId null and customerName "A" give column 1
        // NULL and column 2 'A'.
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(1, storeId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(2, customerName);
        }
 
        // A null customerId leaves index 3 as NULL, which the NOT NULL key column rejects, so the
        // statement fails rather than storing a row without a key.
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }
 
        String isAccountCSQK = entity.getIsAccountCSQK();
        if (isAccountCSQK != null) {
            stmt.bindString(4, isAccountCSQK);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String firstLatter = entity.getFirstLatter();
        if (firstLatter != null) {
            stmt.bindString(8, firstLatter);
        }
 
        String isAccountCSYE = entity.getIsAccountCSYE();
        if (isAccountCSYE != null) {
            stmt.bindString(9, isAccountCSYE);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(10, screenName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(11, userName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
 
        String storeUserName = entity.getStoreUserName();
        if (storeUserName != null) {
            stmt.bindString(13, storeUserName);
        }
 
        String customerNameSpell = entity.getCustomerNameSpell();
        if (customerNameSpell != null) {
            stmt.bindString(14, customerNameSpell);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(15, idCardNo);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(OffLineCustomer entity) {
        // A null entity gives a null key instead of an exception; otherwise the customer id string
        // is the key.
        if(entity != null) {
            return entity.getCustomerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 2, with no isNull check because the NOT NULL
        // constraint keeps it present; offset lets the row start partway along the cursor's
        // columns.
        return cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public OffLineCustomer readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order, turning SQL NULL into Java null for every
        // column except customerId, which is read directly since it cannot be NULL.
        OffLineCustomer entity = new OffLineCustomer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // storeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerName
            cursor.getString(offset + 2), // customerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isAccountCSQK
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // firstLatter
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isAccountCSYE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // screenName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // account
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // storeUserName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // customerNameSpell
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // idCardNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineCustomer entity, int offset) {
        // Overwrites all fifteen fields of an existing instance in place, setting any to null
        // where the row holds NULL, so no old value survives a refresh.
        entity.setStoreId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCustomerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerId(cursor.getString(offset + 2));
        entity.setIsAccountCSQK(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirstLatter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsAccountCSYE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScreenName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStoreUserName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustomerNameSpell(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIdCardNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(OffLineCustomer entity, long rowId) {
        // The rowId SQLite reports is ignored: the key is the text customer id the entity already
        // carries, so nothing generated needs copying back.
        return getKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this entity may be updated.
        return true;
    }
    
}

/*
 * Maps Sign objects to the two-column SIGN table through AbstractDao, keyed by the storeId string
 * instead of a generated number. bindValues writes storeId and sign into a statement, readKey and
 * the readEntity methods rebuild them from a cursor, and createTable and dropTable manage the
 * schema. Because the caller supplies the key, each entity needs a non-null storeId before it is
 * inserted.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SIGN.
 */
public class SignDao extends AbstractDao<Sign, String> {

    public static final String TABLENAME = "SIGN";

    /**
     * Properties of entity Sign.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property StoreId = new Property(0, String.class, "storeId", true, "STORE_ID");
        public final static Property Sign = new Property(1, String.class, "sign", false, "SIGN");
    }


    public SignDao(DaoConfig config) {
        super(config);
    }
    
    public SignDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STORE_ID is TEXT PRIMARY KEY NOT NULL, so a plain insert of a second row with the same
        // storeId fails on the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "'SIGN' (" + //
                "'STORE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: storeId
                "'SIGN' TEXT);"); // 1: sign
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SIGN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Sign entity) {
        stmt.clearBindings();
 
        String storeId = entity.getStoreId();
        // storeId is bound without a null check, matching the NOT NULL column, so the caller must
        // set it first.
        stmt.bindString(1, storeId);
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(Sign entity) {
        if(entity != null) {
            return entity.getStoreId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // There is no isNull check here: the key column cannot hold NULL, so getString always
        // reads a value.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Sign readEntity(Cursor cursor, int offset) {
        Sign entity = new Sign( //
            cursor.getString(offset + 0), // storeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // sign
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sign entity, int offset) {
        entity.setStoreId(cursor.getString(offset + 0));
        entity.setSign(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Sign entity, long rowId) {
        // rowId is ignored because the key is the text storeId already on the entity, and that
        // value is returned unchanged.
        return entity.getStoreId();
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps TubiaoChose objects to the tubiaochose table through AbstractDao, keyed by an AUTOINCREMENT
 * _id. bindValues turns the entity into statement parameters, readKey and the readEntity methods
 * rebuild it from a cursor, and updateKeyAfterInsert copies the new row id back. SQLite has no
 * Boolean type of its own, so the Boolean field is stored in an INTEGER column as 1 or 0.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table tubiaochose.
 */
public class TubiaoChoseDao extends AbstractDao<TubiaoChose, Long> {

    /**
     * The table name is lowercase, and createTable and dropTable repeat it literally, so all three
     * must change together.
     */
    public static final String TABLENAME = "tubiaochose";

    /**
     * Properties of entity TubiaoChose.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ischosename = new Property(1, String.class, "ischosename", false, "ISCHOSENAME");
        public final static Property IsShopAssistant = new Property(2, Boolean.class, "isShopAssistant", false, "IS_SHOP_ASSISTANT");
    };


    public TubiaoChoseDao(DaoConfig config) {
        super(config);
    }
    
    public TubiaoChoseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'tubiaochose' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ISCHOSENAME' TEXT," + // 1: ischosename
                "'IS_SHOP_ASSISTANT' INTEGER);"); // 2: isShopAssistant
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'tubiaochose'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TubiaoChose entity) {
        // Clearing old bindings first makes a null field write NULL instead of a value left from
        // an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ischosename = entity.getIschosename();
        if (ischosename != null) {
            stmt.bindString(2, ischosename);
        }
 
        Boolean isShopAssistant = entity.getIsShopAssistant();
        if (isShopAssistant != null) {
            // true binds 1 and false binds 0; a null flag stays unbound and is stored as NULL, a
            // third state distinct from false.
            stmt.bindLong(3, isShopAssistant ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TubiaoChose entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TubiaoChose readEntity(Cursor cursor, int offset) {
        // Decoding treats any nonzero number as true, so a stored 2 reads back as true and 0 as
        // false, while NULL becomes null rather than false.
        TubiaoChose entity = new TubiaoChose( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ischosename
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // isShopAssistant
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TubiaoChose entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIschosename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Uses the same decoding as the constructor-based readEntity; a NULL column overwrites the
        // flag with null.
        entity.setIsShopAssistant(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TubiaoChose entity, long rowId) {
        // The insert's rowId is the _id value, since _id is an INTEGER PRIMARY KEY; setting it
        // lets the entity be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

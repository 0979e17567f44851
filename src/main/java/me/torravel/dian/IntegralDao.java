/*
 * Maps Integral entities to rows of the SQLite table INTEGRAL through greenDAO's AbstractDao,
 * keyed by a Long row id. The static createTable and dropTable manage the schema. The base class
 * calls bindValues to write an entity into a prepared statement, and calls readEntity and readKey
 * to rebuild entities from a cursor. Each column's position is fixed in three places: the
 * Properties ordinals, the CREATE TABLE order, and the bind and cursor indexes, so all three must
 * change together. After an insert, the base class passes the new row id to updateKeyAfterInsert,
 * which stores it back on the entity.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INTEGRAL".
*/
public class IntegralDao extends AbstractDao<Integral, Long> {

    /**
     * The same literal is also written inside the SQL of createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "INTEGRAL";

    /**
     * Properties of entity Integral.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based cursor column, and the statement bind index is one
         * higher. For example, Id (0) binds at index 1 and Descriptionsw (7) binds at index 8. Id
         * is the only property flagged as primary key, and it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property Consume = new Property(3, Long.class, "consume", false, "CONSUME");
        public final static Property Integral = new Property(4, Long.class, "integral", false, "INTEGRAL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Integralsw = new Property(6, Boolean.class, "integralsw", false, "INTEGRALSW");
        public final static Property Descriptionsw = new Property(7, Boolean.class, "descriptionsw", false, "DESCRIPTIONSW");
    };


    public IntegralDao(DaoConfig config) {
        super(config);
    }
    
    public IntegralDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'INTEGRAL'
        // (...). Running it against an existing table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'INTEGRAL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'STORE_ID' TEXT," + // 2: storeId
                "'CONSUME' INTEGER," + // 3: consume
                "'INTEGRAL' INTEGER," + // 4: integral
                "'DESCRIPTION' TEXT," + // 5: description
                "'INTEGRALSW' INTEGER," + // 6: integralsw
                "'DESCRIPTIONSW' INTEGER);"); // 7: descriptionsw
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is absent, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTEGRAL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Integral entity) {
        // The statement may be reused between entities. Clearing first means any field skipped
        // below for being null is left unbound and written as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound and therefore NULL. For an INTEGER PRIMARY KEY
        // AUTOINCREMENT column, SQLite then assigns the next row id itself, and
        // updateKeyAfterInsert copies that id back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        Long consume = entity.getConsume();
        if (consume != null) {
            stmt.bindLong(4, consume);
        }
 
        Long integral = entity.getIntegral();
        if (integral != null) {
            stmt.bindLong(5, integral);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        Boolean integralsw = entity.getIntegralsw();
        if (integralsw != null) {
            // Booleans are stored as INTEGER 1 or 0, and a null Boolean stays NULL, so the column
            // has three possible states.
            stmt.bindLong(7, integralsw ? 1l: 0l);
        }
 
        Boolean descriptionsw = entity.getDescriptionsw();
        if (descriptionsw != null) {
            stmt.bindLong(8, descriptionsw ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Integral entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the window that starts at offset. The isNull
        // check keeps a NULL id as null instead of turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Integral readEntity(Cursor cursor, int offset) {
        // Arguments are read from columns offset+0 through offset+7, in the Integral constructor's
        // parameter order. For example, with offset 3, description comes from cursor column 8. The
        // two flags are decoded with getShort != 0, so any nonzero stored value, such as 1 or 2,
        // reads back as true, and NULL reads back as null.
        Integral entity = new Integral( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // consume
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // integral
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // integralsw
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // descriptionsw
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Integral entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // version. Every field is overwritten, including the id, and absent columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsume(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIntegral(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntegralsw(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setDescriptionsw(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Integral entity, long rowId) {
        // rowId is the id SQLite assigned during the insert. Writing it onto the entity gives
        // later key-based calls the row's real id, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

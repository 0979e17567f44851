/*
 * Stores Logcounts rows, made of an int ID and an optional timestamp string, in the SQLite table
 * logcounts through greenDAO's AbstractDao. The key type is Void because the table declares no
 * primary key. The key methods return null, so rows can be written by bindValues and read back by
 * readEntity, but no key identifies a particular row.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "logcounts".
*/
public class LogcountsDao extends AbstractDao<Logcounts, Void> {

    public static final String TABLENAME = "logcounts";

    /**
     * Properties of entity Logcounts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is not flagged as primary key (fourth argument false), and the schema puts no unique
         * constraint on it. Several rows may therefore share the same ID.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Timestamp = new Property(1, String.class, "timestamp", false, "TIMESTAMP");
    };


    public LogcountsDao(DaoConfig config) {
        super(config);
    }
    
    public LogcountsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is NOT NULL, and bindValues binds it without any null check. Every row written here
        // therefore carries an ID, while TIMESTAMP may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'logcounts' (" + //
                "'ID' INTEGER NOT NULL ," + // 0: id
                "'TIMESTAMP' TEXT);"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'logcounts'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Logcounts entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(2, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public Void getKey(Logcounts entity) {
        // Returns null for every entity, including a non-null one, because there is no key column
        // to read.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public Logcounts readEntity(Cursor cursor, int offset) {
        // ID is read with getInt and no isNull check, which relies on the NOT NULL constraint. The
        // timestamp keeps NULL as null.
        Logcounts entity = new Logcounts( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Logcounts entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Logcounts entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps User objects to a four-column text table through greenDAO's AbstractDao, with Void as the
 * key type because no column is declared as a key. Property ordinals, createTable column order,
 * bind indices (ordinal + 1) and cursor offsets (offset + ordinal) all line up, so a column change
 * must be made in each place. With no key, getKey, readKey and updateKeyAfterInsert all return
 * null, so nothing key-based tells two rows apart in this class.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "user".
 * Table has no primary key column: LocalDataManager clears it before each insert.
 */
public class UserDao extends AbstractDao<User, Void> {

    public static final String TABLENAME = "user";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property passes false as the key flag, which is why the key type is Void.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries PRIMARY KEY, UNIQUE or NOT NULL, so SQLite accepts duplicate and
        // all-NULL rows and tells them apart only by its implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "'user' (" + //
                "'USERID' TEXT ," + // 0: userid
                "'USERNAME' TEXT ," + // 1: username
                "'PASSWORD' TEXT ," + // 2: password
                "'TOKEN' TEXT);"); // 3: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first makes any null field below go in as SQL NULL rather than repeating the
        // value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
    }

    /** @inheritdoc */
    @Override
    public Void getKey(User entity) {
        // Returns null for every entity, null or not, since a User has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public Void readKey(Cursor cursor, int offset) {
        // With no key column to read, the cursor is not touched.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // All four columns may be NULL, so each read checks isNull first; a row of all NULLs
        // yields a User whose getters all return null.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // token
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place, overwriting all four fields and setting them to
        // null where the column is NULL.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(User entity, long rowId) {
        // The table has no primary key
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps WheelCity objects to a five-column table through greenDAO's AbstractDao, keyed by the
 * region id as a Long. Property ordinals, createTable column order, bind indices (ordinal + 1) and
 * cursor offsets (offset + ordinal) correspond one to one. Four of the five fields are primitives,
 * so they are always bound and read without null checks; only the name can be NULL. The boolean
 * flag travels as INTEGER 1 or 0.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "wheelcity".
 */
public class WheelCityDao extends AbstractDao<WheelCity, Long> {

    public static final String TABLENAME = "wheelcity";

    /**
     * Properties of entity WheelCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the key flag set; its int values are widened to long wherever a
         * key is handled.
         */
        public final static Property Regionid = new Property(0, int.class, "regionid", true, "REGIONID");
        public final static Property Higherid = new Property(1, int.class, "higherid", false, "HIGHERID");
        public final static Property Cityname = new Property(2, String.class, "cityname", false, "CITYNAME");
        public final static Property Lvl = new Property(3, int.class, "lvl", false, "LVL");
        public final static Property Thelast = new Property(4, boolean.class, "thelast", false, "THELAST");
    };


    public WheelCityDao(DaoConfig config) {
        super(config);
    }
    
    public WheelCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes REGIONID the alias of SQLite's rowid, so a plain insert of a
        // region id that already exists fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'wheelcity' (" + //
                "'REGIONID' INTEGER PRIMARY KEY NOT NULL ," + // 0: regionid
                "'HIGHERID' INTEGER NOT NULL ," + // 1: higherid
                "'CITYNAME' TEXT ," + // 2: cityname
                "'LVL' INTEGER NOT NULL ," + // 3: lvl
                "'THELAST' INTEGER NOT NULL);"); // 4: thelast
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'wheelcity'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WheelCity entity) {
        stmt.clearBindings();
        // Primitive getters cannot return null, so ids, level and flag are bound unconditionally;
        // an entity built with the no-argument constructor writes region id 0.
        stmt.bindLong(1, entity.getRegionid());
        stmt.bindLong(2, entity.getHigherid());
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(3, cityname);
        }
        stmt.bindLong(4, entity.getLvl());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(5, entity.getThelast() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WheelCity entity) {
        if(entity != null) {
            // Widens the int id to long, so region 42 becomes key 42L; a null entity gives a null
            // key.
            return (long) entity.getRegionid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads the first column of the row as the key, with no null check because the column is
        // NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WheelCity readEntity(Cursor cursor, int offset) {
        // Builds the entity in column order; thelast is true when the stored integer is non-zero,
        // so 1 gives true and 0 gives false.
        WheelCity entity = new WheelCity( //
            cursor.getInt(offset + 0), // regionid
            cursor.getInt(offset + 1), // higherid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityname
            cursor.getInt(offset + 3), // lvl
            cursor.getShort(offset + 4) != 0 // thelast
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WheelCity entity, int offset) {
        entity.setRegionid(cursor.getInt(offset + 0));
        entity.setHigherid(cursor.getInt(offset + 1));
        entity.setCityname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLvl(cursor.getInt(offset + 3));
        entity.setThelast(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WheelCity entity, long rowId) {
        // Returns the region id the entity carries; because that column aliases rowid, it equals
        // the rowId SQLite reports for the insert.
        return getKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

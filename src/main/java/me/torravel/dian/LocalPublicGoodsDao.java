/*
 * Persists LocalPublicGoods objects in the SQLite table publicGoods through greenDAO's
 * AbstractDao. The key is the text column GOODSID rather than a generated row id. createTable and
 * dropTable manage the schema, and bindValues writes an entity into a statement at one-based
 * indexes. The readEntity and readKey methods read an entity back from a cursor window that starts
 * at a given offset. The Properties ordinals, the CREATE TABLE order and the LocalPublicGoods
 * constructor's parameter order must stay aligned, and because the key comes from the entity
 * itself, an insert never changes it.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "publicGoods".
*/
public class LocalPublicGoodsDao extends AbstractDao<LocalPublicGoods, String> {

    /**
     * The table name differs from the entity class name. The same literal is repeated in the SQL
     * of createTable and dropTable.
     */
    public static final String TABLENAME = "publicGoods";

    /**
     * Properties of entity LocalPublicGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Goodsid is the only property flagged as primary key, through the fourth argument. Each
         * ordinal is the cursor column index and is one less than the bind index, so Cityname (11)
         * binds at index 12.
         */
        public final static Property Goodsid = new Property(0, String.class, "goodsid", true, "GOODSID");
        public final static Property Goodsname = new Property(1, String.class, "goodsname", false, "GOODSNAME");
        public final static Property Goodsnamespell = new Property(2, String.class, "goodsnamespell", false, "GOODSNAMESPELL");
        public final static Property Goodsnamealeph = new Property(3, String.class, "goodsnamealeph", false, "GOODSNAMEALEPH");
        public final static Property Subunit = new Property(4, String.class, "subunit", false, "SUBUNIT");
        public final static Property Primaryunit = new Property(5, String.class, "primaryunit", false, "PRIMARYUNIT");
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property Subcategory = new Property(7, String.class, "subcategory", false, "SUBCATEGORY");
        public final static Property Companyname = new Property(8, String.class, "companyname", false, "COMPANYNAME");
        public final static Property Companynamespell = new Property(9, String.class, "companynamespell", false, "COMPANYNAMESPELL");
        public final static Property Provincename = new Property(10, String.class, "provincename", false, "PROVINCENAME");
        public final static Property Cityname = new Property(11, String.class, "cityname", false, "CITYNAME");
    };


    public LocalPublicGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPublicGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes creation a no-op when publicGoods already exists, instead of an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODSID is declared TEXT PRIMARY KEY NOT NULL. SQLite therefore rejects a row whose key
        // is NULL, and it also rejects a second row with the same goodsid.
        db.execSQL("CREATE TABLE " + constraint + "'publicGoods' (" + //
                "'GOODSID' TEXT PRIMARY KEY NOT NULL ," + // 0: goodsid
                "'GOODSNAME' TEXT," + // 1: goodsname
                "'GOODSNAMESPELL' TEXT," + // 2: goodsnamespell
                "'GOODSNAMEALEPH' TEXT," + // 3: goodsnamealeph
                "'SUBUNIT' TEXT," + // 4: subunit
                "'PRIMARYUNIT' TEXT," + // 5: primaryunit
                "'CATEGORY' TEXT," + // 6: category
                "'SUBCATEGORY' TEXT," + // 7: subcategory
                "'COMPANYNAME' TEXT," + // 8: companyname
                "'COMPANYNAMESPELL' TEXT," + // 9: companynamespell
                "'PROVINCENAME' TEXT," + // 10: provincename
                "'CITYNAME' TEXT);"); // 11: cityname
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is absent, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'publicGoods'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalPublicGoods entity) {
        // Clearing first makes each null field below stay unbound, and therefore NULL. Without it,
        // the field would keep the value of the previous entity bound to this reused statement.
        stmt.clearBindings();
        // goodsid must be non-null here, because it has no null guard and Android's bindString
        // throws IllegalArgumentException for a null value.
        stmt.bindString(1, entity.getGoodsid());
 
        // Every optional column follows the same pattern: it is bound when present and otherwise
        // left cleared as NULL. For example, a null goodsname leaves index 2 unbound.
        String goodsname = entity.getGoodsname();
        if (goodsname != null) {
            stmt.bindString(2, goodsname);
        }
 
        String goodsnamespell = entity.getGoodsnamespell();
        if (goodsnamespell != null) {
            stmt.bindString(3, goodsnamespell);
        }
 
        String goodsnamealeph = entity.getGoodsnamealeph();
        if (goodsnamealeph != null) {
            stmt.bindString(4, goodsnamealeph);
        }
 
        String subunit = entity.getSubunit();
        if (subunit != null) {
            stmt.bindString(5, subunit);
        }
 
        String primaryunit = entity.getPrimaryunit();
        if (primaryunit != null) {
            stmt.bindString(6, primaryunit);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }
 
        String subcategory = entity.getSubcategory();
        if (subcategory != null) {
            stmt.bindString(8, subcategory);
        }
 
        String companyname = entity.getCompanyname();
        if (companyname != null) {
            stmt.bindString(9, companyname);
        }
 
        String companynamespell = entity.getCompanynamespell();
        if (companynamespell != null) {
            stmt.bindString(10, companynamespell);
        }
 
        String provincename = entity.getProvincename();
        if (provincename != null) {
            stmt.bindString(11, provincename);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(12, cityname);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(LocalPublicGoods entity) {
        // A null entity yields null instead of throwing. Otherwise the method returns the entity's
        // goodsid, which may itself be null if the key has not been set yet.
        if(entity != null) {
            return entity.getGoodsid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // There is no isNull check because GOODSID is NOT NULL, so any stored row holds a string
        // in this column.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public LocalPublicGoods readEntity(Cursor cursor, int offset) {
        // Columns offset+0 through offset+11 are passed in the constructor's parameter order. All
        // twelve are Strings, so the compiler cannot catch a swapped position. For offset 0,
        // category comes from column 6 and cityname from column 11.
        LocalPublicGoods entity = new LocalPublicGoods( //
            cursor.getString(offset + 0), // goodsid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsnamespell
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsnamealeph
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subunit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // primaryunit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subcategory
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companynamespell
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // provincename
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // cityname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalPublicGoods entity, int offset) {
        // Overwrites every field of the given entity. Columns that are NULL set the field to null
        // rather than keeping its old value.
        entity.setGoodsid(cursor.getString(offset + 0));
        entity.setGoodsname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsnamespell(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsnamealeph(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubunit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrimaryunit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubcategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanynamespell(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProvincename(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCityname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LocalPublicGoods entity, long rowId) {
        // The rowId assigned by SQLite is ignored and nothing is written to the entity. The key is
        // the goodsid the caller already supplied.
        return entity.getGoodsid();
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

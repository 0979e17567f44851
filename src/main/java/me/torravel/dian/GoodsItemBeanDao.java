/*
 * Maps GoodsItemBean objects to and from rows of the SQLite table goodsItemTable through the
 * greenDAO AbstractDao base class. The table layout is written out in four places that must agree
 * position for position: the column list in createTable, the ordinals in Properties, the parameter
 * indices in bindValues, and the cursor indices in both readEntity methods. bindValues writes an
 * entity into an insert or update statement. readEntity builds or refills an entity from a cursor
 * row. updateKeyAfterInsert copies the id that SQLite generates back into the entity. createTable
 * must have run on the database before any other call here touches the table.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The key type is Long because the _id column is nullable on the Java side, and a null key on
 * insert lets SQLite generate the id.
 */
public class GoodsItemBeanDao extends AbstractDao<GoodsItemBean, Long> {

    /**
     * This must equal the quoted table name in createTable and dropTable, which repeat the literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "goodsItemTable";

    /**
     * Properties of entity GoodsItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, an entity field name, a primary-key flag
         * and a column name. The ordinal equals the cursor column position that readEntity reads
         * at offset 0, and it is one less than the 1-based statement parameter index in
         * bindValues, so Id (ordinal 0) is bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ItemId is the only column that createTable declares NOT NULL, and bindValues binds it
         * without a null check.
         */
        public final static Property ItemId = new Property(1, String.class, "itemId", false, "ITEM_ID");
        public final static Property OneImageUrl = new Property(2, String.class, "oneImageUrl", false, "ONE_IMAGE_URL");
        public final static Property PackingQuantity = new Property(3, String.class, "packingQuantity", false, "PACKING_QUANTITY");
        public final static Property PrimaryUnit = new Property(4, String.class, "primaryUnit", false, "PRIMARY_UNIT");
        public final static Property OneImageId = new Property(5, String.class, "oneImageId", false, "ONE_IMAGE_ID");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property CategoryDescription = new Property(7, String.class, "categoryDescription", false, "CATEGORY_DESCRIPTION");
        public final static Property CategoryId = new Property(8, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property BeginningOfPeriod = new Property(9, String.class, "beginningOfPeriod", false, "BEGINNING_OF_PERIOD");
        public final static Property PinYin = new Property(10, String.class, "pinYin", false, "PIN_YIN");
        public final static Property AccessoryUnit = new Property(11, String.class, "accessoryUnit", false, "ACCESSORY_UNIT");
        public final static Property GroupId = new Property(12, String.class, "groupId", false, "GROUP_ID");
        public final static Property CategoryName = new Property(13, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property SalesGuidancePrice = new Property(14, String.class, "salesGuidancePrice", false, "SALES_GUIDANCE_PRICE");
        public final static Property Price = new Property(15, String.class, "price", false, "PRICE");
        public final static Property ThreeImageUrl = new Property(16, String.class, "threeImageUrl", false, "THREE_IMAGE_URL");
        public final static Property Description = new Property(17, String.class, "description", false, "DESCRIPTION");
        public final static Property Manufacturer = new Property(18, String.class, "manufacturer", false, "MANUFACTURER");
        public final static Property TwoImageId = new Property(19, String.class, "twoImageId", false, "TWO_IMAGE_ID");
        public final static Property Name = new Property(20, String.class, "name", false, "NAME");
        public final static Property GoodsName = new Property(21, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property FirstLatter = new Property(22, String.class, "firstLatter", false, "FIRST_LATTER");
        public final static Property TwoImageUrl = new Property(23, String.class, "twoImageUrl", false, "TWO_IMAGE_URL");
        public final static Property ThreeImageId = new Property(24, String.class, "threeImageId", false, "THREE_IMAGE_ID");
        /**
         * ChoiceNum and TopNum are Long values stored in INTEGER columns; they are written with
         * bindLong and read with getLong.
         */
        public final static Property ChoiceNum = new Property(25, Long.class, "choiceNum", false, "CHOICE_NUM");
        public final static Property TopNum = new Property(26, Long.class, "topNum", false, "TOP_NUM");
        public final static Property UserId = new Property(27, String.class, "userId", false, "USER_ID");
        public final static Property StoreId = new Property(28, String.class, "storeId", false, "STORE_ID");
        public final static Property BarCode = new Property(29, String.class, "barCode", false, "BAR_CODE");
        public final static Property InputCode = new Property(30, String.class, "inputCode", false, "INPUT_CODE");
        public final static Property QrCode = new Property(31, String.class, "qrCode", false, "QR_CODE");
        public final static Property TraceCode = new Property(32, String.class, "traceCode", false, "TRACE_CODE");
        public final static Property RegisterCode = new Property(33, String.class, "registerCode", false, "REGISTER_CODE");
        public final static Property BulkPrice = new Property(34, String.class, "bulkPrice", false, "BULK_PRICE");
        public final static Property BulkUnit = new Property(35, String.class, "bulkUnit", false, "BULK_UNIT");
        public final static Property BulkQuantity = new Property(36, String.class, "bulkQuantity", false, "BULK_QUANTITY");
        /**
         * BagSale is an Integer stored in an INTEGER column; it is widened through bindLong on
         * write and read back with getInt.
         */
        public final static Property BagSale = new Property(37, Integer.class, "bagSale", false, "BAG_SALE");
        public final static Property StockWarning = new Property(38, String.class, "stockWarning", false, "STOCK_WARNING");
        /**
         * The field-name and column-name strings here must match the column text in createTable
         * character for character, or QueryBuilder conditions built from this Property will not
         * name that column.
         */
        public final static Property Licence = new Property(39, String.class, "licence ", false, "LICENCE ");
        public final static Property ChainGoodsCode = new Property(40, String.class, "chainGoodsCode", false, "CHAIN_GOODS_CODE");
        /**
         * Brand is the last of the 42 properties, at ordinal 41, which is why bindValues ends at
         * parameter 42 and readEntity ends at offset + 41.
         */
        public final static Property Brand = new Property(41, String.class, "brand", false, "BRAND");
    };


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession handed to the base class.
     */
    public GoodsItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also passes the owning DaoSession to the base class.
     */
    public GoodsItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, creating an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes each column's position, and Properties, bindValues and
        // readEntity all depend on that position. AUTOINCREMENT keeps SQLite from reusing the ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'goodsItemTable' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ITEM_ID' TEXT NOT NULL ," + // 1: itemId
                "'ONE_IMAGE_URL' TEXT," + // 2: oneImageUrl
                "'PACKING_QUANTITY' TEXT," + // 3: packingQuantity
                "'PRIMARY_UNIT' TEXT," + // 4: primaryUnit
                "'ONE_IMAGE_ID' TEXT," + // 5: oneImageId
                "'STATUS' TEXT," + // 6: status
                "'CATEGORY_DESCRIPTION' TEXT," + // 7: categoryDescription
                "'CATEGORY_ID' TEXT," + // 8: categoryId
                "'BEGINNING_OF_PERIOD' TEXT," + // 9: beginningOfPeriod
                "'PIN_YIN' TEXT," + // 10: pinYin
                "'ACCESSORY_UNIT' TEXT," + // 11: accessoryUnit
                "'GROUP_ID' TEXT," + // 12: groupId
                "'CATEGORY_NAME' TEXT," + // 13: categoryName
                "'SALES_GUIDANCE_PRICE' TEXT," + // 14: salesGuidancePrice
                "'PRICE' TEXT," + // 15: price
                "'THREE_IMAGE_URL' TEXT," + // 16: threeImageUrl
                "'DESCRIPTION' TEXT," + // 17: description
                "'MANUFACTURER' TEXT," + // 18: manufacturer
                "'TWO_IMAGE_ID' TEXT," + // 19: twoImageId
                "'NAME' TEXT," + // 20: name
                "'GOODS_NAME' TEXT," + // 21: goodsName
                "'FIRST_LATTER' TEXT," + // 22: firstLatter
                "'TWO_IMAGE_URL' TEXT," + // 23: twoImageUrl
                "'THREE_IMAGE_ID' TEXT," + // 24: threeImageId
                "'CHOICE_NUM' INTEGER," + // 25: choiceNum
                "'TOP_NUM' INTEGER," + // 26: topNum
                "'USER_ID' TEXT," + // 27: userId
                "'STORE_ID' TEXT," + // 28: storeId
                "'BAR_CODE' TEXT," + // 29: barCode
                "'INPUT_CODE' TEXT," + // 30: inputCode
                "'QR_CODE' TEXT," + // 31: qrCode
                "'TRACE_CODE' TEXT," + // 32: traceCode
                "'REGISTER_CODE' TEXT," + // 33: registerCode
                "'BULK_PRICE' TEXT," + // 34: bulkPrice
                "'BULK_UNIT' TEXT," + // 35: bulkUnit
                "'BULK_QUANTITY' TEXT," + // 36: bulkQuantity
                "'BAG_SALE' INTEGER," + // 37: bagSale
                "'STOCK_WARNING' TEXT," + // 38: stockWarning
                "'LICENCE ' TEXT," + // 39: licence 
                "'CHAIN_GOODS_CODE' TEXT," + // 40: chainGoodsCode
                "'BRAND' TEXT);"); // 41: brand
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException; with
        // true, the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'goodsItemTable'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsItemBean entity) {
        // This resets every parameter to NULL first, so each field skipped below because it is
        // null is written as NULL, not as a value left over from an earlier bind on the same
        // statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so NULL goes into the INTEGER PRIMARY KEY column and SQLite
        // assigns the next id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // itemId is bound with no null check, and Android's bindString rejects null with an
        // IllegalArgumentException. An entity must therefore carry an itemId before insert or
        // update, which also matches the NOT NULL column.
        stmt.bindString(2, entity.getItemId());
 
        // Every optional field follows the same pattern: it is bound only when non-null, at its
        // Property ordinal plus one. For example, oneImageUrl has ordinal 2, so it goes to
        // parameter 3.
        String oneImageUrl = entity.getOneImageUrl();
        if (oneImageUrl != null) {
            stmt.bindString(3, oneImageUrl);
        }
 
        String packingQuantity = entity.getPackingQuantity();
        if (packingQuantity != null) {
            stmt.bindString(4, packingQuantity);
        }
 
        String primaryUnit = entity.getPrimaryUnit();
        if (primaryUnit != null) {
            stmt.bindString(5, primaryUnit);
        }
 
        String oneImageId = entity.getOneImageId();
        if (oneImageId != null) {
            stmt.bindString(6, oneImageId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String categoryDescription = entity.getCategoryDescription();
        if (categoryDescription != null) {
            stmt.bindString(8, categoryDescription);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(9, categoryId);
        }
 
        String beginningOfPeriod = entity.getBeginningOfPeriod();
        if (beginningOfPeriod != null) {
            stmt.bindString(10, beginningOfPeriod);
        }
 
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(11, pinYin);
        }
 
        String accessoryUnit = entity.getAccessoryUnit();
        if (accessoryUnit != null) {
            stmt.bindString(12, accessoryUnit);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(13, groupId);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(14, categoryName);
        }
 
        String salesGuidancePrice = entity.getSalesGuidancePrice();
        if (salesGuidancePrice != null) {
            stmt.bindString(15, salesGuidancePrice);
        }
 
        // Price is kept as a String and bound as TEXT, so the column holds the exact text the
        // entity had, with no numeric conversion.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(16, price);
        }
 
        String threeImageUrl = entity.getThreeImageUrl();
        if (threeImageUrl != null) {
            stmt.bindString(17, threeImageUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(18, description);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(19, manufacturer);
        }
 
        String twoImageId = entity.getTwoImageId();
        if (twoImageId != null) {
            stmt.bindString(20, twoImageId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(21, name);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(22, goodsName);
        }
 
        String firstLatter = entity.getFirstLatter();
        if (firstLatter != null) {
            stmt.bindString(23, firstLatter);
        }
 
        String twoImageUrl = entity.getTwoImageUrl();
        if (twoImageUrl != null) {
            stmt.bindString(24, twoImageUrl);
        }
 
        String threeImageId = entity.getThreeImageId();
        if (threeImageId != null) {
            stmt.bindString(25, threeImageId);
        }
 
        // choiceNum is auto-unboxed from Long and bound as a 64-bit integer at parameter 26, one
        // more than its ordinal of 25.
        Long choiceNum = entity.getChoiceNum();
        if (choiceNum != null) {
            stmt.bindLong(26, choiceNum);
        }
 
        Long topNum = entity.getTopNum();
        if (topNum != null) {
            stmt.bindLong(27, topNum);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(28, userId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(29, storeId);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(30, barCode);
        }
 
        String inputCode = entity.getInputCode();
        if (inputCode != null) {
            stmt.bindString(31, inputCode);
        }
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(32, qrCode);
        }
 
        String traceCode = entity.getTraceCode();
        if (traceCode != null) {
            stmt.bindString(33, traceCode);
        }
 
        String registerCode = entity.getRegisterCode();
        if (registerCode != null) {
            stmt.bindString(34, registerCode);
        }
 
        String bulkPrice = entity.getBulkPrice();
        if (bulkPrice != null) {
            stmt.bindString(35, bulkPrice);
        }
 
        String bulkUnit = entity.getBulkUnit();
        if (bulkUnit != null) {
            stmt.bindString(36, bulkUnit);
        }
 
        String bulkQuantity = entity.getBulkQuantity();
        if (bulkQuantity != null) {
            stmt.bindString(37, bulkQuantity);
        }
 
        // bagSale is unboxed from Integer and widened to long for bindLong; readEntity narrows it
        // back with getInt.
        Integer bagSale = entity.getBagSale();
        if (bagSale != null) {
            stmt.bindLong(38, bagSale);
        }
 
        String stockWarning = entity.getStockWarning();
        if (stockWarning != null) {
            stmt.bindString(39, stockWarning);
        }
 
        // licence, at ordinal 39, goes to parameter 40, which is the column declared between
        // STOCK_WARNING and CHAIN_GOODS_CODE in createTable.
        String licence = entity.getLicence();
        if (licence != null) {
            stmt.bindString(40, licence);
        }
 
        String chainGoodsCode = entity.getChainGoodsCode();
        if (chainGoodsCode != null) {
            stmt.bindString(41, chainGoodsCode);
        }
 
        // brand fills the last parameter, 42. A new column has to be appended here, in
        // createTable, in Properties and in both readEntity methods, each at the same position.
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(42, brand);
        }
    }

    @Override
    public Long getKey(GoodsItemBean entity) {
        // A null entity gives a null key instead of throwing. An entity that has never been
        // inserted also gives null, because its id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public GoodsItemBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, and each field is read at offset plus its
        // ordinal. With offset 0, price is at column 15. If the query puts three other columns
        // first, offset is 3 and price is at 18. Each nullable column is checked with isNull so
        // that SQL NULL becomes Java null, not whatever getLong, getInt or getString would return.
        // itemId is read without that check because its column is NOT NULL. The argument order
        // must match the parameter order of GoodsItemBean's 42-argument constructor.
        GoodsItemBean entity = new GoodsItemBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // itemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oneImageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packingQuantity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // primaryUnit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // oneImageId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // categoryDescription
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categoryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // beginningOfPeriod
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pinYin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // accessoryUnit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // categoryName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // salesGuidancePrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // price
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // threeImageUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // description
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // manufacturer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // twoImageId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // goodsName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // firstLatter
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // twoImageUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // threeImageId
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // choiceNum
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // topNum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // storeId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // barCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // inputCode
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // qrCode
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // traceCode
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // registerCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // bulkPrice
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // bulkUnit
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // bulkQuantity
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // bagSale
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // stockWarning
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // licence 
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // chainGoodsCode
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // brand
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsItemBean entity, int offset) {
        // This refills an existing entity in place with the same offset rule as the
        // constructor-based readEntity. Every setter is called, so a NULL column also clears any
        // value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // itemId is read without an isNull check, as in the other readEntity, because createTable
        // declares the column NOT NULL.
        entity.setItemId(cursor.getString(offset + 1));
        entity.setOneImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackingQuantity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrimaryUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOneImageId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategoryDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBeginningOfPeriod(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPinYin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccessoryUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCategoryName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSalesGuidancePrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPrice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThreeImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setManufacturer(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTwoImageId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGoodsName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFirstLatter(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTwoImageUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setThreeImageId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // choiceNum and topNum use getLong to match the INTEGER columns written through bindLong.
        entity.setChoiceNum(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setTopNum(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setUserId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStoreId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBarCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInputCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setQrCode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTraceCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRegisterCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBulkPrice(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBulkUnit(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setBulkQuantity(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // bagSale is read with getInt, so a stored value outside the int range would not
        // round-trip unchanged.
        entity.setBagSale(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setStockWarning(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLicence(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setChainGoodsCode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBrand(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodsItemBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the rowId
        // returned by the insert is the new _id. Storing it lets later update and delete calls on
        // this entity find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read. NULL maps to a null key, the same way
        // readEntity handles id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }        

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true; GoodsItemBean has a setter for every column, and the in-place readEntity
        // and updateKeyAfterInsert rely on those setters.
        return true;
    }
    
}

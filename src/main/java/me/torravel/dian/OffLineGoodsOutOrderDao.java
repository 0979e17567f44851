/*
 * Maps OffLineGoodsOutOrder objects to rows of the OFF_LINE_GOODS_OUT_ORDER SQLite table through
 * greenDAO's AbstractDao, using a nullable Long _id as the key. createTable and dropTable manage
 * the schema. bindValues copies an entity into an insert or update statement, and readKey and the
 * two readEntity methods turn a cursor row back into an entity. All of them rely on one column
 * order: the field with property ordinal n sits at cursor column offset + n and at statement
 * parameter n + 1. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity, and money-like fields are kept as TEXT strings.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table OFF_LINE_GOODS_OUT_ORDER. */
public class OffLineGoodsOutOrderDao extends AbstractDao<OffLineGoodsOutOrder, Long> {

    /**
     * Table name as used in SQL; createTable and dropTable spell it out again as a literal, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "OFF_LINE_GOODS_OUT_ORDER";

    /**
     * Properties of entity OffLineGoodsOutOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must equal the column's position in createTable, since readEntity reads
         * column offset + ordinal and bindValues binds parameter ordinal + 1. Id is the only key
         * property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property CustomerId = new Property(3, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(4, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property TotalAmount = new Property(5, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property BillAmount = new Property(6, String.class, "billAmount", false, "BILL_AMOUNT");
        public final static Property BillType = new Property(7, String.class, "billType", false, "BILL_TYPE");
        public final static Property BillDate = new Property(8, String.class, "billDate", false, "BILL_DATE");
        public final static Property DiscountAmount = new Property(9, String.class, "discountAmount", false, "DISCOUNT_AMOUNT");
        public final static Property OffsetAmount = new Property(10, String.class, "offsetAmount", false, "OFFSET_AMOUNT");
        public final static Property ArrearageAmount = new Property(11, String.class, "arrearageAmount", false, "ARREARAGE_AMOUNT");
        public final static Property CreditAmount = new Property(12, String.class, "creditAmount", false, "CREDIT_AMOUNT");
        public final static Property ReceivableAmount = new Property(13, String.class, "receivableAmount", false, "RECEIVABLE_AMOUNT");
        public final static Property ActualAmount = new Property(14, String.class, "actualAmount", false, "ACTUAL_AMOUNT");
        public final static Property GiveChangeAmount = new Property(15, String.class, "giveChangeAmount", false, "GIVE_CHANGE_AMOUNT");
        public final static Property OrderStatus = new Property(16, String.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property Description = new Property(17, String.class, "description", false, "DESCRIPTION");
        public final static Property NotifyDate = new Property(18, String.class, "notifyDate", false, "NOTIFY_DATE");
        public final static Property NotifyStatus = new Property(19, String.class, "notifyStatus", false, "NOTIFY_STATUS");
        public final static Property OrderCreater = new Property(20, String.class, "orderCreater", false, "ORDER_CREATER");
        public final static Property Goods = new Property(21, String.class, "goods", false, "GOODS");
        /**
         * pointAmount is the one non-key Long column: it is stored as INTEGER, bound with bindLong
         * at parameter 23 and read with getLong from column offset + 22.
         */
        public final static Property PointAmount = new Property(22, Long.class, "pointAmount", false, "POINT_AMOUNT");
    };


    /**
     * Both constructors hand the configuration to AbstractDao; the second also passes the
     * DaoSession this DAO is used from.
     */
    public OffLineGoodsOutOrderDao(DaoConfig config) {
        super(config);
    }
    
    public OffLineGoodsOutOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the ordinals used everywhere else. _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so SQLite assigns it when bindValues leaves parameter 1 unbound for a
        // null id; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'OFF_LINE_GOODS_OUT_ORDER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GROUP_ID' TEXT," + // 1: groupId
                "'STORE_ID' TEXT," + // 2: storeId
                "'CUSTOMER_ID' TEXT," + // 3: customerId
                "'CUSTOMER_NAME' TEXT," + // 4: customerName
                "'TOTAL_AMOUNT' TEXT," + // 5: totalAmount
                "'BILL_AMOUNT' TEXT," + // 6: billAmount
                "'BILL_TYPE' TEXT," + // 7: billType
                "'BILL_DATE' TEXT," + // 8: billDate
                "'DISCOUNT_AMOUNT' TEXT," + // 9: discountAmount
                "'OFFSET_AMOUNT' TEXT," + // 10: offsetAmount
                "'ARREARAGE_AMOUNT' TEXT," + // 11: arrearageAmount
                "'CREDIT_AMOUNT' TEXT," + // 12: creditAmount
                "'RECEIVABLE_AMOUNT' TEXT," + // 13: receivableAmount
                "'ACTUAL_AMOUNT' TEXT," + // 14: actualAmount
                "'GIVE_CHANGE_AMOUNT' TEXT," + // 15: giveChangeAmount
                "'ORDER_STATUS' TEXT," + // 16: orderStatus
                "'DESCRIPTION' TEXT," + // 17: description
                "'NOTIFY_DATE' TEXT," + // 18: notifyDate
                "'NOTIFY_STATUS' TEXT," + // 19: notifyStatus
                "'ORDER_CREATER' TEXT," + // 20: orderCreater
                "'GOODS' TEXT," + // 21: goods
                "'POINT_AMOUNT' INTEGER);"); // 22: pointAmount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it does nothing. Either way every stored row of the table is gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFF_LINE_GOODS_OUT_ORDER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffLineGoodsOutOrder entity) {
        // Clearing first matters because greenDAO reuses its prepared statements: without it, a
        // parameter bound for a previous entity would survive when this entity's field is null,
        // instead of being written as NULL.
        stmt.clearBindings();
 
        // The parameter index is ordinal + 1 because SQLite parameters count from 1. A null id
        // stays unbound, i.e. NULL, which lets AUTOINCREMENT pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: a null field is skipped and so stored as NULL,
        // and readEntity maps NULL back to null, so null values survive a round trip. Example:
        // customerName at ordinal 4 binds to parameter 5.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(4, customerId);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(5, customerName);
        }
 
        // Amounts are bound as strings, so the database compares and sorts them as text, not as
        // numbers; for instance "10.00" sorts before "9.50".
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(6, totalAmount);
        }
 
        String billAmount = entity.getBillAmount();
        if (billAmount != null) {
            stmt.bindString(7, billAmount);
        }
 
        String billType = entity.getBillType();
        if (billType != null) {
            stmt.bindString(8, billType);
        }
 
        String billDate = entity.getBillDate();
        if (billDate != null) {
            stmt.bindString(9, billDate);
        }
 
        String discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindString(10, discountAmount);
        }
 
        String offsetAmount = entity.getOffsetAmount();
        if (offsetAmount != null) {
            stmt.bindString(11, offsetAmount);
        }
 
        String arrearageAmount = entity.getArrearageAmount();
        if (arrearageAmount != null) {
            stmt.bindString(12, arrearageAmount);
        }
 
        String creditAmount = entity.getCreditAmount();
        if (creditAmount != null) {
            stmt.bindString(13, creditAmount);
        }
 
        String receivableAmount = entity.getReceivableAmount();
        if (receivableAmount != null) {
            stmt.bindString(14, receivableAmount);
        }
 
        String actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindString(15, actualAmount);
        }
 
        String giveChangeAmount = entity.getGiveChangeAmount();
        if (giveChangeAmount != null) {
            stmt.bindString(16, giveChangeAmount);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(17, orderStatus);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(18, description);
        }
 
        String notifyDate = entity.getNotifyDate();
        if (notifyDate != null) {
            stmt.bindString(19, notifyDate);
        }
 
        String notifyStatus = entity.getNotifyStatus();
        if (notifyStatus != null) {
            stmt.bindString(20, notifyStatus);
        }
 
        String orderCreater = entity.getOrderCreater();
        if (orderCreater != null) {
            stmt.bindString(21, orderCreater);
        }
 
        String goods = entity.getGoods();
        if (goods != null) {
            stmt.bindString(22, goods);
        }
 
        // Last parameter, index 23 for ordinal 22, bound as a long to match the INTEGER column.
        Long pointAmount = entity.getPointAmount();
        if (pointAmount != null) {
            stmt.bindLong(23, pointAmount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(OffLineGoodsOutOrder entity) {
        // A null entity yields a null key rather than an exception; an entity whose id was never
        // set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. The isNull check returns null for a NULL _id
        // instead of whatever number getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffLineGoodsOutOrder readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, so the argument order must match
        // both the constructor's parameters and the column ordinals. offset is the index of this
        // table's first column in the cursor, which lets its columns follow other columns in the
        // same row; with offset 3, goods is read from column 24.
        OffLineGoodsOutOrder entity = new OffLineGoodsOutOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalAmount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // billAmount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // billType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // billDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // discountAmount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // offsetAmount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // arrearageAmount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creditAmount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // receivableAmount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // actualAmount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // giveChangeAmount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // description
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // notifyDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // notifyStatus
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // orderCreater
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // goods
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22) // pointAmount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineGoodsOutOrder entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor-based
        // readEntity. Every field is overwritten, with null where the column is NULL, so no
        // earlier value is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBillAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBillType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBillDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDiscountAmount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOffsetAmount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArrearageAmount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreditAmount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReceivableAmount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setActualAmount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGiveChangeAmount(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNotifyDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNotifyStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOrderCreater(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGoods(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPointAmount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffLineGoodsOutOrder entity, long rowId) {
        // The rowId from the insert equals _id because _id is an INTEGER PRIMARY KEY; storing it
        // lets later update and delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true so AbstractDao may write into entity instances, as updateKeyAfterInsert and
        // the in-place readEntity both do.
        return true;
    }
    
}

/*
 * Maps BtSwith objects to the BT_SWITH SQLite table through greenDAO's AbstractDao, keyed by the
 * String userId. createTable and dropTable issue the DDL. bindValues turns an entity into
 * statement parameters for inserts and updates, and readKey and the readEntity methods turn cursor
 * rows back into entities. Column order is fixed by the Properties ordinals 0 to 4, which the bind
 * positions 1 to 5 and the cursor offsets both follow.
 */
package me.torravel.dian;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BtSwithDao extends AbstractDao<BtSwith, String> {

	public static final String TABLENAME = "BT_SWITH";

	/**
	 * Properties of entity BtSwith.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 with the true flag marks USER_ID as the primary key; each ordinal must match
		 * the CREATE TABLE column order, the bind position minus one and the cursor offset.
		 */
		public final static Property UserId = new Property(0, String.class,
				"userId", true, "USER_ID");
		public final static Property Isgoodsouttb = new Property(1,
				String.class, "isgoodsouttb", false, "ISGOODSOUTTB");
		public final static Property Isgatheredtb = new Property(2,
				String.class, "isgatheredtb", false, "ISGATHEREDTB");
		public final static Property Isrefundtb = new Property(3, String.class,
				"isrefundtb", false, "ISREFUNDTB");
		/**
		 * Declared as Boolean but kept in an INTEGER column holding 0 or 1.
		 */
		public final static Property Isremindtb = new Property(4,
				Boolean.class, "isremindtb", false, "ISREMINDTB");
	};

	public BtSwithDao(DaoConfig config) {
		super(config);
	}

	/**
	 * DaoSession uses this form, passing its own per-session copy of the config.
	 */
	public BtSwithDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, running this on a database that already has the table does
		// nothing instead of failing; DaoMaster's onCreate passes true.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'BT_SWITH' ("
				+ "'USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: userId
				"'ISGOODSOUTTB' TEXT," + // 1: isgoodsouttb
				"'ISGATHEREDTB' TEXT," + // 2: isgatheredtb
				"'ISREFUNDTB' TEXT," + // 3: isrefundtb
				"'ISREMINDTB' INTEGER);"); // 4: isremindtb
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'BT_SWITH'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, BtSwith entity) {
		// Clears any parameters left on the statement, so each field skipped below as null is
		// stored as NULL and not as a value from an earlier binding.
		stmt.clearBindings();

		// Bound without a null check: USER_ID is the NOT NULL primary key and Android's bindString
		// rejects null with an IllegalArgumentException, so the entity needs a userId before it is
		// saved.
		stmt.bindString(1, entity.getUserId());

		String isgoodsouttb = entity.getIsgoodsouttb();
		if (isgoodsouttb != null) {
			stmt.bindString(2, isgoodsouttb);
		}

		String isgatheredtb = entity.getIsgatheredtb();
		if (isgatheredtb != null) {
			stmt.bindString(3, isgatheredtb);
		}

		String isrefundtb = entity.getIsrefundtb();
		if (isrefundtb != null) {
			stmt.bindString(4, isrefundtb);
		}

		Boolean isremindtb = entity.getIsremindtb();
		if (isremindtb != null) {
			// Example: Boolean.TRUE is bound as 1 and FALSE as 0; a null Boolean leaves parameter
			// 5 unbound, which stores NULL.
			stmt.bindLong(5, isremindtb ? 1l : 0l);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// offset is the cursor column where this entity's columns begin, so with offset 3 the key
		// is read from column 3.
		return cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public BtSwith readEntity(Cursor cursor, int offset) {
		// Each nullable column is checked with isNull so a NULL cell comes back as null; for
		// ISREMINDTB any non-zero value means true, so a stored 1 gives true and 0 gives false.
		BtSwith entity = new BtSwith(cursor.getString(offset + 0), // userId
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // isgoodsouttb
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isgatheredtb
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isrefundtb
				cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isremindtb
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, BtSwith entity, int offset) {
		// Fills an existing instance in place with the same mapping as the constructor form above,
		// overwriting every field, including setting a field to null when its column is NULL.
		entity.setUserId(cursor.getString(offset + 0));
		entity.setIsgoodsouttb(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setIsgatheredtb(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setIsrefundtb(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setIsremindtb(cursor.isNull(offset + 4) ? null : cursor
				.getShort(offset + 4) != 0);
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(BtSwith entity, long rowId) {
		// The primary key is the caller-supplied userId, so the SQLite rowid passed in is ignored.
		return entity.getUserId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(BtSwith entity) {
		// A null entity yields a null key rather than an exception.
		if (entity != null) {
			return entity.getUserId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}

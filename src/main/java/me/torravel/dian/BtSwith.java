/*
 * Holds one row of per-user settings: a String key userId, three String values and a Boolean that
 * may be null. BtSwithDao builds instances with the five-argument constructor when reading rows,
 * and reads the getters back when binding an insert or update.
 */
package me.torravel.dian;

/**
 * 蓝牙打印开关
 */
public class BtSwith {

	/**
	 * 用户id
	 */
	private String userId;// 用户id
	/**
	 * The three String settings are stored and returned exactly as given, with no range or format
	 * checked here; null stands for an unset column when BtSwithDao saves or loads the row.
	 */
	private String isgoodsouttb;// 发货快纸
	private String isgatheredtb;// 收款快纸
	private String isrefundtb;// 退款快纸
	/**
	 * Boxed so that null can mean no value: BtSwithDao writes true as 1 and false as 0, and leaves
	 * the column NULL for null.
	 */
	private Boolean isremindtb;

	// KEEP FIELDS - put your custom fields here
	// KEEP FIELDS END

	public BtSwith() {
	}

	public String getIsgatheredtb() {
		return this.isgatheredtb;
	}

	public String getIsgoodsouttb() {
		return this.isgoodsouttb;
	}

	public String getIsrefundtb() {
		return this.isrefundtb;
	}

	public Boolean getIsremindtb() {
		return this.isremindtb;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setIsgatheredtb(String isgatheredtb) {
		this.isgatheredtb = isgatheredtb;
	}

	public void setIsgoodsouttb(String isgoodsouttb) {
		this.isgoodsouttb = isgoodsouttb;
	}

	public void setIsrefundtb(String isrefundtb) {
		this.isrefundtb = isrefundtb;
	}

	public void setIsremindtb(Boolean isremindtb) {
		this.isremindtb = isremindtb;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	// KEEP METHODS - put your custom methods here

	public BtSwith(String userId) {
		// Leaves the other four fields null, so saving this object through BtSwithDao stores NULL
		// in every value column.
		this.userId = userId;
	}

	/**
	 * BtSwithDao.readEntity calls this with cursor values in column order USER_ID, ISGOODSOUTTB,
	 * ISGATHEREDTB, ISREFUNDTB, ISREMINDTB.
	 */
	public BtSwith(String userId, String isgoodsouttb, String isgatheredtb,
			String isrefundtb, Boolean isremindtb) {
		this.userId = userId;
		this.isgoodsouttb = isgoodsouttb;
		this.isgatheredtb = isgatheredtb;
		this.isrefundtb = isrefundtb;
		this.isremindtb = isremindtb;
	}

	// KEEP METHODS END

}

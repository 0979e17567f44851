/*
 * Pairs a type label with a selected flag; the two-argument constructor fills both, while the
 * empty one leaves type null and the flag false.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * 记账类型--账单类型
 */
public class BillTypeBean implements Serializable{
	private String type;
	
	/** 记账类型是否被选中 */
	private boolean isSelected;

	public BillTypeBean() {
		super();
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BillTypeBean(String type, boolean isSelected) {
		super();
		this.type = type;
		this.isSelected = isSelected;
	}
	
	
}

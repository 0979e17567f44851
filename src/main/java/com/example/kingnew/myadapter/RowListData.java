/*
 * Holds a titled group of rows for a list in which the title takes the first place: getCount adds
 * one place for the title, and getRow subtracts it, so position 1 is the first row.
 */
package com.example.kingnew.myadapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RowListData {
    private String title;
    private List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

    public RowListData(String title) {
        this.title = title;
    }

    public void addRow(Map<String, Object> row) {
        this.rows.add(row);
    }

    public List<Map<String, Object>> getRows() {
        return rows;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 位置要减去标题所占的一行
     */
    public Map<String, Object> getRow(int position) {
        return rows.get(position - 1);
    }

    public int getCount() {
        // Three rows give a count of 4; with no rows the count is 0, so an empty group shows no
        // title either.
        return rows.size() > 0 ? rows.size() + 1 : 0;
    }
}

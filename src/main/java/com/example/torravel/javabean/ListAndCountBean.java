/*
 * Pairs a list of LocalPublicGoods with a separate long count, which the only constructor sets
 * together.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

import me.torravel.dian.LocalPublicGoods;

public class ListAndCountBean implements Serializable {
    /**
     * count is not derived from list, so a count of 50 beside a 10-element list is allowed.
     */
    private long count;
    private List<LocalPublicGoods> list;

    public ListAndCountBean(long count, List<LocalPublicGoods> list) {
        this.count = count;
        this.list = list;
    }

    public long getCount() {
        return count;
    }

    public List<LocalPublicGoods> getList() {
        return list;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setList(List<LocalPublicGoods> list) {
        this.list = list;
    }
}

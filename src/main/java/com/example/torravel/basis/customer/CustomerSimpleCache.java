/*
 * Holds one process-wide static list of simple customer beans, which any code may read or replace.
 */
package com.example.torravel.basis.customer;

import com.example.torravel.javabean.CustomerSimpleBean;

import java.util.List;

// 内存中保存的客户列表
public class CustomerSimpleCache {

    private CustomerSimpleCache() {
    }

    public static List<CustomerSimpleBean> customerList;

}

package com.example.kingnew.present;

import com.example.torravel.javabean.CustomerListBean;
import com.example.kingnew.view.CustomerListView;

import java.util.ArrayList;

/**
 * Customer list presenter with two overloaded paged queries.
 */
public interface PresenterCustomerList extends Presenter<CustomerListView> {

    /**
     * This overload filters by one classify id and name.
     */
    void onGetCustomerListByPage(String name,int pageNumber,int pageSize,String orderColumnName
            ,int orderType,int statusType,long classifyId,String classifyName);
    void onAddNewScatteredCustomer();

    void onGetCustomerAllList(long storeId, String name);

    void onGetCustomerList();

    void onModifyStatus(CustomerListBean mCustomerListBean,int statusType);

    /**
     * This overload filters by a list of classify names and has no classify id; the parameter
     * order differs from the first overload.
     */
    void onGetCustomerListByPage(String searchName, int page, int pageSize, String
            sortName, ArrayList<String> classifyName, int orderType, int statusType);

}

package com.example.kingnew.present;

import com.example.torravel.javabean.CustomerListBean;
import com.example.kingnew.view.CustomerListView;

import java.util.ArrayList;

/**
 * Customer list presenter with two overloaded paged queries.
 */
public interface PresenterCustomerList extends Presenter<CustomerListView> {

    /**
     * This overload takes the group id and store id from the caller.
     */
    void onGetCustomerListByPage(String keyWord,int status,int showAccount,String addressStr
            ,int start,int pageSize,long groupId,String storeId);
    void onAddNewScatteredCustomer();

    void onGetCustomerAllList(long groupId, String storeId);

    void onGetCustomerList();

    void onModifyStatus(CustomerListBean customerListBean,int position);

    /**
     * This overload filters by a list of crops and takes the group and store from AppState; the
     * parameter order differs from the first overload.
     */
    void onGetCustomerListByPage(String keyword, int status, int showAccount, String
            addressStr, ArrayList<String> crops, int start, int pageSize);

}

/*
 * Presenter for InsiderView that requests insiders and loads store users by type. It also returns
 * a list of store members directly instead of through the view.
 */
package com.example.kingnew.present;

import com.example.torravel.javabean.StoreMemberBean;
import com.example.kingnew.view.InsiderView;

import java.util.List;

public interface PresenterInsider extends Presenter<InsiderView> {
     void onRequestInsiders();
     void getAllStoreUsers(int type);
     List<StoreMemberBean> getStoreMembers();
}

/*
 * Presenter for MemberEditView that saves the edited basic information of one StoreMemberBean.
 */
package com.example.kingnew.present;

import com.example.torravel.javabean.StoreMemberBean;
import com.example.kingnew.view.MemberEditView;

public interface PresenterStoreMemberEdit extends Presenter<MemberEditView> {
    /*
       更新内部员工编辑后的基本信息
      */
    void upDateMemberEditedInfo(StoreMemberBean memberBean);
}

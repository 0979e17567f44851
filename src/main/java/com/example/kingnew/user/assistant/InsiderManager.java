/*
 * Lists the store's members in one of two modes, chosen by the intent that starts the screen. In
 * management mode, tapping a row opens StoreMemberInfoActivity and the new button starts an
 * invite. In select mode, tapping a row returns that member as the activity result. The activity
 * acts as the presenter's view: onResume requests members, and the presenter answers through
 * showStoreMembers, which fills the adapter. Row positions are looked up in the presenter's
 * getStoreMembers list, so that list and the adapter rows must stay in the same order.
 */
package com.example.kingnew.user.assistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.torravel.myadapter.InsiderAdapter;
import com.example.kingnew.present.PresenterInsider;
import com.example.kingnew.view.InsiderView;
import com.example.kingnew.user.store.StoreMemberInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店员管理
 */
public class InsiderManager extends BaseActivity implements InsiderView,View.OnClickListener,InsiderAdapter.OnItemClickListener{

    @Bind(R.id.id_btnback)
    Button idBtnback;

    @Bind(R.id.new_btn)
    Button newBtn;

    @Bind(R.id.recycler_insiders)
    RecyclerView recyclerInsiders;

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;

    private InsiderAdapter adapter;
    /**
     * Read from the "select" extra, and false when the extra is absent; it decides the title, the
     * new button, the request made in onResume and the tap behaviour.
     */
    private boolean selectMode;
    //被选人类型
    private int userType;
    private PresenterInsider insiderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insidermanager);
        ButterKnife.bind(this);
        // The presenter comes from activityComponent and receives this view before onResume makes
        // the first request.
        insiderPresenter=activityComponent.getInsiderPresenter();
        insiderPresenter.setView(this);
        // The adapter is created in initInsiderList, so this call has to come before
        // initListeners, which sets the adapter's listener.
        initInsiderList();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the invite or info screens reloads the
        // list. Select mode asks for all store users of userType; otherwise onRequestInsiders is
        // called.
        if(selectMode){
            insiderPresenter.getAllStoreUsers(userType);
        }else {
            insiderPresenter.onRequestInsiders();
        }
    }

    private void initInsiderList() {
        Intent intent=getIntent();
        selectMode=intent.getBooleanExtra("select",false);
        // Defaults to 1 when the "type" extra is missing.
        userType=intent.getIntExtra("type",1);
        recyclerInsiders.setLayoutManager(new LinearLayoutManager(this));
        adapter=new InsiderAdapter(this,selectMode);
        recyclerInsiders.setAdapter(adapter);
        /**
         * 这里查出来用列表
         */
        if(selectMode){
            // INVISIBLE hides the button but keeps its space in the layout.
            newBtn.setVisibility(View.INVISIBLE);
            actionbarTitle.setText("选择开单人");
        }else{
            newBtn.setVisibility(View.VISIBLE);
            actionbarTitle.setText("店员管理");
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        newBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_btn:
                // Only a VIP level equal to VipHelper.OPEN may invite; any other level shows the
                // VIP status dialog instead.
                if(AppState.vipLevel== VipHelper.OPEN) {
                    startInviteInsider();
                }else {
                    VipHelper vipHelper=new VipHelper(activityContext);
                    vipHelper.showVipStatusDialog();
                }
                break;
        }

    }

    private void startInviteInsider() {
        Intent intent=new Intent(this,InvideInsiderActivity.class);
        // Passes the current members so the invite screen can refuse a number that already belongs
        // to a member; the cast throws if the presenter's list is not Serializable.
        intent.putExtra("assistants", (Serializable) insiderPresenter.getStoreMembers());
        startActivity(intent);
    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes the presenter's list, which must match the rows set through
        // setMemberList.
        StoreMemberBean bean=insiderPresenter.getStoreMembers().get(position);
        if(selectMode){
            // 传值并返回
            Intent intent=new Intent();
            intent.putExtra("storeMemberBean",bean);
            setResult(Activity.RESULT_OK,intent);
            finish();
            // finish does not stop this method, so the return is what keeps the info screen from
            // opening as well.
            return;
        }
        Intent intent=new Intent(this,StoreMemberInfoActivity.class);
        intent.putExtra("storeMemberBean", (Serializable) insiderPresenter.getStoreMembers().get(position));
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // The view's hideLoading maps to the base class's dismissLoading.
        super.dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(getContext(),msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showStoreMembers(List<StoreMemberBean> storeMemberBeans) {
        // For a null or empty list, only visibility changes: the recycler is hidden and the
        // no-data image is shown, while the adapter keeps its previous rows.
        if(!ListUtils.isEmpty(storeMemberBeans)){
            // The cast needs the presenter to pass an ArrayList; any other List type throws
            // ClassCastException here.
            adapter.setMemberList((ArrayList<StoreMemberBean>) storeMemberBeans);
            recyclerInsiders.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.INVISIBLE);
        }else {
            recyclerInsiders.setVisibility(View.INVISIBLE);
            noDataIv.setVisibility(View.VISIBLE);
        }
    }


    public void btnback(View view) {
        finish();
    }

}

/*
 * Dialog fragment that lets the user pick one store from a list passed in its arguments and hands
 * the choice to a registered StoreSelectListener. onAttach takes the list out of the arguments.
 * onCreateView binds the views, builds the adapter and fills it. onResume stretches the window to
 * full width at the bottom of the screen. Row taps come back through onStoreSelected, which only
 * records the store and enables the confirm button; the listener hears about the choice only when
 * confirm is pressed.
 */
package com.example.torravel.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.ChainCompanyBean;
import com.example.torravel.myadapter.GoodsListSelectStoreAdapter;

import java.util.List;

import zn.view.RecyclerViewWithMaxHeight;

/**
 * 选择分店
 */
public class GoodsListSelectStoreDialog extends BaseDialogFragment implements GoodsListSelectStoreAdapter.OnStoreSelectedListener{
    /**
     * Set in onAttach. It stays null when there are no arguments or no hqStoreList entry, and then
     * bindStoreList gives the adapter nothing.
     */
    private List<ChainCompanyBean> storeList;
    private GoodsListSelectStoreAdapter adapter;

    @Bind(R.id.item_list_rv) RecyclerViewWithMaxHeight itemListRv;
    @Bind(R.id.confirm_btn) Button confirmBtn;

    private ChainCompanyBean selectedStore;
    private StoreSelectListener selectListener;

    /**
     * Needs adapter to exist, so it must run after initRecyclerView.
     */
    private void bindStoreList(){
        if(storeList != null){
            adapter.setData(storeList);
        }
    }

    private void setListeners(){
        confirmBtn.setOnClickListener(this);
    }

    /**
     * Called from onResume, so the full-width, bottom-gravity layout is applied again each time
     * the fragment resumes.
     */
    private void adjustWindow(){
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if(window != null){
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            // Caps the list at two thirds of AppState.screenHeight, e.g. 900 gives a 600 max
            // height; longer lists scroll inside it.
            itemListRv.setMaxHeight(AppState.screenHeight * 2 / 3);
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemListRv.setLayoutManager(layoutManager);
        adapter = new GoodsListSelectStoreAdapter(context);
        adapter.setOnStoreSelectedListener(this);
        itemListRv.setItemAnimator(new DefaultItemAnimator());
        itemListRv.setAdapter(adapter);
    }

    /**
     * Does nothing until a row has been tapped and a listener has been set. It only notifies the
     * listener and does not dismiss the dialog here.
     */
    private void confirmSelection(){
        if(selectListener != null && selectedStore != null){
            selectListener.onStoreChosen(selectedStore);
        }
    }

    public void setSelectListener(StoreSelectListener listener){
        this.selectListener = listener;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Unchecked cast: the caller must put a Serializable List of ChainCompanyBean under
            // the key hqStoreList.
            storeList = (List<ChainCompanyBean>) bundle.getSerializable("hqStoreList");
        }
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.confirm_btn){
            confirmSelection();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.dialog_goods_list_select_store, container, true);
        // Order matters here. The views must be bound before listeners and the RecyclerView are
        // set up, and the adapter must exist before bindStoreList fills it.
        ButterKnife.bind(this, rootView);
        setListeners();
        initRecyclerView();
        bindStoreList();
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Nulls the bound view fields, so the fragment keeps no references to the destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        adjustWindow();
    }

    @Override
    public void onStoreSelected(ChainCompanyBean store){
        selectedStore = store;
        // Repeated taps just replace selectedStore, so the last row tapped is the one confirmed.
        if(!confirmBtn.isEnabled()){
            confirmBtn.setEnabled(true);
        }
    }

    public interface StoreSelectListener{
        void onStoreChosen(ChainCompanyBean store);
    }
}

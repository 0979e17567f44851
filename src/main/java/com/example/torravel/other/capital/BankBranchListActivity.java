/*
 * Shows a full-screen list of bank branch names, passed in by the caller, and returns the one the
 * user taps. onCreate reads the list from the "bankBranchList" extra, sets up a vertical
 * RecyclerView with SingleLineTextAdapter, and then hands the data to the adapter. Tapping a row
 * sets RESULT_OK with the name under "selectedBankBranch" and closes the screen. The cancel button
 * and the back key both close it without an animation and without setting a result.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.myadapter.SingleLineTextAdapter;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.List;

public class BankBranchListActivity extends BaseActivity {

    @Bind(R.id.btn_cancel)
    TextView btnCancel;

    @Bind(R.id.bank_branch_rv)
    RecyclerView bankBranchRv;

    private SingleLineTextAdapter adapter;
    private List<String> bankBranchList;

    /**
     * The default status bar colour is replaced with a translucent window for this screen.
     */
    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition(0, 0) turns off the exit animation, so the list disappears at
        // once.
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_branch_list);
        ButterKnife.bind(this);
        // The caller must put a Serializable List<String> under "bankBranchList". The cast is
        // unchecked, so a list holding other element types only fails later, when items are used
        // as Strings.
        bankBranchList = (List<String>)getIntent().getSerializableExtra("bankBranchList");
        adapter = new SingleLineTextAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activityContext);
        bankBranchRv.setLayoutManager(layoutManager);
        bankBranchRv.setItemAnimator(new DefaultItemAnimator());
        bankBranchRv.setAdapter(adapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling goes through onBackPressed without calling setResult. Per Activity's
                // rules, the caller then receives RESULT_CANCELED and no data.
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String obj) {
                // The chosen branch name goes back to the caller as the "selectedBankBranch"
                // extra. setResult has to be called before onBackPressed, because onBackPressed
                // finishes the activity.
                Intent intent = new Intent();
                intent.putExtra("selectedBankBranch", obj);
                BankBranchListActivity.this.setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });

        // The data is set last, after the layout manager, animator and click listener are all in
        // place.
        adapter.setData(bankBranchList);
    }

}

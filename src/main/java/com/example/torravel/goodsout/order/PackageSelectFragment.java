/*
 * Lists goods packages matching the search text and opens one for editing. Every search change
 * runs loadPackages, whose response resets the header's empty-state views, fills the adapter and
 * lets onFragmentReady copy each package's quantity from the GoodsOutCartStore backups. A tap
 * opens GoodsOutCartStore.startPackageEdit with a stored backup or with detail fetched from the
 * server; the result returns through onActivityResult under request code 7, updating the list
 * count, the backup lists and the activity summary. setupScanBarLayout creates the adapter and
 * header views that initData and setEmptyState use, so it must run first.
 */
package com.example.torravel.goodsout.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.api2.ApiService;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.GoodsPackageListBean;
import com.example.kingnew.myadapter.GoodsPackageListAdapter;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.utils.RecyclerSetup;
import app.utils.SimpleTextWatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the header's expand and collapse views share one onClick.
 */
public class PackageSelectFragment extends BaseSelectFragment implements View.OnClickListener {

    private GoodsPackageListAdapter adapter;
    /**
     * Last list loaded by loadPackages and also handed to the adapter; null until the first
     * response arrives. onActivityResult and onFragmentReady change counts on these same objects.
     */
    private List<GoodsPackageListBean.DataBean> packages;
    /**
     * These views live in the header inflated by setupScanBarLayout and are shown or hidden by
     * setEmptyState and onClick.
     */
    TextView enterTv;
    ImageView noDataIv;
    TextView explainTv;
    TextView addHintTv;
    TextView collapseTv;
    LinearLayout noDataLl;

    /**
     * Requests the package list for AppState.groupId filtered by keyword and replaces packages
     * with the response; each call sends its own request.
     */
    private void loadPackages(final String keyword) {
        ApiService.goodsItemApi.getGoodsPackageList(AppState.groupId, keyword, "1", 1, Integer.MAX_VALUE, new RequestListenerWithCheck(context) {
            @Override
            public void onCheckedSuccess(String resultNoEmpty) {
                GoodsPackageListBean goodsPackageListBean = JsonUtils.fromJson(resultNoEmpty, GoodsPackageListBean.class);
                packages = goodsPackageListBean.getData();
                // Must come before setData because setEmptyState empties the adapter; e.g. zero
                // packages make isEmpty true, showing the no-data image and add hint and hiding
                // the expand link.
                setEmptyState(packages.size() == 0);
                adapter.setData(packages);
                adapter.setKeyword(keyword);
                // Fills in cart quantities and refreshes the adapter once the new list is in
                // place.
                onFragmentReady();
            }
        });
    }

    @Override
    protected void enableTextWatch() {
        super.enableTextWatch();
        String keyword = goositemListSearch.getText().toString();
        loadPackages(keyword);
    }

    @Override
    protected void setupScanBarLayout() {
        super.setupScanBarLayout();
        // Search hint; the same box also receives scanned codes through filterGoods.
        goositemListSearch.setHint("输入套餐名称、商品名、条码");
        categorySelectBtn.setVisibility(View.GONE);

        adapter = new GoodsPackageListAdapter(false);
        RecyclerSetup.setupLinearList(goodsitemListRecyclerview, adapter);

        // Inflated with attachToRoot false so the adapter places it; addHeaderView below puts this
        // footer layout above the list rows.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_package_select_footer, goodsitemListRecyclerview, false);
        enterTv = footerView.findViewById(R.id.no_data_ll_enter);
        noDataIv = footerView.findViewById(R.id.no_data_iv);
        noDataLl = footerView.findViewById(R.id.no_data_ll);
        explainTv = footerView.findViewById(R.id.no_package_explain_tv);
        addHintTv = footerView.findViewById(R.id.add_package_hint_tv);
        collapseTv = footerView.findViewById(R.id.collapse_tv);
        // Builds one spanned CharSequence so the two quoted labels keep their bold theme-colored
        // styling inside the plain text.
        addHintTv.setText(TextUtils.concat(
                "创建套餐可以将多个商品打包售卖\n",
                "您可通过\"", StringUtils.styledText("商品套餐管理", true, R.color.the_theme_color, android.R.color.transparent, Typeface.BOLD), "\"模块或右上角的\"",
                StringUtils.styledText("新增套餐", true, R.color.the_theme_color, android.R.color.transparent, Typeface.BOLD), "\"添加套餐"
        ));
        adapter.addHeaderView(footerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every edit, including setText from clearSearch and filterGoods, triggers a fresh
        // loadPackages with the full text.
        goositemListSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                loadPackages(keyword);
            }
        });
        // These header views exist only after setupScanBarLayout has run.
        collapseTv.setOnClickListener(this);
        enterTv.setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsPackageListBean.DataBean>() {
            @Override
            public void onItemChildClick(View v, int position, GoodsPackageListBean.DataBean dataBean) {
                cacheViewCenter(v);

                // A package already edited has backup JSON, so reopening it starts from the stored
                // quantities without a server call.
                JSONObject backup = GoodsOutCartStore.findBackupPackage(dataBean.getPackageId());
                if(backup != null) {
                    GoodsOutCartStore.startPackageEdit(activity, backup);
                } else {
                    // The loading indicator goes up only on the network path.
                    activity.showLoading();
                    ApiService.goodsItemApi.getGoodsPackageDetail(dataBean.getPackageId(), new RequestListenerWithCheck(context) {
                        @Override
                        public void onCheckedSuccess(String resultNoEmpty) {
                            try {
                                // The detail's data object is changed in place and handed to the
                                // editor.
                                JSONObject data = new JSONObject(resultNoEmpty).getJSONObject("data");
                                JSONArray goodsItems = data.optJSONArray("goodsItems");
                                JSONArray results = new JSONArray();
                                for(int i = 0; i < goodsItems.length(); i++) {
                                    JSONObject item = goodsItems.getJSONObject(i);
                                    // When isNongyaoEnabled is false for the item's categoryName
                                    // and categoryDescription (missing keys read as empty strings
                                    // via optString), batchNumber is blanked so the editor starts
                                    // without a batch.
                                    if(!GoodsItemUtils.isNongyaoEnabled(item.optString("categoryName"), item.optString("categoryDescription"))) {
                                        item.put("batchNumber", "");
                                    }
                                    results.put(item);
                                }
                                data.put("goodsItems", results);
                                GoodsOutCartStore.startPackageEdit(activity, data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed detail goes to the listener's onError with the parse
                                // message instead of opening the editor.
                                onError(e.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * setText(null) empties the box and fires the text watcher, so the list reloads with an empty
     * keyword.
     */
    public void clearSearch() {
        goositemListSearch.setText(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch(requestCode) {
            // Request code 7 carries the edited package as a JSON string in the "data" extra, with
            // packageId and packageQuantity.
            case 7: {
                String packageResult = data.getStringExtra("data");
                try {
                    JSONObject resultObject = new JSONObject(packageResult);
                    long targetId = resultObject.getLong("packageId");
                    // Shows the new quantity on the first row with that packageId; break stops
                    // after one match.
                    for(GoodsPackageListBean.DataBean r : packages) {
                        if(targetId == r.getPackageId()) {
                            r.setCount(resultObject.getInt("packageQuantity"));
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    // Replaces every backup with the same packageId, both in backupPackages and at
                    // that object's slot in backupItems; indexOf compares JSONObject by reference
                    // because it does not override equals, so the backup must be the very instance
                    // held in backupItems.
                    boolean isNewResult = true;
                    for (int i = 0; i < GoodsOutCartStore.backupPackages.size(); i++) {
                        JSONObject p =  GoodsOutCartStore.backupPackages.get(i);
                        if(resultObject.getLong("packageId") ==  p.getLong("packageId")) {
                            isNewResult = false;
                            GoodsOutCartStore.backupPackages.set(i, resultObject);
                            int backupItemsIndex = GoodsOutCartStore.backupItems.indexOf(p);
                            GoodsOutCartStore.backupItems.set(backupItemsIndex, resultObject);
                        }
                    }
                    // A package with no earlier backup is added through addToBackup instead.
                    if(isNewResult) {
                        GoodsOutCartStore.addToBackup(resultObject);
                    }
                    // Reached only when parsing succeeded; a JSONException is just printed and the
                    // summary is not refreshed.
                    activity.updateSummary(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Expanding shows the container and collapse link; the scroll is posted so it runs
            // after layout has applied the new visibility, scrolling down by the list's measured
            // height.
            case R.id.no_data_ll_enter:
                {
                    enterTv.setVisibility(View.GONE);
                    noDataLl.setVisibility(View.VISIBLE);
                    collapseTv.setVisibility(View.VISIBLE);
                    goodsitemListRecyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            goodsitemListRecyclerview.smoothScrollBy(0, goodsitemListRecyclerview.getMeasuredHeight());
                        }
                    });
                }
                break;
            // Collapsing hides the container and collapse link and shows the expand link again.
            case R.id.collapse_tv:
                {
                    enterTv.setVisibility(View.VISIBLE);
                    noDataLl.setVisibility(View.GONE);
                    collapseTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Clears the adapter, then toggles header views. Empty: no-data image, container and add hint
     * visible on a transparent (0) background; expand link, explanation and collapse link gone.
     * Non-empty: image, hint and container hidden, with the container turned white for when
     * onClick expands it.
     */
    private void setEmptyState(boolean isEmpty) {
        adapter.setData(new ArrayList());
        enterTv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        noDataIv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        noDataLl.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        explainTv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        addHintTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        collapseTv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        noDataLl.setBackgroundColor(isEmpty ? 0 : Color.WHITE);
    }

    /**
     * Sets each package's count from the matching backup's packageQuantity (optInt gives 0 when
     * absent), or 0 with no backup; e.g. a backup with packageQuantity 3 shows 3 on that row.
     */
    @Override
    public void onFragmentReady() {
        for(GoodsPackageListBean.DataBean dataBean : packages) {
            JSONObject backup = GoodsOutCartStore.findBackupPackage(dataBean.getPackageId());
            dataBean.setCount(backup != null ? backup.optInt("packageQuantity") : 0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void filterGoods(String packageCode, boolean isFromScan) {
        // Puts the code into the search box; the text watcher then reloads the list with it.
        goositemListSearch.setText(packageCode);
    }


}

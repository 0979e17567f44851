/*
 * Drives the goods picker screen of an outgoing order: a presenter loads categories and items, and
 * the view callbacks it invokes fill or empty the list adapter. Search edits, the category picker
 * result and the sync dialog each choose between loading all items, a group category or a
 * second-level category. Scanned or typed codes pass through filterGoods, which opens a single
 * enabled match for editing, offers to add a missing item, or offers to enable a disabled one.
 * Every selection path reads GoodsOutCartStore.backupGoods as the shared current selection and
 * hands the chosen item to GoodsOutCartStore.startGoodsEdit.
 */
package com.example.torravel.goodsout.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity;
import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.kingnew.basis.goodsitem.GoodsitemAddActivity;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.view.GoodsItemSelectView;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.javabean.ThridCategories;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.GoodsItemAdapter;
import com.example.torravel.api2.DataManager;
import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.kingnew.presenter.GoodsItemSelectPresenter;
import com.example.torravel.util.dialog.CommonDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.utils.RecyclerSetup;
import app.utils.SimpleTextWatcher;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

public class GoodsOutItemSelectFragment extends BaseSelectFragment implements GoodsItemSelectView, View.OnClickListener {

    GoodsItemAdapter goodsItemAdapter;

    /**
     * Set by filterGoods when it opens an item on its own. A later result for request code 3 then
     * clears the search and category.
     */
    private boolean waitingForSelectResult = false;

    private PresenterGoodsItemSelect presenter;

    /**
     * The first entry of the loaded category tree. It is passed to the category picker, and its
     * sub-categories are searched when a second-level category comes back.
     */
    FirstCategories selectedFirstCategories;
    List<FirstCategories> firstCategoryList;
    /**
     * The category the list is filtered by. Null or the "0"/"all" sentinel means all items; other
     * values drive group or second-level loading.
     */
    private ThridCategories selectedThirdCategories;

    Button syncButton;
    RelativeLayout noDataLayout;
    TextView noDataEnterTv;
    ImageView noDataIv;
    TextView collapseTv;

    @Override
    protected void enableTextWatch() {
        super.enableTextWatch();

        presenter = new GoodsItemSelectPresenter(new DataManager() {
        }, context);
        presenter.setView(this);
        presenter.onGetAllCategory();
        presenter.onGetAllItem(goositemListSearch.getText().toString());
        // Marks already chosen goods in the list so the selection survives a reload.
        goodsItemAdapter.setSelectedGoods(GoodsOutCartStore.backupGoods);
    }

    @Override
    public void onGetSupplierItemsFailed(String message) {
        showItemsLoadError(message);
    }

    @Override
    protected void setupScanBarLayout() {
        super.setupScanBarLayout();
        goositemListSearch.setHint("输入商品的名称、条码");

        goodsItemAdapter = new GoodsItemAdapter(context);
        goodsItemAdapter.setOnItemClickListener(new GoodsItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, GoodsItemBean itemBean) {
                // A tap records the card's centre and then opens that item for editing at its list
                // position.
                cacheViewCenter(view);
                selectGoodsItem(itemBean, position);
            }
        });
        RecyclerSetup.setupLinearList(goodsitemListRecyclerview, goodsItemAdapter);

        // One footer holds the sync button, the empty-state block and the collapse link. The
        // adapter always shows its footer, so these stay reachable even when the item list is empty.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_goodsitem_select_footer, goodsitemListRecyclerview, false);
        syncButton = footerView.findViewById(R.id.btn_goods_synchronize_when_no_goods);
        noDataLayout = footerView.findViewById(R.id.no_data_ll);
        noDataEnterTv = footerView.findViewById(R.id.no_data_ll_enter);
        noDataIv = footerView.findViewById(R.id.no_data_iv);
        collapseTv = footerView.findViewById(R.id.collapse_tv);
        goodsItemAdapter.addFooterView(footerView);
        noDataLayout.setPadding(30, 0, 30, 0);
    }

    @Override
    public void onFragmentReady() {
        // 加载本地有备份的商品，用来显示选中状态
        goodsItemAdapter.setSelectedGoods(GoodsOutCartStore.backupGoods);
    }

    @Override
    protected void initData() {
        super.initData();
        collapseTv.setOnClickListener(this);
        noDataEnterTv.setOnClickListener(this);
        categorySelectBtn.setOnClickListener(this);
        syncButton.setOnClickListener(this);

        goositemListSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // searchEnabled is cleared while text is set from code, so handleScanResult can
                // fill the box without starting a reload.
                if (searchEnabled) {
                    // Any typed change resets the filter to the all-items sentinel, so the sync
                    // reload afterwards also queries all items.
                    selectedThirdCategories = new ThridCategories();
                    selectedThirdCategories.setName("all");
                    selectedThirdCategories.setCategoryId("0");
                    selectedThirdCategories.setDescription("全部分类");
                    selectedCategoryTv.setText("全部");
                    presenter.onGetAllItem(s.toString());
                }
            }
        });
    }

    @Override
    public void onSynchronizeFailed(String message) {
        showItemsLoadError(message);
    }

    @Override
    public void onGetAllItemSuccess(List<GoodsItemBean> itemBeans) {
        onGetCategoryItemsSuccess(itemBeans);
    }

    @Override
    public void onGetCategoryItemsSuccess(List<GoodsItemBean> itemBeans) {
        displayItems(itemBeans);
    }

    /**
     * showEmptyState clears the adapter first and the new items are set afterwards, so an empty
     * list shows the no-data block and a non-empty one shows the items.
     */
    public void displayItems(List<GoodsItemBean> itemBeans) {
        activity.dismissLoading();
        showEmptyState(itemBeans.size() == 0);
        goodsItemAdapter.setData(itemBeans);
    }

    @Override
    public void onGetItemsByPageSuccess(List<GoodsItemBean> itemBeans) {
        onGetCategoryItemsSuccess(itemBeans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 非选商品，重置视图的情况
        if ((requestCode == 3 && waitingForSelectResult) || (requestCode == 1 && resultCode != Activity.RESULT_OK)) {
            waitingForSelectResult = false;
            resetSearchAndCategory();
        }


        // Every case below needs an OK result; cancelled results stop after the reset above.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                handleScanResult(data);
                break;
            }
            case 2: { //分类列表返回
                handleCategoryResult(data);
                break;
            }
            case 3: { //扫码或搜索结果
                handleSelectedGoodsResult(data);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_data_ll_enter: {
                // Expands the no-data block from its compact link. The padding set in
                // setupScanBarLayout is removed, and the collapse link is shown so the block can
                // be folded again.
                noDataEnterTv.setVisibility(View.GONE);
                noDataLayout.setPadding(0, 0, 0, 0);
                noDataLayout.setVisibility(View.VISIBLE);
                collapseTv.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the new footer layout is measured; scrolling by
                // the list's height brings the footer into view.
                goodsitemListRecyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        goodsitemListRecyclerview.smoothScrollBy(0, goodsitemListRecyclerview.getMeasuredHeight());
                    }
                });

                break;
            }
            case R.id.btn_goods_synchronize_when_no_goods: {
                CommonDialog dialog = new CommonDialog();
                dialog.setContent(getString(R.string.sync_tip));
                dialog.setLeftText("取消");
                dialog.setRightText("去同步");
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {

                        // Loading stays up until onSynchronized dismisses it, whatever the sync
                        // returns.
                        activity.showLoading();

                        // 同步全部商品，之后去掉loading
                        presenter.onSynchronizeAllGoods(new PresenterGoodsItemSelect.OnSynchronizeListener() {
                            @Override
                            public void onSynchronized(List<GoodsItemBean> items) {
                                activity.dismissLoading();
                                if (!ListUtils.isEmpty(items)) {
                                    ToastUtil.showToast(context, "已同步全部商品");
                                } else {
                                    ToastUtil.showToast(context, "还没有商品，请先新增商品");
                                }
                                // After syncing, the list is reloaded with the current filter: all
                                // items for no category or the "0"/"all" sentinel, otherwise the
                                // group category named by its description.
                                String key = goositemListSearch.getText().toString();
                                // 更新商品列表
                                if (selectedThirdCategories == null
                                        || ("0".equals(selectedThirdCategories.getCategoryId())
                                        && "all".equals(selectedThirdCategories.getName()))) {
                                    presenter.onGetAllItem(key);
                                } else {
                                    presenter.onGetItemsByGroupCategory(selectedThirdCategories.getDescription(), key);
                                }
                            }
                        });
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {

                    }
                });
                DialogUtil.showDialog(getFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
                break;
            }
            case R.id.category_select_btn: {
                // The picker gets the current first-level category expanded with "all" options;
                // its answer comes back as request code 2.
                FirstCategories firstCategories = GoodsCategoryHelper.withAllOptions(selectedFirstCategories);
                Intent intent = new Intent(context, CategoriesSelectDialogActivity.class);
                intent.putExtra("firstCategories", firstCategories);
                startActivityForResult(intent, 2);
                activity.overridePendingTransition(0, 0);
                break;
            }
            case R.id.collapse_tv: {
                noDataEnterTv.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                collapseTv.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onGetItemsByPageFailed(String message) {
        showItemsLoadError(message);
    }

    @Override
    public void onGetCategorySuccess(String jsonString) {
        try {
            // Expects an object with a "categorys" array. Any parse or cast failure falls into the
            // catch and shows the category error toast.
            JSONObject jsonObject = new JSONObject(jsonString);
            String categories = jsonObject.getJSONArray("categorys").toString();

            Type type = new TypeToken<List<FirstCategories>>() {
            }.getType();
            firstCategoryList = (List<FirstCategories>) JsonUtils.fromJsonType(categories, type);

            //取第一个分类保存
            if (!ListUtils.isEmpty(firstCategoryList)) {
                selectedFirstCategories = firstCategoryList.get(0);
                if (selectedFirstCategories != null) {
                    String firstCategoryJsonString = JsonUtils.toJson(selectedFirstCategories);
                    // The first category is also saved as JSON under "firstCategories" in the
                    // activity's storage.
                    activity.getContextHelper().putString("firstCategories", firstCategoryJsonString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onGetCategoryFailed(e.getMessage());
        }
    }

    @Override
    public void onGetCategoryFailed(String message) {
        ToastUtil.showAppToast("获取商品分类失败");
    }

    /**
     * Any load failure shows a fixed toast and switches to the empty state; the message itself is
     * not shown.
     */
    public void showItemsLoadError(String message) {
        ToastUtil.showAppToast("获取商品列表失败");
        showEmptyState(true);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showAppToast(message);
    }

    /**
     * 重置搜索栏和分类
     */
    private void resetSearchAndCategory() {
        goositemListSearch.setText("");
        selectedCategoryTv.setText("分类");
    }

    /**
     * Three category kinds are handled. The "0"/"all"/"全部分类" sentinel loads all items. Category id
     * "1" is matched by name against the stored first-level category's sub-categories. Any other
     * id loads the group category named by its description, together with the current search text.
     */
    private void handleCategoryResult(Intent data) {
        if (data != null) {
            selectedThirdCategories = (ThridCategories) data.getSerializableExtra("selectedCategoty");
            if (selectedThirdCategories != null) {
                if (selectedThirdCategories.getCategoryId().equals("0")
                        && selectedThirdCategories.getName().equals("all")
                        && selectedThirdCategories.getDescription().equals("全部分类")) {
                    showEmptyState(false);
                    selectedCategoryTv.setText("全部");
                    presenter.onGetAllItem(goositemListSearch.getText().toString());
                } else if ("1".equals(selectedThirdCategories.getCategoryId())) {
                    selectedCategoryTv.setText(selectedThirdCategories.getDescription());
                    SecondCategories second = null;
                    String categoryName = selectedThirdCategories.getName();
                    List<SecondCategories> secondCategories = selectedFirstCategories.getSubCategorys();
                    if (!ListUtils.isEmpty(secondCategories) && !TextUtils.isEmpty(categoryName)) {
                        for (SecondCategories c : secondCategories) {
                            if (categoryName.equals(c.getName())) {
                                second = c;
                                break;
                            }
                        }
                    }
                    if (second != null) {
                        // 根据属于该分类的分组，加载对应的商品
                        presenter.onLoadDataBySecondCategories(goositemListSearch.getText().toString(), second);
                    }
                } else {
                    selectedCategoryTv.setText(selectedThirdCategories.getDescription());
                    presenter.onGetItemsByGroupCategory(selectedThirdCategories.getDescription(), goositemListSearch.getText().toString());
                }
            } else {
                // Without a category extra, only an explicit "selectAll" flag reloads everything;
                // otherwise nothing changes.
                boolean selectAll = data.getBooleanExtra("selectAll", false);
                if (selectAll) {//选择全部
                    showEmptyState(false);
                    selectedCategoryTv.setText("全部");
                    presenter.onGetAllItem(goositemListSearch.getText().toString());
                }
            }
        }
    }

    @Override
    protected void filterGoods(String keyword, boolean fromGoodsItems) {
        List<GoodsItemBean> itemBeans = new ArrayList<>();
        if (fromGoodsItems) {
            itemBeans.addAll(GoodsItemUtils.loadGoodsItems(context, keyword));
        } else {
            LocalDataManager manager = LocalDataManager.getInstance(context);
            itemBeans.addAll(manager.searchGoodsByCode(keyword));
        }

        // No match offers to create the item from this keyword.
        if (itemBeans.size() == 0) {
            showAddGoodsDialog(keyword, fromGoodsItems);
        } else if (itemBeans.size() == 1) {
            GoodsItemBean bean = itemBeans.get(0);
            // A single enabled match is opened for editing at once, and the select result is
            // flagged so the search is reset when it returns.
            if ("1".equals(bean.getStatus())) {
                waitingForSelectResult = true;
                int position = goodsItemAdapter.getItems().indexOf(bean);
                selectGoodsItem(bean, position);
            } else { //停用商品
                // A single disabled match only offers re-enabling on the code-search path; the
                // keyword path just shows the non-empty state.
                if (fromGoodsItems) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                    showEnableItemDialog(bean);
                }
            }
        } else {
            // Example: three matches, two with status "1". Both are listed through
            // onGetCategoryItemsSuccess. With one enabled it is opened directly, and with none the
            // empty state is shown.
            List<GoodsItemBean> enableItems = new ArrayList<>();
            for (GoodsItemBean item : itemBeans) {
                if (item.getStatus().equals("1")) {
                    enableItems.add(item);
                }
            }
            if (enableItems.size() == 0) {
                showEmptyState(true);
            } else if (enableItems.size() == 1) {
                GoodsItemBean bean = enableItems.get(0);
                waitingForSelectResult = true;
                int position = goodsItemAdapter.getItems().indexOf(bean);
                selectGoodsItem(bean, position);
            } else {
                onGetCategoryItemsSuccess(enableItems);
            }
        }
    }

    /**
     * Always empties the adapter, whatever the flag. true shows the no-data image and block and
     * hides the expand and collapse links; false does the reverse.
     */
    void showEmptyState(boolean empty) {
        goodsItemAdapter.setData(new ArrayList<GoodsItemBean>());
        noDataEnterTv.setVisibility(empty ? View.GONE : View.VISIBLE);
        noDataIv.setVisibility(empty ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        collapseTv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirming opens the add screen prefilled with the keyword, and its result returns as
     * request code 1.
     */
    private void showAddGoodsDialog(final String keyword, final boolean fromGoodsItems) {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.goods_add_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                Intent goodsitemAddIntent = new Intent(context, GoodsitemAddActivity.class);
                goodsitemAddIntent.putExtra("comeFromSelect", true);
                // The keyword is passed as "qrCode" for the keyword path and as "inputCode" for
                // the code path.
                String key = fromGoodsItems ? "qrCode" : "inputCode";
                goodsitemAddIntent.putExtra(key, keyword);
                goodsitemAddIntent.putExtra("scanAdd", true);
                startActivityForResult(goodsitemAddIntent, 1);
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                // Cancelling clears the search box and category label only on the code path.
                if (!fromGoodsItems) {
                    resetSearchAndCategory();
                }
            }
        });
        DialogUtil.showDialog(getFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    private void showEnableItemDialog(GoodsItemBean bean) {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.goods_enable_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        // The listener keeps this fragment and the bean, so the update callback can refresh this
        // screen.
        dialog.setListener(new EnableItemDialogListener(this, bean));
        DialogUtil.showDialog(getFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void onGetSupplierItemsSuccess(List<GoodsItemBean> bean) {
        onGetCategoryItemsSuccess(bean);
    }

    /**
     * Merges an edited selection into GoodsOutCartStore. An entry with the same itemId is replaced
     * in both backupGoods and backupItems; otherwise the entry is added through addToBackup. The
     * summary is refreshed afterwards.
     */
    private void handleSelectedGoodsResult(Intent data) {
        if (data == null) {
            return;
        }
        SelectedGoodsItemBean result = (SelectedGoodsItemBean) data.getSerializableExtra("selectedGoodsItemBean");
        if (result != null) {
            boolean isNew = true;
            int position = -1;
            int backupIndex = -1;
            for (SelectedGoodsItemBean bean : GoodsOutCartStore.backupGoods) {
                // 判断已选商品列表是否为新增
                if (bean.getItemId().equals(result.getItemId())) {
                    // The same entry object is located separately in each list, because the two
                    // lists can hold it at different indexes.
                    position = GoodsOutCartStore.backupGoods.indexOf(bean);
                    backupIndex = GoodsOutCartStore.backupItems.indexOf(bean);
                    isNew = false;
                    break;
                }
            }
            if (isNew) { //添加
                GoodsOutCartStore.addToBackup(result);
            } else { //更新
                GoodsOutCartStore.backupGoods.set(position, result);
                GoodsOutCartStore.backupItems.set(backupIndex, result);
            }
            //刷新列表显示
            goodsItemAdapter.setSelectedGoods(GoodsOutCartStore.backupGoods);

            activity.updateSummary(true);
        }
    }

    /**
     * Handles the return from the add screen. The new item's code is written to the search box
     * without starting a reload. One second later filterGoods runs with that code, treating
     * all-digit codes as the keyword path. When only an itemId comes back, all items are reloaded
     * instead.
     */
    private void handleScanResult(Intent data) {
        if (data != null) {
            String scanAddItemCode = "", itemId = "";
            // The category filter is dropped so later reloads are not limited to the old category.
            selectedThirdCategories = null;
            if (data.hasExtra("scanAddItemCode")) {
                scanAddItemCode = data.getStringExtra("scanAddItemCode");
            }
            if (data.hasExtra("itemId")) {
                itemId = data.getStringExtra("itemId");
            }
            searchEnabled = false;
            goositemListSearch.setText(scanAddItemCode);
            searchEnabled = true;

            if (!TextUtils.isEmpty(scanAddItemCode)) {
                final String code = scanAddItemCode;
                layoutScanBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        filterGoods(code, StringUtils.isNumeric((CharSequence) code));
                    }
                }, 1000L);
            } else if (!TextUtils.isEmpty(itemId)) {
                presenter.onGetAllItem(goositemListSearch.getText().toString());
            }
        }
    }

    /**
     * @param item     商品信息
     * @param position 商品选择卡片索引
     */
    void selectGoodsItem(GoodsItemBean item, int position) {
        // An item already in backupGoods is reused by itemId, so earlier edits to it carry over.
        // Otherwise a fresh SelectedGoodsItemBean is built from the item.
        SelectedGoodsItemBean selectedGoods = null;
        if (GoodsOutCartStore.backupGoods != null) {
            /* 依据商品Id判断已选列表中是否有当前商品 */
            for (SelectedGoodsItemBean itemBean : GoodsOutCartStore.backupGoods) {
                if (itemBean.getItemId().equals(item.getItemId())) {
                    selectedGoods = itemBean;
                    break;
                }
            }
        }

        if (selectedGoods == null) {
            selectedGoods = new SelectedGoodsItemBean(item);
        }

        GoodsOutOrderItemSelectActivity activity = this.activity;

        // The activity's selected customer is passed along with the goods to edit.
        GoodsOutCartStore.startGoodsEdit(activity, activity.selectedCustomer, selectedGoods);
    }
}

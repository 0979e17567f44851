/*
 * Shows a form for one packaging recycle entry: price, quantity and weight with their units, a
 * computed amount, and up to four nested category layers. It hands the filled bean back to the
 * caller as the activity result. onCreate binds the views and calls initFromIntent, which reads
 * the extras, sets up the unit fields with amountWatcher and renders the root categories. It then
 * either fills the form from the passed bean in edit mode, or asks the server for the last
 * parameters used for this goods item. Selection state lives in selectedPropertyId and the four
 * selectedView fields: selectCategory renders each deeper layer from the chosen item's children,
 * restoreSelection replays saved ids through it, and saveRecycleGoods checks the choices, joins
 * them with "+" and finishes with RESULT_OK.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackPropertyCategoryBean;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.myadapter.SpinnerEditAdapter;
import com.example.torravel.myview.CategoryItemView;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.myview.RecycleCategoryTitleView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import app.utils.SimpleTextWatcher;

import java.util.List;

import org.json.JSONObject;

import zn.view.FlowLayout;

public class PackRecycleSetByDetailActivity extends BaseActivity {
    @Bind(R.id.action_bar_title)
    CustomActionBar actionBarTitle;
    @Bind(R.id.recycle_price_et)
    ClearableEditText recyclePriceEt;
    @Bind(R.id.recycle_price_unit_et)
    EditText recyclePriceUnitEt;
    @Bind(R.id.recycle_price_unit_iv)
    ImageView recyclePriceUnitIv;
    @Bind(R.id.recycle_price_unit_sp)
    Spinner recyclePriceUnitSp;

    @Bind(R.id.recycle_quantity_et)
    ClearableEditText recycleQuantityEt;
    @Bind(R.id.recycle_quantity_unit_et)
    EditText recycleQuantityUnitEt;
    @Bind(R.id.recycle_quantity_unit_iv)
    ImageView recycleQuantityUnitIv;
    @Bind(R.id.recycle_quantity_unit_sp)
    Spinner recycleQuantityUnitSp;

    @Bind(R.id.recycle_weight_et)
    ClearableEditText recycleWeightEt;
    @Bind(R.id.recycle_weight_unit_et)
    EditText recycleWeightUnitEt;
    @Bind(R.id.recycle_weight_unit_iv)
    ImageView recycleWeightUnitIv;
    @Bind(R.id.recycle_weight_unit_sp)
    Spinner recycleWeightUnitSp;

    @Bind(R.id.recycle_amount_et)
    ClearableEditText recycleAmountEt;
    @Bind(R.id.save_tv)
    TextView saveTv;

    @Bind(R.id.category_total_tv)
    TextView categoryTotalTv;
    @Bind(R.id.title0_tv)
    RecycleCategoryTitleView title0Tv;
    @Bind(R.id.category0_fl)
    FlowLayout category0Fl;

    @Bind(R.id.title1_tv)
    RecycleCategoryTitleView title1Tv;
    @Bind(R.id.category1_fl)
    FlowLayout category1Fl;
    @Bind(R.id.title2_tv)
    RecycleCategoryTitleView title2Tv;
    @Bind(R.id.category2_fl)
    FlowLayout category2Fl;
    @Bind(R.id.title3_tv)
    RecycleCategoryTitleView title3Tv;
    @Bind(R.id.category3_fl)
    FlowLayout category3Fl;

    /**
     * These three come from the launching intent and are copied unchanged into the saved bean;
     * goodsName and goodsItemId also key the server lookup in loadLastParams.
     */
    private String goodsItemId;
    private String goodsName;
    private String packItemUnit;

    /**
     * Property id of the layer-0 choice. saveRecycleGoods writes this field, not selectedView0's
     * tag, as the first id segment, so it must change together with selectedView0.
     */
    private int selectedPropertyId;
    private String qrCode; // 二维码

    /**
     * Highlighted item per layer, or null when nothing is chosen there. A layer's field is reset
     * to null whenever a shallower layer changes, and saveRecycleGoods treats null in a visible
     * layer as a missing choice.
     */
    private CategoryItemView selectedView0;
    private CategoryItemView selectedView1;
    private CategoryItemView selectedView2;
    private CategoryItemView selectedView3;
    /**
     * True when the caller passes a bean to edit; it stops renderCategory from taking the first
     * root item as default and makes initFromIntent fill the form from that bean instead of the
     * server.
     */
    private boolean isEdit = false;

    /**
     * The price list holds the weight entries as well as the quantity entries, which is what lets
     * amountWatcher match a price unit against either field.
     */
    private static final String[] PRICE_UNITS = {"斤", "千克", "个", "只", "袋", "瓶", "桶", "罐", "自定义"};
    private static final String[] QUANTITY_UNITS = {"个", "只", "袋", "瓶", "桶", "罐", "自定义"};
    private static final String[] WEIGHT_UNITS = {"斤", "千克"};

    @Override
    @OnClick({R.id.save_tv})
    public void onClick(View view) {
        // The base class sees every click first; only save_tv leads to saving.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.save_tv) {
            saveRecycleGoods();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_recycle_set_by_detail);
        // Views must be bound before initFromIntent, since that method writes to the
        // action bar and the form fields.
        ButterKnife.bind(this);

        initFromIntent();

    }

    private void initUnitSpinners() {

        SpinnerEditAdapter spinnerEditAdapter0 = new SpinnerEditAdapter(activityContext, PRICE_UNITS, recyclePriceUnitEt);
        recyclePriceUnitSp.setAdapter(spinnerEditAdapter0);
        // The default price unit is the same entry as the default quantity unit, so a fresh form
        // computes the amount from the quantity.
        String defaultUnit0 = PRICE_UNITS[2];
        recyclePriceUnitEt.setText(defaultUnit0);
        recyclePriceUnitEt.setSelection(defaultUnit0.length());
        // Each default text is set before the watcher is attached, so filling in the defaults does
        // not run an amount calculation.
        recyclePriceUnitEt.addTextChangedListener(amountWatcher);
        recyclePriceEt.addTextChangedListener(amountWatcher);

        SpinnerEditAdapter spinnerEditAdapter1 = new SpinnerEditAdapter(activityContext, QUANTITY_UNITS, recycleQuantityUnitEt);
        recycleQuantityUnitSp.setAdapter(spinnerEditAdapter1);
        String defaultUnit1 = QUANTITY_UNITS[0];
        recycleQuantityUnitEt.setText(defaultUnit1);
        recycleQuantityUnitEt.setSelection(defaultUnit1.length());
        recycleQuantityUnitEt.addTextChangedListener(amountWatcher);
        recycleQuantityEt.addTextChangedListener(amountWatcher);

        SpinnerEditAdapter spinnerEditAdapter2 = new SpinnerEditAdapter(activityContext,  WEIGHT_UNITS, recycleWeightUnitEt);
        // Only the weight adapter is locked; its list, unlike the other two, has no custom entry.
        spinnerEditAdapter2.setInputLocked(true);
        recycleWeightUnitSp.setAdapter(spinnerEditAdapter2);

        String defaultUnit2 = WEIGHT_UNITS[0];
        recycleWeightUnitEt.setText(defaultUnit2);
        recycleWeightUnitEt.setSelection(defaultUnit2.length());
        recycleWeightUnitEt.addTextChangedListener(amountWatcher);
        recycleWeightEt.addTextChangedListener(amountWatcher);
    }


    // Recomputes the amount from the price and whichever field uses the same unit as the price
    private TextWatcher amountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String price = recyclePriceEt.getText().toString();
            String priceUnit = recyclePriceUnitEt.getText().toString();
            String quantityUnit = recycleQuantityUnitEt.getText().toString();
            String weightUnit = recycleWeightUnitEt.getText().toString();
            // Nothing is computed while the price or its unit is empty, and the amount field then
            // keeps whatever it held.
            if (StringUtils.isEmpty(priceUnit) || StringUtils.isEmpty(price)) return;
            // Quantity is checked before weight, so it wins when both units equal the price unit.
            // Example: price "3" with the quantity unit equal to the price unit and quantity "4"
            // passes "3" and "4" to DecimalUtil.multiply and shows the formatted result. If
            // neither unit matches, or the matching field is empty, the amount is left unchanged.
            if (priceUnit.equals(quantityUnit) && !StringUtils.isEmpty(recycleQuantityEt.getText().toString())) {
                String amount = DecimalUtil.multiply(price, recycleQuantityEt.getText().toString());
                recycleAmountEt.setText(StringUtils.formatNumber(amount));
            } else if (priceUnit.equals(weightUnit) && !StringUtils.isEmpty(recycleWeightEt.getText().toString())) {
                String amount = DecimalUtil.multiply(price, recycleWeightEt.getText().toString());
                recycleAmountEt.setText(StringUtils.formatNumber(amount));
            }
        }
    };
    /**
     * Bean passed in by the caller in edit mode; fillForm is its only reader.
     */
    private PackRecycleGoodsBean editingBean;

    private void loadLastParams() {

        // Asks for the parameters last used for this goods item in the current store. Only a
        // code-200 reply whose data has a non-empty property name fills the form, with
        // isFromServer true; errors and parse failures leave the defaults in place.
        CustomerApi.recycleApi.getLastGoodsParams(goodsName, goodsItemId, AppState.storeId, new CommonOkhttpReqListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        PackRecycleGoodsBean recycleDetail = JsonUtils.fromJson(jsonObject.optString("data"), PackRecycleGoodsBean.class);
                        if (recycleDetail != null && !StringUtils.isEmpty(recycleDetail.getPropertyName())) {
                            fillForm(recycleDetail, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    private void initFromIntent() {
        goodsItemId = getIntent().getStringExtra("goodsItemId");
        goodsName = getIntent().getStringExtra("goodsName");
        packItemUnit = getIntent().getStringExtra("packItemUnit");
        qrCode = getIntent().getStringExtra("qrCode");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Without a pack unit the title is just the goods name; otherwise the unit follows in
        // parentheses.
        if (StringUtils.isEmpty(packItemUnit)) {
            actionBarTitle.setTitleText(goodsName);
        } else {
            actionBarTitle.setTitleText(goodsName + "(" + packItemUnit + ")");
        }

        // The unit fields and their watchers must exist before fillForm writes to them, and the
        // root layer must be rendered before fillForm can restore selections into category0Fl.
        initUnitSpinners();
        loadRootCategories();

        // The saved category choice is applied by fillForm through restoreSelection, after the
        // root layer has been rendered.
        if (isEdit) {
            editingBean = (PackRecycleGoodsBean) getIntent().getSerializableExtra("packRecycleGoodsBean");
            fillForm(editingBean, false);
        } else {
            loadLastParams();
        }
    }

    private void loadRootCategories() {
        // With no cached categories, the total view keeps its visibility and no layer is rendered.
        if (ListUtils.isEmpty(PackRecycleUtil.propertyCategories)) return;
        categoryTotalTv.setVisibility(View.VISIBLE);
        // The cached root list is turned into ChildPropBean objects by writing it to JSON and
        // parsing it back, so layer 0 is rendered by the same code as its children and its tags
        // hold new objects instead of the cached ones.
        List<PackPropertyCategoryBean.ChildPropBean> categoryBeans = JsonUtils.fromJsonType(JsonUtils.toJson(PackRecycleUtil.propertyCategories),
                new TypeToken<List<PackPropertyCategoryBean.ChildPropBean>>() {
                }.getType());
        renderCategory(category0Fl, title0Tv, 0, categoryBeans);
    }

    /**
     * Renders layer 1 from the children of the cached root whose id equals selectedPropertyId; the
     * first match wins.
     */
    private void loadSubCategories() {
        if (ListUtils.isEmpty(PackRecycleUtil.propertyCategories)) return;
        categoryTotalTv.setVisibility(View.VISIBLE);
        for (PackPropertyCategoryBean bean : PackRecycleUtil.propertyCategories) {
            if (bean.getPropertyId() == selectedPropertyId) {
                renderCategory(category1Fl, title1Tv, 1, bean.getChildProp());
                break;
            }
        }
    }

    /**
     * Rebuilds one layer from scratch. A null or empty list hides the title and layout, which is
     * how saveRecycleGoods later knows that layer needs no choice.
     */
    private void renderCategory(FlowLayout flowLayout, RecycleCategoryTitleView titleView, int layer, List<PackPropertyCategoryBean.ChildPropBean> categoryBeans) {
        flowLayout.removeAllViews();
        if (ListUtils.isEmpty(categoryBeans)) {
            titleView.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        flowLayout.setVisibility(View.VISIBLE);
        // The title comes from the first bean's typeName, even when that bean is skipped below for
        // having no name.
        titleView.setTitleText(categoryBeans.get(0).getTypeName());
        for (PackPropertyCategoryBean.ChildPropBean bean : categoryBeans) {
            if (TextUtils.isEmpty(bean.getPropertyName())) continue;
            CategoryItemView itemView = new CategoryItemView(activityContext);
            itemView.setContent(bean.getPropertyName());
            // The bean is kept as the view's tag; selectCategory, restoreSelection and
            // saveRecycleGoods read ids and names back from it.
            itemView.setTag(bean);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackPropertyCategoryBean.ChildPropBean categoryBean = (PackPropertyCategoryBean.ChildPropBean) v.getTag();
                    selectCategory(categoryBean, layer, (CategoryItemView) v);
                }
            });
            // Only layer 0 picks a default, and only while none is chosen: a new entry takes the
            // first named item, and edit mode takes the item whose id equals selectedPropertyId.
            if (layer == 0 && selectedView0 == null) {
                if (!isEdit) {
                    selectedView0 = itemView;
                    selectedPropertyId = bean.getPropertyId();
                } else {
                    if (selectedPropertyId == bean.getPropertyId()) {
                        selectedView0 = itemView;
                    }
                }
            }
            flowLayout.addView(itemView);
        }
        // Selecting the default renders layer 1 from its children; deeper layers wait for a choice
        // in layer 1.
        if (layer == 0 && selectedView0 != null) {
            selectCategory((PackPropertyCategoryBean.ChildPropBean) selectedView0.getTag(), 0, selectedView0);
        }
    }

    /**
     * Selecting in one layer hides every layer below the one it renders, because their items
     * belong to the previous branch. Layer 0 hides layers 2 and 3 and re-renders layer 1. Layer 1
     * hides layer 3 and re-renders layer 2. The previously highlighted item of the same layer is
     * unhighlighted first, and the selections of deeper layers are cleared.
     */
    private void selectCategory(PackPropertyCategoryBean.ChildPropBean bean, int layer, CategoryItemView view) {
        switch (layer) {
            case 0:
                selectedPropertyId = bean.getPropertyId();
                title2Tv.setVisibility(View.GONE);
                category2Fl.setVisibility(View.GONE);
                title3Tv.setVisibility(View.GONE);
                category3Fl.setVisibility(View.GONE);
                if (selectedView0 != null) selectedView0.setIsSelected(false);
                selectedView0 = view;
                // Clearing every deeper choice keeps views from a replaced branch out of
                // saveRecycleGoods.
                selectedView1 = selectedView2 = selectedView3 = null;
                selectedView0.setIsSelected(true);
                renderCategory(category1Fl, title1Tv, 1, bean.getChildProp());
                break;
            case 1:
                title3Tv.setVisibility(View.GONE);
                category3Fl.setVisibility(View.GONE);
                if (selectedView1 != null) selectedView1.setIsSelected(false);
                selectedView1 = view;
                selectedView2 = selectedView3 = null;
                selectedView1.setIsSelected(true);
                renderCategory(category2Fl, title2Tv, 2, bean.getChildProp());
                break;
            case 2:
                if (selectedView2 != null) selectedView2.setIsSelected(false);
                selectedView2 = view;
                selectedView3 = null;
                selectedView2.setIsSelected(true);
                renderCategory(category3Fl, title3Tv, 3, bean.getChildProp());
                break;
            case 3:
                if (selectedView3 != null) selectedView3.setIsSelected(false);
                selectedView3 = view;
                selectedView3.setIsSelected(true);
                break;
        }
    }

    /**
     * At least one of quantity and weight is required; the price is not checked and goes to
     * StringUtils.parseDouble as entered.
     */
    private void saveRecycleGoods() {
        if (StringUtils.isEmpty(recycleQuantityEt.getText().toString()) && StringUtils.isEmpty(recycleWeightEt.getText().toString())) {
            showToast("回收数量和回收重量至少填写一个");
            return;
        }
        // Selected ids and names of every visible layer, joined with "+"
        StringBuilder selectIds = new StringBuilder();
        StringBuilder selectNames = new StringBuilder();
        // Layer 0 is always required. Example: choices with ids 12, 34 and 56 in layers 0 to 2,
        // with layer 3 hidden, give the id string "12+34+56", and the names are joined the same
        // way.
        if (selectedView0 == null) {
            showToast("请选择" + title0Tv.getCategoryName());
            return;
        }
        PackPropertyCategoryBean.ChildPropBean childPropBean = (PackPropertyCategoryBean.ChildPropBean) selectedView0.getTag();
        selectIds.append(selectedPropertyId + "");
        selectNames.append(childPropBean.getPropertyName());
        // A visible layer without a choice stops the save with its category name; a hidden layer
        // is skipped, since renderCategory hides layers that have no children.
        if (title1Tv.getVisibility() == View.VISIBLE && selectedView1 == null) {
            showToast("请选择" + title1Tv.getCategoryName());
            return;
        } else if (selectedView1 != null) {
            childPropBean = (PackPropertyCategoryBean.ChildPropBean) selectedView1.getTag();
            selectIds.append("+" + childPropBean.getPropertyId());
            selectNames.append("+" + childPropBean.getPropertyName());
        }
        if (title2Tv.getVisibility() == View.VISIBLE && selectedView2 == null) {
            showToast("请选择" + title2Tv.getCategoryName());
            return;
        } else if (selectedView2 != null) {
            childPropBean = (PackPropertyCategoryBean.ChildPropBean) selectedView2.getTag();
            selectIds.append("+" + childPropBean.getPropertyId());
            selectNames.append("+" + childPropBean.getPropertyName());
        }
        if (title3Tv.getVisibility() == View.VISIBLE && selectedView3 == null) {
            showToast("请选择" + title3Tv.getCategoryName());
            return;
        } else if (selectedView3 != null) {
            childPropBean = (PackPropertyCategoryBean.ChildPropBean) selectedView3.getTag();
            selectIds.append("+" + childPropBean.getPropertyId());
            selectNames.append("+" + childPropBean.getPropertyName());
        }
        PackRecycleGoodsBean recycleGoodsBean = new PackRecycleGoodsBean();
        // Empty numeric fields are handed to StringUtils.parseDouble unchanged, so what an empty
        // quantity or weight becomes is decided by that helper.
        recycleGoodsBean.setPrice(StringUtils.parseDouble(recyclePriceEt.getText().toString()));
        recycleGoodsBean.setPriceUnit(recyclePriceUnitEt.getText().toString());
        recycleGoodsBean.setPropertyIdStr(selectIds.toString());
        recycleGoodsBean.setPropertyName(selectNames.toString());
        recycleGoodsBean.setQuantity(StringUtils.parseDouble(recycleQuantityEt.getText().toString()));
        recycleGoodsBean.setQuantityUnit(recycleQuantityUnitEt.getText().toString());
        recycleGoodsBean.setWeight(StringUtils.parseDouble(recycleWeightEt.getText().toString()));
        recycleGoodsBean.setWeightUnit(recycleWeightUnitEt.getText().toString());
        recycleGoodsBean.setAmount(StringUtils.parseDouble(recycleAmountEt.getText().toString()));
        recycleGoodsBean.setGoodsItemId(goodsItemId);
        recycleGoodsBean.setPackItemName(goodsName);
        recycleGoodsBean.setPackItemUnit(packItemUnit);
        recycleGoodsBean.setQrCode(qrCode);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("packRecycleGoodsBean", recycleGoodsBean);
        intent.putExtras(bundle);
        // The bean is returned to the caller under the same "packRecycleGoodsBean" key that edit
        // mode reads in initFromIntent.
        setResult(RESULT_OK, intent);
        // The result is set before onBackPressed closes the screen, so it is delivered with the
        // activity's finish.
        onBackPressed();
    }

    /**
     * Searches the items currently in the given layer for one whose id, as a string, equals
     * propertyId, and selects it as if tapped. Because selecting renders the next layer, a deeper
     * layer only holds matching items after the shallower one was restored; without a match
     * nothing is selected at this layer.
     */
    private void restoreSelection(String propertyId, FlowLayout flowLayout, int layer) {
        boolean find = false;
        View matchedView = null;
        PackPropertyCategoryBean.ChildPropBean childPropBean = null;
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            matchedView = flowLayout.getChildAt(i);
            childPropBean = (PackPropertyCategoryBean.ChildPropBean) matchedView.getTag();
            if (childPropBean == null) continue;
            if (propertyId.equals(childPropBean.getPropertyId() + "")) {
                find = true;
                break;
            }
        }
        if (find) selectCategory(childPropBean, layer, (CategoryItemView) matchedView);
    }

    /**
     * Copies a saved bean into the form. With isFromServer true only the price, the non-empty
     * units and the categories are taken; an edited bean overwrites all three units and also fills
     * quantity, weight and amount.
     */
    private void fillForm(PackRecycleGoodsBean recycleDetail, boolean isFromServer) {


        recyclePriceEt.setText(StringUtils.formatNumber(recycleDetail.getPrice()));
        if (isFromServer) {
            if (!StringUtils.isEmpty(recycleDetail.getPriceUnit())) {
                recyclePriceUnitEt.setText(recycleDetail.getPriceUnit());
            }
            if (!StringUtils.isEmpty(recycleDetail.getQuantityUnit())) {
                recycleQuantityUnitEt.setText(recycleDetail.getQuantityUnit());
            }
            if (!StringUtils.isEmpty(recycleDetail.getWeightUnit())) {
                recycleWeightUnitEt.setText(recycleDetail.getWeightUnit());
            }
        } else {
            recyclePriceUnitEt.setText(recycleDetail.getPriceUnit());
            recycleQuantityUnitEt.setText(recycleDetail.getQuantityUnit());
            recycleWeightUnitEt.setText(recycleDetail.getWeightUnit());
        }
        // Each setText here runs amountWatcher, attached earlier in initUnitSpinners. Writing the
        // amount last lets the saved amount replace anything the watcher computed from quantity or
        // weight.
        if (!isFromServer) {
            // Quantity and weight are written by string concatenation, not through formatNumber as
            // price and amount are.
            recycleQuantityEt.setText(recycleDetail.getQuantity() + "");
            recycleWeightEt.setText(recycleDetail.getWeight() + "");
            recycleAmountEt.setText(StringUtils.formatNumber(recycleDetail.getAmount()));
        }

        // Ids are split on "+", the separator saveRecycleGoods joins them with, and segments after
        // the fourth are ignored. Example: "12+34" selects id 12 in layer 0, which renders layer
        // 1, and then selects id 34 there.
        String[] propertyIds = recycleDetail.getPropertyIdStr().split("\\+");
        if (propertyIds.length > 0) {
            for (int i = 0; i < propertyIds.length; i++) {
                if (i == 0) {
                    restoreSelection(propertyIds[i], category0Fl, 0);
                } else if (i == 1) {
                    restoreSelection(propertyIds[i], category1Fl, 1);
                } else if (i == 2) {
                    restoreSelection(propertyIds[i], category2Fl, 2);
                } else if (i == 3) {
                    restoreSelection(propertyIds[i], category3Fl, 3);
                }
            }
        }
    }
}

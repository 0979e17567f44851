/*
 * Collects one recycled packaging entry, with price, quantity, weight, amount and up to three
 * nested category choices, and returns it to the caller as a PackRecycleGoodsBean result. After
 * binding views, initFromIntent derives the names and sets default units. It then either restores
 * a bean passed for editing, or builds category level 1 from the shared
 * PackRecycleUtil.propertyCategories and requests the last-used values. Items built by
 * showCategoryLevel send clicks to onCategorySelected, which keeps one selection per level and
 * builds the next level. A shared text watcher keeps the amount in step, and the save click runs
 * saveRecycleGoods to validate and pack the form.
 */
package com.example.kingnew.packagingrecycle.recyle;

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
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackPropertyCategoryBean;
import com.example.torravel.javabean.PackPropertyCategoryBean.ChildPropBean;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.myadapter.SpinnerEditAdapter;
import com.example.torravel.myview.CategoryItemView;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.myview.RecycleCategoryTitleView;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;

import app.utils.SimpleTextWatcher;

import java.util.List;

import org.json.JSONObject;

import zn.view.FlowLayout;

public class PackRecycleSetByCategoryActivity extends BaseActivity {

    @Bind(R.id.action_bar_title)
    CustomActionBar actionBarTitle;

    @Bind(R.id.title1_tv)
    RecycleCategoryTitleView title1Tv;
    @Bind(R.id.title2_tv)
    RecycleCategoryTitleView title2Tv;
    @Bind(R.id.title3_tv)
    RecycleCategoryTitleView title3Tv;

    @Bind(R.id.category1_fl)
    FlowLayout category1Fl;
    @Bind(R.id.category2_fl)
    FlowLayout category2Fl;
    @Bind(R.id.category3_fl)
    FlowLayout category3Fl;
    @Bind(R.id.save_tv)
    TextView saveTv;

    /**
     * Top-level property id from the intent extra, 0 when the extra is absent. fillForm replaces
     * it with the first id of a restored bean.
     */
    private int propertyId;
    private String propertyName;
    /**
     * Set from the intent. initFromIntent uses it to choose between restoring a passed bean and
     * loading defaults.
     */
    private boolean isEdit = false;

    /**
     * Used as the action-bar title and as the lookup key for loadLastParams. It keeps the
     * packaging suffix that propertyName may lose.
     */
    private String packItemName;//包装物品名
    @Bind(R.id.category_total_tv)
    TextView categoryTotalTv;
    @Bind(R.id.recycle_price_et)
    ClearableEditText recyclePriceEt;//回收价格
    @Bind(R.id.recycle_price_unit_sp)
    Spinner recyclePriceUnitSp;
    @Bind(R.id.recycle_price_unit_et)
    EditText recyclePriceUnitEt;
    @Bind(R.id.recycle_price_unit_iv)
    ImageView recyclePriceUnitIv;

    @Bind(R.id.recycle_quantity_et)
    ClearableEditText recycleQuantityEt;//回收数量
    @Bind(R.id.recycle_quantity_unit_sp)
    Spinner recycleQuantityUnitSp;
    @Bind(R.id.recycle_quantity_unit_et)
    EditText recycleQuantityUnitEt;
    @Bind(R.id.recycle_quantity_unit_iv)
    ImageView recycleQuantityUnitIv;

    @Bind(R.id.recycle_weight_et)
    ClearableEditText recycleWeightEt;//回收重量
    @Bind(R.id.recycle_weight_unit_sp)
    Spinner recycleWeightUnitSp;
    @Bind(R.id.recycle_weight_unit_et)
    EditText recycleWeightUnitEt;
    @Bind(R.id.recycle_weight_unit_iv)
    ImageView recycleWeightUnitIv;

    @Bind(R.id.recycle_amount_et)
    ClearableEditText recycleAmountEt;//回收金额
    /**
     * Currently highlighted item for each category level, or null. saveRecycleGoods appends the
     * tag of each non-null one to the saved id and name strings.
     */
    private CategoryItemView selectedCategory1;
    private CategoryItemView selectedCategory2;
    private CategoryItemView selectedCategory3;

    /**
     * Bean received for editing; fillForm reads it once during initFromIntent.
     */
    private PackRecycleGoodsBean packRecycleGoodsBeanEdit;


    /**
     * Registered on the price, quantity and weight values and on their three unit texts, but not
     * on the amount field, so writing the amount here never re-enters the watcher. The price unit
     * text decides which measure multiplies the price. With the defaults, price unit 千克 equals
     * weight unit 千克, so price 3 and weight 20 give formatNumber(multiply("3","20")).
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String price = recyclePriceEt.getText().toString();
            String recyclePriceUnit = recyclePriceUnitEt.getText().toString();
            String recycleQuantityUnit = recycleQuantityUnitEt.getText().toString();
            String recycleWeightUnit = recycleWeightUnitEt.getText().toString();

            // An empty price or price unit leaves the amount untouched. So does a unit that
            // matches neither measure, or a matching measure with no value. The amount is never
            // cleared here.
            if (StringUtils.isEmpty(recyclePriceUnit) || StringUtils.isEmpty(price)) {

            } else if (recyclePriceUnit.equals(recycleQuantityUnit) && !StringUtils.isEmpty(recycleQuantityEt.getText().toString())) {
                // Quantity is checked first, so it wins when the price unit matches both the
                // quantity and the weight units.
                recycleAmountEt.setText(StringUtils.formatNumber(DecimalUtil.multiply(price
                        , recycleQuantityEt.getText().toString())));
            } else if (recyclePriceUnit.equals(recycleWeightUnit) && !StringUtils.isEmpty(recycleWeightEt.getText().toString())) {
                recycleAmountEt.setText(StringUtils.formatNumber(DecimalUtil.multiply(price
                        , recycleWeightEt.getText().toString())));
            }
        }
    };


    private void loadLastParams() {

        // Runs only for a new entry, after loadTopCategories has built level 1. When a reply
        // arrives, it fills the form in first-create mode.
        CustomerApi.recycleApi.getLastGoodsParams(packItemName, null, AppState.storeId, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String returnMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(returnMsg);
                    int code = jsonObject.optInt("code");
                    // The form is filled only for code 200 with a bean whose propertyName is
                    // non-empty. Any other reply, a parse exception or the error callback leaves
                    // the defaults in place.
                    if (code == 200) {
                        String data = jsonObject.optString("data");
                        PackRecycleGoodsBean packRecycleGoodsBean = JsonUtils.fromJson(data, PackRecycleGoodsBean.class);
                        if (packRecycleGoodsBean != null) {
                            if (!StringUtils.isEmpty(packRecycleGoodsBean.getPropertyName())) {
                                fillForm(packRecycleGoodsBean, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void initFromIntent() {
        propertyId = getIntent().getIntExtra("propertyId", 0);
        propertyName = getIntent().getStringExtra("propertyName");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // Derives the title packItemName and the base name used in saved names. 农膜 is kept as
        // both. A name containing 包装 keeps it in the title and loses its last two characters, so
        // 农药包装 gives propertyName 农药. Any other name gets 包装 appended for the title, so 化肥 becomes
        // 化肥包装 with propertyName unchanged.
        if ("农膜".equals(propertyName)) {
            packItemName = propertyName;
        } else if (propertyName.contains("包装")) {
            packItemName = propertyName;
            // 去掉结尾的"包装"(注意有2个字符)
            propertyName = propertyName.substring(0, propertyName.length() - 2);
        } else {
            packItemName = propertyName + "包装";
        }
        actionBarTitle.setTitleText(packItemName);

        // Units and watchers are set up before any filling. Restored units then overwrite the
        // defaults rather than the reverse, and restored values drive the amount calculation.
        setupUnitSpinners();

        // Edit mode restores the passed bean, and fillForm also rebuilds the category levels from
        // it. A new entry shows level 1 first, then asks the server for the last-used values.
        if (isEdit) {
            packRecycleGoodsBeanEdit = (PackRecycleGoodsBean) getIntent().getSerializableExtra("packRecycleGoodsBean");
            fillForm(packRecycleGoodsBeanEdit, false);
        } else {
            loadTopCategories();
            loadLastParams();
        }
    }

    /**
     * Each unit spinner is paired through SpinnerEditAdapter with an editable unit text, which is
     * what the watcher and the save read. Defaults are price 千克 (index 1), quantity 个 (index 0)
     * and weight 千克 (index 1), so a new form prices by weight.
     */
    private void setupUnitSpinners() {
        //价格单位
        SpinnerEditAdapter priceAdapter = new SpinnerEditAdapter(activityContext, PRICE_UNITS, recyclePriceUnitEt);
        recyclePriceUnitSp.setAdapter(priceAdapter);
        String priceUnit = PRICE_UNITS[1];
        recyclePriceUnitEt.setText(priceUnit);
        // Places the cursor after the default unit text.
        recyclePriceUnitEt.setSelection(priceUnit.length());
        // The watcher is attached only after the default text is set, so setting the defaults
        // computes nothing.
        recyclePriceUnitEt.addTextChangedListener(textWatcher);
        recyclePriceEt.addTextChangedListener(textWatcher);

        //回收数量单位
        SpinnerEditAdapter recycleQuantityAdapter = new SpinnerEditAdapter(activityContext, QUANTITY_UNITS, recycleQuantityUnitEt);
        recycleQuantityUnitSp.setAdapter(recycleQuantityAdapter);
        String quantityUnit = QUANTITY_UNITS[0];
        recycleQuantityUnitEt.setText(quantityUnit);
        recycleQuantityUnitEt.setSelection(quantityUnit.length());
        recycleQuantityUnitEt.addTextChangedListener(textWatcher);
        recycleQuantityEt.addTextChangedListener(textWatcher);
        //回收重量单位
        SpinnerEditAdapter recycleWeightAdapter = new SpinnerEditAdapter(activityContext, WEIGHT_UNITS, recycleWeightUnitEt);
        recycleWeightAdapter.setInputLocked(true);
        recycleWeightUnitSp.setAdapter(recycleWeightAdapter);
        String weightUnit = WEIGHT_UNITS[1];
        recycleWeightUnitEt.setText(weightUnit);
        recycleWeightUnitEt.setSelection(weightUnit.length());
        recycleWeightUnitEt.addTextChangedListener(textWatcher);
        recycleWeightEt.addTextChangedListener(textWatcher);
    }

    private void saveRecycleGoods() {
        // At least one of quantity or weight must be filled; price and amount may stay empty.
        if (StringUtils.isEmpty(recycleQuantityEt.getText().toString())
                && StringUtils.isEmpty(recycleWeightEt.getText().toString())) {
            showToast("回收数量和回收重量至少填写一个");
        } else {
            PackRecycleGoodsBean packRecycleGoodsBean = new PackRecycleGoodsBean();
            // Id and name strings start with the top-level property and gain one "+"-joined
            // segment per selected level. For example, id 5 with selected children 12 and 34 gives
            // "5+12+34". fillForm later splits this same format.
            StringBuilder propertyTypeIdBuilder = new StringBuilder("" + propertyId);
            StringBuilder propertyNameBuilder = new StringBuilder(propertyName);

            // A visible level with no selection stops the save with a prompt naming that level.
            // Checks run top down, so the highest missing level is reported. Hidden levels are
            // skipped, so a property without sub-categories saves with just its own id.
            if (title1Tv.getVisibility() == View.VISIBLE && selectedCategory1 == null) {
                showToast("请选择" + title1Tv.getCategoryName());
                return;
            }
            if (selectedCategory1 != null) {
                ChildPropBean child1 = (ChildPropBean) selectedCategory1.getTag();
                propertyTypeIdBuilder.append("+" + child1.getPropertyId());
                propertyNameBuilder.append("+" + child1.getPropertyName());
            }
            if (title2Tv.getVisibility() == View.VISIBLE && selectedCategory2 == null) {
                showToast("请选择" + title2Tv.getCategoryName());
                return;
            }
            if (selectedCategory2 != null) {
                ChildPropBean child2 = (ChildPropBean) selectedCategory2.getTag();
                propertyTypeIdBuilder.append("+" + child2.getPropertyId());
                propertyNameBuilder.append("+" + child2.getPropertyName());
            }
            if (title3Tv.getVisibility() == View.VISIBLE && selectedCategory3 == null) {
                showToast("请选择" + title3Tv.getCategoryName());
                return;
            }
            if (selectedCategory3 != null) {
                ChildPropBean child3 = (ChildPropBean) selectedCategory3.getTag();
                propertyTypeIdBuilder.append("+" + child3.getPropertyId());
                propertyNameBuilder.append("+" + child3.getPropertyName());
            }

            // Values are converted with StringUtils.toDecimal, while units are stored as the typed
            // text.
            packRecycleGoodsBean.setPrice(StringUtils.toDecimal(recyclePriceEt.getText().toString()));
            packRecycleGoodsBean.setPriceUnit(recyclePriceUnitEt.getText().toString());

            packRecycleGoodsBean.setPropertyIdStr(propertyTypeIdBuilder.toString());
            packRecycleGoodsBean.setPropertyName(propertyNameBuilder.toString());

            packRecycleGoodsBean.setQuantity(StringUtils.toDecimal(recycleQuantityEt.getText().toString()));
            packRecycleGoodsBean.setQuantityUnit(recycleQuantityUnitEt.getText().toString());

            packRecycleGoodsBean.setWeight(StringUtils.toDecimal(recycleWeightEt.getText().toString()));
            packRecycleGoodsBean.setWeightUnit(recycleWeightUnitEt.getText().toString());

            packRecycleGoodsBean.setAmount(StringUtils.toDecimal(recycleAmountEt.getText().toString()));

            // Entries created here always carry item id "0".
            packRecycleGoodsBean.setGoodsItemId("0");
            packRecycleGoodsBean.setPackItemName(packItemName);

            // The bean goes back under the same "packRecycleGoodsBean" key that initFromIntent
            // reads in edit mode. onBackPressed then closes the screen after RESULT_OK is set.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("packRecycleGoodsBean", packRecycleGoodsBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * Shows the children of the first shared entry whose id equals propertyId as level 1. If the
     * shared list is empty, nothing is built and the total label keeps its layout visibility.
     */
    private void loadTopCategories() {
        if (!ListUtils.isEmpty(PackRecycleUtil.propertyCategories)) {
            categoryTotalTv.setVisibility(View.VISIBLE);
            for (PackPropertyCategoryBean ppcb : PackRecycleUtil.propertyCategories) {
                if (ppcb.getPropertyId() == propertyId) {
                    showCategoryLevel(category1Fl, title1Tv, 1, ppcb.getChildProp());
                    break;
                }
            }
        }
    }

    @OnClick(R.id.save_tv)
    @Override
    public void onClick(View v) {
        // The base activity's handler runs before the save dispatch.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.save_tv:
                saveRecycleGoods();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pack_recycle_set_by_category);
        ButterKnife.bind(this);

        initFromIntent();
    }

    /**
     * Rebuilds one level from scratch; removeAllViews drops the previous items, including any
     * earlier selection at this level. The title uses the type name of the first child, and
     * children without a name get no item. Each item carries its ChildPropBean as a tag, which
     * onCategorySelected, restoreSelection and saveRecycleGoods read back. An empty list hides the
     * level, and for level 1 also the total label.
     */
    private void showCategoryLevel(FlowLayout layout, RecycleCategoryTitleView title, final int level, final List<ChildPropBean> childprops) {
        layout.removeAllViews();
        if (!ListUtils.isEmpty(childprops)) {
            title.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            title.setTitleText(childprops.get(0).getTypeName());
            for (ChildPropBean cpb : childprops) {
                if (TextUtils.isEmpty(cpb.getPropertyName()))
                    continue;
                CategoryItemView itemView = new CategoryItemView(activityContext);
                itemView.setContent(cpb.getPropertyName());
                itemView.setTag(cpb);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChildPropBean childPropBean = (ChildPropBean) view.getTag();
                        // level is captured per layout, so a click reports which level the item
                        // belongs to.
                        onCategorySelected(childPropBean, level, (CategoryItemView) view);
                    }
                });
                layout.addView(itemView);
            }
        } else {
            title.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            if (level == 1) {
                categoryTotalTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps one selected item per level. Choosing a new level 1 hides level 3 and rebuilds level
     * 2. Deeper selections are cleared whenever a higher level changes.
     */
    private void onCategorySelected(ChildPropBean childPropBean, int level, CategoryItemView view) {
        switch (level) {
            case 1:
                title3Tv.setVisibility(View.GONE);
                category3Fl.setVisibility(View.GONE);
                // Unhighlights the previous item of the same level before highlighting the new
                // one.
                if (selectedCategory1 != null) {
                    selectedCategory1.setIsSelected(false);
                }
                selectedCategory1 = view;
                // Nulling the deeper selections keeps saveRecycleGoods from appending ids of items
                // from the previous branch.
                selectedCategory2 = null;
                selectedCategory3 = null;
                view.setIsSelected(true);
                showCategoryLevel(category2Fl, title2Tv, 2, childPropBean.getChildProp());
                break;
            case 2:
                if (selectedCategory2 != null) {
                    selectedCategory2.setIsSelected(false);
                }
                selectedCategory2 = view;
                selectedCategory3 = null;
                view.setIsSelected(true);
                // An empty child list hides level 3, so a level-2 choice without children can be
                // saved without a level-3 selection.
                showCategoryLevel(category3Fl, title3Tv, 3, childPropBean.getChildProp());
                break;
            case 3:
                if (selectedCategory3 != null) {
                    selectedCategory3.setIsSelected(false);
                }
                selectedCategory3 = view;
                view.setIsSelected(true);
                break;
        }
    }

    /**
     * When isFirstCreate is true, the values come from loadLastParams: only non-empty units
     * replace the defaults, and quantity, weight and amount stay as they are. When false, the
     * values come from an edited bean: all units and the three values are restored. The amount is
     * written last, so the stored value overrides whatever the watcher computed while price,
     * quantity and weight were being set.
     */
    private void fillForm(PackRecycleGoodsBean packRecycleGoodsBean, boolean isFirstCreate) {


        recyclePriceEt.setText(StringUtils.formatNumber(packRecycleGoodsBean.getPrice()));
        if (isFirstCreate) {
            if (!StringUtils.isEmpty(packRecycleGoodsBean.getPriceUnit()))
                recyclePriceUnitEt.setText(packRecycleGoodsBean.getPriceUnit());
            if (!StringUtils.isEmpty(packRecycleGoodsBean.getQuantityUnit()))
                recycleQuantityUnitEt.setText(packRecycleGoodsBean.getQuantityUnit());
            if (!StringUtils.isEmpty(packRecycleGoodsBean.getWeightUnit()))
                recycleWeightUnitEt.setText(packRecycleGoodsBean.getWeightUnit());
        } else {
            recyclePriceUnitEt.setText(packRecycleGoodsBean.getPriceUnit());
            recycleQuantityUnitEt.setText(packRecycleGoodsBean.getQuantityUnit());
            recycleWeightUnitEt.setText(packRecycleGoodsBean.getWeightUnit());
        }

        if (!isFirstCreate) {
            recycleQuantityEt.setText(packRecycleGoodsBean.getQuantity() + "");
            recycleWeightEt.setText(packRecycleGoodsBean.getWeight() + "");
            recycleAmountEt.setText(StringUtils.formatNumber(packRecycleGoodsBean.getAmount()));
        }

        // The "+" is escaped because split takes a regular expression. For "5+12+34" the first
        // part becomes propertyId and rebuilds level 1. Then 12 is selected at level 1, which
        // builds level 2, and 34 is selected there. This order is needed because each level's
        // items exist only after the level above is selected. Parts beyond the fourth are ignored.
        String[] propertyIds = packRecycleGoodsBean.getPropertyIdStr().split("\\+");

        propertyId = StringUtils.toInt(propertyIds[0]);
        loadTopCategories();
        if (propertyIds.length > 1) {
            for (int i = 1; i < propertyIds.length; i++) {
                if (i == 1) {
                    restoreSelection(propertyIds[i], category1Fl, 1);
                } else if (i == 2) {
                    restoreSelection(propertyIds[i], category2Fl, 2);
                } else if (i == 3) {
                    restoreSelection(propertyIds[i], category3Fl, 3);
                }

            }
        }
    }

    /**
     * Scans the items of one level for the tag whose id, as text, equals find, and selects it as
     * if it were clicked. If no item matches, nothing at this level is selected.
     */
    private void restoreSelection(String find, FlowLayout fl, int level) {
        View childView = null;
        ChildPropBean childProp = null;
        boolean getSelected = false;
        for (int i = 0; i < fl.getChildCount(); i++) {
            childView = fl.getChildAt(i);
            childProp = (ChildPropBean) childView.getTag();
            if (childProp != null) {
                if (find.equals(childProp.getPropertyId() + "")) {
                    getSelected = true;
                    break;
                }
            }
        }
        if (getSelected) {
            onCategorySelected(childProp, level, (CategoryItemView) childView);
        }
    }

    /**
     * Mixes weight units with count units so the price unit can match either the weight unit or
     * the quantity unit in the amount watcher. Index 1 is the default price unit.
     */
    private static final String[] PRICE_UNITS = new String[]{
            "斤",
            "千克",
            "个",
            "只",
            "袋",
            "瓶",
            "桶",
            "罐",
            "自定义",
    };
    /**
     * Count units offered for the quantity; index 0 is the default.
     */
    private static final String[] QUANTITY_UNITS = new String[]{
            "个",
            "只",
            "袋",
            "瓶",
            "桶",
            "罐",
            "自定义",
    };
    /**
     * Weight units; index 1 is the default, and the adapter built on this list is created with
     * input locked.
     */
    private static final String[] WEIGHT_UNITS = new String[]{
            "斤",
            "千克"
    };
}

/*
 * Displays one lookup result handed over by the starting Intent, which carries a "type" code and a
 * JSON "response" string. onCreate inflates the layout, binds the views, wires the back button and
 * then calls showQueryResult, which stores the JSON in responseJson and picks a display method by
 * type. Each display method parses responseJson into its own bean class, sets which of twelve
 * label/value rows and two list sections are visible, and fills them when the status is "0" or
 * shows a toast with the returned message otherwise. Types "2" and "3" share one layout; "1" adds
 * ingredient and dosage lists; "4" uses all twelve rows; any other type shows the empty-result
 * panel.
 */
package com.example.torravel.other.cha;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.SearchFertilizerDetailBean;
import com.example.torravel.javabean.SearchPesticidesDetailBean;
import com.example.torravel.javabean.SearchSeedsDetailBean;
import com.example.torravel.myadapter.DosageAdapter;
import com.example.torravel.myadapter.IngredientAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ChaMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows 1 to 12 follow one pattern: a header TextView for the label, a value TextView, and the
     * LinearLayout holding both, whose visibility each display method sets per type.
     */
    @Bind(R.id.head_information_1)
    TextView headInformation1;
    @Bind(R.id.tv_information_1)
    TextView tvInformation1;
    @Bind(R.id.ll_information_1)
    LinearLayout llInformation1;
    @Bind(R.id.head_information_2)
    TextView headInformation2;
    @Bind(R.id.tv_information_2)
    TextView tvInformation2;
    @Bind(R.id.ll_information_2)
    LinearLayout llInformation2;
    @Bind(R.id.head_information_3)
    TextView headInformation3;
    @Bind(R.id.tv_information_3)
    TextView tvInformation3;
    @Bind(R.id.ll_information_3)
    LinearLayout llInformation3;
    @Bind(R.id.head_information_4)
    TextView headInformation4;
    @Bind(R.id.tv_information_4)
    TextView tvInformation4;
    @Bind(R.id.ll_information_4)
    LinearLayout llInformation4;
    @Bind(R.id.head_information_5)
    TextView headInformation5;
    @Bind(R.id.tv_information_5)
    TextView tvInformation5;
    @Bind(R.id.ll_information_5)
    LinearLayout llInformation5;
    @Bind(R.id.head_information_6)
    TextView headInformation6;
    @Bind(R.id.tv_information_6)
    TextView tvInformation6;
    @Bind(R.id.ll_information_6)
    LinearLayout llInformation6;
    @Bind(R.id.head_information_7)
    TextView headInformation7;
    @Bind(R.id.tv_information_7)
    TextView tvInformation7;
    @Bind(R.id.ll_information_7)
    LinearLayout llInformation7;
    @Bind(R.id.head_information_8)
    TextView headInformation8;
    @Bind(R.id.tv_information_8)
    TextView tvInformation8;
    @Bind(R.id.ll_information_8)
    LinearLayout llInformation8;
    @Bind(R.id.head_information_9)
    TextView headInformation9;
    @Bind(R.id.tv_information_9)
    TextView tvInformation9;
    @Bind(R.id.ll_information_9)
    LinearLayout llInformation9;
    @Bind(R.id.head_information_10)
    TextView headInformation10;
    @Bind(R.id.tv_information_10)
    TextView tvInformation10;
    @Bind(R.id.ll_information_10)
    LinearLayout llInformation10;
    @Bind(R.id.head_information_11)
    TextView headInformation11;
    @Bind(R.id.tv_information_11)
    TextView tvInformation11;
    @Bind(R.id.ll_information_11)
    LinearLayout llInformation11;
    @Bind(R.id.head_information_12)
    TextView headInformation12;
    @Bind(R.id.tv_information_12)
    TextView tvInformation12;
    @Bind(R.id.ll_information_12)
    LinearLayout llInformation12;
    @Bind(R.id.btn_back)
    Button btnBack;

    @Bind(R.id.ll_ingredient_information)
    LinearLayout llIngredientInformation;
    @Bind(R.id.recyclerView_composition)
    RecyclerView recyclerViewComposition;
    /**
     * The adapter is created anew by each call to initCompositionList, which only runs when the
     * parsed pesticide data has at least one ingredient.
     */
    private IngredientAdapter compositionAdapter;
    /**
     * Starts empty and is replaced with a fresh list in showPesticideInfo before
     * initCompositionList hands it to the adapter.
     */
    private ArrayList<SearchPesticidesDetailBean.DataBean.IngredientBean> ingredientList
            = new ArrayList<>();


    @Bind(R.id.ll_dose_information)
    LinearLayout llDoseInformation;
    @Bind(R.id.recyclerView_dosage)
    RecyclerView recyclerViewDosage;
    private DosageAdapter dosageAdapter;
    /**
     * Same lifecycle as ingredientList, but filled from the dosage array and shown through
     * initDosageList.
     */
    private ArrayList<SearchPesticidesDetailBean.DataBean.DosageBean> dosageList
            = new ArrayList<>();

    /**
     * The empty-result panel and the results scroll view are toggled as a pair in showQueryResult,
     * so exactly one of them is visible once a branch has run.
     */
    @Bind(R.id.ll_results_non)
    LinearLayout llResultsNon;
    @Bind(R.id.ll_results_show)
    ScrollView llResultsShow;

    /**
     * Written only in showQueryResult, before any display method parses it, so those methods must
     * not be called before it is set.
     */
    private String responseJson;

    /**
     * Runs the branch selection synchronously on the calling thread, so the loading indicator
     * covers only the parse and the view updates.
     */
    private void showQueryResult() {
        showLoading();
        //获取上页传递过来的类型和查询结果
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");//农资类型
        responseJson = intent.getStringExtra("response");

        // A switch on a null String throws NullPointerException, so a missing "type" extra is
        // turned into "" and lands in the default branch, which shows the empty panel.
        if (type == null || type.equals("")) {
            type = "";
        }

        // Types are compared as strings; for example type "3" falls through to the "2" case and
        // uses the same layout and parsing as "2".
        switch (type) {
            case "2":
            case "3":
                llResultsNon.setVisibility(View.GONE);
                llResultsShow.setVisibility(View.VISIBLE);
                showFertilizerInfo();
                break;
            case "1":
                llResultsNon.setVisibility(View.GONE);
                llResultsShow.setVisibility(View.VISIBLE);
                showPesticideInfo();
                break;
            case "4":
                llResultsNon.setVisibility(View.GONE);
                llResultsShow.setVisibility(View.VISIBLE);
                showSeedInfo();
                break;
            default:
                llResultsNon.setVisibility(View.VISIBLE);
                llResultsShow.setVisibility(View.GONE);
                break;
        }

        dismissLoading();
    }

    /**
     * Only hooks up the back button. It must run after ButterKnife.bind, or
     * btnBack is still null.
     */
    private void bindClickListeners() {
        btnBack.setOnClickListener(this);
    }

    //农药成分列表初始化
    private void initCompositionList() {
        // Builds a fresh vertical layout manager and adapter on each call rather than reusing old
        // ones, so a repeated call replaces whatever the list showed before.
        LinearLayoutManager mgr = new LinearLayoutManager(activityContext);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewComposition.setLayoutManager(mgr);
        compositionAdapter = new IngredientAdapter(activityContext);
        // Must run after ingredientList has been rebuilt so that the adapter is given the filled
        // list.
        compositionAdapter.setData(ingredientList);
        recyclerViewComposition.setAdapter(compositionAdapter);
    }

    //农药使用剂量列表
    private void initDosageList() {
        // Mirrors initCompositionList for the dosage RecyclerView and its dosageList.
        LinearLayoutManager mgr = new LinearLayoutManager(activityContext);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewDosage.setLayoutManager(mgr);
        dosageAdapter = new DosageAdapter(activityContext);
        dosageAdapter.setData(dosageList);
        recyclerViewDosage.setAdapter(dosageAdapter);
    }

    //显示肥料信息数据
    private void showFertilizerInfo() {
        // Visibility is set before parsing, so rows 1 to 7 stay visible even when the status is
        // not "0", keeping whatever text the layout defines.
        llInformation1.setVisibility(View.VISIBLE);
        llInformation2.setVisibility(View.VISIBLE);
        llInformation3.setVisibility(View.VISIBLE);
        llInformation4.setVisibility(View.VISIBLE);
        llInformation5.setVisibility(View.VISIBLE);
        llInformation6.setVisibility(View.VISIBLE);
        llInformation7.setVisibility(View.VISIBLE);
        llInformation8.setVisibility(View.GONE);
        llInformation9.setVisibility(View.GONE);
        llInformation10.setVisibility(View.GONE);
        llInformation11.setVisibility(View.GONE);
        llInformation12.setVisibility(View.GONE);
        llIngredientInformation.setVisibility(View.GONE);
        llDoseInformation.setVisibility(View.GONE);
        //获取数据
        SearchFertilizerDetailBean bean = new Gson().
                fromJson(responseJson,
                        new TypeToken<SearchFertilizerDetailBean>() {
                        }.getType());
        // A status of "0" means the data can be displayed; any other value shows the server
        // message as a toast and leaves the rows unfilled.
        String code = bean.getStatus();
        if (code.equals("0")) {
            //显示内容
            headInformation1.setText("登记证号");
            // Each row gets a fixed Chinese label and the matching field from the parsed data
            // object.
            tvInformation1.setText(bean.getData().getRegistry());
            headInformation2.setText("通用名称");
            tvInformation2.setText(bean.getData().getName());
            headInformation3.setText("商品名称");
            tvInformation3.setText(bean.getData().getProduct_name());
            headInformation4.setText("生产厂家");
            tvInformation4.setText(bean.getData().getCompany_name());
            headInformation5.setText("适宜作物");
            tvInformation5.setText(bean.getData().getSuitable_range());
            headInformation6.setText("产品形态");
            tvInformation6.setText(bean.getData().getProduct_form());
            headInformation7.setText("技术指标");
            tvInformation7.setText(bean.getData().getTechnical_target());
        } else {
            //请求异常，显示对应提示
            ToastUtil.showToast(activityContext, bean.getMsg());
        }
    }

    //显示农药信息数据
    private void showPesticideInfo() {
        // Rows 1 to 11 and both list sections start visible; row 12 is the only row hidden for
        // this type.
        llInformation1.setVisibility(View.VISIBLE);
        llInformation2.setVisibility(View.VISIBLE);
        llInformation3.setVisibility(View.VISIBLE);
        llInformation4.setVisibility(View.VISIBLE);
        llInformation5.setVisibility(View.VISIBLE);
        llInformation6.setVisibility(View.VISIBLE);
        llInformation7.setVisibility(View.VISIBLE);
        llInformation8.setVisibility(View.VISIBLE);
        llInformation9.setVisibility(View.VISIBLE);
        llInformation10.setVisibility(View.VISIBLE);
        llInformation11.setVisibility(View.VISIBLE);
        llInformation12.setVisibility(View.GONE);
        llIngredientInformation.setVisibility(View.VISIBLE);
        llDoseInformation.setVisibility(View.VISIBLE);
        //获取数据
        SearchPesticidesDetailBean bean = new Gson().
                fromJson(responseJson,
                        new TypeToken<SearchPesticidesDetailBean>() {
                        }.getType());
        // Same status rule as the other display methods: only "0" fills the rows and lists.
        String code = bean.getStatus();
        if (code.equals("0")) {
            //显示内容
            headInformation1.setText("登记证号");
            tvInformation1.setText(bean.getData().getRegistry());
            headInformation2.setText("农药类别");
            tvInformation2.setText(bean.getData().getPesticide_type());
            headInformation3.setText("登记名称");
            tvInformation3.setText(bean.getData().getName());
            headInformation4.setText("商品名称");
            tvInformation4.setText(bean.getData().getProduct_name());
            headInformation5.setText("生产厂家");
            tvInformation5.setText(bean.getData().getCompany_name());
            headInformation6.setText("有效日始");
            tvInformation6.setText(bean.getData().getSdate());
            headInformation7.setText("有效日止");
            tvInformation7.setText(bean.getData().getEdate());
            headInformation8.setText("毒性");
            tvInformation8.setText(bean.getData().getToxicity());
            headInformation9.setText("剂型");
            tvInformation9.setText(bean.getData().getFormulation());
            headInformation10.setText("总含量");
            tvInformation10.setText(bean.getData().getTotal_content());
            headInformation11.setText("国家");
            tvInformation11.setText(bean.getData().getCountry());

            // A null or empty ingredient array hides its section instead of showing an empty list;
            // for example, two ingredients give a list of two and a new adapter.
            if (bean.getData().getIngredient() == null
                    || bean.getData().getIngredient().size() <= 0) {
                //为空不显示
                llIngredientInformation.setVisibility(View.GONE);
            } else {
                //有数据显示
                ingredientList = new ArrayList<>();
                // Copies every parsed ingredient into the fresh list, keeping the order they had
                // in the JSON.
                for (SearchPesticidesDetailBean.DataBean.IngredientBean ingredient : bean.getData().getIngredient()) {
                    ingredientList.add(ingredient);
                }
                //初始化列表
                initCompositionList();
            }

            // Same rule for dosages: null or size 0 hides the section; otherwise the list is
            // rebuilt and its RecyclerView set up.
            if (bean.getData().getDosage() == null
                    || bean.getData().getDosage().size() <= 0) {
                //为空不显示
                llDoseInformation.setVisibility(View.GONE);
            } else {
                //有数据显示
                dosageList = new ArrayList<>();
                // Copies every parsed dosage entry into the fresh dosageList in JSON order.
                for (SearchPesticidesDetailBean.DataBean.DosageBean dosage : bean.getData().getDosage()) {
                    dosageList.add(dosage);
                }
                //初始化列表
                initDosageList();
            }

        } else {
            //请求异常，显示对应提示
            ToastUtil.showToast(activityContext, bean.getMsg());
        }

    }

    //显示种子信息数据
    private void showSeedInfo() {
        // This type uses all twelve rows and neither list section, so both list containers are
        // hidden up front.
        llInformation1.setVisibility(View.VISIBLE);
        llInformation2.setVisibility(View.VISIBLE);
        llInformation3.setVisibility(View.VISIBLE);
        llInformation4.setVisibility(View.VISIBLE);
        llInformation5.setVisibility(View.VISIBLE);
        llInformation6.setVisibility(View.VISIBLE);
        llInformation7.setVisibility(View.VISIBLE);
        llInformation8.setVisibility(View.VISIBLE);
        llInformation9.setVisibility(View.VISIBLE);
        llInformation10.setVisibility(View.VISIBLE);
        llInformation11.setVisibility(View.VISIBLE);
        llInformation12.setVisibility(View.VISIBLE);
        llIngredientInformation.setVisibility(View.GONE);
        llDoseInformation.setVisibility(View.GONE);
        //获取数据
        SearchSeedsDetailBean bean = new Gson().
                fromJson(responseJson,
                        new TypeToken<SearchSeedsDetailBean>() {
                        }.getType());
        // A non-"0" status leaves all twelve rows visible but unfilled, and only the toast reports
        // the message.
        String code = bean.getStatus();
        if (code.equals("0")) {
            //显示内容
            headInformation1.setText("审定编号");
            tvInformation1.setText(bean.getData().getRegistry());
            headInformation2.setText("作物种类");
            tvInformation2.setText(bean.getData().getName());
            headInformation3.setText("品种名称");
            tvInformation3.setText(bean.getData().getProduct_name());
            headInformation4.setText("申请单位");
            tvInformation4.setText(bean.getData().getCompany_name());
            headInformation5.setText("审定单位");
            tvInformation5.setText(bean.getData().getAuditing_body());
            headInformation6.setText("审定年份");
            tvInformation6.setText(bean.getData().getRegister_year());
            headInformation7.setText("品种来源");
            tvInformation7.setText(bean.getData().getSource());
            headInformation8.setText("转基因");
            tvInformation8.setText(bean.getData().getGmo());
            headInformation9.setText("特种特征");
            tvInformation9.setText(bean.getData().getFeatures());
            headInformation10.setText("产量表现");
            tvInformation10.setText(bean.getData().getYield());
            headInformation11.setText("适宜区域");
            tvInformation11.setText(bean.getData().getSuitable_range());
            headInformation12.setText("实验情况");
            tvInformation12.setText(bean.getData().getExperiments());
        } else {
            //请求异常，显示对应提示
            ToastUtil.showToast(activityContext, bean.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so any other id falls through and
        // nothing happens.
        switch (view.getId()) {
            case R.id.btn_back:
                // Closes this screen and returns to whichever screen started it.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the annotated views by id.
        setContentView(R.layout.activity_cha_message);
        ButterKnife.bind(this);
        // Both this call and showQueryResult read bound fields, so they must come after
        // ButterKnife.bind.
        bindClickListeners();
        // Reads the Intent extras and fills the screen once per onCreate.
        showQueryResult();
    }
}

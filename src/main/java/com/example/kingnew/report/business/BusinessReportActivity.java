/*
 * Shows a store's sales report for a chosen date range: total sales and profit, a pie chart and a
 * per-assistant list. onCreate binds views, sets today's range, builds the chart and list, wires
 * listeners and asks the presenter for data through requestReport; the presenter answers through
 * showReport, showError and the loading callbacks. The radio group picks today, seven days, thirty
 * days or a custom range, and slides a red bar under the chosen button. For a custom range the two
 * date buttons keep their picked times as Long tags, edited in the llTimeSelect panel and read
 * back before each query.
 */
package com.example.kingnew.report.business;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.UserSalesInfoBean;
import com.example.torravel.myadapter.AssistantSalesInfoAdapter;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.myview.PieChartView;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.kingnew.present.PresenterBisnessReport;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.kingnew.view.BisnessReportView;

import com.example.kingnew.base.BaseDateRangeActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表界面
 */
public class BusinessReportActivity extends BaseDateRangeActivity implements BisnessReportView,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * endTime is the end of the range last set or requested, and currentTime is the clock reading
     * taken when a preset range or query was computed; startTime, used alongside them, is
     * inherited.
     */
    private long endTime, currentTime;

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.rbtn_details_today)
    RadioButton rbtnDetailsToday;
    @Bind(R.id.rbtn_details_seven)
    RadioButton rbtnDetailsSeven;
    @Bind(R.id.rbtn_details_thirty)
    RadioButton rbtnDetailsThirty;
    @Bind(R.id.rbtn_details_other)
    RadioButton rbtnDetailsOther;
    @Bind(R.id.guide_radio_group)
    RadioGroup guideRadioGroup;
    @Bind(R.id.scroll_red_bar)
    ImageView scrollRedBar;
    @Bind(R.id.btn_start_date)
    Button btnStartDate;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;
    @Bind(R.id.btn_select)
    Button callSaleData;
    @Bind(R.id.date_select_ll)
    LinearLayout timeSelectOther;
    @Bind(R.id.activity_layout)
    LinearLayout activityLayout;
    @Bind(R.id.scroll_view)
    ScrollViewWithRecycler scrollView;
    @Bind(R.id.sales1)
    TextView sales1;
    @Bind(R.id.sales_tv)
    TextView salesTv;
    @Bind(R.id.profit_tv)
    TextView profitTv;
    @Bind(R.id.pie_chart)
    PieChartView pieChart;
    @Bind(R.id.assistant_recycler_view)
    RecyclerView assistantRecyclerView;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;     //时间选择对话框标题
    @Bind(R.id.btn_confirm)
    Button btnConfirm;    //选择器上面的确定按钮
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;     //日期选择器

    private PresenterBisnessReport presenter;

    private AssistantSalesInfoAdapter assistantAdapter;

    /**
     * Pixel offset of the bar within a button's slot, added to every quarter-width slot position.
     */
    private int redBarOffset;
    //当前选中了什么时间段 0:今天 1:近7天 2:近30天 3:自定义
    private int timeRangeType;

    /**
     * One color per slice, given to both the pie chart and the list adapter; initData fills it, so
     * it must run before initViews reads it.
     */
    private int[] pieColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_report);
        ButterKnife.bind(this);

        // Attaching this activity before the first request gives the presenter the view whose
        // showReport and showError it calls.
        presenter = activityComponent.getBisnessReportPresenter();
        presenter.setView(this);

        // initData must precede initViews, which needs pieColors, and requestReport, which needs
        // startTime and endTime; it also sets tags on the date buttons, so ButterKnife.bind must
        // already have run.
        initData();
        initViews();
        initListeners();
        requestReport(startTime, endTime, false);
    }

    private void initViews(){
        pieChart.setColors(pieColors);
        // The bar is one sixth of the screen wide and at most 3 pixels high; the positions below
        // place it in four quarter-width slots.
        scrollRedBar.setMaxWidth(AppState.screenWidth / 6);
        scrollRedBar.setMinimumWidth(AppState.screenWidth / 6);
        scrollRedBar.setMaxHeight(3);

        // Worked example at 1080 px wide: on SDK 17 and up the offset is 0 + 1080/24 = 45, and
        // below 17 it is 54 + 45 = 99; the bar is 1080/6 = 180 px wide, and the seven-day slot
        // puts it at 270 + 45 = 315.
        if (Build.VERSION.SDK_INT < 17) {
            redBarOffset = AppState.screenWidth / 20;
        } else {
            redBarOffset = 0;
        }
        redBarOffset += AppState.screenWidth / 24;
        // timeRangeType starts at 0 whichever button the layout checks; onCheckedChanged later
        // animates from this value.
        timeRangeType = 0;
        if (rbtnDetailsToday.isChecked()) {
            scrollRedBar.setX(redBarOffset);
        } else if (rbtnDetailsSeven.isChecked()) {
            scrollRedBar.setX(AppState.screenWidth / 4 + redBarOffset);
        } else if (rbtnDetailsThirty.isChecked()) {
            scrollRedBar.setX(AppState.screenWidth * 2 / 4 + redBarOffset);
            pieChart.setDatas(0.0);
        } else if (rbtnDetailsOther.isChecked()) {
            scrollRedBar.setX(AppState.screenWidth * 3 / 4 + redBarOffset);
        }

        //initialize recycler view, to display assistant data info
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext,
                LinearLayoutManager.VERTICAL, false) {
            // Vertical scrolling is turned off here, so vertical drags are left to the outer
            // ScrollViewWithRecycler.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        assistantRecyclerView.setLayoutManager(layoutManager);
        assistantRecyclerView.setItemAnimator(new DefaultItemAnimator());
        assistantAdapter = new AssistantSalesInfoAdapter(activityContext, pieColors, new ArrayList<UserSalesInfoBean>());
        assistantRecyclerView.setAdapter(assistantAdapter);

        //set assistant sales item click listener, in order to jump to its Detailed SalesList Activity
        assistantAdapter.setItemClickListener(new AssistantSalesInfoAdapter.SalesInfoItemClickListener() {
            @Override
            public void onItemClick(View v, UserSalesInfoBean data, int position) {
                // A tap while the date panel is open only closes the panel; otherwise it opens
                // AssistantSalesTotalActivity for that assistant with the current range.
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(BusinessReportActivity.this,
                            AssistantSalesTotalActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("userName", data.getUserName());
                    intent.putExtra("startTime", startTime);
                    // Preset ranges end at the current moment, and one day (86,400,000 ms) is
                    // added to that end before it is passed on; a custom range passes the picked
                    // finish time as it is. Example: a today range loaded at 15:00 passes an end
                    // of 15:00 the next day.
                    if (timeRangeType == 3) {
                        intent.putExtra("endTime", endTime);
                    } else {
                        intent.putExtra("endTime", endTime + 24L * 60L * 60L * 1000L);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open date panel; only when the panel is hidden does it leave the
        // activity.
        if (llTimeSelect.getVisibility() == View.VISIBLE) {
            llTimeSelect.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListeners(){
        titleBar.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        guideRadioGroup.setOnCheckedChangeListener(this);
        btnStartDate.setOnClickListener(this);
        btnFinishDate.setOnClickListener(this);
        callSaleData.setOnClickListener(this);
        // Any touch on the page or the scroll area hides the date panel. Returning false leaves
        // the event unconsumed, so scrolling and clicks underneath still receive it.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llTimeSelect.setVisibility(View.GONE);
                return false;
            }
        };
        activityLayout.setOnTouchListener(listener);
        scrollView.setOnTouchListener(listener);
    }


    private void initData() {
        activityContext = this;
        pieColors = new int[] {0xffee4a4a, 0xffee8c4a, 0xffeebe4a, 0xff2ad8b1,
                0xff3fbcdb, 0xffead127, 0xff00d665, 0xffdb42c7, 0xff26d1fc, 0xffe3b0b0};
        // The first report covers today from its start up to now. Both date tags start as 0L,
        // which marks a date not yet picked; they must stay Long, because later reads unbox them
        // with a long cast.
        currentTime = System.currentTimeMillis();
        startTime = DateUtils.startOfDay(currentTime);
        endTime = currentTime;//即刻的
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
    }

    /**
     * Builds the query map from the AppState ids and the range as text. containHMS chooses
     * dateTimeFormat, used by the custom-range query, over dateFormat, used by the preset ranges
     * and the first load.
     */
    private void requestReport(long startDate, long finishDate, boolean containHMS) {
        Log.i("abc", "requestBisinessReport: startDate = " + startDate + ", finishDate = " + finishDate);
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("companyId", AppState.companyId);
        map.put("storeId", AppState.storeId);
        if (containHMS) {
            map.put("startTime", DateFormats.dateTimeFormat.format(startDate));
            map.put("endTime", DateFormats.dateTimeFormat.format(finishDate));
        } else {
            map.put("startTime", DateFormats.dateFormat.format(startDate));
            map.put("endTime", DateFormats.dateFormat.format(finishDate));
        }
        presenter.requestBisinessReport(map);
    }

    /**
     * 对应 RadioButton 按键的监听事件。实现滚动条效果
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The animation starts from the slot of the previous type, so dis must be taken before the
        // switch changes timeRangeType.
        int previousType = timeRangeType;
        float dis = AppState.screenWidth * previousType / 4 + redBarOffset;
        int time = 0;
        llTimeSelect.setVisibility(View.GONE);
        currentTime = System.currentTimeMillis();

        switch (checkedId) {
            case R.id.rbtn_details_today:    //今天
                timeSelectOther.setVisibility(View.GONE);
                timeRangeType = 0;
                startTime = DateUtils.startOfDay(System.currentTimeMillis());
                endTime = currentTime;
                requestReport(startTime, endTime, false);
                break;

            case R.id.rbtn_details_seven:      //近七天
                timeSelectOther.setVisibility(View.GONE);
                timeRangeType = 1;
                // Seven days includes today: the range starts at the start of the day 6 days back,
                // so a Friday afternoon gives the previous Saturday 00:00 through now. The
                // thirty-day case goes back 29 days the same way.
                startTime = DateUtils.startOfDay(currentTime - 6L * 24L * 60L * 60L * 1000L);
                endTime = currentTime;
                requestReport(startTime, endTime, false);
                break;

            case R.id.rbtn_details_thirty:     //近30天
                timeSelectOther.setVisibility(View.GONE);
                timeRangeType = 2;
                startTime = DateUtils.startOfDay(currentTime - 29L * 24L * 60L * 60L * 1000L);
                endTime = currentTime;
                requestReport(startTime, endTime, false);
                break;

            case R.id.rbtn_details_other:     //新增其他
                timeSelectOther.setVisibility(View.VISIBLE);
                timeRangeType = 3;
                btnStartDate.setText("");
                btnFinishDate.setText("");
                // A custom range clears the date buttons and both times to 0 and sends no request;
                // the query runs only when btn_select is pressed. Resetting the finish tag to 0
                // makes the next start-date panel show nextStepText.
                endTime = startTime = 0;
                btnStartDate.setTag(0L);
                btnFinishDate.setTag(endTime);
                break;

            default:
                timeRangeType = 0;
                break;
        }

        //draw out the little red bar
        if (previousType > timeRangeType) {
            time = (previousType - timeRangeType) * 100;
        } else {
            time = (timeRangeType - previousType) * 100;
        }

        // With the 1080 px example, moving from today (45) to thirty days ends at 45 + 540 = 585.
        float to = redBarOffset + AppState.screenWidth * timeRangeType / 4;
        ObjectAnimator animator = ObjectAnimator.ofFloat(scrollRedBar, "translationX",
                new float[]{dis, to});
        animator.setDuration(time);
        animator.start();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_start_date:
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    // The panel toggles, so a second tap on the same button closes it. Reading
                    // both tags first syncs the fields with the stored dates. When no finish date
                    // is set yet, the confirm button shows nextStepText, so confirming a start
                    // date moves on to the finish date.
                    startTime = (long) btnStartDate.getTag();
                    endTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText(endTime == 0 ? nextStepText : confirmText);
                    dateSelecter.setDate(startTime);
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_finish_date:
                // Opens the panel on the finish date; confirming from here always closes it.
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    startTime = (long) btnStartDate.getTag();
                    endTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(endTime);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_select:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                    break;
                }
                // The times come from the tags, so the query uses exactly the dates confirmed in
                // the panel, with hours kept (containHMS true).
                currentTime = System.currentTimeMillis();
                startTime = (long) btnStartDate.getTag();
                endTime = (long) btnFinishDate.getTag();
                // Nothing is requested when isDateRangeInvalid rejects the start, end and current
                // time.
                if (isDateRangeInvalid(startTime, endTime, currentTime)) {
                    break;
                }
                requestReport(startTime, endTime, true);
                break;

            case R.id.title_bar:
                scrollView.smoothScrollTo(0, 0);
                break;

            case R.id.btn_confirm:     //获取选择器日期，转成long
                // The dialog title text is the only marker of which date is being edited, so it
                // must equal startDateTitle or finishDateTitle exactly.
                String currentTitle = tvTitle.getText().toString();
                startTime = (long) btnStartDate.getTag();
                endTime = (long) btnFinishDate.getTag();

                // Confirming a start date saves it in the tag and the button text. If the label
                // was nextStepText, the same panel switches to the finish date instead of closing,
                // seeded with the stored finish time, which is 0 before any pick.
                if (currentTitle.equals(startDateTitle)) {
                    startTime = dateSelecter.getDate();
                    btnStartDate.setTag(startTime);
                    btnStartDate.setText(DateFormats.displayFormat.format(startTime));
                    if (btnConfirm.getText().toString().equals(nextStepText)) {
                        btnConfirm.setText(confirmText);
                        dateSelecter.setDate(endTime);
                        tvTitle.setText(finishDateTitle);
                    } else {
                        llTimeSelect.setVisibility(View.GONE);
                    }

                } else if (currentTitle.equals(finishDateTitle)) {
                    // Confirming a finish date saves it the same way and closes the panel; neither
                    // branch sends a request.
                    endTime = dateSelecter.getDate();
                    btnFinishDate.setTag(endTime);
                    btnFinishDate.setText(DateFormats.displayFormat.format(endTime));
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Maps the view's hideLoading to the base class's dismissLoading.
        super.dismissLoading();
    }

    @Override
    public void showReport(List<UserSalesInfoBean> items, String sales, String profit) {
        // Sorts by sales, highest first. Each value is parsed as a double; a non-numeric value
        // throws.
        Collections.sort(items, new Comparator<UserSalesInfoBean>() {
            @Override
            public int compare(UserSalesInfoBean lhs, UserSalesInfoBean rhs) {
                return Double.compare(Double.parseDouble(rhs.getAllUsersale()),
                        Double.parseDouble(lhs.getAllUsersale()));
            }
        });
        // items is sorted in place before it reaches the adapter, so list rows and pie slices
        // share one order, highest sales first, and both were given the same pieColors array.
        assistantAdapter.setData(items);

        // An empty items list gives the chart an empty array. Example: sales of 120, 300 and 80
        // become rows and slices in the order 300, 120, 80.
        double[] datas = new double[items.size()];
        for (int i = 0; i < items.size(); i++) {
            datas[i] = Double.parseDouble(items.get(i).getAllUsersale());
        }
        pieChart.setDatas(datas);

        salesTv.setText(sales);
        profitTv.setText(profit);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which showError uses for its toast.
        return this;
    }

}

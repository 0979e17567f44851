/*
 * Renders a customer's sales and collection ledger as a RecyclerView list with sticky date
 * headers. Each CollecDetailBean becomes a row with a title and total, a primary breakdown line,
 * optional second and totals lines, a status stamp, a reminder toggle and a clear-mark button.
 * onBindViewHolder chooses labels and amounts by order type, then bill or account type, then order
 * status and clear flag. On each bind it resets the optional lines' visibility and all nine text
 * colours, because holders are recycled. Row taps and reminder switch-offs go through
 * OperationListener, and clear-button taps go through OnItemClickListener. getHeaderId groups rows
 * by bill day over the inherited dataList, and reminder toggles appear only after
 * setRemindState(1), for rows bound after that call.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.CollecDetailBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;

/**
 * Serves both as the list adapter, overriding the inherited position-aware bind call, and as the
 * sticky-header source, reusing CollectionViewHolder for header views.
 */
public class CollectionDetailAdapter extends BaseRecyclerAdapter<CollecDetailBean> implements StickyHeaderAdapter<CollectionDetailAdapter.CollectionViewHolder> {

    /**
     * Kept for inflating header views and for reading resources in the constructor.
     */
    private Context context;

    /**
     * Colours are resolved once in the constructor, so binding, which runs for every visible row,
     * does not look up resources each time.
     */
    int grayColor;
    int lightGrayTextColor;
    int darkTextColor;
    int themeColor;
    int orangeColor;
    int grayTextColor;
    /**
     * Reminder toggles are shown only while this is 1; any other value hides them on every bind.
     */
    private int remindState = 0; // 0为未开启状态
    /**
     * Receives row taps and reminder switch-offs; it may stay null, in which case both are
     * ignored.
     */
    private OperationListener operationListener;
    private CollecDetailBean detailBean;

    /**
     * Three density-independent pixels converted for this display, e.g. 6 px at density 2.0; the
     * clear button uses it vertically and twice it horizontally.
     */
    private int paddingPx;

    /**
     * Only stores the value; rows already on screen keep their reminder state until they are bound
     * again.
     */
    public void setRemindState(int remindState) {
        this.remindState = remindState;
    }


    /**
     * Needs a Context whose resources are available, since all colours and the padding are read
     * here.
     */
    public CollectionDetailAdapter(Context context) {
        this.context = context;
        grayColor = context.getResources().getColor(R.color.common_gray_color);
        lightGrayTextColor = context.getResources().getColor(R.color.textcolor_gray);
        darkTextColor = context.getResources().getColor(R.color.textcolor_333);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        orangeColor = context.getResources().getColor(R.color.text_color_orange);
        grayTextColor = context.getResources().getColor(R.color.textcolor_gray);

        //设置padding
        paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suppliercontacts, parent, false);
        return new CollectionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final CollecDetailBean detail) {

        // Holders of any other type are left untouched.
        if (holder instanceof CollectionViewHolder) {

            //生成一个final变量，在匿名内部类中引用
            final CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;

            // Reassigned on every bind so a recycled holder reports the bean it now shows, not the
            // one it showed before.
            collectionHolder.allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onDetailClick(detail);
                    }
                    return;
                }
            });
            // Optional lines are reset first because a recycled holder keeps the visibility left
            // by its previous row; INVISIBLE on the time view keeps its space in the layout.
            collectionHolder.arrearsTotalLayout.setVisibility(View.GONE);
            collectionHolder.repaymentsLayout.setVisibility(View.GONE);
            collectionHolder.arrearsLayout.setVisibility(View.VISIBLE);
            collectionHolder.accountTimeView.setVisibility(View.INVISIBLE);
            //orderType 0销售 1销售退货
            if (detail.getOrderType() == 0) {

                // Amounts are shown as absolute values, so totals of -120.5 and 120.5 look the
                // same; the sign never reaches the screen.
                collectionHolder.accountView.setText(StringUtils.formatAmount(Math.abs(detail.getTotalAmount())) + " 元");
                //BillType 1现金 4扫码收款 其他为赊账
                if (detail.getBillType() == 1) {
                    collectionHolder.accountNameView.setText("销售(现金)");
                    // Cash sales split on the offset amount and the net cash. No offset shows cash
                    // alone. An offset with nonzero net cash shows cash first and the offset on
                    // the second line. An offset with zero net cash shows only the offset.
                    if (detail.getOffsetAmount() == 0.00) {
                        collectionHolder.arrearsNameView.setText("现金 ");
                        // Net cash is the amount paid minus the change given, e.g. 100 paid and 20
                        // change shows 80.
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getActualAmount() - detail.getGiveChangeAmount())) + " 元");
                    } else if (detail.getOffsetAmount() != 0.00 && (detail.getActualAmount() - detail.getGiveChangeAmount() != 0.00)) {
                        collectionHolder.arrearsNameView.setText("现金 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getActualAmount() - detail.getGiveChangeAmount())) + " 元");

                        collectionHolder.repaymentsLayout.setVisibility(View.VISIBLE);
                        collectionHolder.repaymentsNameView.setText("冲抵余额 ");
                        collectionHolder.repaymentsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetAmount())) + " 元");
                    } else if (detail.getOffsetAmount() != 0.00 && (detail.getActualAmount() - detail.getGiveChangeAmount() == 0.00)) {
                        collectionHolder.arrearsNameView.setText("冲抵余额 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetAmount())) + " 元");
                    }
                }else if (detail.getBillType()  == 4){
                    collectionHolder.accountNameView.setText("扫码收款");
                    collectionHolder.arrearsNameView.setText("扫码收款 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getBillAmount())) + " 元");

                }else{
                    // Every other bill type is treated as credit and follows the same three-way
                    // split as cash, using the credit amount in place of net cash.
                    collectionHolder.accountNameView.setText("销售(赊账)");
                    if (detail.getOffsetAmount() == 0.00) {
                        collectionHolder.arrearsNameView.setText("赊账金额 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getCreditAmount())) + " 元");
                    } else if (detail.getOffsetAmount() != 0.00 && detail.getCreditAmount() != 0.00) {
                        collectionHolder.arrearsNameView.setText("赊账金额 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getCreditAmount())) + " 元");
                        collectionHolder.repaymentsLayout.setVisibility(View.VISIBLE);
                        collectionHolder.repaymentsNameView.setText("冲抵余额 ");
                        collectionHolder.repaymentsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetAmount())) + " 元");
                    } else if (detail.getOffsetAmount() != 0.00 && detail.getCreditAmount() == 0.00) {
                        collectionHolder.arrearsNameView.setText("冲抵余额 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetAmount())) + " 元");
                    }
                }
                // 优惠金额
                if (StringUtils.toDouble(detail.getDiscountAmount()) != 0.00) {
                    collectionHolder.arrearsTotalLayout.setVisibility(View.VISIBLE);
                    collectionHolder.arrearsTotalNameView.setText("优惠金额 ");
                    collectionHolder.arrearsTotalView.setText(StringUtils.formatAmount(Math.abs(StringUtils.toDouble(detail.getDiscountAmount()))) + " 元");
                }


            } else if (detail.getOrderType() == 1) {
                //销售退货 退货总额-》存入账户/现金 和 冲抵欠款

                collectionHolder.accountNameView.setText("销售退货");
                // Returns put the return total on the title line, and the breakdown below depends
                // on bill type and the offset against arrears.
                collectionHolder.accountView.setText(StringUtils.formatAmount(Math.abs(detail.getTotalAmount())) + " 元");
                //BillType 1现金 2存入账户
                if (detail.getBillType() == 2 && detail.getOffsetArrears() == 0.00) {
                    collectionHolder.arrearsNameView.setText("存入账户 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getStayBack())) + " 元");
                } else if (detail.getBillType() == 2 && detail.getOffsetArrears() != 0.00 && detail.getStayBack() != 0.00) {
                    collectionHolder.arrearsNameView.setText("存入账户 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getStayBack())) + " 元");
                    collectionHolder.repaymentsLayout.setVisibility(View.VISIBLE);
                    collectionHolder.repaymentsNameView.setText("冲抵欠款 ");
                    collectionHolder.repaymentsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetArrears())) + " 元");
                } else if (detail.getBillType() == 2 && detail.getOffsetArrears() != 0.00 && detail.getStayBack() == 0.00) {
                    collectionHolder.arrearsNameView.setText("冲抵欠款 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetArrears())) + " 元");
                } else if (detail.getBillType() == 1 && detail.getOffsetArrears() == 0.00) {
                    collectionHolder.arrearsNameView.setText("现金 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getCash())) + " 元");
                } else if (detail.getBillType() == 1 && detail.getOffsetArrears() != 0.00 && detail.getCash() != 0.00) {
                    collectionHolder.arrearsNameView.setText("现金 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getCash())) + " 元");
                    collectionHolder.repaymentsLayout.setVisibility(View.VISIBLE);
                    collectionHolder.repaymentsNameView.setText("冲抵欠款 ");
                    collectionHolder.repaymentsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetArrears())) + " 元");
                } else if (detail.getBillType() == 1 && detail.getOffsetArrears() != 0.00 && detail.getCash() == 0.00) {
                    collectionHolder.arrearsNameView.setText("冲抵欠款 ");
                    collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getOffsetArrears())) + " 元");
                }

            } else if (detail.getOrderType() == 2) {
                //按AccountType分开解析
                switch (detail.getAccountType()) {
                    // Account entries show the absolute account amount on the title line; here
                    // bill type 2 is labelled as scan payment and any other type as cash.
                    case 2:  //收款
                        collectionHolder.accountView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");
                        //优惠金额 为0 实收=账户金额
                        if (StringUtils.toDouble(detail.getDiscountAmount()) == 0) {
                            collectionHolder.accountNameView.setText("收款");
                            if (detail.getBillType() == 2) {
                                collectionHolder.arrearsNameView.setText("扫码收款 ");
                            } else {
                                collectionHolder.arrearsNameView.setText("现金收款 ");
                            }
                            collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");

                        } else {//优惠金额不为0，实收=账户金额+优惠金额
                            collectionHolder.accountNameView.setText("客户还款");
                            if (detail.getBillType() == 2) {
                                collectionHolder.arrearsNameView.setText("扫码收款 ");
                            } else {
                                collectionHolder.arrearsNameView.setText("实收金额 ");
                            }
                            // With a discount, the amount shown as received is the account amount
                            // (the account's movement, negative) plus the discount. For example, an
                            // account amount of -100 with a discount of 10 shows 90 received and 10
                            // discount.
                            collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount() + StringUtils.toDouble(detail.getDiscountAmount()))) + " 元");

                            // The second line then shows the discount next to the received amount
                            // computed above.
                            collectionHolder.repaymentsLayout.setVisibility(View.VISIBLE);
                            collectionHolder.repaymentsNameView.setText("优惠金额 ");
                            collectionHolder.repaymentsView.setText(StringUtils.formatAmount(Math.abs(StringUtils.toDouble(detail.getDiscountAmount()))) + " 元");
                        }

                        break;

                    // Opening balance, opening debt and refund entries all repeat the same
                    // absolute account amount on the title and primary lines.
                    case 7:   //初始余额
                        collectionHolder.accountNameView.setText("初始余额");
                        collectionHolder.accountView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");
                        collectionHolder.arrearsNameView.setText("初始余额 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");

                        break;
                    case 3:   //初始欠款
                        collectionHolder.accountNameView.setText("初始欠款");
                        collectionHolder.accountView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");
                        collectionHolder.arrearsNameView.setText("初始欠款 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");
                        break;
                    case 8: //8： 退款
                        collectionHolder.accountNameView.setText("退款");
                        collectionHolder.accountView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");
                        collectionHolder.arrearsNameView.setText("退款金额 ");
                        collectionHolder.arrearsView.setText(StringUtils.formatAmount(Math.abs(detail.getAccountAmount())) + " 元");
                        break;
                }
            }
            // 订单状态 2已撤销 3退回
            if (detail.getOrderStatus() == 2) {
                collectionHolder.doneImage.setVisibility(View.VISIBLE);
                collectionHolder.doneImage.setImageResource(R.drawable.yichexiao);
                collectionHolder.accountNameView.setTextColor(grayColor);
                collectionHolder.accountView.setTextColor(grayColor);
                collectionHolder.accountTimeView.setTextColor(grayColor);
                collectionHolder.arrearsTotalNameView.setTextColor(grayColor);
                collectionHolder.arrearsTotalView.setTextColor(grayColor);
                collectionHolder.repaymentsNameView.setTextColor(grayColor);
                collectionHolder.repaymentsView.setTextColor(grayColor);
                collectionHolder.arrearsNameView.setTextColor(grayColor);
                collectionHolder.arrearsView.setTextColor(grayColor);
            } else {
                if (detail.getOrderStatus() == 3) {
                    collectionHolder.doneImage.setVisibility(View.VISIBLE);
                    collectionHolder.doneImage.setImageResource(R.drawable.ic_account_return);
                } else {
                    // The image is both hidden and set to a blank drawable, so a recycled holder
                    // cannot show a stamp left by an earlier row.
                    collectionHolder.doneImage.setVisibility(View.GONE);
                    collectionHolder.doneImage.setImageResource(R.drawable.kongbai);
                }

                //销售单（billType为2或3）且未结清（clearFlag为0）时文本用主题色，否则用默认颜色
                boolean isInsold = false;
                if (detail.getOrderType() == 0 && (detail.getBillType() == 2 || detail.getBillType() == 3) && detail.getClearFlag() == 0) {
                    isInsold = true;
                }

                if (isInsold) {//主题色
                    collectionHolder.accountNameView.setTextColor(themeColor);
                    collectionHolder.arrearsNameView.setTextColor(themeColor);
                    collectionHolder.arrearsView.setTextColor(themeColor);
                } else {//默认颜色
                    collectionHolder.accountNameView.setTextColor(darkTextColor);
                    collectionHolder.arrearsNameView.setTextColor(lightGrayTextColor);
                    collectionHolder.arrearsView.setTextColor(lightGrayTextColor);

                }
                // These six views are set in this branch too, because the revoked branch may have
                // greyed them in a recycled holder.
                collectionHolder.accountView.setTextColor(darkTextColor);
                collectionHolder.accountTimeView.setTextColor(lightGrayTextColor);
                collectionHolder.arrearsTotalNameView.setTextColor(lightGrayTextColor);
                collectionHolder.arrearsTotalView.setTextColor(lightGrayTextColor);
                collectionHolder.repaymentsNameView.setTextColor(lightGrayTextColor);
                collectionHolder.repaymentsView.setTextColor(lightGrayTextColor);
            }

            //开启提醒
            if (detail.getOrderStatus() == 1 && remindState == 1 && detail.getOrderType() == 0) {
                //同步收款提醒状态
                collectionHolder.remindToggle.setChecked(detail.isCashReceiveRemind());
                //打开关闭状态
                if (detail.isCashReceiveRemind()) {
                    // The reminder row and its divider are shown only while the bean's reminder is
                    // on, and the toggle mirrors that flag.
                    collectionHolder.remindLayout.setVisibility(View.VISIBLE);
                    collectionHolder.remindDivider.setVisibility(View.VISIBLE);
                } else {
                    collectionHolder.remindLayout.setVisibility(View.GONE);
                    collectionHolder.remindDivider.setVisibility(View.GONE);
                }

                //点击Toggle按钮
                collectionHolder.remindToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // By the time this runs the toggle already holds its new state, so
                        // switching on does nothing here. Only switching off is reported, and the
                        // row is hidden only when a listener exists to receive it.
                        if (collectionHolder.remindToggle.isChecked()) {
                            return;
                        } else {
                            if (operationListener != null) {
                                operationListener.onRemindChanged(detail);
                                collectionHolder.remindLayout.setVisibility(View.GONE);
                                collectionHolder.remindDivider.setVisibility(View.GONE);
                            }
                        }

                    }
                });


            } else {
                // Rows outside status 1 sales, or every row while remindState is not 1, hide the
                // reminder row.
                collectionHolder.remindLayout.setVisibility(View.GONE);
                collectionHolder.remindDivider.setVisibility(View.GONE);
            }

            //默认全不可见,ClearFlag：          0>>默认未结清     1>>已结清
            collectionHolder.clearButton.setVisibility(View.GONE);
            collectionHolder.labelImage.setVisibility(View.GONE);
            collectionHolder.clearButton.setText(null);
            // Clear flag 0 shows an orange button to mark the row cleared. Flag 1 shows a grey
            // button to undo it, plus the label image. Any other value keeps both hidden from the
            // reset above.
            switch (detail.getClearFlag()) {
                case 0:
                    collectionHolder.clearButton.setVisibility(View.VISIBLE);
                    collectionHolder.labelImage.setVisibility(View.GONE);
                    collectionHolder.clearButton.setText("标记为已结清");
                    collectionHolder.clearButton.setTextColor(orangeColor);
                    collectionHolder.clearButton.setBackgroundResource(R.drawable.btn_bg_orange);
                    break;
                case 1:
                    collectionHolder.clearButton.setVisibility(View.VISIBLE);
                    collectionHolder.labelImage.setVisibility(View.VISIBLE);
                    collectionHolder.clearButton.setText("撤销已结清");
                    collectionHolder.clearButton.setTextColor(grayTextColor);
                    collectionHolder.clearButton.setBackgroundResource(R.drawable.bg_gray_stroke);
                    break;
            }
            //收款单据和已撤销单据不显示结算按钮
            if ((detail.getOrderType() == 2 && detail.getAccountType() == 2) || detail.getOrderStatus() == 2) {
                collectionHolder.clearButton.setVisibility(View.GONE);
                collectionHolder.labelImage.setVisibility(View.GONE);
                collectionHolder.clearButton.setText(null);
            }
            // Set after the background, since a background drawable with its own padding replaces
            // the view's padding; e.g. 6 px gives 12 px on the left and right.
            collectionHolder.clearButton.setPadding(2 * paddingPx, paddingPx, 2 * paddingPx, paddingPx);
            // The clear button reports through itemClickListener, not operationListener, passing
            // the bean and the position from this bind.
            collectionHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(detail, position);
                    }
                }
            });
        }
    }

    /**
     * Click handlers read this field when clicked, so setting or replacing it also applies to rows
     * already on screen.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /*   ===操作的回调接口===    */
    public interface OperationListener {
        /**
         * Called when the user switches a row's reminder off.
         */
        void onRemindChanged(CollecDetailBean detail);

        /**
         * Called with the row's bean when the row's outer layout is tapped.
         */
        void onDetailClick(CollecDetailBean bean);
    }

    /**
     * Serves both item and header layouts: item binding uses every view except titleView, while
     * header binding uses only titleView.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout allLayout;
        private TextView accountNameView;
        private TextView accountView;
        private TextView arrearsTotalNameView;
        private TextView arrearsTotalView;
        private LinearLayout arrearsTotalLayout;
        private TextView repaymentsNameView;
        private TextView repaymentsView;
        private LinearLayout repaymentsLayout;
        private TextView arrearsNameView;
        private TextView arrearsView;
        private LinearLayout arrearsLayout;
        private TextView accountTimeView;

        private LinearLayout remindLayout;
        private ToggleButton remindToggle;
        private ImageView doneImage;
        private TextView titleView;
        private View remindDivider;

        //结算控件
        private TextView clearButton;
        private ImageView labelImage;

        /**
         * Looks up each view once, so binding avoids repeated searches of the view tree.
         */
        public CollectionViewHolder(View itemView) {
            super(itemView);
            allLayout = (LinearLayout) itemView.findViewById(R.id.all_ll);
            accountNameView = (TextView) itemView.findViewById(R.id.account_name_tv);
            accountView = (TextView) itemView.findViewById(R.id.account_tv);
            arrearsTotalNameView = (TextView) itemView.findViewById(R.id.arrears_total_name_tv);
            arrearsTotalView = (TextView) itemView.findViewById(R.id.arrears_total_tv);
            arrearsTotalLayout = (LinearLayout) itemView.findViewById(R.id.arrears_total_ll);
            repaymentsNameView = (TextView) itemView.findViewById(R.id.repayments_name_tv);
            repaymentsView = (TextView) itemView.findViewById(R.id.repayments_tv);
            repaymentsLayout = (LinearLayout) itemView.findViewById(R.id.repayments_ll);
            arrearsNameView = (TextView) itemView.findViewById(R.id.arrears_name_tv);
            arrearsView = (TextView) itemView.findViewById(R.id.arrears_tv);
            arrearsLayout = (LinearLayout) itemView.findViewById(R.id.arrears_ll);
            accountTimeView = (TextView) itemView.findViewById(R.id.account_time_tv);
            doneImage = (ImageView) itemView.findViewById(R.id.all_done_iv);
            remindLayout = (LinearLayout) itemView.findViewById(R.id.collection_remind_ll);
            remindToggle = (ToggleButton) itemView.findViewById(R.id.collection_remind_tb);
            titleView = (TextView) itemView.findViewById(R.id.title);
            remindDivider = itemView.findViewById(R.id.collection_remind_divider);

            clearButton = (TextView) itemView.findViewById(R.id.customer_debt_clear_btn);
            labelImage = (ImageView) itemView.findViewById(R.id.customer_lab_iv);
        }
    }

    /**
     * Used by the sticky-header decoration to decide where headers change: rows with equal ids
     * share one header.
     */
    @Override
    public long getHeaderId(int position) {
        // A header id is the position of the first dated row in the run of rows sharing the bill
        // day, so it does not depend on the order of the calls.
        if (position<0 || ListUtils.isEmpty(dataList)){
            return -1;
        }
        // Past the end (超出范围) the last row's id is kept. Rows with no bill date (0) or a null
        // entry join the current section rather than starting one, as does a row whose date
        // formatting throws.
        return HeaderIds.runStart(Math.min(position, dataList.size() - 1), i -> {
            // Rows are compared by the formatted string, not by the raw bill date, so rows with
            // equal strings join one section.
            CollecDetailBean bean = dataList.get(i);
            return bean == null || bean.getBillDate() == 0 ? null : DateFormats.formatDay(bean.getBillDate());
        });
    }

    @Override
    public CollectionViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(CollectionViewHolder holder, int position) {
        // Treats the bill date as milliseconds since the epoch; a position past the list leaves
        // the header text unchanged.
        if (dataList != null && dataList.size() > position) {
            holder.titleView.setText(DateFormats.headerDateFormat.format(new Date(dataList.get(position).getBillDate())));
        }
    }


    /**
     * Only the clear button uses this listener, and it may stay null.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {

        /**
         * Receives the bean and the adapter position captured when the row was bound.
         */
        void onItemClick(CollecDetailBean collecDetailBean, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

/*
 * Builds one row of a payment record: a pay-type icon and label, an order-number line, a success
 * icon, and an account line with the amount. Callers go through builder(context), set the values
 * they have, and call build(). build inflates a new view and writes every child from the builder's
 * state. The pay-type code picks icons, label and account-line colour, and the display mode sets
 * the account line's visibility. attachTo then moves the finished view under a given parent.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

/**
 * 支付方式记录的View
 */
public class PayRecordView extends RelativeLayout {

    /**
     * These codes are compared against the builder's payType in build; 1 and 2 both select the
     * same look.
     */
    private static final int WEPAY_TYPE = 3;
    private static final int ALIPAY_TYPE = 1;

    private static final int SECOND_ALIPAY_TYPE = 2;
    private static final int OTHER_TYPE = 4;

    /**
     * These fields are assigned by the generated binder when the constructor calls
     * ButterKnife.bind, so they are null until then.
     */
    @Bind(R.id.pay_type_iv)
    ImageView payTypeIv;
    @Bind(R.id.pay_type_tv)
    TextView payTypeTv;
    @Bind(R.id.pay_order_no_tv)
    TextView payOrderNoTv;
    @Bind(R.id.pay_success_iv)
    ImageView paySuccessIv;
    @Bind(R.id.pay_account_tv)
    TextView payAccountTv;

    public PayRecordView(Context context) {
        this(context, null);
    }

    /**
     * A view can have only one parent, so it is detached from any current parent before being
     * added to root; calling this twice with the same root just re-adds it at the end.
     */
    public void attachTo(ViewGroup root) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this);
    }

    public PayRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout, so view is this layout, not a separate child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_means_of_payment_record, this);
        // Binding has to follow inflation, because the ids are looked up in the inflated children.
        ButterKnife.bind(this, view);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Holds the display values until build(); each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {
        private Context context;
        private int payType;
        private String orderNo;
        private String accountName;

        private double amount;

        private int displayMode;

        public Builder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        /**
         * Codes above OTHER_TYPE are clamped, so 7 becomes 4. Codes of 0 or below are kept, match
         * no case in build, and show the default look.
         */
        public Builder setPayType(int payType) {
            this.payType = payType;
            if (payType > OTHER_TYPE) {
                this.payType = OTHER_TYPE;
            }
            return this;
        }

        /**
         * Without any setters, build shows the WEPAY_TYPE look, order number "0", and an amount of
         * 0. accountName stays null, so the fallback text is used.
         */
        private Builder(Context context) {
            this.context = context;
            payType = WEPAY_TYPE;
            orderNo = "0";
            amount = 0d;
            // displayMode is later passed straight to setVisibility, so by default the account line
            // is hidden.
            displayMode = View.INVISIBLE;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        /**
         * Creates a new PayRecordView on every call, so one builder can produce several
         * independent rows.
         */
        public PayRecordView build() {
            PayRecordView result = new PayRecordView(context);

            // These defaults are the WEPAY_TYPE look and stay in effect for any code that no case
            // matches.
            int accountColor = context.getResources().getColor(R.color.wepay_green);
            int displayType = payType;

            int typeIcon = R.drawable.ic_wepay;
            int successIcon = R.drawable.ic_received_wepay;

            String typeText = "微信支付";

            // Only the cases listed change the defaults; for example, payType 0 keeps the default
            // icon, the green account colour and "微信支付".
            switch (displayType) {
                case PayRecordView.ALIPAY_TYPE:
                case SECOND_ALIPAY_TYPE:
                    accountColor = context.getResources().getColor(R.color.color_blue_common);
                    typeIcon = R.drawable.ic_alipay;
                    successIcon = R.drawable.ic_received_alipay;
                    typeText = "支付宝支付";
                    break;
                case WEPAY_TYPE:
                    accountColor = context.getResources().getColor(R.color.wepay_green);
                    break;
                case OTHER_TYPE:
                    typeIcon = R.drawable.ic_pay;
                    successIcon = R.drawable.ic_received_pay;
                    accountColor = context.getResources().getColor(R.color.color_yellow_deep);
                    typeText = "其他支付";
                    break;
            }
            result.payTypeIv.setImageResource(typeIcon);
            result.paySuccessIv.setImageResource(successIcon);
            result.payAccountTv.setTextColor(accountColor);
            result.payTypeTv.setText(typeText);
            // The order number is shown exactly as given; a null orderNo set through setOrderNo
            // prints as "null".
            result.payOrderNoTv.setText("交易流水号 " + orderNo);
            String accountText = "成功扫码收款";
            // With no account name, whether null or empty, the line reads "成功扫码收款" followed by the
            // amount.
            if (!StringUtils.isEmpty(accountName)) {
                accountText = accountName;
            }

            // The amount is formatted, then 元 appended, e.g. 12.5 becomes "12.50 元".
            String receivedMoney = StringUtils.format(amount) + " 元";
            result.payAccountTv.setText(accountText + " " + receivedMoney);
            // displayMode is a View visibility constant, so View.VISIBLE must be set explicitly
            // for the account line to appear.
            result.payAccountTv.setVisibility(displayMode);
            return result;
        }
    }
}

/*
 * Shows a store's VIP membership state, the VIP features list, the renewal price options and the
 * payment choice between Weixin and the wallet balance (零钱). onCreate binds the views, registers
 * on the EventBus, attaches the presenter, and starts loading the tips, the charge options and the
 * wallet, and the presenter answers through the MyStoreVipView callbacks. Each onResume redraws
 * from the shared AppState.vipLevel and AppState.currentStore and then refetches the status.
 * Weixin results come back as a MessageEvent and then through onPayResult. Wallet payments first
 * confirm the login password in a dialog.
 */
package com.example.kingnew.user.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.VipChargeBean;
import com.example.torravel.javabean.VipTipBean;
import com.example.torravel.javabean.WalletAmountBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.VipChargeAdapter;
import com.example.torravel.myadapter.VipTipAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.other.balance.BalanceOfPaymentsActivity;
import com.example.kingnew.present.PresenterMyStoreVip;
import com.example.kingnew.view.MyStoreVipView;
import com.example.torravel.repertory.transfer.StockTransferListActivity;
import com.example.kingnew.report.operationstate.OperationStatementActivity;
import com.example.torravel.user.MultiStoreLoginChecker;
import com.example.kingnew.user.assistant.InsiderManager;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import app.utils.SimpleTextWatcher;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("SetTextI18n")
public class MyStoreVipActivity extends BaseActivity implements OnClickListener, MyStoreVipView, BaseRecyclerAdapter.ItemClickListener
{
    @Bind(R.id.id_btnback)
    Button btnback;
    @Bind(R.id.iv_activity_banner)
    ImageView ivActivityBanner;
    @Bind(R.id.vipname)
    TextView vipname;
    @Bind(R.id.vipname2)
    TextView vipname2;
    @Bind(R.id.vipsm)
    TextView vipsm;
    @Bind(R.id.validtime)
    TextView validtime;
    @Bind(R.id.vipcart0)
    RelativeLayout vipcart0;
    @Bind(R.id.vipcart1)
    RelativeLayout vipcart1;
    @Bind(R.id.vipcart2)
    RelativeLayout vipcart2;
    @Bind(R.id.gonewvipbtn)
    Button gonewvipbtn;
    @Bind(R.id.new_btn)
    TextView newBtn;
    @Bind(R.id.renewal_fiveyear_btn)
    Button renewalFiveyearBtn;
    @Bind(R.id.renewal_threeyear_btn)
    Button renewalThreeyearBtn;
    @Bind(R.id.renewal_oneyear_btn)
    Button renewalOneyearBtn;
    @Bind(R.id.renewal_halfyear_btn)
    Button renewalHalfyearBtn;
    @Bind(R.id.renewal_lifelong_btn)
    Button renewalLifelongBtn;
    @Bind(R.id.type_rv)
    RecyclerView typeRv;
    @Bind(R.id.vip_state_tv)
    TextView vipStateTv;
    @Bind(R.id.vip_renew_ll)
    LinearLayout vipRenewLl;
    @Bind(R.id.vip_up_ll)
    LinearLayout vipUpLl;
    @Bind(R.id.renewal_ll)
    LinearLayout renewalLl;
    @Bind(R.id.vip_hint_tv)
    TextView vipHintTv;
    @Bind(R.id.wx_cb)
    ImageView wxCb;
    @Bind(R.id.wx_ll)
    LinearLayout wxLl;
    @Bind(R.id.charge_type_rv)
    RecyclerView chargeTypeRv;
    @Bind(R.id.lq_cb)
    ImageView lqCb;
    @Bind(R.id.lq_amount_tv)
    TextView lqAmountTv;
    @Bind(R.id.lq_ll)
    LinearLayout lqLl;
    @Bind(R.id.charge_tv)
    TextView chargeTv;

    /**
     * Starts true and is set true again when a Weixin event reports success. onPayResult spends it
     * on a code "4": the first "4" clears it and asks the presenter again, and a second "4" shows
     * the failure message.
     */
    private boolean wxCallbackPending = true;
    /**
     * Request code used only when opening MyStoreActivity from the tip list. onActivityResult
     * reacts to this code alone.
     */
    private static final int REQUEST_CODE_ONE = 1;
    /**
     * True pays through Weixin and false through the wallet. The wx_ll and lq_ll rows toggle it,
     * and the charge_tv click reads it to choose the payment path.
     */
    private boolean isPayforWXorNot = true;
    /**
     * Set to the first option by initChargeList and replaced on each tap. Both payment paths read
     * its type and price, so it must be set before charge_tv can be clicked.
     */
    private VipChargeBean selectedCharge;
    /**
     * Stays null until showWallet runs. While it is null, both balance checks are skipped and
     * wallet payment is not blocked locally.
     */
    private WalletAmountBean walletAmount;
    private VipTipAdapter tipAdapter;
    private List<VipTipBean> vipTipList;
    private VipChargeAdapter chargeAdapter;
    private PresenterMyStoreVip presenter;

    /**
     * Builds the three built-in feature tips used when the server list fails or comes back empty.
     * Their names match the cases in typeClickListener, so these tips stay clickable.
     */
    private void initVipTips()
    {
        vipTipList = new ArrayList<>();
        VipTipBean tip = new VipTipBean("多店铺管理", "可创建并管理多个店铺");
        vipTipList.add(tip);
        tip = new VipTipBean("店员管理", "限制店员查看权限，共同打理店铺");
        vipTipList.add(tip);
        tip = new VipTipBean("日常收支管理", "可记录店铺的各项收支费用");
        vipTipList.add(tip);

        if (vipTipList.size() != 0)
        {
            tipAdapter.setData(vipTipList);
            typeRv.setAdapter(tipAdapter);
        }

    }

    /**
     * Shows the loading indicator, which is dismissed by showVipTips or showVipTipError.
     */
    private void loadVipTips()
    {
        showLoading();
        presenter.getVipTipList();

    }

    private void loadWalletInfo()
    {
        presenter.getWalletInfo();
    }


    /**
     * Checks that Weixin is installed before checking version support, so each problem gets its
     * own toast. The charge button is disabled to stop a second order while this one is pending,
     * and it is re-enabled by the error and result callbacks.
     */
    private void payWithWeixin()
    {
        if (!presenter.isWeixinInstalled())
        {
            showToast("微信未安装");
            return;
        }
        if (!presenter.isWeixinSupport())
        {
            showToast("微信版本不支持");
            return;
        }
        chargeTv.setEnabled(false);
        showLoading();
        presenter.onAddRenewalOrder(selectedCharge.getType(), selectedCharge.getPrice());
    }


    /**
     * Lays the options out in two columns. The first option is preselected in both the field and
     * the adapter, so a price and type exist before any tap.
     */
    private void initChargeList()
    {
        final GridLayoutManager manager = new GridLayoutManager(activityContext, 2, LinearLayoutManager.VERTICAL, false);
        chargeTypeRv.setLayoutManager(manager);
        chargeAdapter = new VipChargeAdapter();
        chargeAdapter.setData(presenter.getChargeInfoList());
        chargeAdapter.setOnItemClickListener(this);
        chargeTypeRv.setAdapter(chargeAdapter);
        selectedCharge = chargeAdapter.getItem(0);
        chargeAdapter.setSelectedCharge(selectedCharge);

    }


    /**
     * Re-enables the charge button that a payment path disabled, so the user can try again.
     */
    @Override
    public void showError(String msg)
    {
        chargeTv.setEnabled(true);
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void showSuccess(String msg)
    {
        ToastUtil.showToast(activityContext, msg);
    }


    /**
     * No toast is shown. walletAmount stays as it was, and if still null the balance checks keep
     * being skipped.
     */
    @Override
    public void showWalletError(String msg)
    {
        dismissLoading();
        chargeTv.setEnabled(true);
    }

    /**
     * Refetches the VIP status, which is skipped for NOTVIP, and the wallet balance, so the new
     * end date and the reduced balance are shown.
     */
    @Override
    public void onOrderSuccess()
    {
        chargeTv.setEnabled(true);
        dismissLoading();
        showToast("已续费");
        fetchVipStatus();
        loadWalletInfo();
    }

    /**
     * The second argument is the tapped charge bean, and the cast relies on this listener being
     * set only on chargeAdapter. Changing the option does not recheck the wallet balance, so
     * payByWallet checks it again.
     */
    @Override
    public void onItemClick(int position, Object pos)
    {
        this.selectedCharge = (VipChargeBean) pos;
    }

    /**
     * Falls back to the built-in tips so the feature list is never left blank after an error.
     */
    @Override
    public void showVipTipError(String msg)
    {
        dismissLoading();
        showToast(msg);
        initVipTips();
    }

    /**
     * Only a RESULT_OK from the store screen (REQUEST_CODE_ONE) posts STORE_EXCHANGE for other
     * subscribers. The 1075, 1048 and 1037 requests started from the tip list are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断resultCode是否是我们传的RESULT_OK
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // 判断requestCode是否是我们传的REQUEST_CODE_ONE
                case REQUEST_CODE_ONE:
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.STORE_EXCHANGE));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.id_btnback:
                this.finish();
                break;
            case R.id.iv_activity_banner:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_activement));
                intent.putExtra("title", getString(R.string.title_vip_activity));
                intent.putExtra("back", "取消");
                intent.putExtra("share", "分享朋友圈");
                intent.putExtra("action", "分享朋友圈");
                startActivity(intent);
                break;
            case R.id.gonewvipbtn:
            case R.id.new_btn:
                // Only NOTVIP, REFUSED and OVERDUE open the application screen. AUDIT and OPEN do
                // nothing, matching refreshVipStatusView, which makes gonewvipbtn unclickable and
                // hides newBtn in those states.
                if (AppState.vipLevel == VipHelper.NOTVIP || AppState.vipLevel == VipHelper.REFUSED || AppState.vipLevel == VipHelper.OVERDUE)
                {
                    intent = new Intent(MyStoreVipActivity.this, NewStoreVipActivity.class);
                    startActivity(intent);
                }
                else if (AppState.vipLevel == VipHelper.AUDIT)
                {

                }
                else if (AppState.vipLevel == VipHelper.OPEN)
                {

                }
                break;
            case R.id.charge_tv:
                // Weixin pays directly, while the wallet first needs the login password through
                // showPasswordDialog.
                if (isPayforWXorNot)
                {
                    payWithWeixin();
                } else
                {
                    showPasswordDialog();
                }
                break;
            case R.id.lq_ll:
                // The wallet is refused only when the balance is known and too low, for example a
                // balance of 50 against a price of 98. In that case the method returns before the
                // flag changes, so Weixin stays selected.
                if (walletAmount!=null && walletAmount.getWalletTotal()<selectedCharge.getPrice()){
                    ToastUtil.showToast(activityContext,"零钱余额不足");
                    return;
                }
                isPayforWXorNot = false;
                lqCb.setImageResource(R.drawable.ic_radio_sel);
                wxCb.setImageResource(R.drawable.ic_radio_nor);
                break;
            case R.id.wx_ll:
                isPayforWXorNot = true;
                lqCb.setImageResource(R.drawable.ic_radio_nor);
                wxCb.setImageResource(R.drawable.ic_radio_sel);
                break;
        }
    }


    /**
     * The order matters. The views are bound before anything touches them, and setView runs before
     * any load because the loads answer through this view. tipAdapter is created before
     * setListeners, which attaches its click listener, and before loadVipTips, whose answer fills
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshopvip);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. It lets onEventMainThread receive the Weixin
        // pay result.
        EventBus.getDefault().register(this);
        presenter = activityComponent.getMyStoreVipPresenter();
        presenter.setView(this);
        final GridLayoutManager manager = new GridLayoutManager(activityContext, 1, LinearLayoutManager.VERTICAL, false);
        typeRv.setLayoutManager(manager);
        tipAdapter = new VipTipAdapter(activityContext);

        setListeners();
        loadVipTips();
        initChargeList();
        loadWalletInfo();

    }

    /**
     * The renewal buttons share this listener, but onClick has no case for their ids.
     */
    private void setListeners()
    {
        btnback.setOnClickListener(this);
        gonewvipbtn.setOnClickListener(this);
        ivActivityBanner.setOnClickListener(this);
        renewalFiveyearBtn.setOnClickListener(this);
        renewalThreeyearBtn.setOnClickListener(this);
        renewalOneyearBtn.setOnClickListener(this);
        renewalHalfyearBtn.setOnClickListener(this);
        renewalLifelongBtn.setOnClickListener(this);
        newBtn.setOnClickListener(this);
        chargeTv.setOnClickListener(this);
        lqLl.setOnClickListener(this);
        wxLl.setOnClickListener(this);
        tipAdapter.setOnItemClickListener(typeClickListener);
    }

    /**
     * Routes a tapped tip by its display name, so server tips only open a screen when their name
     * equals one of these strings, and any other name does nothing. Each request code equals the
     * flag extra sent with it. Only the store screen uses REQUEST_CODE_ONE, the one code
     * onActivityResult acts on.
     */
    private BaseRecyclerAdapter.ItemClickListener typeClickListener = new BaseRecyclerAdapter.ItemClickListener<VipTipBean>()
    {
        @Override
        public void onItemClick(int position, VipTipBean data)
        {
            Intent intent;
            switch (data.getName())
            {
                case "日常收支管理":
                    intent = new Intent(activityContext, BalanceOfPaymentsActivity.class);
                    intent.putExtra("flag", 1075);
                    startActivityForResult(intent, 1075);
                    break;
                case "多店铺管理":

                    intent = new Intent(activityContext, MyStoreActivity.class);
                    startActivityForResult(intent, MyStoreVipActivity.REQUEST_CODE_ONE);
                    break;
                case "店员管理":
                    intent = new Intent(activityContext, InsiderManager.class);
                    startActivity(intent);
                    break;


                case "经营报表":
                    intent = new Intent(activityContext, OperationStatementActivity.class);
                    intent.putExtra("flag", 1048);
                    startActivityForResult(intent, 1048);
                    break;
                case "库存调拨":
                    intent = new Intent(activityContext, StockTransferListActivity.class);
                    intent.putExtra("flag", 1037);
                    startActivityForResult(intent, 1037);
                    break;

            }
        }
    };


    /**
     * Asks for the login password before a wallet payment. Cancelling or tapping outside only
     * closes the dialog, so nothing is paid.
     */
    private void showPasswordDialog()
    {
        final Dialog dialog = new Dialog(activityContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_recharge_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
            }
        });

        dialog.show();

        final Button positiveButton = (Button) dialog.findViewById(R.id.positiveButton);

        final Button negativeButton = (Button) dialog.findViewById(R.id.negativeButton);

        // The confirm button starts disabled and greyed. The text watcher enables it only while
        // the field is non-empty, so an empty password is never sent.
        positiveButton.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
        positiveButton.setEnabled(false);

        final ClearableEditText passwordEdit = (ClearableEditText) dialog.findViewById(R.id.et_password);
        passwordEdit.requestFocus();

        passwordEdit.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                if (!TextUtils.isEmpty(s))
                {
                    positiveButton.setTextColor(getResources().getColor(R.color.the_theme_color));
                    positiveButton.setEnabled(true);
                } else
                {
                    positiveButton.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
                    positiveButton.setEnabled(false);
                }
            }
        });

        negativeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialog.cancel();
            }
        });
        positiveButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Ignores rapid repeat taps, so one confirmation cannot start two checks and two
                // wallet orders.
                if (ClickUtils.isDuplicate()) return;

                final String content = passwordEdit.getText().toString();
                MultiStoreLoginChecker.checkMultiStoreLogin(activityContext, content, new MultiStoreLoginChecker.LoginCallback()
                {

                    @Override
                    public void onStillLoggedIn()
                    {
                        // The payment starts before the dialog closes. On a wrong password the
                        // dialog stays open so the user can retry.
                        payByWallet();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure()
                    {
                        ToastUtil.showToast(activityContext, "登录密码错误");
                    }

                });


            }
        });
    }

    /**
     * A store that has never applied has no status to fetch. For every other level, the loading
     * indicator shown here is dismissed by onVipStatusLoaded or showVipStatusError.
     */
    private void fetchVipStatus()
    {
        if (AppState.vipLevel != VipHelper.NOTVIP)
        {
            showLoading();
            presenter.onGetVipStatus();
        }
    }

    /**
     * Repeats the balance check because the selected option can change after the wallet was
     * chosen. For example, the wallet is picked for a 98 option and then a 298 option is tapped
     * while the balance is 150. A null walletAmount skips the check.
     */
    private void payByWallet()
    {
        if (walletAmount != null && walletAmount.getWalletTotal() < selectedCharge.getPrice())
        {
            ToastUtil.showToast(activityContext, "零钱余额不足");
            return;
        }
        chargeTv.setEnabled(false);
        showLoading();
        presenter.addVipOrderByWallet(selectedCharge.getPrice(), selectedCharge.getType());
    }

    /**
     * Acts only on UPDATE_WECHAT_PAY_RESULT and reads the code from AppLinkOpener.getPayResult.
     * The code 0 arms wxCallbackPending and asks the presenter to confirm the order. The code -2
     * is a cancel and any other code is a failure. Although default comes before case -2, Java
     * still matches -2 to its own case, and each branch ends with break.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event)
    {
        String action = event.getMsg();
        if (MessageCollectUtil.UPDATE_WECHAT_PAY_RESULT.equals(action))
        {
            chargeTv.setEnabled(true);
            int errCode = AppLinkOpener.getPayResult();
            switch (errCode)
            {
                case 0:
                    //支付成功
                    showToast("支付完成，请稍后");
                    wxCallbackPending = true;
                    presenter.onCallBackWxPay();
                    break;

                default:
                    renewalFiveyearBtn.setEnabled(true);
                    renewalThreeyearBtn.setEnabled(true);
                    renewalOneyearBtn.setEnabled(true);
                    renewalHalfyearBtn.setEnabled(true);
                    renewalLifelongBtn.setEnabled(true);
                    showToast("支付失败");
                    // 支付失败
                    break;

                case -2:
                    // 取消支付
                    renewalFiveyearBtn.setEnabled(true);
                    renewalThreeyearBtn.setEnabled(true);
                    renewalOneyearBtn.setEnabled(true);
                    renewalHalfyearBtn.setEnabled(true);
                    renewalLifelongBtn.setEnabled(true);
                    showToast("取消支付");
                    break;
            }
        }

    }

    /**
     * The view is first redrawn from the cached AppState so the screen is right right away. It is
     * then refreshed from the server, whose response redraws it again in onVipStatusLoaded.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        refreshVipStatusView();
        fetchVipStatus();

    }

    @Override
    protected void onDestroy()
    {
        // Without this, the bus would keep delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * "0" means renewed and triggers a status refetch. "4" retries the confirmation once through
     * wxCallbackPending. For example, after a Weixin success event the flag is true: the first "4"
     * clears it and calls onCallBackWxPay again, and a second "4" shows msg. An empty code or any
     * other code shows msg, or the generic failure text when msg is empty.
     */
    @Override
    public void onPayResult(String code, String msg)
    {
        chargeTv.setEnabled(true);
        if (!TextUtils.isEmpty(code))
        {
            if ("0".equals(code))
            {
                showToast("已续费");
                fetchVipStatus();
            } else if ("4".equals(code))
            {
                if (wxCallbackPending)
                {
                    wxCallbackPending = false;
                    presenter.onCallBackWxPay();
                } else
                {
                    if (TextUtils.isEmpty(msg))
                    {
                        showToast("支付失败");
                    } else
                    {
                        showToast(msg);
                    }
                }

            } else
            {
                if (TextUtils.isEmpty(msg))
                {
                    showToast("支付失败");
                } else
                {
                    showToast(msg);
                }
            }
        } else
        {
            if (TextUtils.isEmpty(msg))
            {
                showToast("支付失败");
            } else
            {
                showToast(msg);
            }
        }

    }

    @Override
    public void showVipInfoError(String msg)
    {
    }

    /**
     * Stores the end date as decimal millis text, the form showValidTime reads back with
     * Long.parseLong. Flag 1 only updates the validity text and leaves the card and name views
     * alone.
     */
    @Override
    public void showVipEndTime(long endDate)
    {
        if (TextUtils.isEmpty(endDate + "") && endDate != 0)
        {
            return;
        }

        if (AppState.currentStore != null)
        {
            AppState.currentStore.setVipEndDate(endDate + "");
            //刷新vip状态界面
            showValidTime(1);
        }
    }

    /**
     * Unlike the other error callbacks, this one does not dismiss the loading indicator.
     */
    @Override
    public void showPayError(String msg)
    {
        chargeTv.setEnabled(true);
        showToast(msg);


    }

    /**
     * An empty result falls back to the built-in tips, the same as an error.
     */
    @Override
    public void showVipTips(List<VipTipBean> vipTipList)
    {
        dismissLoading();
        this.vipTipList = vipTipList;
        if (!ListUtils.isEmpty(this.vipTipList))
        {
            tipAdapter.setData(this.vipTipList);
            typeRv.setAdapter(tipAdapter);
        } else
        {
            initVipTips();
        }
    }

    @Override
    public void showRenewalError(String msg)
    {
        chargeTv.setEnabled(true);
        dismissLoading();
        showToast(msg);
    }


    /**
     * Redraws from AppState once the status is back. Only OPEN and OVERDUE, the states that show
     * an end date, request the VIP info.
     */
    @Override
    public void onVipStatusLoaded()
    {
        dismissLoading();
        // 根据当前VIP状态显示界面
        refreshVipStatusView();
        if (AppState.vipLevel == VipHelper.OPEN || AppState.vipLevel == VipHelper.OVERDUE)
        {
            presenter.onGetVipInfo();
        }
    }


    /**
     * The hint says "VIP 特权" only for OPEN. Each state then sets the cards, the apply button, the
     * banner and the renew and upgrade rows. The banner is shown only for AUDIT. Any other level
     * hits the empty default and leaves the views as they were.
     */
    private void refreshVipStatusView()
    {
        // 根据当前VIP状态显示界面
        String hintText;
        if (AppState.vipLevel == VipHelper.OPEN)
        {
            hintText = "VIP 特权";
        } else
        {
            hintText = "开通VIP享有的权限如下";
        }
        vipHintTv.setText(hintText);
        switch (AppState.vipLevel)
        {
            case VipHelper.NOTVIP://未开通VIP
                vipcart0.setVisibility(View.GONE);
                vipcart1.setVisibility(View.GONE);
                vipcart2.setVisibility(View.GONE);
                gonewvipbtn.setBackgroundResource(R.drawable.common_red_btn_bg);
                gonewvipbtn.setClickable(true);
                gonewvipbtn.setText("申请 VIP");
                newBtn.setVisibility(View.VISIBLE);     // 申请VIP文字按钮
                ivActivityBanner.setVisibility(View.GONE);
                vipStateTv.setText("当前未开通");
                vipRenewLl.setVisibility(View.GONE);
                vipUpLl.setVisibility(View.VISIBLE);
                break;
            case VipHelper.AUDIT://审核中
                vipcart0.setVisibility(View.GONE);
                vipcart1.setVisibility(View.GONE);
                vipcart2.setVisibility(View.GONE);
                gonewvipbtn.setClickable(false);
                gonewvipbtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
                gonewvipbtn.setText("审核中");
                newBtn.setVisibility(View.INVISIBLE);
                ivActivityBanner.setVisibility(View.VISIBLE);
                vipStateTv.setText("当前未开通");
                vipRenewLl.setVisibility(View.GONE);
                vipUpLl.setVisibility(View.VISIBLE);
                break;
            case VipHelper.REFUSED://拒绝
                vipcart0.setVisibility(View.GONE);
                vipcart1.setVisibility(View.GONE);
                vipcart2.setVisibility(View.GONE);
                gonewvipbtn.setBackgroundResource(R.drawable.common_blue_btn_bg);
                gonewvipbtn.setClickable(true);
                gonewvipbtn.setText("未通过，重新提交");
                newBtn.setVisibility(View.VISIBLE);
                ivActivityBanner.setVisibility(View.GONE);
                vipStateTv.setText("未开通");
                vipRenewLl.setVisibility(View.GONE);
                vipUpLl.setVisibility(View.VISIBLE);
                break;
            case VipHelper.OPEN://已开通
                vipcart0.setVisibility(View.VISIBLE);
                vipcart1.setVisibility(View.VISIBLE);
                // OPEN does not touch vipRenewLl here. showValidTime(0) shows or hides it
                // depending on the end date.
                vipcart2.setVisibility(View.INVISIBLE);
                gonewvipbtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
                gonewvipbtn.setClickable(false);
                gonewvipbtn.setText("已申请");
                newBtn.setVisibility(View.INVISIBLE);
                vipname.setText(AppState.storeName);
                // An empty end date skips showValidTime, which would fail to parse it, and leaves
                // validtime with its previous text.
                if (AppState.currentStore == null)
                {
                    validtime.setText("");
                } else
                {
                    if (!StringUtils.isEmpty(AppState.currentStore.getVipEndDate()))
                        showValidTime(0);
                }
                ivActivityBanner.setVisibility(View.GONE);
                vipStateTv.setText("已开通");
                vipUpLl.setVisibility(View.GONE);
                break;
            case VipHelper.OVERDUE://过期
                vipcart0.setVisibility(View.VISIBLE);
                vipcart1.setVisibility(View.VISIBLE);
                vipcart2.setVisibility(View.VISIBLE);
                // The OVERDUE card background is set here because showValidTime(1) never changes
                // it.
                vipcart1.setBackgroundResource(R.drawable.vipdis_vip_bg);
                gonewvipbtn.setBackgroundResource(R.drawable.common_blue_btn_bg);
                gonewvipbtn.setClickable(true);
                gonewvipbtn.setText("申请 VIP");
                newBtn.setVisibility(View.INVISIBLE);
                vipname.setText(AppState.storeName);
                if (AppState.currentStore == null)
                {
                    validtime.setText("");
                } else
                {
                    if (!StringUtils.isEmpty(AppState.currentStore.getVipEndDate()))
                        showValidTime(1);
                }
                ivActivityBanner.setVisibility(View.GONE);
                vipStateTv.setText("已失效");
                vipRenewLl.setVisibility(View.VISIBLE);
                vipUpLl.setVisibility(View.GONE);
                break;
            default:

        }

    }

    /**
     * Reads the stored end date as epoch millis and compares it with a fixed cutoff parsed by
     * dateTimeFormat. An end date past the cutoff is treated as open-ended and its date is not
     * shown. If the cutoff fails to parse, date1 keeps the current time, so any future end date
     * counts as past the cutoff. Callers must ensure currentStore is non-null and its end date is
     * numeric.
     */
    private void showValidTime(int flag)
    {
        Date date = new Date(Long.parseLong(AppState.currentStore.getVipEndDate()));
        Date date1 = new Date();
        String time = "2100-01-01 00:00:00";
        try
        {
            date1 = DateFormats.dateTimeFormat.parse(time);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        switch (flag)
        {
            // Flag 0 comes from the OPEN state. Besides the text, it switches the card background,
            // chooses between the two name views and shows the renew row only when there is a date
            // to renew before.
            case 0:
                if (date1.before(date))
                {
                    validtime.setText("");
                    validtime.setVisibility(View.INVISIBLE);
                    vipRenewLl.setVisibility(View.GONE);
                    vipcart1.setBackgroundResource(R.drawable.vip_s);
                    vipname.setVisibility(View.INVISIBLE);
                    vipname2.setVisibility(View.VISIBLE);
                    vipname2.setText(AppState.storeName);
                } else
                {
                    validtime.setText("有效期至 " + DateFormats.dateFormat.format(date));
                    vipRenewLl.setVisibility(View.VISIBLE);
                    vipcart1.setBackgroundResource(R.drawable.vipnor_vip_bg);
                    vipname.setVisibility(View.VISIBLE);
                    vipname2.setVisibility(View.INVISIBLE);
                    vipname.setText(AppState.storeName);
                }

                break;
            // Flag 1 comes from OVERDUE and showVipEndTime, and it only changes the validity text.
            case 1:
                if (date1.before(date))
                {
                    validtime.setText("");
                    validtime.setVisibility(View.INVISIBLE);
                } else
                {
                    validtime.setText("有效期至 " + DateFormats.dateFormat.format(date));
                }
                break;
            default:
        }
    }

    /**
     * Caches the balance for the two wallet checks. A balance above 1000, for example 1500,
     * shrinks the text to 10dip so the longer number fits, and any other value uses 12dip. A null
     * result leaves the label unchanged.
     */
    @Override
    public void showWallet(WalletAmountBean data)
    {
        this.walletAmount = data;
        if (walletAmount != null)
        {
            lqAmountTv.setText("零钱余额 " + walletAmount.getWalletTotal() + " 元");
            if (walletAmount.getWalletTotal() > 1000)
            {
                lqAmountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else
            {
                lqAmountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
        }

    }

    /**
     * Only dismisses the loading indicator, so the screen keeps the cached state drawn in
     * onResume.
     */
    @Override
    public void showVipStatusError(String msg)
    {
        dismissLoading();
    }
}

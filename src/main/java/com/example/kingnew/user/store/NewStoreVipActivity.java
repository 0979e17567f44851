/*
 * Screen for applying for VIP status for the current store. Opening it depends on
 * AppState.vipLevel: only NOTVIP, REFUSED and OVERDUE let the user pick a licence photo and
 * submit. A picked photo is uploaded in the background, and the larger and small image ids in the
 * response are kept. Submitting sends the store name and both ids through the presenter. The store
 * name comes from AppState.storeName, is edited in MyStorePlaceActivity and is shown again when
 * that screen returns. Each loading indicator shown here is dismissed by one of the result
 * callbacks (onImageUploaded, showUploadError, onVipAdded, showError).
 */
package com.example.kingnew.user.store;

import com.example.torravel.user.store.MyStorePlaceActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.kingnew.present.PresenterNewStoreVip;
import com.example.kingnew.view.NewStoreVipView;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.picture.PhotoSelect;
import com.example.torravel.util.picture.PictureUtils;

import org.json.JSONObject;

public class NewStoreVipActivity extends BaseActivity implements View.OnClickListener, NewStoreVipView {
    /**
     * These request codes let onActivityResult tell the photo picker's result apart from the store
     * editor's result.
     */
    private static final int REQUEST_PICK_LICENSE = 1;
    private static final int REQUEST_EDIT_STORE = 2;
    @Bind(R.id.id_btnback)
    Button btnback;
    @Bind(R.id.shopname_Edit)
    TextView shopnameEdit;
    @Bind(R.id.license)
    ImageView license;
    @Bind(R.id.newvipbtn)
    Button newvipbtn;
    @Bind(R.id.store_name_edit_ll)
    LinearLayout storeNameEditLl;

    private Context context;
    /**
     * Bytes of the chosen licence image, read from PictureUtils.cachedBytes when the picker
     * returns. They are used for the upload and to redraw the thumbnail.
     */
    private byte[] licenseBytes;
    /**
     * Set only by onImageUploaded. submitVip sends nothing until both this id and smallImageId are
     * non-empty.
     */
    private String largerImageId;
    private String smallImageId;

    private PresenterNewStoreVip newStoreVipPresenter;

    /**
     * Only the three eligible levels open the picker. At AUDIT level the click goes to
     * showUpdateDialogIfNeeded, and any other level ignores the click.
     */
    private void pickLicense() {
        if (AppState.vipLevel == VipHelper.NOTVIP
                || AppState.vipLevel == VipHelper.REFUSED
                || AppState.vipLevel == VipHelper.OVERDUE) {
            Intent intent = new Intent(this, PhotoSelect.class);
            intent.putExtra("isHighDifinition", true);
            startActivityForResult(intent, REQUEST_PICK_LICENSE);
        } else {
            //审核中 已经有了但未通过
            if (AppState.vipLevel == VipHelper.AUDIT) {
                showUpdateDialogIfNeeded();
            }
        }
    }

    /**
     * Passes the current store as the serializable "selectBean" extra with isEdit set. A RESULT_OK
     * return under REQUEST_EDIT_STORE triggers refreshView, which reloads the name from
     * AppState.storeName.
     */
    private void openStorePlace() {
        Intent intent = new Intent(context, MyStorePlaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectBean", AppState.currentStore);
        intent.putExtras(bundle);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, REQUEST_EDIT_STORE);
    }

    /**
     * Checks in order: eligible level, then both image ids, then a real store name. For example,
     * after a successful upload with the name showing "未填写", it toasts "请设置店铺名" and opens the
     * store editor instead of submitting. At AUDIT level it only locks the name field and greys
     * the button, with no request.
     */
    private void submitVip() {
        if (AppState.vipLevel == VipHelper.NOTVIP
                || AppState.vipLevel == VipHelper.REFUSED
                || AppState.vipLevel == VipHelper.OVERDUE) {
            shopnameEdit.setFocusable(true);
            newvipbtn.setBackgroundResource(R.drawable.common_red_btn);
            if (!TextUtils.isEmpty(smallImageId) && !TextUtils.isEmpty(largerImageId)) {
                if (!TextUtils.isEmpty(shopnameEdit.getText().toString()) && !"未填写".equals(shopnameEdit.getText().toString())) {
                    // The loading shown here stays up until the presenter answers through
                    // onVipAdded or showError.
                    showLoading();
                    newStoreVipPresenter.onAddVipUser(shopnameEdit.getText().toString(), smallImageId, largerImageId);
                } else {
                    ToastUtil.showToast(context, "请设置店铺名");
                    openStorePlace();
                }
            } else {
                ToastUtil.showToast(context, "请先上传营业执照");
            }
        } else {
            //审核中 已经有了但未通过
            if (AppState.vipLevel == VipHelper.AUDIT) {
                shopnameEdit.setFocusable(false);
                newvipbtn.setBackgroundResource(R.drawable.common_gray_btn);
            }
        }
    }

    /**
     * Uploads the licence off the main thread; onPostExecute runs on the UI thread, so view
     * updates and loading dismissal happen there. Every path ends in onImageUploaded or
     * showUploadError, both of which dismiss the loading shown here.
     */
    private void uploadLicense() {
        showLoading();
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // Runs on the background thread. The image bytes are encoded to text and passed to
                // the presenter, whose returned string is the raw server response parsed in
                // onPostExecute.
                return newStoreVipPresenter.uploadShopImage(StringUtils.encodeBytes(licenseBytes).toString());
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    // The response is checked before it is parsed. An ApiException from this check
                    // goes to the first catch, so its message reaches showUploadError.
                    ApiException.checkResponse(s, context);
                    JSONObject json = new JSONObject(s);
                    // Both keys must be present. For example, a response holding only
                    // "largerImageId" counts as a failed upload.
                    if (json.has("largerImageId") && json.has("smallImageId")) {
                        onImageUploaded(json.optString("largerImageId"), json
                                .optString("smallImageId"));
                    } else {
                        showUploadError("上传失败");
                    }
                } catch (ApiException e) {
                    showUploadError(e.getMessage());
                } catch (Exception e) {
                    showUploadError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "上传失败"));
                }
            }
        }.execute();
    }

    /**
     * Buttons and the name field are set from the VIP level. Every level outside the three
     * eligible ones, not only AUDIT, shows "审核中" on a grey, unclickable button, but only AUDIT
     * makes the name unfocusable. The thumbnail shows the cached bytes with rounded corners, or
     * the placeholder when nothing has been picked.
     */
    private void refreshView() {
        shopnameEdit.setText(AppState.storeName);
        if (AppState.vipLevel == VipHelper.NOTVIP
                || AppState.vipLevel == VipHelper.REFUSED
                || AppState.vipLevel == VipHelper.OVERDUE) {
            newvipbtn.setText("提交");
            shopnameEdit.setFocusable(true);
            newvipbtn.setClickable(true);
            newvipbtn.setBackgroundResource(R.drawable.common_red_btn);
        } else {
            //审核中 已经有了但未通过
            if (AppState.vipLevel == VipHelper.AUDIT) {
                shopnameEdit.setFocusable(false);
            }
            newvipbtn.setText("审核中");
            newvipbtn.setClickable(false);
            newvipbtn.setBackgroundResource(R.drawable.common_gray_btn);
        }
        initInjection();
        if (licenseBytes != null) {
            Glide.with(context).load(licenseBytes).transform(
                    new RoundedCornersTransformation(context)).into(license);
        } else {
            license.setImageResource(R.drawable.vipshangchuanzhizhao);
        }
    }

    /**
     * All four views route their clicks to onClick, which switches on the view id.
     */
    private void bindListeners() {
        btnback.setOnClickListener(this);
        newvipbtn.setOnClickListener(this);
        license.setOnClickListener(this);
        storeNameEditLl.setOnClickListener(this);
    }

    /**
     * The toast text here is fixed, so the message argument passed from uploadLicense is not
     * displayed. The thumbnail is also reset to the placeholder.
     */
    @Override
    public void showUploadError(String message) {
        ToastUtil.showToast(context, "上传营业执照失败");
        license.setImageResource(R.drawable.vipshangchuanzhizhao);
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        ToastUtil.showToast(context,message);
    }

    @Override
    public void onVipAdded() {
        dismissLoading();
        newvipbtn.setText("审核中");
        ToastUtil.showToast(context, "申请成功");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", getString(R.string.url_activement));
        intent.putExtra("title", getString(R.string.title_vip_activity));
        intent.putExtra("back", "取消");
        intent.putExtra("share", "分享朋友圈");
        intent.putExtra("action", "分享朋友圈");
        startActivity(intent);
        finish();
    }

    public void initInjection() {
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled or other results are ignored for both request codes.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_PICK_LICENSE: {
                    if (data != null) {
                        // The image comes from the static PictureUtils.cachedBytes, not from the
                        // returned intent. The intent only has to be non-null, and the upload
                        // starts right away.
                        licenseBytes = PictureUtils.cachedBytes;
                        uploadLicense();
                    }
                    break;
                }
                case REQUEST_EDIT_STORE:
                    refreshView();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            case R.id.newvipbtn:
                submitVip();
                break;
            case R.id.license:
                pickLicense();
                break;
            case R.id.store_name_edit_ll:
                openStorePlace();
                break;
        }
    }

    /**
     * Order matters: views must be bound before refreshView touches them. The presenter is created
     * after refreshView, so nothing in refreshView may use newStoreVipPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newshopvip);
        ButterKnife.bind(this);
        context = this;
        refreshView();
        bindListeners();
        // activityComponent comes from BaseActivity. The presenter is only usable after setView,
        // so any call that reaches it before this point, such as from refreshView, would find it
        // null.
        newStoreVipPresenter = activityComponent.getNewStoreVipPresenter();
        newStoreVipPresenter.setView(this);
    }

    @Override
    public void onImageUploaded(String largerImageId, String smallImageId) {
        this.smallImageId = smallImageId;
        this.largerImageId = largerImageId;
        if (smallImageId == null && largerImageId == null) {
            license.setImageResource(R.drawable.vipshangchuanzhizhao);
            ToastUtil.showToast(context, "上传营业执照失败");
        } else {
            if (licenseBytes != null) {
                Glide.with(context).load(licenseBytes).transform(
                        new RoundedCornersTransformation(context)).into(license);
            }
            ToastUtil.showToast(context, "上传营业执照成功");
        }
        dismissLoading();
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Empty here, so a licence click at AUDIT level has no visible effect.
     */
    public void showUpdateDialogIfNeeded() {
    }

}

/*
 * Shows the signed-in user's profile and store details and lets the user change them. onCreate
 * binds the views, wires the avatar and back rows, and fills the text from shared AppState fields.
 * For a store owner, the name, store name, address and contact rows also open their edit screens.
 * Each edit screen is started for a result with its own request code, and onActivityResult
 * re-reads AppState for the matching row. A new avatar is taken from PictureUtils.cachedBytes,
 * shrunk, encoded and sent to the server in a background task, whose outcome comes back through
 * the errorMessage and portraitUrl fields.
 */
package com.example.kingnew.user.aboutuser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.kingnew.myview.CircleImageView;
import com.example.kingnew.user.store.MyStoreConactActivity;
import com.example.torravel.user.store.MyStoreNameActivity;
import com.example.torravel.user.store.MyStorePlaceActivity;
import com.example.torravel.util.picture.PhotoSelect;
import com.example.torravel.util.picture.PictureUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {



    @Bind(R.id.id_btnback)
    Button btnback;
    @Bind(R.id.touxiangtext)
    TextView touxiangtext;
    @Bind(R.id.mytouxiang)
    CircleImageView mytouxiang;
    @Bind(R.id.mytouxiangimg)
    ImageView mytouxiangimg;
    @Bind(R.id.touxiangll)
    LinearLayout touxiangll;
    @Bind(R.id.mynongziname)
    TextView mynongziname;
    @Bind(R.id.mynongzitelphone)
    TextView mynongzitelphone;
    @Bind(R.id.dianpuname)
    TextView dianpuname;
    @Bind(R.id.dianpunameimg)
    ImageView dianpunameimg;
    @Bind(R.id.dianpunamell)
    LinearLayout dianpunamell;
    @Bind(R.id.dianpuplace)
    TextView dianpuplace;
    @Bind(R.id.dianpuplaceimg)
    ImageView dianpuplaceimg;
    @Bind(R.id.dianpuplacell)
    LinearLayout dianpuplacell;
    @Bind(R.id.usermember)
    TextView usermember;
    @Bind(R.id.nameimg)
    ImageView nameimg;
    @Bind(R.id.namell)
    LinearLayout namell;
    @Bind(R.id.conactinfo_tv)
    TextView conactinfoTv;
    @Bind(R.id.conactinfo_ll)
    LinearLayout conactinfoLl;
    /**
     * Request codes pair each screen started in onClick with its branch in onActivityResult, so
     * they must stay distinct.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_USER_NAME = 2;
    private static final int REQUEST_STORE_NAME = 3;
    private static final int REQUEST_STORE_PLACE = 4;
    private static final int REQUEST_CONTACT = 5;


    /**
     * Holds the avatar URL returned by the server. The background task sets it, and onPostExecute
     * stores it on the login user.
     */
    private String    portraitUrl = "";
    /**
     * Raw bytes of the picked image, copied from PictureUtils.cachedBytes before each upload.
     */
    private byte[]    portraitBytes;
    /**
     * The compressed image after StringUtils.encode, sent as the bytes parameter of the request.
     */
    private String    portraitEncoded;
    private Bitmap    portraitBitmap;
    /**
     * Set by doInBackground on failure and cleared by onPostExecute after it is shown; null or
     * empty means the upload succeeded.
     */
    private String errorMessage;
    private Context context;

    /**
     * Copies AppState into the views. Empty store fields show 未设置 instead, and the user's role
     * decides which rows can be edited.
     */
    private void showUserInfo() {
        mynongzitelphone.setText(AppState.mobile);
        Bitmap bitmap = AppState.avatarBitmap;
        if (bitmap != null) {
            mytouxiang.setImageBitmap(bitmap);
        }
        mynongziname.setText(AppState.userName);
        // TextUtils.isEmpty is true for null as well as for an empty string, so an unset value
        // also shows 未设置.
        if (TextUtils.isEmpty(AppState.storeName)) {
            TextViewUtil.setTextWithAlignment(dianpuname, "未设置");
        } else {
            TextViewUtil.setTextWithAlignment(dianpuname,  AppState.storeName);
        }
        if (TextUtils.isEmpty(AppState.storeAddress)) {
            TextViewUtil.setTextWithAlignment(dianpuplace, "未设置");
        } else {
            TextViewUtil.setTextWithAlignment(dianpuplace,  AppState.storeAddress);
        }
        if (TextUtils.isEmpty(AppState.storeContactInfo)) {
            TextViewUtil.setTextWithAlignment(conactinfoTv, "未设置");
        } else {
            TextViewUtil.setTextWithAlignment(conactinfoTv,  AppState.storeContactInfo);
        }
        // Only when isOwner holds are the edit rows clickable; otherwise the arrows are
        // hidden, the contact row is removed and the role shows as 店员.
        if (AppState.isOwner){
            usermember.setText("店主");
            namell.setOnClickListener(this);
            dianpunamell.setOnClickListener(this);
            dianpuplacell.setOnClickListener(this);
            conactinfoLl.setOnClickListener(this);
        }else{
            usermember.setText("店员");
            nameimg.setVisibility(View.INVISIBLE);
            dianpunameimg.setVisibility(View.INVISIBLE);
            dianpuplaceimg.setVisibility(View.INVISIBLE);
            conactinfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar row and back button are wired for every user, unlike the edit rows set up in
     * showUserInfo.
     */
    private void initListeners() {
        touxiangll.setOnClickListener(this);
        btnback.setOnClickListener(this);

    }

    /**
     * Decodes, shrinks and encodes portraitBytes, then uploads the result. portraitBytes must be
     * set first, as onActivityResult does.
     */
    private void uploadPortrait() {
        // 解码头像图片
        this.portraitBitmap = BitmapFactory.decodeByteArray(this.portraitBytes, 0, this.portraitBytes.length);
        // 压缩图片, 直到小于10000字节或质量低于20
        int q = (int) (100 - this.portraitBytes.length / 10000);
        if (q < 25) q = 25;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The first pass is PNG, which ignores the quality value. Only if that output exceeds
        // 10000 bytes does the loop switch to JPEG at q.
        portraitBitmap.compress(Bitmap.CompressFormat.PNG, q, os);
        while (os.toByteArray().length > 10000) {
            os.reset();
            // Starting at 70, JPEG is tried at 70, 60, 50, 40, 30 and 20, and the output at 20 is
            // kept even if it is still over 10000 bytes. Starting at 25, only one JPEG pass runs.
            portraitBitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            q -= 10;
            if (q < 20) break;
        }
        // 编码压缩后的图片内容, 用于上传
        this.portraitEncoded = StringUtils.encode(os.toByteArray()).toString();
        // doInBackground returns null, so its results reach onPostExecute only through the
        // activity fields errorMessage and portraitUrl.
        new WeakActivityAsyncTask(this) {
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Clearing errorMessage after the toast keeps a later successful upload from being
                // reported as failed.
                if (!TextUtils.isEmpty(MyInfoActivity.this.errorMessage)) {
                    ToastUtil.showToast(context, MyInfoActivity.this.errorMessage);
                    MyInfoActivity.this.errorMessage = null;
                } else {
                    // On success, the new bitmap and URL go into AppState, and the login user is
                    // saved as JSON under loginInfo so the change outlives this screen.
                    AppState.avatarBitmap = MyInfoActivity.this.portraitBitmap;
                    AppState.loginUser.setPortraitURL(portraitUrl);  //更新URL
                    new ContextHelper(MyInfoActivity.this.context).putString("loginInfo", JsonUtils.toJson(AppState.loginUser));
                    if (MyInfoActivity.this.portraitBitmap != null) {
                        mytouxiang.setImageBitmap(MyInfoActivity.this.portraitBitmap);
                    }
                    ToastUtil.showToast(context, "更新头像成功");
                }
            }

            @Override
            protected String doInBackground(Object... params) {
                JSONObject o = new JSONObject();
                try {
                    o.put("userId", AppState.userId);
                    o.put("bytes", portraitEncoded);
                    // The request sends userId and the encoded image, and the string form of the
                    // result is taken as the new avatar URL.
                    Object r = AppState.sessionStore.callJsonRpc("user", "update-portrait", o);
                    // 新的头像地址, 替换旧的
                    MyInfoActivity.this.portraitUrl = r.toString();
                } catch (Exception e) {
                    MyInfoActivity.this.errorMessage = ToastUtil.getErrorMessage(e.getMessage(),context);
                    // The DEFAULT_MES value from getErrorMessage is replaced with a message
                    // specific to the avatar update.
                    if(!TextUtils.isEmpty(MyInfoActivity.this.errorMessage) && MyInfoActivity.this.errorMessage.equals("DEFAULT_MES")){
                        MyInfoActivity.this.errorMessage = "更新头像失败";
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * resultCode is not checked. Any return with a non-null data Intent either refreshes the
     * matching row from AppState or starts the avatar upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode){
                case REQUEST_PHOTO:
                    this.portraitBytes = PictureUtils.cachedBytes;
                    uploadPortrait();
                    break;
                case REQUEST_USER_NAME:
                    mynongziname.setText(AppState.userName);
                    break;
                case REQUEST_STORE_NAME:
                    TextViewUtil.setTextWithAlignment(dianpuname, AppState.storeName);
                    break;
                case REQUEST_STORE_PLACE:
                    TextViewUtil.setTextWithAlignment(dianpuplace, AppState.storeAddress);
                    break;
                case REQUEST_CONTACT:
                    TextViewUtil.setTextWithAlignment(conactinfoTv, AppState.storeContactInfo);
                    break;
            }
        }
    }

    /**
     * Each edit row starts its screen for a result, using the request code that onActivityResult
     * matches. The edit rows reach this method only for owners, because showUserInfo attaches
     * listeners to them only in that case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_btnback:
                this.finish();
                break;
            case R.id.touxiangll:
                startActivityForResult(new Intent(this.context, PhotoSelect.class), REQUEST_PHOTO);
                break;
            case R.id.namell:
                startActivityForResult(new Intent(this.context, SetUserNameActivity.class), REQUEST_USER_NAME);
                break;
            case R.id.dianpunamell:
                startActivityForResult(new Intent(this.context, MyStoreNameActivity.class), REQUEST_STORE_NAME);
                break;
            case R.id.dianpuplacell:
                // The address screen opens in edit mode, with AppState.currentStore passed under
                // selectBean.
                startActivityForResult(new Intent(this.context, MyStorePlaceActivity.class).putExtra("isEdit", true)
                        .putExtra("selectBean", AppState.currentStore), REQUEST_STORE_PLACE);
                break;
            case R.id.conactinfo_ll:
                startActivityForResult(new Intent(this.context, MyStoreConactActivity.class), REQUEST_CONTACT);
                break;
            default:
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynongzitouxiang);
        // Views must be bound before initListeners and showUserInfo, since both use
        // the bound fields.
        ButterKnife.bind(this);
        // context is set before initListeners, because onClick and the upload task both use it.
        this.context = this;
        initListeners();
        showUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

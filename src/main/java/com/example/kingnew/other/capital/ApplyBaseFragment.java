/*
 * Drives a store payment-account application form covering the ID card, bank card, store address,
 * bank branch and a set of photos. initInputs chooses read-only review or editable mode from
 * AppState.applyStatus, and fillFromDetails or fillFromStoreInfo prefill the fields from the host
 * activity's details or the current store. Text watchers re-space card numbers as the user types,
 * and a bank card of 16 or more digits triggers a server lookup whose bank name is later read when
 * branches are loaded. Pickers are started with request codes and answer through onActivityResult,
 * which updates the shared region codes, image slots and dates. Chosen photos upload on a
 * background task, and the returned server ids replace the "0" placeholder that validation checks.
 */
package com.example.kingnew.other.capital;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.example.kingnew.R;
import com.example.kingnew.basis.goodsitem.GoodsImageActivity;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyDetailsBean;
import com.example.torravel.javabean.BankCardBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomToggleButton;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.kingnew.myview.TipPopupWindow;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;
import com.example.torravel.util.picture.PhotoSelect;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.timearea.CitySelect;
import com.example.torravel.util.timearea.City_ZhenSelect;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.other.capital.BankBranchListActivity;
import com.example.kingnew.myview.IdCardValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base fragment for the application screens; it is its own click listener and the listener for the
 * notice dialog's buttons.
 */
public class ApplyBaseFragment extends Fragment implements View.OnClickListener, CommonDialog.CommonDialogListener {
    /**
     * Request code handed to the notice dialog; commonDialogBtnOkListener matches on it to call
     * onDialogConfirmed.
     */
    public static final int DIALOG_NOTICE=1;
    /**
     * Request codes 11–14 are matched in onActivityResult, next to the literal codes 2–5 used for
     * the date and picture screens.
     */
    public static final int REQUEST_CITY=11;
     public static final int REQUEST_TOWN=12;
    public static final int REQUEST_BANK_AREA=13;
    public static final int REQUEST_BANK_BRANCH=14;
    private final int modeTwo=2;
    private final int modeThree=3;
    protected final int modeFour=4;
    protected final int modeFive=5;
    /**
     * Epoch milliseconds from the date picker; 0 means no date chosen yet, which validateInputs
     * rejects and onActivityResult uses to switch the text to black once.
     */
    protected long startTime=0;
    protected  long endTime=0;
    protected boolean initialized=false;
    /**
     * Server id of each uploaded image; "0" means nothing is uploaded for that slot, so validation
     * blocks submission and uploadPendingImages retries the upload.
     */
    protected String frontImageId = "0";
    protected String backImageId = "0";
    protected String image1Id = "0";
    protected String image2Id = "0";
    protected String image3Id = "0";
    protected String image4Id = "0";
    protected String image5Id = "0";
    protected String image6Id = "0";
    protected String licenseImageId = "0";
    /**
     * Set when the user picks a local picture for the slot and cleared when it is deleted; upload
     * only happens while this is true.
     */
    protected boolean frontSelected = false;
    protected boolean backSelected = false;
    protected boolean licenseSelected = false;
    protected boolean image1Selected = false;
    protected boolean image2Selected = false;
    protected boolean image3Selected = false;
    protected boolean image4Selected = false;
    protected boolean image5Selected = false;
    protected boolean image6Selected = false;
    /**
     * Replaced by the host activity's copy in fillFromDetails; onClick reads its image URLs to
     * preview server-side pictures.
     */
    protected ApplyDetailsBean applyDetails=new ApplyDetailsBean();
    protected BankCardBean bankCard=new BankCardBean();
    /**
     * The first focus gain only sets these flags and shows no tip; later gains show the formatting
     * tip.
     */
    protected  boolean idcardFocusGained=false;
    protected boolean bankcardFocusGained=false;
    /**
     * When true, the matching watcher skips formatting and the tip for exactly one text change and
     * then clears the flag; set before programmatic setText calls.
     */
    protected boolean skipBankcardFormat=false;
    protected boolean skipIdcardFormat=false;
    /**
     * Popup showing the formatted number above the field; built in initInputs, so the watchers and
     * listeners must not fire before that call.
     */
    protected TipPopupWindow numberFormatter;
    @Bind(R.id.store_area_edit_ll)
    LinearLayout storeAreaEditLl;
    @Bind(R.id.store_area_on_apply_ll)
    LinearLayout storeAreaOnApplyLl;
    @Bind(R.id.store_area_on_apply_text)
    TextView storeAreaOnApplyText;
    @Bind(R.id.Idcard_number_et)
    ClearableEditText IdcardNumberEt;
    @Bind(R.id.bankcard_number_et)
    ClearableEditText bankcardNumberEt;
    @Bind(R.id.shoujihao_et)
    ClearableEditText shoujihaoEt;
    @Bind(R.id.ScrollView_ll)
    ScrollView ScrollViewLl;
    @Bind(R.id.image_tv)
    TextView imageTv;
    @Bind(R.id.city_select_ll)
    LinearLayout citySelectLl;
    @Bind(R.id.city_select_et)
    TextView citySelectEt;
    @Bind(R.id.district_select_ll)
    LinearLayout districtSelectLl;
    @Bind(R.id.district_select_et)
    TextView districtSelectEt;
    @Bind(R.id.street1_et)
    ClearableEditText street1Et;
    @Bind(R.id.yanzhengma_ll)
    LinearLayout yanzhengmaLl;
    @Bind(R.id.yanzhengma_btn)
    Button yanzhengmaBtn;
    @Bind(R.id.yanzhengma_et)
    EditText yanzhengmaEt;
    @Bind(R.id.apply_btn)
    Button applyBtn;
    @Bind(R.id.exchange_tb)
    CustomToggleButton exchangeTb;
    @Bind(R.id.start_date_tv)
    TextView startDateTv;
    @Bind(R.id.end_date_tv)
    TextView endDateTv;
    @Bind(R.id.noend_date_tv)
    TextView noendDateTv;
    @Bind(R.id.content)
    View contentRootView;
    @Bind(R.id.ic_seal_review)
    ImageView icSealReview;
    @Bind(R.id.business_license_tv)
    TextView businessLicenseTv;
    @Bind(R.id.cardholder_name_ll)
    LinearLayout cardholderNameLl;
    @Bind(R.id.cardholder_name_et)
    ClearableEditText cardholderNameEt;
    @Bind(R.id.bank_edit_ll)
    LinearLayout bankEditLl;
    @Bind(R.id.bank_name_et)
    ClearableEditText bankNameEt;
    @Bind(R.id.id_card_date_ll)
    LinearLayout idCardDateLl;
    @Bind(R.id.id_card_date_tv)
    TextView idCardDateTv;
    @Bind(R.id.id_card_date_select_ll)
    ConstraintLayout idCardDateSelectLl;
    @Bind(R.id.bank_name_on_apply_ll)
    LinearLayout bankNameOnApplyLl;
    @Bind(R.id.bank_name_on_apply_tv)
    TextView bankNameOnApplyTv;
    @Bind(R.id.card_front_img)
    ImageView cardFrontImg;
    @Bind(R.id.card_back_img)
    ImageView cardBackImg;
    @Bind(R.id.business_license_iv)
    ImageView businessLicenseIv;
    @Bind(R.id.image1_iv)
    ImageView image1Iv;
    @Bind(R.id.image2_iv)
    ImageView image2Iv;
    @Bind(R.id.image3_iv)
    ImageView image3Iv;
    @Bind(R.id.image4_iv)
    ImageView image4Iv;
    @Bind(R.id.image5_iv)
    ImageView image5Iv;
    @Bind(R.id.image6_iv)
    ImageView image6Iv;
    @Bind(R.id.street_ll)
    LinearLayout streetLl;
    //所在地区（省市区镇）
    protected String provinceName = "";
    /**
     * Region codes of the store address; 0 means unset, and openCityPicker passes the current
     * selection only when provinceCode is non-zero.
     */
    protected int provinceCode = 0;
    protected String cityName = "";
    protected int cityCode = 0;
    protected String districtName = "";
    protected int districtCode = 0;
    protected String townName = "";
    protected int townCode = 0;
    /**
     * 开户支行所在地
     */
    @Bind(R.id.bank_branch_area_ll)
    LinearLayout bankBranchAreaLl;
    @Bind(R.id.bank_branch_area_et)
    TextView bankBranchAreaEt;
    /**
     * 开户支行名称
     */
    @Bind(R.id.bank_branch_name_ll)
    LinearLayout bankBranchNameLl;
    @Bind(R.id.bank_branch_name_et)
    TextView bankBranchNameEt;
    /**开户支行所在地（省市区ID）*/
    protected String bankProvinceName = "";
    protected int bankProvinceCode = 0;
    protected String bankCityName = "";
    protected int bankCityCode = 0;
    protected String bankDistrictName = "";
    protected int bankDistrictCode = 0;
    protected String bankTownName = "";
    protected int bankTownCode = 0;
    /**
     * Decoded picture of each slot as returned by the picker; uploadPendingImages requires it to
     * be non-null before sending the matching bytes.
     */
    protected Bitmap image4Bitmap;
    protected Bitmap image5Bitmap;
    protected Bitmap image6Bitmap;
    protected Bitmap image1Bitmap;
    protected Bitmap image2Bitmap;
    protected Bitmap image3Bitmap;
    protected Bitmap licenseBitmap;
    protected Bitmap cardFrontBitmap;
    protected Bitmap cardBackBitmap;
    /**
     * Raw bytes of each chosen picture; these, not the bitmaps, are what uploadImageBytes encodes
     * and sends.
     */
    protected byte[] image1Bytes;
    protected byte[] image2Bytes;
    protected byte[] licenseBytes;//营业执照
    protected byte[] cardFrontBytes;
    protected byte[] cardBackBytes;
    protected byte[] image3Bytes;
    protected byte[] image4Bytes;
    protected byte[] image5Bytes;
    protected byte[] image6Bytes;
    /**
     * View id of the image slot that launched the last picker, so the results for codes 4 and 5
     * know which slot to update.
     */
    protected int pendingViewId;
    /**
     * Error text left by a failed background upload, shown and cleared on the UI thread in
     * onPostExecute.
     */
    protected String pendingMessage;
    /**
     * Host activity captured in onAttach; stays null if the host is not a PublicApplyActivity.
     */
    protected PublicApplyActivity activity;
    /**
     * 地址相关
     */
    protected String[] townNames;
    /**
     * Maps a row position in the latest town query to its region id from column 0, so a picked
     * position can be turned back into a town code.
     */
    protected Map<Integer,Integer> cityIdMap=new HashMap<Integer,Integer>();
    /**
     * Holds the town names read from the database in openTownPicker and handleCityResult before
     * they are copied into townNames.
     */
    private ArrayList<String> bankCityNames=new ArrayList<>();
    /**
     * 开户支行列表
     */
    private List<String> bankBranchList=new ArrayList<>();
    /**
     * Branch name returned by the branch list screen under REQUEST_BANK_BRANCH.
     */
    private String selectedBankBranch="";
    /** 身份证号输入时按 6-8-4 位插入空格 */
    private TextWatcher idcardWatcher=new TextWatcher() {
        // The watcher buffers the new text in onTextChanged, then afterTextChanged strips every
        // space, re-inserts spaces at buffer positions 6 and 15, and resets the text and cursor.
        // Example: 18 digits become 6 digits, a space, 8 digits, a space and 4 digits.
        private char[] chars;
        // Compared in onTextChanged so that only a change in length can start a formatting pass.
        int beforeLength=0,afterLength=0;// 文字改变之前的长度，改变之后的长度
        // Also serves as a re-entry guard: setText inside afterTextChanged calls onTextChanged
        // again while this is still true, which resets it to false, so the nested afterTextChanged
        // does not format a second time.
        boolean formatting=false;// 是否需要格式化
        boolean deleting=false;// 是否为删除
        // Number of spaces in the text before the change, counted in beforeTextChanged and
        // compared with the spaces re-inserted to decide whether the cursor must move.
        int cursor = 0;
        private StringBuffer buffer = new StringBuffer();
        int spaceCount = 0;
        // Runs after every change, including the nested change caused by its own setText, which
        // the formatting flag turns into a no-op.
        @Override
        public void afterTextChanged(Editable s) {
            // A skipped pass neither formats nor shows the tip; the flag is consumed so the next
            // edit is handled normally.
            if(skipIdcardFormat){
                skipIdcardFormat = false;
                return;
            }
            // The tip gets the digits with all spaces removed.
            numberFormatter.showTipWithFormat(IdcardNumberEt,IdcardNumberEt.getText().toString().replaceAll(" ", ""),true);
            // Only true when onTextChanged saw a length change on text longer than 3 characters.
            if (formatting) {
                // Cursor position in the text as typed, before the spaces are rebuilt.
                int idx = cursor=IdcardNumberEt.getSelectionEnd();// 选中位置

                // Removes every space first so the spaces can be rebuilt from scratch whatever the
                // user deleted or pasted.
                for (int i = 0; i < buffer.length(); ) {
                    if (buffer.charAt(i) == ' ') {
                        buffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                // Because the buffer grows as spaces go in, position 15 is counted after the first
                // space. Example: characters 0–5, a space at 6, characters 6–13 at positions 7–14,
                // then a space at 15.
                int addedSpaceCount = 0;
                for (int i = 0; i < buffer.length(); i++) {
                    if ((i == 6|| i == 15) ) {
                        buffer.insert(i, ' ');
                        addedSpaceCount++;
                    }
                }
                // When inserting in the middle of the text with the cursor right after a group
                // boundary (7 or 16), counts one more space so the cursor is pushed past it.
                if(IdcardNumberEt.getSelectionEnd()!=s.toString().length()&&(IdcardNumberEt.getSelectionEnd()==7
                        ||IdcardNumberEt.getSelectionEnd()==16)&&!deleting){
                    addedSpaceCount++;
                }
                // If the rebuilt text has more spaces than before, the cursor moves one step right
                // to stay after the typed digit.
                if (addedSpaceCount > spaceCount) {
                    idx++;
                }
                // Away from a boundary in the middle of the text, an extra space that was already
                // counted before the edit cancels the step just taken. Example: spaceCount 1 and
                // addedSpaceCount 2 give idx + 1 − 1, so the cursor keeps its original index.
                if(idx<buffer.length()&&IdcardNumberEt.getSelectionEnd()!=7&&IdcardNumberEt.getSelectionEnd()!=16) {
                    if (spaceCount == 1 && addedSpaceCount == 2) {
                        idx--;
                    }
                    if (spaceCount == 2 && addedSpaceCount == 3) {
                        idx--;
                    }
                    if (spaceCount == 3 && addedSpaceCount == 4) {
                        idx--;
                    }
                }
                chars = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), chars, 0);
                String str = buffer.toString();
                // Clamps the cursor into the rebuilt text so Selection.setSelection cannot go past
                // either end.
                if(idx>str.length()) {
                    idx=str.length();
                }
                else if(idx<0){
                    idx=0;
                }
                // Triggers the watcher again; the nested pass does nothing because the formatting
                // flag is still true at that moment.
                IdcardNumberEt.setText(str);
                Editable etable = IdcardNumberEt.getText();
                Selection.setSelection(etable, idx);
                // Reset after setText so the next user edit can start a new formatting pass.
                formatting = false;
            }
        }

        // Captures the old length and counts its spaces, and empties the buffer so onTextChanged
        // can refill it with the new text.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        // Fills the buffer with the new text and decides whether afterTextChanged should format.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            afterLength = s.length();
            buffer.append(s.toString());
            // Texts of 3 characters or fewer are left unformatted because no space position is
            // reached.
            if((afterLength!=beforeLength)&&afterLength>3&&!formatting){
                formatting=true;
                // In onTextChanged, count is the number of characters inserted; 0 marks a pure
                // deletion, which disables the boundary adjustment in afterTextChanged.
                deleting=count==0?true:false;
            }
            else{
                formatting=false;
            }
        }

    };
    /** 银行卡号输入时每 4 位插入空格，并按卡号查询银行名称 */
    private TextWatcher bankcardWatcher=new TextWatcher() {
        // The bank card watcher works like the ID card watcher but inserts spaces every four
        // digits, and after formatting it always checks the digit count to fetch or clear bank
        // information.
        private char[] chars;
        int beforeLength=0,afterLength=0;// 文字改变之前的长度，改变之后的长度
        boolean formatting=false;// 是否需要格式化
        boolean deleting=false;// 是否为删除
        int cursor = 0;
        private StringBuffer buffer = new StringBuffer();
        int spaceCount = 0;
        // The bank lookup at the end sits outside the skip branch, so it also runs on a skipped
        // pass and on the nested pass caused by setText.
        @Override
        public void afterTextChanged(Editable s) {
            // Consumes the one-time skip set before programmatic text, so prefilled numbers are
            // not reformatted or tipped.
            if(skipBankcardFormat){
                skipBankcardFormat = false;
            }else {
                numberFormatter.showTipWithFormat(bankcardNumberEt,bankcardNumberEt.getText().toString().replaceAll(" ",""),false);
                if (formatting) {
                    int idx = cursor=bankcardNumberEt.getSelectionEnd();// 选中位置
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    int addedSpaceCount = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        // Spaces go at buffer positions 4, 9, 14 and 19. Example: 16 digits give
                        // "dddd dddd dddd dddd" with three spaces, because the buffer is only 19
                        // long when position 19 is tested; 19 digits get a fourth space and a
                        // final group of 3.
                        if ((i == 4 || i == 9 || i == 14 || i == 19)) {
                            buffer.insert(i, ' ');
                            addedSpaceCount++;
                        }
                    }
                    // Boundary positions 5, 10, 15 and 20 lie just after an inserted space; an
                    // insertion in the middle of the text there counts one extra space so the
                    // cursor jumps over it.
                    if(bankcardNumberEt.getSelectionEnd()!=s.toString().length()&&(bankcardNumberEt.getSelectionEnd()==5
                            ||bankcardNumberEt.getSelectionEnd()==10||bankcardNumberEt.getSelectionEnd()==15
                            ||bankcardNumberEt.getSelectionEnd()==20)&&!deleting){
                        addedSpaceCount++;
                    }
                    // The same cursor arithmetic as the ID card watcher, with four possible
                    // boundaries.
                    if (addedSpaceCount > spaceCount) {
                        idx++;
                    }
                    if(idx<buffer.length()&&bankcardNumberEt.getSelectionEnd()!=5&&bankcardNumberEt.getSelectionEnd()!=10&&bankcardNumberEt.getSelectionEnd()!=15&&bankcardNumberEt.getSelectionEnd()!=20){
                        if (spaceCount == 1 && addedSpaceCount == 2) {
                            idx--;
                        }
                        if (spaceCount == 2 && addedSpaceCount == 3) {
                            idx--;
                        }
                        if (spaceCount == 3 && addedSpaceCount == 4) {
                            idx--;
                        }
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    if(idx>str.length()) {
                        idx=str.length();
                    }
                    else if(idx<0){
                        idx=0;
                    }
                    bankcardNumberEt.setText(str);
                    Editable etable = bankcardNumberEt.getText();
                    Selection.setSelection(etable, idx);
                    formatting = false;
                }
            }
            // Strips spaces before counting digits; 16 or more digits fetch the bank name, and
            // fewer wipe the bank name, branch and branch area fields.
            String bankCardNo = s.toString().replaceAll(" ", "");
            if (bankCardNo.length() >= 16) {
                fetchBankNameByNumber(bankCardNo);
            }else {
                clearBankInfo();
            }
        }

        // Records the old length and its space count, and empties the buffer.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            afterLength = s.length();
            buffer.append(s.toString());
            // Formatting starts only on a length change of text longer than 3 characters while no
            // pass is running.
            if((afterLength!=beforeLength)&&afterLength>3&&!formatting){
                formatting=true;
                deleting=count==0?true:false;
            }
            else{
                formatting=false;
            }
        }

    };

    /**
     * Shows the tip when the ID card field regains focus and validates it when focus leaves.
     */
    private View.OnFocusChangeListener idcardFocusListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){   //未有焦点时格式化不要提示
                if(idcardFocusGained){
                    numberFormatter.showTipWithFormat(IdcardNumberEt,IdcardNumberEt.getText().toString().replaceAll(" ",""),true);
                }else{
                    idcardFocusGained = true;
                }
            }else{
                // On focus loss the tip is hidden and, if it was showing, an invalid ID number
                // raises a toast.
                checkIdcardInput(true);
            }
        }
    };
    /**
     * Posts the card number to the get-bank-name endpoint and, on success, puts the returned bank
     * name into bankNameEt; errors leave the field unchanged.
     */
    private void fetchBankNameByNumber(String bankCardNumber) {
        Map<String, Object> params = new LinkedHashMap<>();
        // The card number is sent without spaces, because afterTextChanged strips them before
        // calling.
        params.put("bank_card", bankCardNumber);
        ApiClient.requestDefault("fundsaccountapply", "get-bank-name",
                params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String mes) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject o = new JSONObject(data);
                            // 银行名称
                            String bankName = o.optString("data");
                            // An empty or missing "data" value keeps whatever bank name is already
                            // shown.
                            if (!TextUtils.isEmpty(bankName)) {
                                bankNameEt.setText(bankName);
                            }
                        } catch (JSONException e) {
                            // A malformed response is handed to onError, which does nothing.
                            onError(null);
                        }
                    }
                });
    }

    /**
     * Same focus handling as the ID card field, except that leaving the field only hides the tip
     * and runs no ID check.
     */
    private View.OnFocusChangeListener bankcardFocusListener =new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                if(bankcardFocusGained){
                    numberFormatter.showTipWithFormat(bankcardNumberEt,bankcardNumberEt.getText().toString().replaceAll(" ",""),false);
                }else{
                    bankcardFocusGained = true;
                }
            }else{
                // False means checkIdcardInput hides the tip without validating the ID number.
                checkIdcardInput(false);
            }
        }
    };

    /** 点击相应的地方，或者滑动的时候隐藏提示窗 */
    protected void checkIdcardInput(boolean isIdcard) {
        // Works only while the tip is visible: it hides the tip and, when isIdcard is true and the
        // field holds an ID number that IdCardValidator rejects, shows an error toast.
        if(numberFormatter.isTipShown()){
            numberFormatter.hideTip();
            // The null check covers calls made before the views are bound.
            if(IdcardNumberEt!=null&&isIdcard&&!IdCardValidator.isValidIdCard(IdcardNumberEt.getText().toString())){
                ToastUtil.showToast(activity, "输入的身份证号码有误");
            }
        }
    }

    /**
     * Hides the number tip and the keyboard once the finger drags vertically across the scroll
     * view.
     */
    private View.OnTouchListener scrollTouchListener =new View.OnTouchListener() {
        float yDown;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // 0 is MotionEvent.ACTION_DOWN; the starting raw Y is stored for the later move
            // events.
            if (action == 0) {
                yDown = event.getRawY();
            }else if (action == 2) {
                // A move of more than 20 pixels from the down point counts as scrolling. Example:
                // down at 500 and move at 525 give an offset of 25, so the tip and keyboard close.
                int yOffset = (int) event.getRawY() - (int) yDown;
                if (Math.abs(yOffset) > 20) {
                    // Passes the formatter's own flag as isIdcard, so the ID validation toast
                    // appears only when that flag is true.
                    checkIdcardInput(numberFormatter.getFormatFlag());
                    ((PublicApplyActivity) getActivity()).hideKeyboard();
                }
            }else {
                return false;
            }
            // Always returns false so the ScrollView still handles the touch and scrolls.
            return false;
        }
    };
    /**
     * Keyboard state inferred by layoutListener; starts false until a large height change is seen.
     */
    protected boolean keyboardShown = false;
    /**
     * 用来检测是否键盘是否弹起，
     * 通过布局的高度和键盘高度来判断，
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener =new ViewTreeObserver.OnGlobalLayoutListener() {
        // Compares the root view height with the visible window frame, minus the frame's top
        // offset, against a 150-pixel threshold. Example: root 1920, frame top 72 and bottom 1000
        // give 1920 − 928 − 72 = 920, so the keyboard counts as shown.
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            contentRootView.getWindowVisibleDisplayFrame(r);
            int h = contentRootView.getRootView()
                    .getHeight();
            int w = r.bottom - r.top;
            // Height of the root view that lies outside the visible window frame.
            int nheight = h - w;
            if (keyboardShown) {
                // When the hidden height drops back below 150, the keyboard has closed, so the tip
                // is dismissed and the ID number checked.
                if (nheight - r.top < 150) {
                    keyboardShown = false;
                    checkIdcardInput(numberFormatter.getFormatFlag());
                }
            } else {
                // Crossing 150 marks the keyboard as open; nothing else happens until it closes.
                if (nheight - r.top > 150) {
                    keyboardShown = true;
                }
            }
        }
    };
    /**
     * Built lazily on the first showNoticeDialog call and reused afterwards.
     */
    protected ImmersiveCommonDialog noticeDialog;
    /**
     * Makes every image slot clickable; used in both review and edit mode, since review mode still
     * opens pictures for viewing.
     */
    protected void bindImageClickListeners() {
        cardFrontImg.setOnClickListener(this);
        cardBackImg.setOnClickListener(this);
        image1Iv.setOnClickListener(this);
        image2Iv.setOnClickListener(this);
        image3Iv.setOnClickListener(this);
        image4Iv.setOnClickListener(this);
        image5Iv.setOnClickListener(this);
        image6Iv.setOnClickListener(this);
        businessLicenseIv.setOnClickListener(this);
    }

    /**
     * Must run after the views are bound and onAttach has set activity. It creates the tip popup,
     * limits the number fields to digits (the ID card also accepts X), then sets up the mode from
     * AppState.applyStatus.
     */
    protected void initInputs() {
        // Created before any listener is bound, because every watcher and focus listener calls it.
        numberFormatter=new TipPopupWindow(activity);
        IdcardNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A DigitsKeyListener replaces the key listener set by setInputType, so the digit limit is
        // what applies.
        IdcardNumberEt.setKeyListener(DigitsKeyListener
                .getInstance("0123456789X"));
        bankcardNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        bankcardNumberEt.setKeyListener(DigitsKeyListener
                .getInstance("0123456789"));
        shoujihaoEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        shoujihaoEt.setKeyListener(DigitsKeyListener
                .getInstance("0123456789"));
        yanzhengmaEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        yanzhengmaEt.setKeyListener(DigitsKeyListener
                .getInstance("0123456789"));
        // applyStatus selects the screen mode. With 0 the form is read-only with no edit listeners.
        // With 2, 3 or 4 it is editable. Any other value binds neither.
        switch (AppState.applyStatus) {
            case 0:
                setupReviewMode();
                break;
            case 2:
            case 3:
            case 4:
                bindEditableListeners();
                break;
        }
        // Status 3 is editable and also prefilled from the current store's address.
        if (AppState.applyStatus == 3) {
            fillFromStoreInfo();
        }
    }

    /**
     * Splits the six-digit bank area code into province, city and district codes and names, shows
     * them, then reloads the branch list. Example: "440305" gives province 440000, city 440300 and
     * district 440305.
     */
    protected void fillBankInfo() {
        // Shorter or empty area codes leave the bank region fields as they were, and only the
        // branch texts are updated.
        if (StringUtils.isNotEmpty(applyDetails.getBankArea()) && applyDetails.getBankArea().length() >= 6) {
            // The province and city codes are built by keeping the first 2 or 4 digits and padding
            // with zeros; names come from the local region table by the same code.
            bankProvinceCode = Integer.parseInt(applyDetails.getBankArea().substring(0, 2) + "0000");
            bankProvinceName = LocalDataManager.getInstance(activity).getWheelCityName(applyDetails.getBankArea().substring(0, 2) + "0000");
            bankCityCode = Integer.parseInt(applyDetails.getBankArea().substring(0, 4) + "00");
            bankCityName = LocalDataManager.getInstance(activity).getWheelCityName(applyDetails.getBankArea().substring(0, 4) + "00");
            bankDistrictCode = Integer.parseInt(applyDetails.getBankArea());
            bankDistrictName = LocalDataManager.getInstance(activity).getWheelCityName(applyDetails.getBankArea());
        }
        // The branch name fills both the edit field and the read-only review label.
        bankBranchNameEt.setText(applyDetails.getBankBranchName());
        bankBranchAreaEt.setText(bankProvinceName + bankCityName + bankDistrictName);
        bankNameOnApplyTv.setText(applyDetails.getBankBranchName());
        // Must come after bankNameEt is filled, because loadBankBranches returns early when the
        // bank name is empty; fillFromDetails keeps that order.
        loadBankBranches();
    }

    /**
     * Resets every bank region code to 0 and clears the bank name, branch area and branch name;
     * openBankBranchPicker then refuses until a new area is picked.
     */
    protected void clearBankInfo() {
        bankProvinceName = "";
        bankProvinceCode = 0;
        bankCityName = "";
        bankCityCode = 0;
        bankDistrictName = "";
        bankDistrictCode = 0;
        bankTownName = "";
        bankTownCode = 0;
        /**清空从接口获得的商行名称，支行名称和支行所在地*/
        bankNameEt.setText(null);
        bankBranchAreaEt.setText(null);
        bankBranchNameEt.setText(null);
    }

    /**
     * Derives the whole store address from townCode alone by taking prefixes. Example: 440305001
     * gives province 440000, city 440300 and district 440305.
     */
    protected void fillStoreAddress() {
        // townCode must already be set; with the default 0 the string "0" is too short, so every
        // level falls back to "0".
        String townCodeStr = "" + townCode;
        townName = LocalDataManager.getInstance(
                activity).getWheelCityName(townCodeStr);
        districtSelectEt.setText(townName);
        // Each level keeps a prefix of the town code (2, 4 or 6 digits); the first two levels pad
        // back to six digits with zeros.
        String provinceCodeStr = townCodeStr.length() >= 2 ? townCodeStr
                .substring(0, 2) + "0000" : "0";
        provinceCode = Integer.parseInt(provinceCodeStr);
        provinceName = LocalDataManager.getInstance(
                activity).getWheelCityName(provinceCodeStr);
        String cityCodeStr = townCodeStr.length() >= 4 ? townCodeStr
                .substring(0, 4) + "00" : "0";
        cityCode = Integer.parseInt(cityCodeStr);
        cityName = LocalDataManager.getInstance(
                activity).getWheelCityName(cityCodeStr);
        String districtCodeStr = townCodeStr.length() >= 6 ? townCodeStr
                .substring(0, 6) : "0";
        districtCode = Integer.parseInt(districtCodeStr);
        districtName = LocalDataManager.getInstance(
                activity).getWheelCityName(districtCodeStr);
        String areaAddress = provinceName + cityName + districtName;
        citySelectEt.setText(areaAddress);
        // The review label joins province, city, district, town and the street text.
        storeAreaOnApplyText.setText(areaAddress + townName + street1Et.getText());
    }

    /**
     * Checks in order the business licence, the bank card number and image slots 1 to 5, stopping
     * at the first problem with a toast; slot 6 is not required here. When all pass, it shows the
     * notice dialog, whose OK button leads to onDialogConfirmed.
     */
    protected void validateAndSubmit() {
        // An id of "0" means the picture never uploaded, whether the user picked none or the
        // upload failed.
        if ("0".equals(licenseImageId)) {
            ToastUtil.showToast(activity, "请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(bankcardNumberEt.getText())) {
            ToastUtil.showToast(activity, "请输入银行卡号");
            return;
        }
        if ("0".equals(image1Id)) {
            ToastUtil.showToast(activity, "请上传银行卡正面图");
            return;
        }
        if ("0".equals(image2Id)) {
            ToastUtil.showToast(activity, "请上传门牌图片");
            return;
        }
        if ("0".equals(image3Id)) {
            ToastUtil.showToast(activity, "请上传门店图片");
            return;
        }
        if ("0".equals(image4Id)) {
            ToastUtil.showToast(activity, "请上传店铺内景图");
            return;
        }
        if ("0".equals(image5Id)) {
            ToastUtil.showToast(activity, "请上传店铺内景图");
            return;
        }
        // Submission does not happen here; it waits for the user to confirm the notice dialog.
        showNoticeDialog();
    }

    /**
     * Binds everything the editable modes need: image, button and picker clicks, the two card
     * watchers and focus listeners, the scroll-drag tip dismissal, the keyboard layout watcher and
     * the validity toggle.
     */
    protected void bindEditableListeners() {
        // Calling this after setupReviewMode would bind the image listeners a second time, but the
        // result is the same because setOnClickListener replaces the listener.
        bindImageClickListeners();
        yanzhengmaBtn.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        //身份证号、银行卡号输入监听
        IdcardNumberEt.addTextChangedListener(idcardWatcher);
        bankcardNumberEt.addTextChangedListener(bankcardWatcher);
        //身份证获得焦点监听
        IdcardNumberEt.setOnFocusChangeListener(idcardFocusListener);
        //银行卡输入焦点监听
        bankcardNumberEt.setOnFocusChangeListener(bankcardFocusListener);
        //点击界面其他地方（也就是当前界面除了卡号edittext以外的部分），卡号输入起手输入提示语消失
        ScrollViewLl.setOnTouchListener(scrollTouchListener);
        //检测当前界面高度的变化
        contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        citySelectLl.setOnClickListener(this);
        citySelectEt.setOnClickListener(this);
        districtSelectLl.setOnClickListener(this);
        districtSelectEt.setOnClickListener(this);
        bankBranchAreaLl.setOnClickListener(this);
        bankBranchAreaEt.setOnClickListener(this);
        bankBranchNameLl.setOnClickListener(this);
        bankBranchNameEt.setOnClickListener(this);
        startDateTv.setOnClickListener(this);
        endDateTv.setOnClickListener(this);
        noendDateTv.setOnClickListener(this);
        // Checked shows the end date field; unchecked shows the no-end-date label, and
        // validateInputs checks the end date only when checked.
        exchangeTb.setListener(new CustomToggleButton.OnToggleChangeListener() {
            @Override
            public void onToggle(boolean b) {
                if (b) {
                    endDateTv.setVisibility(View.VISIBLE);
                    noendDateTv.setVisibility(View.GONE);
                }else {
                    noendDateTv.setVisibility(View.VISIBLE);
                    endDateTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests the branch names for the bank name shown and the bank district code, fills
     * bankBranchList, and puts the first branch into the branch field.
     */
    protected void loadBankBranches() {
        // No request is sent until the bank name is known, either from the card lookup or from
        // prefilled details.
        if (TextUtils.isEmpty(bankNameEt.getText())) {
            return;
        }
        String bankName = bankNameEt.getText().toString();
        // The district code is sent as is; 0 when no bank area has been chosen.
        int bankArea = bankDistrictCode;

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("bank_name", bankName );
        params.put("bank_area", bankArea );

        ApiClient.requestDefault(
                "fundsaccountapply", "get-bank-branch", params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String mes) {
                    }
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject o = new JSONObject(data);
                            JSONArray jsonArray =o.optJSONArray("data");
                            // The old list is emptied on every successful response, so an empty
                            // array leaves the list empty while the branch field keeps its
                            // previous text.
                            bankBranchList.clear();
                            if (jsonArray!=null&&jsonArray.length()>0) {
                                for (int i=0;i<jsonArray.length();i++){
                                    bankBranchList.add(jsonArray.get(i).toString());
                                    // Only the first entry is shown as the default; the user can
                                    // pick another through the branch list screen.
                                    if(i==0){
                                        bankBranchNameEt.setText(jsonArray.get(i).toString());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs the blocking uploads off the main thread, then shows any error message on the UI
     * thread.
     */
    protected void uploadImagesInBackground() {
        new WeakActivityAsyncTask(this.activity) {
            @Override
            protected Object doInBackground(Object[] params) {
                // Uploads every slot still marked "0" that has a selected picture, not only the
                // one just chosen.
                uploadPendingImages();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Only the message of the last failed upload survives, because each failure
                // overwrites pendingMessage.
                if (!TextUtils.isEmpty(pendingMessage)) {
                    ToastUtil.showToast(activity,pendingMessage);
                    pendingMessage = null;
                }
            }
        }.execute();
    }

    /**
     * Puts the form into read-only review mode: it sets skip flags so later prefilled card numbers
     * are not reformatted, hides the apply button and verification code row, disables the text
     * fields, and swaps editors for read-only labels.
     */
    protected void setupReviewMode() {
        bindImageClickListeners();
        // Set before fillFromDetails runs, so the setText calls there do not format or show tips.
        skipIdcardFormat = true;
        skipBankcardFormat = true;
        applyBtn.setVisibility(View.GONE);
        yanzhengmaLl.setVisibility(View.GONE);
        icSealReview.setVisibility(View.VISIBLE);
        street1Et.setEnabled(false);
        IdcardNumberEt.setEnabled(false);
        IdcardNumberEt.setFocusable(false);
        bankcardNumberEt.setEnabled(false);
        bankcardNumberEt.setFocusable(false);
        shoujihaoEt.setEnabled(false);
        shoujihaoEt.setFocusable(false);
        cardholderNameEt.setEnabled(false);
        cardholderNameEt.setFocusable(false);
        imageTv.setText("门店照片");
        businessLicenseTv.setText("营业执照");
        storeAreaEditLl.setVisibility(View.GONE);
        storeAreaOnApplyLl.setVisibility(View.VISIBLE);
        bankEditLl.setVisibility(View.GONE);
        bankNameOnApplyLl.setVisibility(View.VISIBLE);
        idCardDateSelectLl.setVisibility(View.GONE);
        idCardDateLl.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the store's region names, codes and street from AppState.currentStore into the
     * address fields.
     */
    protected void fillFromStoreInfo() {
        provinceName = AppState.currentStore.getProvince();
        provinceCode = AppState.currentStore.getProvinceCode();
        cityName = AppState.currentStore.getCity();
        cityCode = AppState.currentStore.getCityCode();
        districtName = AppState.currentStore.getCounty();
        districtCode = AppState.currentStore.getCountyCode();
        townName = AppState.currentStore.getTown();
        townCode = AppState.currentStore.getTownCode();
        // The display texts are updated only for non-empty values, so empty store data leaves the
        // placeholder text.
        if (!TextUtils.isEmpty(provinceName)) {
            citySelectEt.setText(provinceName + cityName + districtName);
        }
        if (!TextUtils.isEmpty(townName)){
            districtSelectEt.setText(townName);
        }
        if (!TextUtils.isEmpty(AppState.currentStore.getStreet1())) {
            street1Et.setText(AppState.currentStore.getStreet1());
        }
    }

    /**
     * Prefills every field from the host activity's details, and needs activity to be set. Card
     * numbers go in with skip flags raised, images load from their server URLs, and bank
     * information fills last.
     */
    public void fillFromDetails() {
        // From here on, onClick and the image URLs read the activity's details object rather than
        // the fragment's initial empty one.
        applyDetails = activity.applyDetails;
        // Raised before the card setText calls below, so each watcher skips exactly that
        // programmatic change.
        skipBankcardFormat = true;
        skipIdcardFormat = true;
        loadImageUrl(cardFrontImg, applyDetails.getIdCardFrontImgURL());
        frontImageId = applyDetails.getIdCardFrontImgId();
        loadImageUrl(cardBackImg, applyDetails.getIdCardBackImgURL());
        backImageId = applyDetails.getIdCardBackImgId();
        // The ID card number is shown in the form StringUtils.maskIdCardNo returns.
        IdcardNumberEt.setText(StringUtils.maskIdCardNo(applyDetails.getIdCardNo()));
        // Status 2 formats the account number with formatBankcard; every other status uses
        // formatAccountNo.
        if (AppState.applyStatus == 2) {
            bankcardNumberEt.setText(StringUtils
                    .formatBankcard(applyDetails.getBankAccountNo()));
        }else {
            bankcardNumberEt.setText(StringUtils
                    .formatAccountNo(applyDetails.getBankAccountNo()));
        }
        cardholderNameEt.setText(applyDetails.getBankAccountName());
        // Identify type 1 shows "begin—end"; any other type shows "长期", prefixed by the begin date
        // when one exists.
        if (applyDetails.getIdentifyType() == 1) {
            idCardDateTv.setText(applyDetails.getIdentifyBeginDate() + "—" + applyDetails.getIdentifyEndDate());
        }else {
            if (StringUtils.isEmpty((Object) applyDetails.getIdentifyBeginDate())) {
                idCardDateTv.setText("长期");
            }else {
                idCardDateTv.setText(applyDetails.getIdentifyBeginDate() + "—长期");
            }
        }
        bankNameEt.setText(applyDetails.getBankName());
        shoujihaoEt.setText(applyDetails.getBankAccountPhoneNo());
        // The slot fields do not follow the server field order: image1 is inside photo 3, image2
        // the store number, image3 the store name, image4 and image5 inside photos 1 and 2, image6
        // the permit.
        loadImageUrl(image1Iv, applyDetails.getStoreInsideImgURL3());
        image1Id = applyDetails.getStoreInsideImgId3();
        loadImageUrl(image2Iv, applyDetails.getStoreNoImgURL());
        image2Id = applyDetails.getStoreNoImgId();
        loadImageUrl(image3Iv, applyDetails.getStoreNameImgURL());
        image3Id = applyDetails.getStoreNameImgId();
        loadImageUrl(image4Iv, applyDetails.getStoreInsideImgURL1());
        image4Id = applyDetails.getStoreInsideImgId1();
        loadImageUrl(image5Iv, applyDetails.getStoreInsideImgURL2());
        image5Id = applyDetails.getStoreInsideImgId2();
        loadImageUrl(image6Iv, applyDetails.getStorePermitImgURL());
        image6Id = applyDetails.getStorePermitImgId();
        loadImageUrl(businessLicenseIv, applyDetails.getBusinessLicenseImgURL());
        licenseImageId = applyDetails.getBusinessLicenseImgId();
        // Called last so that bankNameEt, set above, is present when fillBankInfo loads branches.
        fillBankInfo();
    }

    /**
     * Builds the notice dialog once with a single confirm button wired to DIALOG_NOTICE, then
     * shows it through the activity's fragment manager.
     */
    protected void showNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog = new ImmersiveCommonDialog();
            noticeDialog.setContent("1.资金T+1天自动结算到银行卡\n2.扫码收款手续费率0.38%\n3.随时查看资金流水报表，每日对账单");
            noticeDialog.setRightText("我知道了");
            noticeDialog.setListener(this, DIALOG_NOTICE);
            noticeDialog.hideLeftButton();
        }
        DialogUtil.showDialog(activity.getSupportFragmentManager(), noticeDialog,CommonDialog.DIALOG_TAG);

    }
    /**
     * For each slot, uploads the bytes only when the id is still "0", a bitmap exists and the slot
     * is marked selected, then stores the returned id; a failed upload leaves "0", so the next
     * call retries that slot.
     */
    protected void uploadPendingImages() {
        // Runs on the background thread of uploadImagesInBackground and writes the id fields from
        // there.
        if (frontImageId.equals("0") && cardFrontBitmap != null
                && frontSelected) {
            frontImageId = uploadImageBytes(cardFrontBytes);
        }
        if (backImageId.equals("0") && cardBackBitmap != null
                && backSelected) {
            backImageId = uploadImageBytes(cardBackBytes);
        }
        if (licenseImageId.equals("0") && licenseBitmap != null
                && licenseSelected) {
            licenseImageId = uploadImageBytes(licenseBytes);
        }
        if (image1Id.equals("0") && image1Bitmap != null
                && image1Selected) {
            image1Id = uploadImageBytes(image1Bytes);
        }
        if (image2Id.equals("0") && image2Bitmap != null
                && image2Selected) {
            image2Id = uploadImageBytes(image2Bytes);
        }
        if (image3Id.equals("0") && image3Bitmap != null && image3Selected) {
            image3Id = uploadImageBytes(image3Bytes);
        }
        if (image4Id.equals("0") && image4Bitmap != null && image4Selected) {
            image4Id = uploadImageBytes(image4Bytes);
        }
        if (image5Id.equals("0") && image5Bitmap != null && image5Selected) {
            image5Id = uploadImageBytes(image5Bytes);
        }
        if (image6Id.equals("0") && image6Bitmap != null && image6Selected) {
            image6Id = uploadImageBytes(image6Bytes);
        }
    }

    /**
     * The notice dialog hides its left button, so no cancel action is handled.
     */
    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    /**
     * Only DIALOG_NOTICE is handled; other request codes are ignored.
     */
    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        switch (requestCode) {
            case ApplyBaseFragment.DIALOG_NOTICE:
                onDialogConfirmed();
                break;
        }
    }

    /**
     * Empty here; it is the hook reached when the user confirms the notice dialog after
     * validateAndSubmit passes.
     */
    protected void  onDialogConfirmed() {

    }

    /**
     * Dispatches picker results by request code: 2 and 3 are start and end dates, 4 a newly picked
     * picture, 5 the image viewer, 11–14 the address, town, bank area and branch pickers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns no Intent, and every case below reads its
        // extras.
        if (data == null) return;
        switch (requestCode) {
            case 2:
                // The first chosen date switches the text from the placeholder colour to black;
                // later choices only change the text.
                if (startTime==0) {
                    startDateTv.setTextColor(getResources().getColor(R.color.color_text_black));
                }
                startDateTv.setText(data.getExtras().getString("resultymd"));
                startTime = data.getExtras().getLong("timelong");
                break;
            case 3:
                // The end date picker returns its milliseconds under "timelongend", not
                // "timelong".
                if (endTime==0) {
                    endDateTv.setTextColor(getResources().getColor(R.color.color_text_black));
                }
                endDateTv.setText(data.getExtras().getString("resultymd"));
                endTime = data.getExtras().getLong("timelongend");
                break;
            case 4:
                // The picture itself is passed back through PictureUtils' static cache, not
                // through the Intent.
                applySelectedPicture();
                break;
            case 5:
                // The viewer reports whether the user deleted the picture; only then is the slot
                // reset.
                clearPictureIfDeleted(data.getExtras().getBoolean("deletePicture"));
                break;
            case ApplyBaseFragment.REQUEST_CITY:
                handleCityResult(data);
                break;
            case ApplyBaseFragment.REQUEST_TOWN:
                handleTownResult(data);
                break;
            case ApplyBaseFragment.REQUEST_BANK_AREA:
                handleBankAreaResult(data);
                break;
            case ApplyBaseFragment.REQUEST_BANK_BRANCH:
                /**支行名称 单独一级页面*/
                selectedBankBranch = data.getStringExtra("selectedBankBranch");
                bankBranchNameEt.setText(selectedBankBranch);
                break;
        }
    }
    /**
     * Captures the host only when it is a PublicApplyActivity; otherwise activity stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PublicApplyActivity) {
            activity = (PublicApplyActivity) context;
        }
    }

    /**
     * Routes each image slot to pickImage with that slot's id, selection flag, bytes, bitmap and
     * server URL, and routes the other views to their pickers, the verification code request,
     * submission or the date screens.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.card_front_img:
                // The URL falls back to an empty string when applyDetails is null, so pickImage
                // can tell that no server copy exists.
                String frontImageUrl = applyDetails != null ? applyDetails
                        .getIdCardFrontImgURL() : "";
                pickImage(viewId, frontImageId, frontSelected,
                        cardFrontBytes, cardFrontBitmap,
                        frontImageUrl);
                break;
            case R.id.card_back_img:
                String backImageUrl = applyDetails != null ? applyDetails
                        .getIdCardBackImgURL() : "";
                pickImage(viewId, backImageId, backSelected,
                        cardBackBytes, cardBackBitmap,
                        backImageUrl);
                break;
            case R.id.city_select_et:
            case R.id.city_select_ll:
                openCityPicker();
                break;
            case R.id.district_select_et:
            case R.id.district_select_ll:
                openTownPicker();
                break;
            case R.id.bank_branch_area_et:
            case R.id.bank_branch_area_ll:
                openBankAreaPicker();
                break;
            case R.id.bank_branch_name_et:
            case R.id.bank_branch_name_ll:
                /**开户支行，即商行名称改为一级页面*/
                openBankBranchPicker();
                break;
            case R.id.yanzhengma_btn:
                activity.requestVerifyCode();
                break;
            case R.id.apply_btn:
                validateAndSubmit();
                break;
            case R.id.image1_iv:
                String image1Url = applyDetails != null ? applyDetails
                        .getStoreInsideImgURL3() : "";
                pickImage(viewId, image1Id, image1Selected, image1Bytes,
                        image1Bitmap, image1Url);
                break;
            case R.id.image2_iv:
                String image2Url = applyDetails != null ? applyDetails
                        .getStoreNoImgURL() : "";
                pickImage(viewId, image2Id, image2Selected,
                        image2Bytes, image2Bitmap, image2Url);
                break;
            case R.id.image3_iv:
                String image3Url = applyDetails != null ? applyDetails
                        .getStoreNameImgURL() : "";
                pickImage(viewId, image3Id, image3Selected, image3Bytes,
                        image3Bitmap, image3Url);
                break;
            case R.id.image4_iv:
                String image4Url = applyDetails != null ? applyDetails
                        .getStoreInsideImgURL1() : "";
                pickImage(viewId, image4Id, image4Selected, image4Bytes,
                        image4Bitmap, image4Url);
                break;
            case R.id.image5_iv:
                String image5Url = applyDetails != null ? applyDetails
                        .getStoreInsideImgURL2() : "";
                pickImage(viewId, image5Id, image5Selected, image5Bytes,
                        image5Bitmap, image5Url);
                break;
            case R.id.image6_iv:
                String image6Url = applyDetails != null ? applyDetails
                        .getStorePermitImgURL() : "";
                pickImage(viewId, image6Id, image6Selected, image6Bytes,
                        image6Bitmap, image6Url);
                break;
            case R.id.business_license_iv:
                String image7Url = applyDetails != null ? applyDetails
                        .getBusinessLicenseImgURL() : "";
                pickImage(viewId, licenseImageId, licenseSelected,
                        licenseBytes, licenseBitmap, image7Url);
                break;
            // The current millis are passed so the date screen opens at the last choice; 0 when
            // none has been chosen. Codes 2 and 3 are matched in onActivityResult.
            case R.id.start_date_tv:
                Intent starttime = new Intent(activity,
                        DataTimeSelect.class);
                starttime.putExtra("dateTime", startTime);
                startActivityForResult(starttime, 2);
                break;
            case R.id.end_date_tv:
                Intent endtime = new Intent(activity,
                        DataTimeSelect.class);
                endtime.putExtra("dateTime", endTime);
                startActivityForResult(endtime, 3);
                break;
        }
    }

    /**提交申请前，数据验证*/
    protected boolean validateInputs() {
        /**身份证为空*/
        if (TextUtils.isEmpty(IdcardNumberEt.getText())) {
            ToastUtil.showToast(activity, "请输入身份证号码");
            return false;
        }
        // The check runs on the raw field text, which can still contain the display spaces added
        // by the watcher.
        if (!IdCardValidator.isValidIdCard(IdcardNumberEt.getText().toString())) {
            ToastUtil.showToast(activity, "输入的身份证号码有误");
            return false;
        }
        if ("0".equals(frontImageId)) {
            ToastUtil.showToast(activity, "请上传身份证正面");
            return false;
        }
        if ("0".equals(backImageId)) {
            ToastUtil.showToast(activity, "请上传身份证背面");
            return false;
        }
        // A start date is always required; the end date rules apply only when the validity toggle
        // is checked.
        if (startTime==0) {
            ToastUtil.showAppToast("请选择签发时间");
            return  false;
        }
        if (exchangeTb.isChecked()) {
            if (endTime==0) {
                ToastUtil.showAppToast("请选择截止时间");
                return  false;
            }
            if (endTime<startTime) {
                ToastUtil.showAppToast("截止时间应大于签发时间");
                return  false;
            }
            // The span must be strictly longer than 60 days. Example: a start and end exactly 60 ×
            // DAY_MILLIS apart fail, and one millisecond more passes.
            if ((endTime - startTime) <= (DateFormats.DAY_MILLIS * 60L)) {
                ToastUtil.showAppToast("证件有效期需大于60天");
                return  false;
            }
        }
        return true;
    }

    /**
     * Opens the right screen for an image slot: a read-only viewer in review mode, the photo
     * picker when nothing is chosen yet, or an editable viewer that can delete the existing
     * picture.
     */
    protected void pickImage(int viewId, String imageId,
                             boolean imageSelected, byte[] imageBytes,
                             Bitmap bitmap, String imageUrl) {
        // Remembered so the results for codes 4 and 5 apply to this slot.
        pendingViewId = viewId;
        // A slot with a server id counts as chosen even without a local picture; this changes only
        // the local copy, not the slot's field.
        imageSelected = (!"0".equals(imageId)) ? true : imageSelected;
        // Review mode shows the local bitmap through PictureUtils' static cache when there is one,
        // otherwise it passes the server URL.
        if (AppState.applyStatus == 0) {
            Intent intent = new Intent(activity,
                    GoodsImageActivity.class);
            intent.putExtra("edit", false);
            // A null bitmap means the picture exists only on the server.
            if (bitmap == null) {
                intent.putExtra("isByUrl", true);
                intent.putExtra("imageUrl", imageUrl);
            }else {
                PictureUtils.cachedBytes = imageBytes;
                PictureUtils.cachedBitmap = bitmap;
            }
            startActivityForResult(intent, 5);
        }else if (!imageSelected) {
            // Request code 4 returns a new picture; the options ask for high definition and the
            // original aspect ratio.
            Intent intent = new Intent(activity,
                    PhotoSelect.class);
            intent.putExtra("isHighDifinition", true);
            intent.putExtra("keepOriginScale", true);
            startActivityForResult(intent, 4);
        }else {
            Intent intent = new Intent(activity,
                    GoodsImageActivity.class);
            intent.putExtra("edit", true);
            // In statuses 2 and 4 the viewer loads the server URL when one exists, and otherwise
            // gets neither a URL nor cached bytes; the other statuses pass the local picture
            // through the cache.
            if (AppState.applyStatus == 2 || AppState.applyStatus == 4) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    intent.putExtra("isByUrl", true);
                    intent.putExtra("imageUrl", imageUrl);
                }
            }else {
                PictureUtils.cachedBytes = imageBytes;
                PictureUtils.cachedBitmap = bitmap;
            }
            startActivityForResult(intent, 5);
        }
    }
    /**
     * 选择所在地区
     */
    private void openCityPicker() {
        // Opens the region picker, preselected with the current store address when a province is
        // already set.
        Intent intent = new Intent(activity,
                CitySelect.class);
        // Province code 0 means no address yet, so the picker opens without a preselection.
        if (provinceCode!=0) {
            intent.putExtra("CurrentProviceName",
                    provinceName);
            intent.putExtra(
                    "CurrentProviceNameId",
                    provinceCode);
            intent.putExtra("CurrentCityName",
                    cityName);
            intent.putExtra("CurrentCityNameId",
                    cityCode);
            intent.putExtra(
                    "CurrentDistrictName",
                    districtName);
            intent.putExtra(
                    "CurrentDistrictId",
                    districtCode);
            intent.putExtra(
                    "CurrentZhenName", townName);
            intent.putExtra(
                    "CurrentZhenNameId",
                    townCode);
        }
        startActivityForResult(intent,
                REQUEST_CITY);
    }
    /**
     * 选择城镇
     */
    private void openTownPicker() {
        // Towns are looked up under the chosen district or city, so an area must be picked first.
        if (TextUtils.isEmpty(citySelectEt.getText().toString())) {
            ToastUtil.showToast(activity,"请先选择地区");
            return;
        }
        // Queries the local wheelcity table for the child regions of the district, or of the city
        // when no district is set. It fills bankCityNames with column 2 names and cityIdMap with
        // column 0 ids by row position.
        bankCityNames=new ArrayList<String>();
        SQLiteDatabase db = activity
                .openOrCreateDatabase(
                        "torravelTest",
                        Context.MODE_PRIVATE,
                        null);
        Cursor cursor;
        // LIKE with three underscores matches codes exactly three characters longer than the
        // parent. Example: district 440305 matches 440305001 but not 4403050001.
        if (districtCode == 0) {
            cursor = db.rawQuery(
                    "select * from wheelcity where regionid like '"
                            + cityCode
                            + "___'",
                    null);
            int index=0;
            while (cursor.moveToNext()) {
                bankCityNames
                        .add(cursor.getString(2));
                // cityIdMap is not cleared first; positions from the new query overwrite the old
                // ones.
                cityIdMap.put(index, cursor.getInt(0));
                index++;
            }
        }else {
            cursor = db.rawQuery(
                    "select * from wheelcity where regionid like '"
                            + districtCode
                            + "___'",
                    null);
            int index=0;
            while (cursor.moveToNext()) {
                bankCityNames
                        .add(cursor.getString(2));
                cityIdMap.put(index, cursor.getInt(0));
                index++;
            }
        }
        cursor.close();
        db.close();
        // Copies the list into the array form the town picker expects.
        townNames = new String[bankCityNames.size()];
        for (int index = 0; index < bankCityNames
                .size(); index++) {
            townNames[index] = bankCityNames.get(index);
        }
        // With no towns the picker is skipped and the town shows "无"; townCode keeps its previous
        // value.
        if (bankCityNames.size() == 0) {
            townNames = new String[] { "" };
            districtSelectEt.setText("无");
            townName = "无";
        }else {
            Intent intent2 = new Intent(
                    activity,
                    City_ZhenSelect.class);
            intent2.putExtra("zhenDatas",
                    townNames);
            intent2.putExtra(
                    "CurrentZhenName", townName);
            startActivityForResult(
                    intent2, REQUEST_TOWN);
        }
    }

    /**
     * Older lookup that sends the card number with its display spaces to ApiClient.queryBankCard
     * and fills bankNameEt from the nested result.
     */
    @Deprecated
    private void fetchBankNameFromCard() {
        if (TextUtils.isEmpty(bankcardNumberEt.getText())) {
            return;
        }
        // Any request error shows the incorrect-card toast.
        ApiClient.queryBankCard(bankcardNumberEt.getText().toString(), new CommonOkhttpReqListener() {
            @Override
            public void onError(String mes) {
                Log.i("cj", "onRequestDetail onError: mes = " + mes);
                ToastUtil.showToast(activity,"银行卡号不正确");
            }

            @Override
            public void onSuccess(String data) {
                bankCard = JsonUtils.fromJson(data,
                        BankCardBean.class);
                // Any missing level in the nested result, or an empty bank name, is treated as an
                // invalid card.
                if (bankCard==null||bankCard.getResult()==null||bankCard
                        .getResult().getResult()==null||ListUtils.isEmpty(new String[]{bankCard
                        .getResult().getResult().getBank()})) {
                    ToastUtil.showToast(activity,"银行卡号不正确");
                }else {
                    bankNameEt.setText(bankCard.getResult().getResult().getBank());
                }
            }
        });
    }

    /**
     * 选择开户支行商行名称
     */
    private void openBankBranchPicker() {
        // The branch list screen needs both a card number and a bank district, since the branch
        // list was loaded for that district.
        if (TextUtils.isEmpty(bankcardNumberEt.getText())) {
            ToastUtil.showToast(activity, "请输入银行卡号");
            return;
        }
        // bankDistrictCode is 0 until a bank area is picked or filled from details, and
        // clearBankInfo sets it back to 0.
        if (bankDistrictCode ==0) {
            ToastUtil.showToast(activity, "请选择开户支行所在地区");
            return;
        }
        Intent bankBranchIntent = new Intent(activity, BankBranchListActivity.class);
        // The list is handed over as it stands, so an empty list reaches the screen if no branches
        // were loaded.
        bankBranchIntent.putExtra("bankBranchList", (Serializable) bankBranchList);
        startActivityForResult(bankBranchIntent, REQUEST_BANK_BRANCH);
    }

    /**
     * Resets only the slot named by pendingViewId, and only when the viewer reports a deletion.
     * The slot gets its placeholder drawable, its flag is cleared and its id set to "0", so
     * validation fails until a new picture is chosen.
     */
    private void clearPictureIfDeleted(boolean b) {
        // The stored bitmap and bytes are kept, but uploadPendingImages ignores the slot while its
        // flag is false.
        if (pendingViewId == cardFrontImg.getId() && b) {
            cardFrontImg.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_1));
            frontSelected = false;
            frontImageId = "0";
        }
        if (pendingViewId == cardBackImg.getId() && b) {
            cardBackImg.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_2));
            backSelected = false;
            backImageId = "0";
        }
        if (pendingViewId == businessLicenseIv.getId()
                && b) {
            businessLicenseIv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_3));
            licenseSelected = false;
            licenseImageId = "0";
        }
        if (pendingViewId == image1Iv.getId()
                && b) {
            image1Iv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_8));
            image1Selected = false;
            image1Id = "0";
        }
        if (pendingViewId == image2Iv.getId() && b) {
            image2Iv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_5));
            image2Selected = false;
            image2Id = "0";
        }
        if (pendingViewId == this.image3Iv.getId()
                && b) {
            this.image3Iv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_6));
            image3Selected = false;
            image3Id = "0";
        }
        if (pendingViewId == image4Iv.getId() && b) {
            image4Iv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_7));
            image4Selected = false;
            image4Id = "0";
        }
        if (pendingViewId == image5Iv.getId() && b) {
            image5Iv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_9));
            image5Selected = false;
            image5Id = "0";
        }
        if (pendingViewId == image6Iv.getId() && b) {
            image6Iv.setImageBitmap(BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.im_idcard_10));
            image6Selected = false;
            image6Id = "0";
        }
    }
    /**
     * 选择开户支行所在地区
     */
    private void openBankAreaPicker() {
        // Same picker as the store address, preselected from the bank region fields when a bank
        // province is set.
        Intent intent = new Intent(activity, CitySelect.class);
        // 0 means no bank area yet, so the picker opens blank.
        if (bankProvinceCode !=0) {
            intent.putExtra("CurrentProviceName", bankProvinceName);
            intent.putExtra("CurrentProviceNameId", bankProvinceCode);
            intent.putExtra("CurrentCityName", bankCityName);
            intent.putExtra("CurrentCityNameId", bankCityCode);
            intent.putExtra("CurrentDistrictName", bankDistrictName);
            intent.putExtra("CurrentDistrictId", bankDistrictCode);
            intent.putExtra("CurrentZhenName", bankTownName);
            intent.putExtra("CurrentZhenNameId", bankTownCode);
        }
        startActivityForResult(intent, REQUEST_BANK_AREA);
    }

    /**
     * Takes the picture the picker left in PictureUtils' static cache and stores it in the slot
     * named by pendingViewId. It then shows the picture, marks the slot selected and starts the
     * background upload.
     */
    private void applySelectedPicture() {
        byte[] imageBytes = PictureUtils.cachedBytes;
        Bitmap bitmap = PictureUtils.cachedBitmap;
        // Nothing changes when the cache holds no bytes or no bitmap.
        if (imageBytes == null || bitmap == null) {
            return;
        }
        // Each slot keeps the bitmap for the upload check and the bytes for the upload itself.
        if (pendingViewId == cardFrontImg.getId()) {
            cardFrontBitmap = bitmap;
            cardFrontBytes = imageBytes;
            // Displays the bytes centre-cropped with rounded corners.
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(this.cardFrontImg);
            frontSelected = true;
        }
        if (pendingViewId == cardBackImg.getId()) {
            cardBackBitmap = bitmap;
            cardBackBytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(cardBackImg);
            backSelected = true;
        }
        if (pendingViewId == image1Iv.getId()) {
            image1Bitmap = bitmap;
            image1Bytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(image1Iv);
            image1Selected = true;
        }
        if (pendingViewId == image2Iv.getId()) {
            image2Bitmap = bitmap;
            image2Bytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(image2Iv);
            image2Selected = true;
        }
        if (pendingViewId == image3Iv.getId()) {
            image3Bitmap = bitmap;
            image3Bytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(image3Iv);
            image3Selected = true;
        }
        if (pendingViewId == image4Iv.getId()) {
            image4Bitmap = bitmap;
            image4Bytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(image4Iv);
            image4Selected = true;
        }
        if (pendingViewId == image5Iv.getId()) {
            image5Bitmap = bitmap;
            image5Bytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(image5Iv);
            image5Selected = true;
        }
        if (pendingViewId == image6Iv.getId()) {
            image6Bitmap = bitmap;
            image6Bytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(image6Iv);
            image6Selected = true;
        }
        if (pendingViewId == businessLicenseIv.getId())
        {
            licenseBitmap = bitmap;
            licenseBytes = imageBytes;
            Glide.with(activity).load(imageBytes)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activity)}).into(businessLicenseIv);
            licenseSelected = true;
        }
        // Uploads start right away; the ids fill in when the background task finishes, and
        // validation sees "0" until then.
        uploadImagesInBackground();
    }

    /**
     * Stores the picked store region, reloads that region's towns, and either keeps the town
     * returned by the picker or defaults to the first town.
     */
    private void handleCityResult(Intent data) {
        String areaAddress = data.getExtras().getString(
                "result");
        // Computed before the fields are overwritten, so it compares the picker's codes with the
        // previous selection.
        boolean sameAddress = (data.getExtras().getInt(
                "CurrentProviceNameId") == provinceCode)
                && (data.getExtras().getInt(
                "CurrentCityNameId") == cityCode)
                && (data.getExtras().getInt(
                "CurrentDistrictId") == districtCode);
        citySelectEt.setText(areaAddress);
        provinceName = data.getExtras().getString(
                "CurrentProviceName");
        provinceCode = data.getExtras().getInt(
                "CurrentProviceNameId");
        cityName = data.getExtras().getString(
                "CurrentCityName");
        cityCode = data.getExtras().getInt(
                "CurrentCityNameId");
        districtName = data.getExtras()
                .getString("CurrentDistrictName");
        districtCode = data.getExtras().getInt(
                "CurrentDistrictId");
        // Rebuilds the town list for the new region; the query repeats the one in openTownPicker.
        bankCityNames = new ArrayList<String>();

        SQLiteDatabase db = activity
                .openOrCreateDatabase(
                        "torravelTest",
                        Context.MODE_PRIVATE,
                        null);
        Cursor cursor;
        if (districtCode == 0) {
            // Three wildcard digits are matched under the city code, or under the district code
            // when one is chosen, as in openTownPicker.
            cursor = db.rawQuery(
                    "select * from wheelcity where regionid like '"
                            + cityCode
                            + "___'",
                    null);
            // 存放id
            int index = 0;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                bankCityNames.add(cursor
                        .getString(2));
                cityIdMap.put(index, id);
                index++;
            }
        }else {
            cursor = db.rawQuery(
                    "select * from wheelcity where regionid like '"
                            + districtCode
                            + "___'",
                    null);
            // 存放id
            int index = 0;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                bankCityNames.add(cursor
                        .getString(2));
                cityIdMap.put(index, id);
                index++;
            }
        }
        cursor.close();
        db.close();
        townNames = new String[bankCityNames
                .size()];
        for (int index = 0; index < bankCityNames
                .size(); index++) {
            townNames[index] = bankCityNames
                    .get(index);
        }
        // With no towns the town becomes "无", and townCode keeps its previous value.
        if (bankCityNames.size() == 0) {
            townNames = new String[] { "" };
            districtSelectEt.setText("无");
            townName = "无";
        }else {
            // A town returned by the picker is kept only if the province, city and district are
            // unchanged.
            if (data.hasExtra("CurrentZhenName")
                    && sameAddress) {
                townName = data.getExtras()
                        .getString("CurrentZhenName");
                districtSelectEt.setText(data
                        .getExtras().getString(
                                "CurrentZhenName"));
                townCode = data.getExtras().getInt(
                        "CurrentZhenNameId");
            }else {
                // Otherwise the first queried town becomes the default. Example: a new district
                // with towns A and B selects A, and townCode becomes cityIdMap.get(0).
                townName = this.townNames[0];
                districtSelectEt
                        .setText(townNames[0]);
                townCode = this.cityIdMap.get(0);
            }
        }
    }

    /**
     * Loads a server image into a slot with a placeholder and rounded corners; in review mode an
     * empty URL hides the view.
     */
    protected void loadImageUrl(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // INVISIBLE keeps the empty slot's space in the layout; outside review mode an empty
            // URL leaves the view as it is.
            if (AppState.applyStatus == 0) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // The server path is turned into a loadable address by PictureUtils.buildAppFilePath;
            // the 6 passed to the transformation is its rounding parameter.
            Glide.with(activity)
                    .load(PictureUtils.buildAppFilePath(url))
                    .placeholder(R.drawable.no_goodimage)
                    .transform(new Transformation[] { new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(
                                    activity, 6) })
                    .into(imageView);
        }
    }

    /**
     * Blocking call, so it must run off the main thread. It sends the encoded bytes to the
     * goodsitem upload-image call and returns the result as the id. On any exception it records
     * pendingMessage and returns "0".
     */
    protected String uploadImageBytes(byte[] imageBytes) {
        JSONObject imageObject = new JSONObject();
        String imageId;
        try {
            // The bytes go as the string from StringUtils.encodeBytes; file name and MIME type are
            // sent empty.
            imageObject.put("imageBytes",
                    StringUtils
                            .encodeBytes(imageBytes)
                            .toString());
            imageObject.put("fileName", "");
            imageObject.put("mimeType", "");
            // The string form of whatever the call returns becomes the slot's id.
            imageId = AppState.sessionStore.callJsonRpc(
                    "goodsitem",
                    "upload-image", imageObject).toString();
        } catch (Exception ex) {
            // Uses the exception's message when ToastUtil finds one usable, otherwise the generic
            // upload-failed text.
            pendingMessage = ToastUtil.getErrorMessageOrDefault(ex.getMessage(),activity, "上传图片失败");
            imageId = "0";
        }
        return imageId;
    }

    /**
     * Stores the picked town; the picker returns a list position, and cityIdMap turns it into the
     * region id.
     */
    private void handleTownResult(Intent data) {
        townName = data.getExtras().getString("result");
        districtSelectEt.setText(townName);
        // Relies on cityIdMap from the latest query in openTownPicker or handleCityResult, whose
        // positions match the names shown in the picker.
        townCode = cityIdMap.get(data.getExtras().getInt(
                "CurrentZhenNamenum"));
        Log.i("wtf", "CurrentZhenNameId = "+townCode);
    }

    /**
     * Stores the picked bank region, then reloads the branch list for the new district, which
     * needs bankNameEt to hold a bank name.
     */
    private void handleBankAreaResult(Intent data) {
        String areaAddress = data.getExtras().getString(
                "result");
        bankBranchAreaEt.setText(areaAddress);
        bankProvinceName = data.getExtras().getString(
                "CurrentProviceName");
        bankProvinceCode = data.getExtras().getInt(
                "CurrentProviceNameId");
        bankCityName = data.getExtras().getString(
                "CurrentCityName");
        bankCityCode = data.getExtras().getInt(
                "CurrentCityNameId");
        bankDistrictName = data.getExtras().getString(
                "CurrentDistrictName");
        bankDistrictCode = data.getExtras().getInt(
                "CurrentDistrictId");
        /**加载支行名称*/
        loadBankBranches();

    }
}

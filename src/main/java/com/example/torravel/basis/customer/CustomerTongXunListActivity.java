/*
 * Reads the device's phone numbers, shows them as a list sorted by pinyin with one letter header
 * row per initial, and lets the user filter it from a search box. With no group flag a tap returns
 * that contact's name and number as the result; in group mode rows are checked and the confirm
 * button sends them to the server. After the READ_CONTACTS permission is granted, loadContacts
 * fills allContacts in the background and builds a ContactAdapter. Each search rebuilds
 * displayedContacts and a fresh adapter whose checkedStates keys are positions in that list.
 * selectedCount and withPhoneCount are shared counters compared to drive the select-all box.
 */
package com.example.torravel.basis.customer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DensityUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.common.number.PinyinUtil;
import com.example.torravel.common.number.SearchFilter;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.contacts.ContactsHelper;
import com.example.torravel.myview.CustomSearchEditTextNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 客户里的通讯录列表
 */

public class CustomerTongXunListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views are injected by ButterKnife.bind in onCreate, so these fields must stay non-private
     * and may only be used after that call.
     */
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.customerlistview)
    ListView customerlistview;
    @Bind(R.id.telphone)
    TextView telphone;
    @Bind(R.id.customer_listview_top)
    FrameLayout listViewTop;
    @Bind(R.id.customer_listview_top_text)
    TextView listViewTopText;
    @Bind(R.id.customertongxunlist_layout)
    LinearLayout customertongxunlistLayout;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.nobody)
    ImageView nobody;
    /**
     * Replaced whenever contacts load or the search text changes; its checkedStates map is the
     * only record of which rows are checked, so a new adapter starts with nothing checked.
     */
    private ContactAdapter adapter;

    //用于展示的联系人
    private List<Map<String, Object>> displayedContacts;
    //所有的联系人
    private List<Map<String, Object>> allContacts;
    // 是否为多选模式
    private boolean groupMode;
    // 是否只选择手机号
    private boolean phoneOnly;
    /**
     * Column order matters: queryPhoneContacts reads the number by index 1 and the display name by
     * index 2.
     */
    public static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone._ID,// 0
            ContactsContract.CommonDataKinds.Phone.NUMBER,// 1
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,// 2
    };

    @Bind(R.id.groupselectall)
    CheckBox groupselectall;
    @Bind(R.id.llgroupselectall)
    LinearLayout llgroupselectall;
    @Bind(R.id.listviewll)
    FrameLayout listviewll;

    /**
     * Written by addSelectedContacts on the background thread and read, then cleared, in
     * onPostExecute; a non-empty value means the send failed.
     */
    private String errorMessage;

    /**
     * Parsed server reply, read only when errorMessage is empty after the send.
     */
    private JSONObject importResponse;

    /**
     * Counts loaded rows whose raw number is non-empty once "+86" is removed; the count is set
     * only while loading, so searching does not change it.
     */
    private int withPhoneCount = 0;

    /**
     * Running count of checked rows; when it equals withPhoneCount the select-all box is shown as
     * checked.
     */
    private int selectedCount = 0;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes displayedContacts, the same list the current adapter was built
            // from, so positions in checkedStates line up with these entries.
            Map<String, Object> item = displayedContacts.get(position);
            String phone = item.get("telphone").toString();
            // Letter header rows carry an empty telphone, so taps on them do nothing in either
            // mode.
            if (phone.equals("")) {
                return;
            }
            if (groupMode) {
                if (adapter.checkedStates.get(position)) {
                    adapter.checkedStates.put(position, false);
                    selectedCount--;
                } else {
                    adapter.checkedStates.put(position, true);
                    selectedCount++;
                }
                // For example, with withPhoneCount 3, checking three different rows raises
                // selectedCount to 3 and the select-all box turns on; unchecking one drops it to 2
                // and turns it off.
                if (withPhoneCount == selectedCount) {
                    groupselectall.setBackgroundResource(R.drawable.ic_radio_sel);
                    groupselectall.setChecked(true);
                } else {
                    groupselectall.setChecked(false);
                    groupselectall.setBackgroundResource(R.drawable.ic_radio_nor1);
                }
                adapter.notifyDataSetChanged();
            } else {
                // Single-pick mode returns the tapped contact through the result intent and closes
                // the screen.
                Intent intent = new Intent();
                intent.putExtra("username", item.get("username").toString());
                intent.putExtra("telphone", item.get("telphone").toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String filterName = searchEt.getText().toString();
            // Every keystroke builds a new filtered copy rather than narrowing the previous
            // result, so deleting characters brings rows back.
            displayedContacts = filterContacts(filterName);

            //搜索框有内容时，隐藏ListView个悬浮框分组标志
            if (TextUtils.isEmpty(filterName)) {
                listViewTop.setVisibility(View.VISIBLE);
            } else {
                listViewTop.setVisibility(View.GONE);
            }
            // The new adapter starts with every row unchecked, so the counter restarts at zero to
            // match.
            selectedCount = 0;
            adapter = new ContactAdapter(CustomerTongXunListActivity.this, displayedContacts, groupMode);
            customerlistview.setAdapter(adapter);
        }
    };

    //筛选联系人
    private List<Map<String, Object>> filterContacts(String filterName) {
        // Each entry is copied with four keys, so filtering never changes the maps in allContacts.
        List<Map<String, Object>> contacts = new ArrayList<>();
        if (!ListUtils.isEmpty(allContacts)) {
            for (int i = 0; i < allContacts.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("username", allContacts.get(i).get("username"));
                map.put("telphone", allContacts.get(i).get("telphone"));
                map.put("usernamepinyin", allContacts.get(i).get("usernamepinyin"));
                map.put("usernameshou", allContacts.get(i).get("usernameshou"));
                // An empty filter, or the placeholder "搜索", keeps every entry including the letter
                // headers.
                if (!TextUtils.isEmpty(filterName) && !"搜索".equals(filterName)) {
                    // With a filter, header rows (empty telphone) are dropped.
                    if (allContacts.get(i).get("telphone").toString().length() > 0) {

                        // A contact is kept directly when its number, full pinyin or usernameshou
                        // value starts with the untrimmed filter; for example filter "zh" against
                        // pinyin "zhang san " gives indexOf 0, so it is added. Anything else is
                        // passed to SearchFilter.filterAndAdd, matched on username with the
                        // trimmed filter.
                        if (map.get("telphone").toString().indexOf(filterName) != 0 && map.get("usernamepinyin").toString().indexOf(filterName) != 0 &&
                                map.get("usernameshou").toString().indexOf(filterName) != 0) {
                            SearchFilter.filterAndAdd(filterName.trim(), contacts, map, "username");
                        } else {
                            contacts.add(map);
                        }
                    }
                } else {
                    contacts.add(map);
                }
            }
        }
        return contacts;
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The server call runs off the UI thread; results come back through the errorMessage
            // and importResponse fields, not through the task's return value.
            new WeakActivityAsyncTask(CustomerTongXunListActivity.this) {
                @Override
                protected String doInBackground(Object... params) {
                    addSelectedContacts();
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtil.showToast(CustomerTongXunListActivity.this, errorMessage);
                        // Clearing it lets a later confirm tap start without a stale error.
                        errorMessage = null;
                    } else {
                        try {
                            // The success toast depends on importResult being "true", but the
                            // screen still closes with isSuccess whenever the key exists. A reply
                            // without that key throws JSONException, shows "添加异常" and keeps the
                            // screen open.
                            if (importResponse.getString("importResult").equals("true")) {
                                ToastUtil.showToast(CustomerTongXunListActivity.this, "添加成功");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("isSuccess", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (JSONException e) {
                            ToastUtil.showToast(CustomerTongXunListActivity.this, "添加异常");
                        }
                    }
                }
            }.execute();
        }
    };
    /**
     * Runs on the background thread. It rebuilds the customer array from checked rows, checks the
     * selection, then makes a blocking JSON-RPC call; every failure leaves its message in
     * errorMessage.
     */
    private void addSelectedContacts() {
        try {
            JSONArray arrayParams = new JSONArray();
            HashMap<Integer, Boolean> checkedStates = adapter.checkedStates;
            // The count is recomputed from checkedStates here, so earlier drift in the running
            // counter has no effect on the send.
            selectedCount = 0;
            // Indices 0 to size-1 cover every position, because the adapter fills the map with one
            // entry per row.
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i) == true) {
                    Map<String, Object> contact = displayedContacts.get(i);
                    JSONObject item = new JSONObject();
                    String phone = "";
                    if (contact.containsKey("telphone") && contact.get("telphone") != null) {
                        phone = contact.get("telphone").toString();
                    }
                    // One checked row without a number stops the whole send, so no partial list
                    // reaches the server.
                    if (TextUtils.isEmpty(phone)) {
                        errorMessage = "请选择正确的手机号";
                        return;
                    }
                    item.put("name", contact.get("username"));
                    // Spaces are stripped again here, although queryPhoneContacts already removed
                    // them while loading.
                    item.put("phone", phone.replace(" ", ""));
                    arrayParams.put(item);
                    selectedCount++;
                }
            }
            // Stops before calling the server when nothing is checked.
            if (selectedCount <= 0) {
                errorMessage = "请先选择联系人";
                return;
            }
            // Company, store and app ids come from the global AppState session values.
            JSONObject params = new JSONObject();
            params.put("companyId", AppState.companyId);
            params.put("storeId", AppState.storeId);
            params.put("customers", arrayParams);
            params.put("appId", AppState.appId);

            // Blocking call; its reply is parsed by turning it into a string and then into a JSON
            // object.
            Object response = AppState.sessionStore.callJsonRpc("user", "add-customers-with-app", params);
            importResponse = new JSONObject(response.toString());
        } catch (Exception e) {
            // Errors are turned into a user message; the generic default is replaced by a more
            // specific "add customers failed" text.
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), this);
            if (errorMessage.equals(ToastUtil.defaultErrorMessage)) {
                errorMessage = "添加客户失败";
            }
        }
    }

    // 触摸时隐藏软键盘
    private View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Hides the keyboard opened by the search box.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
            // Returning false leaves the touch unconsumed, so the list still scrolls and receives
            // item clicks.
            return false;
        }
    };

    // 滚动事件
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 设置头部View的数据
            ViewGroup headerView = (ViewGroup) customerlistview.getChildAt(0);
            // With no visible rows there is no child, and the header text is left as it was.
            if (headerView == null) return;

            String name = "";
            try {
                // The row's first child is expected to be the name TextView.
                TextView nameView = (TextView) headerView.getChildAt(0);
                name = PinyinUtil.toPinyin(nameView.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first character of the pinyin is kept; if toPinyin returned "zhangsan", the
            // floating header would show "Z".
            name = name.substring(0, 1);


            listViewTopText.setText(name.toUpperCase());

        }
    };

    private void loadContacts() {
        new WeakActivityAsyncTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                // The query runs in the background; allContacts and displayedContacts start as the
                // same list, and later searches replace displayedContacts with copies.
                allContacts = queryPhoneContacts();
                displayedContacts = allContacts;
                return allContacts;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // An empty or failed load shows the "nobody" image and hides the letter header.
                if (!ListUtils.isEmpty(allContacts)) {
                    nobody.setVisibility(View.GONE);
                    listViewTop.setVisibility(View.VISIBLE);
                    adapter = new ContactAdapter(CustomerTongXunListActivity.this, allContacts, groupMode);
                    customerlistview.setAdapter(adapter);

                    // 设置头部View的数据
                    ViewGroup headerView = (ViewGroup) customerlistview.getChildAt(0);
                    if (headerView != null) {
                        String name = "";
                        try {
                            TextView nameView = (TextView) headerView.getChildAt(0);
                            name = PinyinUtil.toPinyin(nameView.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        name = name.substring(0, 1);

                        listViewTopText.setText(name.toUpperCase());
                    }
                } else {
                    nobody.setVisibility(View.VISIBLE);
                    listViewTop.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * 查询手机联系人
     */
    private List<Map<String, Object>> queryPhoneContacts() {
        // Phone.CONTENT_URI gives one row per phone number, so a contact with two numbers appears
        // twice.
        List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
        ContentResolver cr = CustomerTongXunListActivity.this.getContentResolver();

        Cursor cursor = null;
        try {
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);

            if (cursor != null) {
                // The loop then walks exactly getCount rows, calling moveToNext at the end of each
                // pass.
                cursor.moveToFirst();
                int count = cursor.getCount();

                // Collects each distinct uppercase initial; a letter header row is created for
                // each one after the loop.
                Set<String> pinyins = new HashSet<>();

                // Reset so reloading does not add to an old total.
                withPhoneCount = 0;

                for (int i = 0; i < count; i++) {
                    Map<String, Object> item = null;
                    item = new HashMap<String, Object>();

                    item.put("username", cursor.getString(2));
                    // Normalises the number: for example "+86 123-4567#" becomes "1234567".
                    item.put("telphone", cursor.getString(1).replace("+86", "").replace(" ", "").replace("-", "").replace("#", ""));

                    // A row whose pinyin conversion throws is skipped rather than ending the whole
                    // load.
                    try {
                        item.put("usernamepinyin",
                                PinyinUtil.toPinyin(cursor.getString(2)) + " ");
                        item.put("usernameshou",
                                PinyinUtil.toPinyinInitials(cursor.getString(2)));
                        item.put("usernum", false);
                        // The initial is taken from the same conversion used for sorting, so each
                        // header lands in front of its group.
                        pinyins.add(PinyinUtil.toPinyin(cursor.getString(2)).substring(0, 1).toUpperCase());

                        String phone = item.get("telphone").toString();
                        // With cellPhoneOnly set, only numbers accepted by
                        // StringUtils.isValidPhone are kept.
                        if (!phoneOnly || StringUtils.isValidPhone(phone)) {
                            infos.add(item);
                            // The count uses the raw number minus "+86", not the fully normalised
                            // one.
                            if (!cursor.getString(1).replace("+86", "").equals("")) {
                                withPhoneCount++;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    cursor.moveToNext();
                }

                // Header rows are marked by an empty telphone, which the adapter, click handler,
                // filter and select-all all use to recognise them.
                for (String pinyin : pinyins) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("username", pinyin);
                    item.put("telphone", "");
                    item.put("usernamepinyin", pinyin);
                    item.put("usernameshou", "");

                    infos.add(item);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Case-insensitive sort on usernamepinyin puts each letter header directly before the
        // contacts sharing its initial.
        Collections.sort(infos, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                String lhsPinyin = (String) lhs.get("usernamepinyin");
                String rhsPinyin = (String) rhs.get("usernamepinyin");
                return lhsPinyin.toUpperCase().compareTo(rhsPinyin.toUpperCase());
            }
        });
        return infos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding must come before bindListeners and initData, which use
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customertongxunlist);
        ButterKnife.bind(this);

        bindListeners();
        initData();

        ContactsHelper.addServiceContacts(activityContext);
    }

    /**
     * Reads the mode flags from the launching intent, sets the confirm button's visibility from
     * them, and starts the contact load only once READ_CONTACTS is granted.
     */
    private void initData() {
        searchEt.setTextHint("输入联系人姓名、拼音、电话");

        groupselectall.setBackgroundResource(R.drawable.ic_radio_nor1);
        Intent intent = getIntent();
        // "isgroup" turns on multi-select with checkboxes; "cellPhoneOnly" limits loading to valid
        // mobile numbers.
        groupMode = intent.getBooleanExtra("isgroup", false);
        phoneOnly = intent.getBooleanExtra("cellPhoneOnly", false);
        if (groupMode) {
            confirmBtn.setVisibility(View.VISIBLE);
        } else {
            confirmBtn.setVisibility(View.GONE);
        }

        // If permission is denied nothing is loaded and the callback does nothing.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {
            @Override
            public void onGranted() {
                loadContacts();
            }

            @Override
            public void onDenied(List<String> list) {

            }
        });
    }

    private void bindListeners() {
        // The back button goes through onClick, which calls onBackPressed and so hides the
        // keyboard.
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(confirmClickListener);

        customerlistview.setOnItemClickListener(itemClickListener);
        customerlistview.setOnScrollListener(scrollListener);

        // Both the list and the root layout hide the keyboard on touch.
        customerlistview.setOnTouchListener(hideKeyboardTouchListener);
        customertongxunlistLayout.setOnTouchListener(hideKeyboardTouchListener);

        // Each text change rebuilds the filtered list and adapter through searchWatcher.
        searchEt.addTextWatcher(searchWatcher);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; confirm has its own listener.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

        }
    }

    //全选
    public void selectall(View view) {
        // Applies the select-all box's current checked state to every row that has a number;
        // header rows are skipped and stay unchecked.
        selectedCount = 0;
        boolean isCheck = groupselectall.isChecked();
        if (isCheck) {
            groupselectall.setBackgroundResource(R.drawable.ic_radio_sel);
        } else {
            groupselectall.setBackgroundResource(R.drawable.ic_radio_nor1);
        }

        // Loops over checkedStates, which has one entry per displayed row, so indices match
        // displayedContacts.
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            String telphone = displayedContacts.get(i).get("telphone").toString();
            if (TextUtils.isEmpty(telphone)) {
                continue;
            }
            adapter.checkedStates.put(i, isCheck);
            selectedCount++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; finish runs without setResult, so the caller gets the default
        // cancelled result.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);

        finish();
    }

    // 适配器
    private class ContactAdapter extends BaseAdapter {
        /**
         * Holds the list it was built with plus a position-to-checked map, so it shows the rows
         * present when it was created.
         */
        Context context;
        LayoutInflater inflater;

        List<Map<String, Object>> contacts;
        boolean showCheckBox;

        private ViewHolder holder;
        /**
         * Prefilled with false for every position, so a lookup for a valid position never returns
         * null.
         */
        HashMap<Integer, Boolean> checkedStates;
        int previewCount = 10;

        ContactAdapter(Context context, List<Map<String, Object>> contacts, boolean showCheckBox) {
            this.context = context;
            this.contacts = contacts;
            this.showCheckBox = showCheckBox;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (previewCount > contacts.size()) previewCount = contacts.size();

            checkedStates = new HashMap<Integer, Boolean>();
            for (int i = 0; i < contacts.size(); i++) {
                checkedStates.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the contact map.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Cached child views, stored as the row's tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView nameView;
            TextView phoneView;
            CheckBox checkBox;
            LinearLayout container;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder; a new one is inflated only when no view is
            // offered.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_tongxunlustylelistgroup, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.username);
                holder.phoneView = convertView.findViewById(R.id.telphone);
                holder.checkBox = convertView.findViewById(R.id.groupselect);
                holder.container = convertView.findViewById(R.id.customerstylellid);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(contacts.get(position).get("username").toString());
            holder.phoneView.setText(contacts.get(position).get("telphone").toString());

            // Header rows hide the checkbox, use a grey background and 24dp height; contact rows
            // are white and 48dp, with the checkbox shown only in group mode.
            if (contacts.get(position).get("telphone").toString().equals("")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.container.setBackgroundColor(0XFFF6F6F6);
                holder.nameView.setHeight(DensityUtil.dpToPx((Activity) context, 24.0F));
            } else {
                if (showCheckBox) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }
                holder.container.setBackgroundColor(0XFFFEFEFE);
                holder.nameView.setHeight(DensityUtil.dpToPx((Activity) context, 48.0F));
            }

            // Both the checked flag and the background drawable are set, because the background
            // image is what shows the radio state.
            holder.checkBox.setChecked(checkedStates.get(position));
            if (checkedStates.get(position)) {
                holder.checkBox.setBackgroundResource(R.drawable.ic_radio_sel);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.ic_radio_nor1);
            }

            // The listener captures this row's position, flips its entry in checkedStates, updates
            // the shared counter and the select-all box, then redraws all rows from checkedStates.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        holder.checkBox.setChecked(false);
                        selectedCount--;
                    } else {
                        selectedCount++;
                        checkedStates.put(position, true);
                        holder.checkBox.setChecked(true);
                    }

                    // Same rule as the row click handler: select-all is on only when every
                    // numbered row counted at load time is checked.
                    if (withPhoneCount == selectedCount) {
                        groupselectall.setBackgroundResource(R.drawable.ic_radio_sel);
                        groupselectall.setChecked(true);
                    } else {
                        groupselectall.setChecked(false);
                        groupselectall.setBackgroundResource(R.drawable.ic_radio_nor1);
                    }

                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }
}

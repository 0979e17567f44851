/*
 * Lets the user pick crops from a server-supplied list, shown as toggleable chips in a flow
 * layout, and returns the chosen names to the caller. onCreate binds the views and reads any prior
 * selection from the "cropsList" extra. ensureTokenThenLoad first obtains a token when none is
 * cached, then loadCrops fetches the crop names and showCrops renders them. The chip click
 * listeners add names to or remove them from selectedCrops, which the right-hand title action
 * sends back under the same "cropsList" key.
 */
package com.example.torravel.basis.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.myview.CategoryItemView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zn.view.FlowLayout;

public class CustomerPlantCropSelectActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.com_crop_fl)
    FlowLayout comCropFl;
    @Bind(R.id.com_crop_ll)
    LinearLayout comCropLl;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    /**
     * Holds the names the user has chosen. readSelectedCrops makes it non-null before any chip is
     * built, because showCrops and the click listeners read it without a null check.
     */
    private ArrayList<String> selectedCrops;

    /**
     * With a non-empty list, rebuilds every chip and shows the chip container. Otherwise it hides
     * the container and shows the no-data image.
     */
    private void showCrops(List<String> crops, boolean isSearch) {
        if (!ListUtils.isEmpty(crops)) {
            // Clearing first keeps a repeated call from appending a second set of chips.
            comCropFl.removeAllViews();
            comCropLl.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
            for (String crop : crops) {
                // Empty names get no chip. The tag keeps the crop name so the shared listener can
                // read it back.
                if (!TextUtils.isEmpty(crop)) {
                    CategoryItemView itemView = new CategoryItemView(activityContext);
                    itemView.setContent(crop);
                    itemView.setTag(crop);
                    // Preselection matches by string equality. For example, if the caller passed
                    // ["wheat"], the "wheat" chip starts selected.
                    boolean selected = selectedCrops.contains(crop);
                    itemView.setIsSelected(selected);
                    itemView.setOnClickListener((View v) -> {
                        String itemCrop = (String) v.getTag();
                        CategoryItemView chip = (CategoryItemView) v;
                        // Toggles both the chip and the list, so they stay in step. Clicking a
                        // selected "wheat" chip deselects it and removes one "wheat" from
                        // selectedCrops.
                        if (chip.isSelected()) {
                            chip.setIsSelected(false);
                            selectedCrops.remove(itemCrop);
                        } else {
                            chip.setIsSelected(true);
                            selectedCrops.add(itemCrop);
                        }
                    });
                    comCropFl.addView(itemView);
                }
            }
        } else {
            comCropLl.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        }
    }

    private void ensureTokenThenLoad() {
        // Every path ends the loading state, either in an error branch here or in loadCrops'
        // callbacks.
        showLoading();

        // Without a cached token, fetch a new one before loading the crops
        if (!StringUtils.isEmpty(AppState.token)) {
            loadCrops();
        } else {
            // With no stored password, an empty string is sent, so the "password" key is present
            // in every request.
            Map<String, Object> params = new LinkedHashMap<>(4);
            if (!StringUtils.isEmpty(AppState.password)) {
                params.put("password", AppState.password);
            } else {
                params.put("password", "");
            }
            ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optString yields an empty string when "token" is absent, and the crop
                        // load still proceeds with that value.
                        AppState.token = object.optString("token");
                        loadCrops();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        dismissLoading();
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        }
    }

    private void readSelectedCrops() {
        // If the caller passed no "cropsList" extra, the selection starts empty.
        selectedCrops = getIntent().getStringArrayListExtra("cropsList");
        if (selectedCrops == null) {
            selectedCrops = new ArrayList<>();
        }
        // Loading starts only after selectedCrops is set, because showCrops checks each chip
        // against it.
        ensureTokenThenLoad();
    }

    private void loadCrops() {
        CustomerApi.cropApi.getAllCustomerCrop(new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissing before parsing clears the spinner for both the success and the
                    // server-error branch.
                    dismissLoading();
                    JSONObject object = new JSONObject(result);
                    // Only code 200 renders crops. Any other code shows the server's "message", or
                    // the default text when that is empty.
                    if (object.optInt("code") == 200) {

                        // "data" is expected to be a JSON array of strings.
                        List<String> crops = (List<String>) JsonUtils.fromJsonType(object.optString("data"),
                                new TypeToken<List<String>>() {
                                }.getType());
                        showCrops(crops, false);
                    } else {
                        String msg = StringUtils.isEmpty(object.optString("message"))
                                ? ToastUtil.defaultErrorMessage : object.optString("message");
                        showToast(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_plant_crop_select);
        // Views must be bound before readSelectedCrops starts the load whose result fills them.
        ButterKnife.bind(this);
        readSelectedCrops();
    }

    private void returnSelection() {
        Intent intent = new Intent();
        // Returns the same list the chips mutated, under the key the caller used for the initial
        // selection.
        intent.putStringArrayListExtra("cropsList", selectedCrops);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The title bar's right-hand action confirms the selection and closes the screen.
        returnSelection();
    }
}

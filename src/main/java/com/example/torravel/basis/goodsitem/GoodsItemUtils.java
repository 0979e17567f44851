/*
 * Pulls a group's goods and categories from the server into local storage, and builds the display
 * strings for goods quantities, units and prices. syncGoodsIfChanged is the sync entry point: it
 * checks login and a per-day key, then starts syncCategories and syncGoodsItems side by side.
 * syncGoodsItems hands the parsed list to saveGoodsItemsAsync, which writes through
 * LocalDataManager on a background thread and reports back through SyncCallback. The day key is
 * written only from that callback's success path. The text builders share one rule through
 * anyEmpty: a missing packing quantity or accessory unit means a single-unit item, otherwise a
 * packing line such as "6 袋/箱" is shown. loadGoodsItems finds scanned codes locally, with
 * trace-code fallbacks.
 */
package com.example.torravel.basis.goodsitem;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DateFormats;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

public class GoodsItemUtils {

    /**
     * Indexed by a status code: indexes 1 and 3 share one label, and 2 and 4 share another. Any
     * index outside 0–4 throws ArrayIndexOutOfBoundsException.
     */
    public static String[] statusNames ={"删除","已启用","已停用","已启用","已停用"};

    /**
     * 商品同步完成的回调
     */
    public static interface SyncCallback {
        /**
         * Called from onPostExecute, so it runs on the main thread after the local write has
         * returned.
         */
        void onSynced();
        /**
         * Receives the server's ApiException message, or a message from
         * ToastUtil.getErrorMessageOrDefault with "同步失败" as its default.
         */
        void onFailed(String errorMessage);
    }

    /**
     * 同步云端的商品到本地<br>
     * 1.从云端获取商品数据<br>
     * 2.将商品信息存入本地<br>
     */
    public static void syncGoodsItems(@NonNull final Context context,
                                      final String storeId, final String groupId,
                                      final String userId,  final SyncCallback callback ){
        // start 0 with pageSize Integer.MAX_VALUE asks for every item in one page. status 2 is
        // sent to the server unchanged.
        Map<String,Object> params = new HashMap<>();
        params.put("groupId",groupId);
        params.put("start",0);
        params.put("status",2);
        params.put("pageSize",Integer.MAX_VALUE);
        ApiClient.requestDefault("goodsitem", "get-all-items-with-page", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Throws ApiException for an error reply, so the server's own message reaches
                    // onFailed instead of the generic text.
                    ApiException.checkResponse(s, context);
                    List<GoodsItemBean> goodsItemBeans = JsonUtils.fromJsonType(s,new TypeToken<List<GoodsItemBean>>(){}.getType());
                    // A null parse result reports failure. An empty list is still saved and counts
                    // as a successful sync.
                    if(goodsItemBeans!=null){
                        saveGoodsItemsAsync(context,goodsItemBeans, storeId, userId, callback);
                    }else{
                        callback.onFailed("同步失败");
                    }
                } catch (ApiException ae) {
                    callback.onFailed(ae.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(ToastUtil.getErrorMessageOrDefault(e.toString(), context, "同步失败"));
                }

            }

            @Override
            public void onError(String s) {
                callback.onFailed(ToastUtil.getErrorMessageOrDefault(s, context, "同步失败"));
            }
        });
    }

    /**
     * 在后台将商品存入本地，完成后回调
     */
    public static void saveGoodsItemsAsync(Context context,List<GoodsItemBean> goodsItems,
                                               String storeId, String userId, final SyncCallback callback) {
        // Keeps the database write off the main thread. If LocalDataManager throws inside
        // doInBackground, onPostExecute does not run, and the callback gets neither call.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {

                LocalDataManager.getInstance(context).syncGoodsItems(goodsItems, storeId, userId);

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                callback.onSynced();
            }
        }.execute();


    }

    //同步商品类别
    public static void syncCategories(final Context context, String groupId ,final ContextHelper prefsHelper) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        ApiClient.requestDefault("goodscategory", "get-categories-with-app", params, new CommonOkhttpReqListener() {

            @Override
            public void onSuccess(String result) {

                try {
                    // The reply is parsed only when it contains "categorys". A reply without it is
                    // ignored and leaves the stored value as it was.
                    ApiException.checkResponse(result, context);
                    if (result!=null && result.contains("categorys")) {
                        List<FirstCategories> items = (List<FirstCategories>) new Gson().
                                fromJson(new JSONObject(result).getJSONArray("categorys").toString(), new TypeToken<List<FirstCategories>>() {
                                }.getType());
                        // Only the first category is kept, saved as JSON under "firstCategories".
                        // An empty array leaves the earlier value in place.
                        if (items != null && items.size()>0) {
                            FirstCategories firstCategories = items.get(0);
                            if (firstCategories != null) {
                                prefsHelper.putString("firstCategories", JsonUtils.toJson(firstCategories));
                            }
                        }
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(context, e.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String content) {
                ToastUtil.showToast(context, ToastUtil.getErrorMessageOrDefault(content, context, "商品分类同步失败"));
            }
        });
    }


    /**
     * 长时间未对商品优先级进行整理，则此处整理一次
     */
    public static void refreshGoodsChoiceNumIfStale(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        final long currTime = System.currentTimeMillis();

        // The limit is 15 days in milliseconds: 15*24*60*60*1000 = 1,296,000,000, which fits in an
        // int without overflow. A missing stored time reads as 0, so the first call on a device
        // always re-sorts.
        if (currTime - pref.getLong("lastResortGoodsChoiceNumTime", 0) > 15 * 24 * 60 * 60 * 1000) {
            // Runs on the calling thread, and only then is the new time saved. If it throws, the
            // time is not updated and the next call tries again.
            LocalDataManager.getInstance(context).resortChoiceNum();
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("lastResortGoodsChoiceNumTime", currTime);
            editor.apply();
        }
    }
    /**
     * 在商品信息过期（当天没有完成过同步）时，进行同步
     */
    public static void syncGoodsIfChanged(final Context activity, final String storeId, final String groupId, final String userId,
                                          final ContextHelper prefsHelper) {
        // Sync runs only while logged in and not on the experience account. Otherwise the call is
        // a silent no-op.
        if (!AppState.isLoggedIn || ListViewUtil.isExperienceZh()) {
            return;
        }
        // With no group there is nothing to sync, and the stored key is left alone.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // Reads the application's preferences, not those of the passed context, so every caller
        // shares one stored key.
        final SharedPreferences pref = DaggerApplication.getInstance().getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        final String lastSynInfo = pref.getString("lastSynInfo", "");
        // Parts are joined with no separator. A null id becomes the text "null" through string
        // concatenation.
        final String newSynInfo= DateFormats.DATE_FORMAT.format(System.currentTimeMillis()) +
                userId +
                storeId +
                groupId;

        // The key joins today's date, user, store and group. Any change to one of them, or a new
        // day, forces a full sync, while a repeat call on the same day for the same store does
        // nothing.
        if (!newSynInfo.equals(lastSynInfo)) {
            try {
                // Only the goods result decides whether the key is saved. A category failure alone
                // does not cause a retry on the same day.
                syncCategories(activity, groupId, prefsHelper);
                syncGoodsItems(activity, storeId, groupId, userId, new SyncCallback() {
                    @Override
                    public void onSynced() {
                        // Saving the key only here means onFailed leaves the old key, so the next
                        // call repeats the sync.
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("lastSynInfo", newSynInfo);
                        editor.apply();

                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the text contains either marker string. Null or empty input gives false.
     */
    public static boolean isNongyao(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }

        return category.contains("nongyao") || category.contains("农药");
    }

    public static boolean isNongyaoEnabled(String categoryName, String categoryDescription) {
        // && short-circuits, so the category strings are checked only when
        // StoreUtils.isSpecialProvince() is true.
        return StoreUtils.isSpecialProvince()
                && GoodsItemUtils.hasNongyao(categoryName, categoryDescription);
    }

    /**
     * bean must be non-null. Either field being null or empty marks the unit as incomplete.
     */
    public static boolean isIncompleteUnit(GoodsItemBean bean) {
        return anyEmpty(bean.getPackingQuantity(), bean.getAccessoryUnit());
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean hasNongyao(String categoryName, String categoryDescription) {
        return isNongyao(categoryName) || isNongyao(categoryDescription);
    }

    /**
     * BigDecimal keeps exact digits: "2.50" × "3" gives "7.50" before formatMoney. Null or
     * non-numeric input throws. A StringBuffer is returned as the CharSequence.
     */
    public static CharSequence getTotalPrice(String unitPrice, String qty) {
        StringBuffer sb = new StringBuffer();
        BigDecimal price = new BigDecimal(unitPrice);
        BigDecimal quantity = new BigDecimal(qty);
        sb.append("小计: ").append(StringUtils.formatMoney(price.multiply(quantity).toString())).append(" 元");
        return sb;
    }
    public static boolean anyEmpty(String s1, String s2) {
        return TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2);
    }
    /**
     * With no packing info this gives goodsName and an optional "(qty primaryUnit)". Otherwise it gives,
     * for example, "瓶(12 瓶/箱)", followed by " × n primaryUnit/bulkUnit" when a second level exists.
     */
    public static SpannableStringBuilder buildQuantityText(String packingQuantity, String accessoryUnit,
                                                           String goodsName, String primaryUnit, String bulkUnit, String bulkQuantity){
        SpannableStringBuilder result = new SpannableStringBuilder();
        // In the packing branch packingQuantity is appended as given, and StringUtils.timesSign()
        // supplies the sign. For example, name X, 12, 瓶, 箱, 件 and 10 give "X(12 瓶/箱 <sign> 10
        // 箱/件)".
        if (anyEmpty(packingQuantity, accessoryUnit)) {
            result.append(goodsName);
            if (!TextUtils.isEmpty(primaryUnit)) {
                result.append("(").append(StringUtils.formatQuantity(packingQuantity)).append(primaryUnit).append(")");
            }
        } else {
            result.append(goodsName)
                    .append("(")
                    .append(packingQuantity)
                    .append(" ")
                    .append(accessoryUnit)
                    .append("/")
                    .append(primaryUnit);

            if (!TextUtils.isEmpty(bulkUnit)) {
                result.append(" ")
                        .append(StringUtils.timesSign())
                        .append(" ")
                        .append(bulkQuantity)
                        .append(" ")
                        .append(primaryUnit)
                        .append("/").append(bulkUnit);
            }
            result.append(")");
        }
        return result;
    }

    public static CharSequence buildDetailText(String packingQuantity, String accessoryUnit,String goodsName,
                                               String primaryUnit, String bulkUnit, String bulkQuantity) {

        StringBuffer sb = new StringBuffer();
        // Same layout as buildQuantityText, except packingQuantity goes through formatQuantity and
        // the sign is a literal " × ". Without packing info, only the primary unit is bracketed,
        // with no quantity.
        if (anyEmpty(packingQuantity, accessoryUnit)) {
            sb.append(goodsName);
            if (!TextUtils.isEmpty(primaryUnit)) {
                sb.append("(").append(primaryUnit).append(")");
            }
        } else {
            sb.append(goodsName)
                    .append("(")
                    .append(StringUtils.formatQuantity(packingQuantity))
                    .append(" ")
                    .append(accessoryUnit)
                    .append("/")
                    .append(primaryUnit);
            if (!TextUtils.isEmpty(bulkUnit)) {
                sb.append(" × ")
                        .append(bulkQuantity)
                        .append(" ")
                        .append(primaryUnit)
                        .append("/").append(bulkUnit);
            }
            sb.append(")");
        }
        return sb;
    }

    public static CharSequence buildPriceDetailText(String packingQuantity, String accessoryUnit,
                                        String price, String qty, String primaryUnit, String bulkUnit, int uomType) {
        StringBuffer sb = new StringBuffer();
        // Without packing info, price "5" and qty "3" give formatMoney("5") + " 元 × 3", with qty
        // unformatted. With packing info, values are shown as given in the chosen unit, with no
        // conversion, unlike buildConvertedPriceText.
        if (anyEmpty(packingQuantity, accessoryUnit)) {
            sb.append(StringUtils.formatMoney(price)).append(" 元")
                    .append(" × ").append(qty);
        } else {

            String quantity = StringUtils.formatQuantity(qty);

            String uom = pickByUnitType(uomType, primaryUnit, accessoryUnit, bulkUnit);
            sb.append(StringUtils.formatMoney(price)).append(" 元")
                    .append("/").append(uom).append(" × ")
                    .append(quantity).append(" ").append(uom);
        }
        return sb;
    }

    public static CharSequence  buildUnitText(String packingQuantity, String accessoryUnit, String primaryUnit) {
        StringBuffer sb = new StringBuffer();
        // Returns an empty buffer when there is no packing info and no primary unit.
        if (anyEmpty(packingQuantity, accessoryUnit)) {
            if (!TextUtils.isEmpty(primaryUnit)) {
                sb.append(primaryUnit);
            }
        } else {
            sb.append(StringUtils.formatQuantity(packingQuantity))
                    .append(" ").append(accessoryUnit)
                    .append("/").append(primaryUnit);
        }
        return sb;
    }


    /**
     * 1 selects the packing unit and 2 the detail unit. Any other value, including 0, falls back
     * to the default unit.
     */
    public static String pickByUnitType(int unitType, String defaultUom, String packingUom, String detailUom) {
        switch (unitType) {
            case 1:
                return packingUom;
            case 2:
                return detailUom;
        }
        return defaultUom;
    }
    public static CharSequence buildConvertedPriceText(String packingQuantity, String accessoryUnit,
                                                       String price, String qty, String primaryUnit, String bulkUnit, String bulkQuantity, int uomType) {
        StringBuffer sb = new StringBuffer();
        if (anyEmpty(packingQuantity, accessoryUnit)) {
            sb.append(StringUtils.formatMoney(price)).append(" 元")
                    .append(" × ").append(qty);
        } else {

            String quantity = StringUtils.formatQuantity(qty);

            // accessoryUnit is passed as the packing unit, while packingQuantity is used as the
            // conversion factor below.
            String uom = pickByUnitType(uomType, primaryUnit, accessoryUnit, bulkUnit);
            try {
                // Type 1 turns base figures into packing figures: price "2", qty "24", packing
                // "12" give "24 元/瓶 × 2 瓶" when accessoryUnit is 瓶. Type 2 divides the price and
                // multiplies the quantity by bulkQuantity: "100" and "1" with 10 give 10 per bulk
                // unit × 10.
                if (uomType == 1) {
                    price = StringUtils.formatMoney(DecimalUtil.multiply3(price, packingQuantity));
                    quantity = StringUtils.formatQuantity(DecimalUtil.divide3(quantity, packingQuantity));
                } else if (uomType == 2) {
                    price = StringUtils.formatMoney(DecimalUtil.divide3(price, bulkQuantity));
                    quantity = StringUtils.formatQuantity(DecimalUtil.multiply3(quantity, bulkQuantity));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            sb.append(StringUtils.formatMoney(price)).append(" 元")
                    .append("/").append(uom).append(" × ")
                    .append(quantity).append(" ").append(uom);
        }
        return sb;
    }


    public static  List<GoodsItemBean>  loadGoodsItems(Context context, String qrCode) {
        List<GoodsItemBean> goodsItemBeans =
                LocalDataManager.getInstance(context).getGoodsByQrCode(qrCode);

        // 未匹配到时，取码的前11位再次查找
        if (ListUtils.isEmpty(goodsItemBeans)) {
            String productNo = GoodsCategoryHelper.extractTraceCode(qrCode);
            // The fallback applies only when extractTraceCode yields exactly 32 characters. Its
            // first 11 characters are tried first as an exact trace code, then as a prefix.
            if (!TextUtils.isEmpty(productNo) && productNo.length() == 32) {
                String express = productNo.substring(0, 11);
                goodsItemBeans =
                        LocalDataManager.getInstance(context).getGoodsByTraceCode(express);
                if (ListUtils.isEmpty(goodsItemBeans)) {
                    goodsItemBeans =
                            LocalDataManager.getInstance(context).getGoodsByTraceCodePrefix(express);
                }
            }
        }
        // When nothing matches, this is whatever the last lookup returned.
        return goodsItemBeans;
    }
}

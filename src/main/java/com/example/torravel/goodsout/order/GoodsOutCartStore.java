/*
 * Keeps the goods-out selection as static lists shared across screens: single goods and packages
 * each sit in a typed list, and both also sit together in allItems. Callers change the current
 * lists with removeSelected, snapshot them with saveBackup or addToBackup, and roll back with
 * restoreBackup. buildGoodsJson and buildPackageJson turn the current selection into request
 * arrays. The two start methods open the item or package editor for one entry. Every list holds
 * shared references, so an object changed through one list is changed in all lists that hold it.
 */
package com.example.torravel.goodsout.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.util.dialog.GoodsOutItemEditActivity;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.model.TBConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货品出库选择过的单品、套餐、备份
 *
 */

public class GoodsOutCartStore {
    /**
     * Shared static state for the whole screen flow. allItems holds goods and packages
     * together in display order, and each is also kept in its typed list. The backup lists mirror
     * this layout.
     */
    static List<SelectedGoodsItemBean> selectedGoods = new ArrayList<>();
    static List<JSONObject> selectedPackages = new ArrayList<>();
    public static List<Object> allItems = new ArrayList<>();
    static List<SelectedGoodsItemBean> backupGoods = new ArrayList<>();
    static List<JSONObject> backupPackages = new ArrayList<>();
    static List<Object> backupItems = new ArrayList<>();

    /**
     * Empties both the current selection and the backup, so nothing can be restored afterwards.
     */
    public static void clearAll() {
        selectedGoods.clear();
        selectedPackages.clear();
        allItems.clear();
        backupGoods.clear();
        backupPackages.clear();
        backupItems.clear();
    }

    /***
     * 从备份列表恢复
     */
    static void restoreBackup() {
        // Each current list is cleared before copying, so a restore replaces the selection rather
        // than adding to it. Only references are copied, so the current and backup lists share the
        // same bean and JSONObject instances.
        selectedGoods.clear();
        selectedPackages.clear();
        allItems.clear();
        selectedGoods.addAll(backupGoods);
        selectedPackages.addAll(backupPackages);
        allItems.addAll(backupItems);
    }

    /***
     * 从备份列表中删除
     */
    public static void removeFromBackup(Object o) {
        // List.remove(Object) drops only the first element equal to o and leaves the list
        // unchanged when none matches. Any other type is removed only from backupItems.
        if (o instanceof SelectedGoodsItemBean) {
            SelectedGoodsItemBean bean = (SelectedGoodsItemBean) o;
            backupGoods.remove(bean);
        } else if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            backupPackages.remove(jsonObject);
        }
        backupItems.remove(o);
    }

    /***
     * 将选择的套餐列表转换为JSONArray
     */
    static JSONArray buildPackageJson() {
        // Each package becomes {packageId, quantity, goods[]}, where quantity is read from the
        // package's packageQuantity field.
        JSONArray res = new JSONArray();
        // A JSONException, such as a missing packageId, ends the whole loop, and res is returned
        // with only the packages finished before the failure.
        try {
            for (JSONObject bean : selectedPackages) {
                JSONObject pack = new JSONObject();
                pack.put("packageId", bean.get("packageId"));
                pack.put("quantity", bean.get("packageQuantity"));
                JSONArray goods = new JSONArray();
                // Member lists may be stored under goodsItems or goods, and goodsItems wins when
                // both exist. The same fallback appears in startPackageEdit.
                JSONArray goodsItems = bean.getJSONArray(bean.has("goodsItems") ? "goodsItems" : "goods");
                for (int j = 0; j < goodsItems.length(); j++) {
                    JSONObject item = goodsItems.getJSONObject(j);

                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("itemId", item.get("itemId"));
                    // Every package member is sent with type "1". Unlike single goods, no price or
                    // quantity is sent for each member.
                    goodsJson.put("type", "1");
                    // The out unit is chosen from the primary, accessory and bulk unit names by
                    // bagSale, which becomes 0 when the field is absent.
                    goodsJson.put("outUnit", GoodsItemUtils.pickByUnitType(item.optInt("bagSale"),
                            item.optString("primaryUnit"),
                            item.optString("accessoryUnit"),
                            item.optString("bulkUnit")));
                    // isEmpty also covers a missing key, because optString returns an empty
                    // string, so batchNumber is sent only when it has a value.
                    if (!TextUtils.isEmpty(item.optString("batchNumber"))) {
                        goodsJson.put("batchNumber", item.get("batchNumber"));
                    }
                    goods.put(goodsJson);
                }
                pack.put("goods", goods);
                res.put(pack);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /***
     * 将当前列表保存到备份
     */
    static void saveBackup() {
        // Clearing first keeps repeated saves from stacking duplicates. The backup then mirrors
        // the current lists entry for entry and in the same order.
        backupGoods.clear();
        backupPackages.clear();
        backupItems.clear();
        backupGoods.addAll(selectedGoods);
        backupPackages.addAll(selectedPackages);
        backupItems.addAll(allItems);
    }

    /***
     * 添加到备份
     */
    static void addToBackup(Object o) {
        // Any type other than the two known ones goes only into backupItems.
        if (o instanceof SelectedGoodsItemBean) {
            backupGoods.add((SelectedGoodsItemBean) o);
        } else if (o instanceof JSONObject) {
            backupPackages.add((JSONObject) o);
        }
        backupItems.add(o);
    }

    /***
     * 从已选择的商品列表移除要删除的
     */
    public static void removeSelected(Object o) {
        // This mirrors removeFromBackup but acts on the current lists. The backup is left
        // untouched, so restoreBackup can bring the entry back.
        if (o instanceof SelectedGoodsItemBean) {
            SelectedGoodsItemBean bean = (SelectedGoodsItemBean) o;
            selectedGoods.remove(bean);
        } else if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            selectedPackages.remove(jsonObject);
        }
        allItems.remove(o);
    }

    /***
     * 将选择的商品转成JSONArray
     */
    static JSONArray buildGoodsJson() {
        // Each SelectedGoodsItemBean is copied field by field into one JSON object. A
        // JSONException stops the loop and returns the goods already converted.
        JSONArray res = new JSONArray();
        try {
            for (SelectedGoodsItemBean bean : selectedGoods) {
                JSONObject obj = new JSONObject();
                obj.put("bagSale", bean.getBagSale());
                obj.put("itemId", bean.getItemId());
                obj.put("outUnit", bean.getOutUnit());
                obj.put("price", bean.getPrice());
                obj.put("quantity", bean.getQuantity());
                obj.put("type", bean.getType());
                // TextUtils.isEmpty is true for null as well as for "", so beans without a batch
                // number leave the key out.
                if (!TextUtils.isEmpty(bean.getBatchNumber())) {
                    obj.put("batchNumber", bean.getBatchNumber());
                }
                res.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /***
     * 从备份列表中找出id对应的
     */
    static JSONObject findBackupPackage(long id) {
        // Returns the first backup package whose packageId matches, or null. optLong gives 0 for a
        // missing or non-numeric packageId, so id 0 also matches such packages.
        for (JSONObject obj : backupPackages) {
            if (id == obj.optLong("packageId")) {
                return obj;
            }
        }
        return null;
    }

    /***
     * 启动编辑单品
     */
    static void startGoodsEdit(Activity activity, CustomerListBean customer, SelectedGoodsItemBean joinin) {
        Intent i = new Intent(activity, GoodsOutItemEditActivity.class);
        // The bean is passed as an extra, so the editor works on its own deserialized copy rather
        // than on this reference.
        i.putExtra("selectedGoodsItemBean", joinin);
        i.putExtra("comefromgoodsin", false);
        i.putExtra("comefromgoodsinReturn", false);
        i.putExtra("customerListBean", customer);
        // goodsEdited is true when this bean is already in the backup, which marks it as an item
        // that was already added rather than a new pick.
        i.putExtra("goodsEdited", backupGoods.contains(joinin));
        i.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER);
        // The result comes back to the activity's onActivityResult with request code 3.
        activity.startActivityForResult(i, 0x003);
    }

    /***
     * 启动修改套餐成员
     */
    static void startPackageEdit(Activity activity, JSONObject jsonPackage) {
        // Changes jsonPackage in place. When the same object is held in selectedPackages or the
        // backup, those lists see the added batch numbers too.
        String key = jsonPackage.has("goodsItems") ? "goodsItems" : "goods";
        try {
            JSONArray items = jsonPackage.getJSONArray(key);
            JSONArray result = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                JSONObject json = items.getJSONObject(i);
                //如果是食品行业、药品等启用批号 -> 批号默认 90天之前
                boolean enableBatchNumber = StoreUtils.isSpecialProvince()
                        && GoodsItemUtils.hasNongyao(json.optString("categoryName"), json.optString("categoryDescription"));
                // Members that already have a batch number keep it. Only enabled members with an
                // empty batch number get the default.
                if (enableBatchNumber && TextUtils.isEmpty(json.optString("batchNumber"))) {
                    //货品批号默认为90天前的批号
                    long time3month = System.currentTimeMillis() - 90 * 24 * 60 * 60 * 1000l;
                    String batchNumber = DateFormats.batchNumberFormat.format(time3month);
                    json.put("batchNumber", batchNumber);
                }
                result.put(json);
            }
            // The rebuilt array holds the same member objects and is written back under the key it
            // was read from.
            jsonPackage.put(key, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, so the editor gets the package with whatever defaults
        // were applied before the failure. It receives a string snapshot, not this object.
        GoodsOutPackageBaseActivity.start(activity,
                TBConstants.TBMES_NUMBER_OUTORDER,
                7,
                jsonPackage.toString(),
                GoodsOutPackageEditActivity.class);
    }
}

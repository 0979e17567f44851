/*
 * Keeps a product category tree in static lists and offers helpers over it and over trace codes in
 * QR text. The tree is read from a bundled JSON asset or from a JSON-RPC call; each load fills a
 * first-level list and takes the second-level list from the first first-level entry only.
 * `loadAllCategories` runs the asset load and then the remote fetch. `findCategoryName` searches
 * only the asset copy. `withAllOptions` adds synthetic "all" entries at both lower levels. The
 * volatile flags mark a load in progress and are reset in `finally` blocks.
 */
package com.example.torravel.basis.goodsitem;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

public class GoodsCategoryHelper {
    /**
     * Filled only by `loadAssetCategories`; while it holds entries, later calls return it without
     * reading the asset again.
     */
    public static List<FirstCategories> assetFirstCategories;
    /**
     * Replaced on every `fetchRemoteCategories` call; nothing here caches it.
     */
    public static List<FirstCategories> remoteFirstCategories;

    /**
     * Children of the first asset first-level entry only, and the only list `findCategoryName`
     * searches.
     */
    public static List<SecondCategories> assetSecondCategories;
    public static List<SecondCategories> remoteSecondCategories;

    /**
     * Matches one or more of the digits 1–3 followed by 31 digits, so any match is at least 32
     * characters long; `find` accepts it anywhere inside a longer string.
     */
    public static Pattern traceCodePattern = Pattern.compile("[123]+[0-9]{31}");

    /**
     * Set while a load runs and cleared in `finally`, so an exception still clears it; it reports
     * a load in progress and blocks no second caller.
     */
    public static volatile boolean remoteLoading = false;
    public static volatile boolean assetLoading = false;

    private GoodsCategoryHelper() {
    }

    /**
     * An exception from the asset load stops the method before the remote fetch runs.
     */
    public static void loadAllCategories() throws Exception {
        loadAssetCategories();
        fetchRemoteCategories();
    }

    public static List<FirstCategories> loadAssetCategories() throws Exception{
        assetLoading = true;
        try{
            // The asset is parsed only while the cached list is null or empty.
            if (ListUtils.isEmpty(assetFirstCategories)) {
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader br = null;
                try {
                    AssetManager am = DaggerApplication.getInstance().getResources().getAssets();
                    InputStream fis = am.open("category_product.txt");
                    br = new BufferedReader(new InputStreamReader(fis));
                    String line;
                    // Line breaks are dropped when lines are joined, which JSON allows between
                    // tokens.
                    while ((line = br.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } catch (IOException e) {
                    // A read error is only logged; parsing then runs on whatever text was read
                    // before it.
                    e.printStackTrace();
                } finally {
                    if (br != null) {
                        br.close();
                    }
                }
                String jsonStr = stringBuilder.toString();
                // The asset must be a JSON object whose array sits under the key "categorys";
                // otherwise `org.json` throws.
                JSONObject jsonObject = new JSONObject(jsonStr);


                assetFirstCategories = new Gson().fromJson(jsonObject.getJSONArray("categorys").toString(),
                        new TypeToken<List<FirstCategories>>() {
                        }.getType());

                if (!ListUtils.isEmpty(assetFirstCategories)) {
                    assetSecondCategories = assetFirstCategories.get(0).getSubCategorys();
                }
            }
        }finally {
            assetLoading = false;
        }

        return assetFirstCategories;

    }

    /**
     * The request sends only `AppState.groupId`; the reply's string form must be a JSON object
     * holding a "categorys" array.
     */
    public static List<FirstCategories> fetchRemoteCategories() throws Exception{
        remoteLoading = true;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId", AppState.groupId);
            Object object = AppState.sessionStore.callJsonRpc("goodscategory", "get-all-categories-with-app", jsonObject);

            JSONObject resultJson = new JSONObject(object.toString());
            remoteFirstCategories = new Gson().fromJson(resultJson.getJSONArray("categorys").toString(),
                    new TypeToken<List<FirstCategories>>() {
                    }.getType());

            // Reset first so that an empty remote list leaves an empty second-level list, not the
            // previous one.
            remoteSecondCategories = new ArrayList<>();
            if (!ListUtils.isEmpty(remoteFirstCategories)) {

                remoteSecondCategories = remoteFirstCategories.get(0).getSubCategorys();
            }
            return remoteFirstCategories;
        }finally {
            remoteLoading = false;
        }
    }

    /**
     * 从本地查找分类信息
     *
     * @param secondCategoryDesc
     * @param thirdCategoryDesc
     */
    public static String findCategoryName(@NonNull String secondCategoryDesc, @NonNull String thirdCategoryDesc) {
        // Matching uses descriptions, not ids. The first third-level description match under any
        // second-level entry with the wanted description wins. With no match, or before the asset
        // has loaded, the result is "".
        if (!ListUtils.isEmpty(assetSecondCategories)) {
            for (SecondCategories sc : assetSecondCategories) {
                if (sc.getDescription().equals(secondCategoryDesc)) {
                    List<ThridCategories> thirdCategories = sc.getSubCategorys();
                    if (!ListUtils.isEmpty(thirdCategories)) {
                        for (ThridCategories tc : thirdCategories) {
                            if (tc.getDescription().equals(thirdCategoryDesc)) {
                                return tc.getName();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the first match or "". For example, text made of "xy", then "2", then 31 digits
     * yields those 32 digits.
     */
    public static String extractTraceCode(String qrCode) {
        Matcher matcher = traceCodePattern.matcher(qrCode);
        if (matcher.find()) {
            return matcher.group();
        }

        return "";
    }

    /**
     * 从每个商品的二维码中找出其中的分析码, 如果已经有分析码了, 就不需要再次赋值了
     *
     * @param goodsItemBeanList
     */
    public static void fillTraceCodes(List<GoodsItemBean> goodsItemBeanList) {
        // Only items that have QR text and no trace code yet are filled. When nothing matches, the
        // trace code is set to "", so a later call tries again.
        if (!ListUtils.isEmpty(goodsItemBeanList)) {
            for (GoodsItemBean goodsItemBean : goodsItemBeanList) {
                if (!TextUtils.isEmpty(goodsItemBean.getQrCode()) && TextUtils.isEmpty(goodsItemBean.getTraceCode())) {
                    goodsItemBean.setTraceCode(GoodsCategoryHelper.extractTraceCode(goodsItemBean.getQrCode()));
                }
            }
        }
    }


    /**
     * The returned node is new, but its second-level entries are the caller's objects with their
     * child lists replaced. For children a1, a2 under A and b1 under B, A becomes [全部A, a1, a2], B
     * becomes [全部B, b1], and a leading "全部" entry gets [全部分类, 全部A, a1, a2, 全部B, b1].
     */
    public static FirstCategories withAllOptions(FirstCategories oc) {
        if (oc == null) {
            return null;
        }
        List<SecondCategories> trueSecondCategories = oc.getSubCategorys();
        List<SecondCategories> secondCategories = new ArrayList<>();
        if (!ListUtils.isEmpty(trueSecondCategories)) {
            for (SecondCategories sc : trueSecondCategories) {
                ThridCategories ta = new ThridCategories();
                // Id "1" marks this synthetic entry so that a later call can find it and drop it.
                ta.setCategoryId("1");
                ta.setDescription("全部" + sc.getDescription());
                // The "all" entry carries its parent's name, so selecting it selects the whole
                // second-level category.
                ta.setName(sc.getName());

                List<ThridCategories> vs = new ArrayList<>();
                //exclude list all data
                if (!"其他".equals(sc.getDescription())) {
                    vs.add(ta);
                }
                if (!ListUtils.isEmpty(sc.getSubCategorys())) {
                    // drop previously added "all" entries
                    Iterator<ThridCategories> iterator = sc.getSubCategorys().iterator();
                    while (iterator.hasNext()) {
                        ThridCategories child = iterator.next();
                        // Removing every id "1" child before prepending a new one keeps repeated
                        // calls on the same tree from piling up "all" entries.
                        if (child.getCategoryId().equals("1")) {
                            iterator.remove();
                        }
                    }

                    vs.addAll(sc.getSubCategorys());
                }
                sc.setSubCategorys(vs);
            }
        }

        // Collection starts after the loop, so each second-level "all" entry added above is copied
        // into this flat list as well.
        List<ThridCategories> allAsSecondCategories = new ArrayList<>();
        ThridCategories thridCategories = new ThridCategories();
        thridCategories.setCategoryId("0");
        thridCategories.setName("all");
        thridCategories.setDescription("全部分类");
        allAsSecondCategories.add(thridCategories);

        //填充三级全部
        if (trueSecondCategories != null && trueSecondCategories.size() > 0) {
            for (SecondCategories sc : trueSecondCategories) {
                List<ThridCategories> subCategories = sc.getSubCategorys();
                if (subCategories != null && subCategories.size() > 0) {
                    allAsSecondCategories.addAll(subCategories);
                }
            }
        }
        // The top entry uses id "0" and an empty name, which sets it apart from the real
        // second-level entries copied in after it.
        SecondCategories allAsFirstCategory = new SecondCategories();
        allAsFirstCategory.setCategoryId("0");
        allAsFirstCategory.setName("");
        allAsFirstCategory.setDescription("全部");
        allAsFirstCategory.setSubCategorys(allAsSecondCategories);
        secondCategories.add(allAsFirstCategory);
        if (trueSecondCategories != null) {
            secondCategories.addAll(trueSecondCategories);
        }

        FirstCategories firstCategories = new FirstCategories();
        firstCategories.setCategoryId(oc.getCategoryId());
        firstCategories.setName(oc.getName());
        firstCategories.setDescription(oc.getDescription());
        firstCategories.setSubCategorys(secondCategories);
        return firstCategories;
    }

    /**
     * 判断一个二维码是否是追溯码
     *
     * @param qrCode
     * @return
     */
    public static boolean isTraceCode(String qrCode) {
        // Uses the same pattern and `find` as `extractTraceCode`, so this is true exactly when
        // that method returns a non-empty string.
        Matcher matcher = traceCodePattern.matcher(qrCode);

        return matcher.find();
    }



}

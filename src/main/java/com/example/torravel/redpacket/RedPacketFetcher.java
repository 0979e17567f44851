/*
 * Collects product QR codes into a shared prefix index, selects the codes that match an order's
 * goods lines, and posts them to a red packet endpoint. indexQrCode fills the index first.
 * selectQrCodes then reads it, fills the qrCodes set, replaces the index with an empty map and,
 * when a location text exists, calls fetchRedPackets. On a 200 status, fetchRedPackets opens
 * ScanGetPackgetDialog with the raw response. All state is static and shared across calls.
 */
package com.example.torravel.redpacket;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.example.torravel.DaggerApplication;
import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.torravel.common.AppState;
import com.example.torravel.common.LocationHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.http.ApiClient;
import com.example.kingnew.util.dialog.ScanGetPackgetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketFetcher {

    /**
     * Sent as receiveConditions; the IntRange annotations below limit arguments to 0..3.
     */
    public static final int RECEIVE_ANY     = 0x00;
    public static final int RECEIVE_MEMBER  = 0x01;
    public static final int RECEIVE_VIP     = 0x02;
    public static final int RECEIVE_LIMITED = 0x03;

    private static final String LIST_ERROR_MESSAGE = "获取红包列表失败";
    /**
     * Deduplicated codes from the latest selectQrCodes call, read by fetchRedPackets; it is
     * emptied only at the start of selectQrCodes.
     */
    private static final Set<String> qrCodes = new HashSet<>();
    /**
     * Maps both the 11-character and the 8-character prefix of each indexed trace code to the full
     * codes under it, so one map serves exact and broader lookups without key collisions.
     */
    private static Map<String, List<String>> qrCodeIndex = new HashMap<>();

    private RedPacketFetcher() { }

    /**
     * 清理缓存的二维码
     */
    static void clearCache() {
        clearIndex();
    }

    /**
     * 清空已索引的二维码
     */
    private static void clearIndex() {
        qrCodeIndex.clear();
    }

    /**
     * 选取所有需要抽取红包的二维码
     * @param details   商品明细列表
     * @param receiveType  活动领取类型
     */
    public static void selectQrCodes(JSONArray details, @IntRange(from = RECEIVE_ANY, to = RECEIVE_LIMITED) int receiveType) throws JSONException {
        // The previous selection is dropped first, so null or empty details leave the set empty
        // and nothing is posted.
        qrCodes.clear();
        if (details != null && details.length() > 0) {
            List<String> codeList = new ArrayList<>();
            for (int i = 0; i < details.length(); i++) {
                JSONObject goods = details.getJSONObject(i);
                if (goods != null) {
                    GoodsItemBean bean = LocalDataManager.getInstance(DaggerApplication.appContext).getGoodsByItemId(goods.optString("itemId"));
                    int quantity = goods.optInt("quantity");
                    if (bean != null && quantity > 0 && !TextUtils.isEmpty(bean.getQrCode())) {
                        String traceCode = GoodsCategoryHelper.extractTraceCode(bean.getQrCode());
                        // Trace codes under 11 characters have no level3 prefix and are skipped,
                        // which also keeps the 8-character substring in range.
                        if (traceCode.length() < 11) {
                            continue;
                        }
                        String level3 = traceCode.substring(0, 11);
                        // Reset so that a line whose prefixes are both absent from the index adds
                        // nothing.
                        codeList = new ArrayList<>();
                        // The exact 11-character prefix wins. The 8-character prefix is only a
                        // fallback, and it can return codes indexed under other 11-character
                        // prefixes that share those first 8.
                        if (qrCodeIndex.containsKey(level3)) {
                            codeList = qrCodeIndex.get(level3);
                        } else {
                            String level2 = traceCode.substring(0, 8);
                            if (qrCodeIndex.containsKey(level2)) {
                                codeList = qrCodeIndex.get(level2);
                            }
                        }
                        // Caps the codes at the line quantity: with 5 indexed codes and quantity
                        // 3, the first 3 in indexing order are kept.
                        if (codeList.size() > quantity) {
                            codeList = codeList.subList(0, quantity);
                        }
                        qrCodes.addAll(codeList);
                    }
                }
            }
            // Each line's codes are already added inside the loop; this adds the last line's codes
            // again, which the set ignores.
            qrCodes.addAll(codeList);
        }
        // The index is swapped for a new map, so codes indexed before this call are not offered to
        // a later selection.
        qrCodeIndex = new HashMap<>();
        // No request is sent while the location text is empty, though the selection stays in
        // qrCodes.
        if (!TextUtils.isEmpty(LocationHelper.getLocationText())) {
            fetchRedPackets(receiveType);
        }
    }

    /**
     * 从服务器取红包数据
     * @param receiveType  活动领取类型
     */
    public static void fetchRedPackets(@IntRange(from = RECEIVE_ANY, to = RECEIVE_LIMITED) int receiveType) {
        if (qrCodes.size() > 0) {
            JSONObject postData = new JSONObject();
            try {
                // qrCodeList is sent as the string form of a JSON array, not as a nested array.
                postData.put("qrCodeList", new JSONArray(qrCodes).toString());
                postData.put("userId", AppState.userId);
                postData.put("organizationId", AppState.storeId);
                postData.put("receiveConditions", receiveType);
                postData.put("lng", AppState.longitude);
                postData.put("lat", AppState.latitude);
            } catch (JSONException e) {
                ToastUtil.showToast(DaggerApplication.appContext, "获取红包失败");
                return;
            }
            ApiClient.postHongbao("dian", "getRedPacket_multi", postData, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    ToastUtil.showToast(DaggerApplication.appContext, error);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject parsed = new JSONObject(response);
                        // optString turns the status into text, so a numeric 200 also matches; a
                        // data field must be present too.
                        if ("200".equals(parsed.optString("status")) && parsed.has("data")) {
                            Intent intent = new Intent(DaggerApplication.appContext, ScanGetPackgetDialog.class);
                            // Starting an activity from the application context requires the
                            // new-task flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("comeFromWhere", 1);
                            intent.putExtra("params", response);
                            DaggerApplication.appContext.startActivity(intent);
                            // Only the index is cleared here; qrCodes keeps its contents until the
                            // next selection.
                            clearCache();
                        } else {
                            String message = parsed.optString("message");
                            // Calls this listener's own onError, so the server message, or the
                            // default text, is shown as a toast.
                            onError(TextUtils.isEmpty(message) ? LIST_ERROR_MESSAGE : message);
                        }
                    } catch (JSONException e) {
                        onError(LIST_ERROR_MESSAGE);
                    } catch (Exception ex) {
                        onError(ex.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 索引获取到的二维码
     * @param qrCode  商品二维码/溯码
     */
    public static void indexQrCode(String qrCode) {
        // Each code is appended to both prefix lists. Indexing the same code twice stores it
        // twice, so a capped selection may spend quantity on a duplicate that the set then keeps
        // once.
        if (!TextUtils.isEmpty(qrCode)) {
            String traceCode = GoodsCategoryHelper.extractTraceCode(qrCode);
            if (traceCode.length() >= 11) {
                String level3 = traceCode.substring(0, 11);
                String level2 = traceCode.substring(0, 8);

                List<String> codes;
                if (qrCodeIndex.containsKey(level3)) {
                    codes = qrCodeIndex.get(level3);
                } else {
                    codes = new ArrayList<>();
                }
                codes.add(qrCode);
                qrCodeIndex.put(level3, codes);

                if (qrCodeIndex.containsKey(level2)) {
                    codes = qrCodeIndex.get(level2);
                } else {
                    codes = new ArrayList<>();
                }
                codes.add(qrCode);
                qrCodeIndex.put(level2, codes);
            }
        }
    }

}

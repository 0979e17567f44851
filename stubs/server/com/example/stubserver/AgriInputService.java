// Stand-in for the app's server (stubs/server): the agri-input look-up under /cha/ (ApiClient.searchChaCompany, getChaDetail).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Searches the registry the server keeps (LookupData) by name, product name, company or
 * registration number, 20 a page, and answers a product's detail when the request's sign
 * (md5 of productId + ct) holds. Replies: {"status": "0", "msg", "data"}; past the last page
 * {"status": "-1", "msg": "没有更多了"}.
 */
public final class AgriInputService extends ServiceFamily {

    private static final int PAGE_SIZE = 20;

    public AgriInputService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // ChaSearchActivity → SearchResponseBean
        routes.path("/cha/search/searchForJia", req -> {
            String keyword = req.str("keyword").trim();
            int pageNo = Math.max(1, req.integer("pageNo", 1));
            if (keyword.isEmpty()) {
                return reply("-1", "请输入查询内容", null);
            }
            JsonArray list = new JsonArray();
            int skip = (pageNo - 1) * PAGE_SIZE;
            for (LookupData.Product p : data.lookup.products) {
                if (!(p.name.contains(keyword) || p.productName.contains(keyword)
                        || p.companyName.contains(keyword) || p.registry.contains(keyword))) {
                    continue;
                }
                if (skip-- > 0) {
                    continue;
                }
                if (list.size() < PAGE_SIZE) {
                    list.add(Json.obj("id", p.id, "registry", p.registry, "name", p.name,
                            "company_name", p.companyName));
                }
            }
            if (list.size() == 0 && pageNo > 1) {
                return reply("-1", "没有更多了", null);
            }
            return reply("0", "success", Json.obj("list", list));
        });
        // SearchResultAdapter2 → SearchDetailBean, then ChaMessageActivity → Search*DetailBean
        // path: /cha/product/detailForJia/productId/{productId}/ct/{ct}/sign/{sign}
        routes.prefix("/cha/product/detailForJia/", req -> {
            String[] parts = req.service.substring("/cha/product/detailForJia/".length()).split("/");
            String productId = value(parts, "productId");
            String ct = value(parts, "ct");
            String sign = value(parts, "sign");
            if (!md5(productId + ct).equals(sign)) {
                return reply("-1", "签名错误", null);
            }
            LookupData.Product p = data.lookup.product(productId);
            if (p == null) {
                return reply("-1", "产品不存在", null);
            }
            JsonObject d = Json.obj("id", p.id, "product_id", p.id, "type", p.type, "registry", p.registry,
                    "name", p.name, "product_name", p.productName, "company_name", p.companyName);
            for (Map.Entry<String, String> e : p.fields.entrySet()) {
                d.addProperty(e.getKey(), e.getValue());
            }
            return reply("0", "success", d);
        });
    }

    private static JsonObject reply(String status, String msg, Object data) {
        return Json.obj("status", status, "msg", msg, "data", data);
    }

    private static String value(String[] parts, String key) {
        for (int i = 0; i + 1 < parts.length; i++) {
            if (parts[i].equals(key)) {
                return parts[i + 1];
            }
        }
        return "";
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}

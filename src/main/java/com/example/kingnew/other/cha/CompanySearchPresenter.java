/*
 * Looks up companies through three remote queries and hands each successful result to a
 * caller-supplied callback as a list of CusCompanyInfoBean. searchCompanyByName parses a
 * status-tagged JSON list directly. queryCreditInfo runs a fuzzy search and, when it finds
 * nothing, falls back to queryBaseInfo, whose single base-info record becomes a one-item list.
 * Both of those paths meet in deliverResultBeans, which copies the name, credit code and legal
 * person into the delivered beans. The callback is held weakly, so once it has been collected any
 * late response is dropped, and network errors never reach it.
 */
package com.example.kingnew.other.cha;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.javabean.CommerceVagueBean;
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.javabean.IqcSearchCompanyBean;
import com.example.torravel.javabean.JindidataDetailInfoBean;
import com.example.torravel.javabean.SearchCompanyByPidBean;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.http.IdentifyApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanySearchPresenter {

    public static final int PAGE_SIZE = 6;
    /**
     * Held weakly so a pending request does not keep the callback alive; each response handler
     * checks get() for null before doing any work.
     */
    private WeakReference<CompanyListCallback> callbackRef;

    /**
     * The list passed here is never null: parseCompanyList swaps a null parse for an empty list,
     * and deliverResultBeans always builds a new list.
     */
    public interface CompanyListCallback {
        void onCompanyListLoaded(List<CusCompanyInfoBean> companies);
    }

    public CompanySearchPresenter(CompanyListCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * 按公司名称搜索企业，结果回调给 {@link CompanyListCallback}。
     */
    public void searchCompanyByName(String keywords) {
        // Null or empty keywords send no request and produce no callback.
        if (TextUtils.isEmpty(keywords)) return;

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", keywords);

        // Calls the identify service's getEnterpriseInfoByName action with a single name
        // parameter; an error is ignored, so the callback is not invoked.
        IdentifyApi.fetchData(
                "identify",
                "getEnterpriseInfoByName",
                params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String response) {
                        parseCompanyList(response);
                    }

                    @Override
                    public void onError(String e) {
                    }
                }
        );
    }

    /**
     * 查询企业基本信息，成功后构造 {@link CommerceVagueBean.ResultBean}。
     */
    public void queryBaseInfo(String queryStr) {
        if (TextUtils.isEmpty(queryStr)) return;

        // The same query string is handed on to handleBaseInfo, which uses it as the fallback
        // company name.
        ApiClient.queryJdCompanyInfo(queryStr, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                handleBaseInfo(queryStr, response);
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    /**
     * 模糊查询企业，无结果时补查基本信息。
     */
    public void queryCreditInfo(String label) {
        if (TextUtils.isEmpty(label)) return;

        ApiClient.searchCompanyVague(label, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                // The label is passed along so that an empty fuzzy result can retry the same text
                // through queryBaseInfo.
                handleVagueResult(label, response);
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    /**
     * Removes a fixed four-character prefix when present, with substring(4) matching the prefix
     * length exactly; null, empty or unprefixed input comes back unchanged.
     */
    public static String stripFourCharPrefix(String licenseCode) {
        if (!StringUtils.isEmpty((Object) licenseCode) && licenseCode.startsWith("\u519c\u836f\u7ecf\u8bb8")) {
            return licenseCode.substring(4, licenseCode.length());
        }
        return licenseCode;
    }

    /**
     * Works the same way as stripFourCharPrefix, but for a different four-character prefix.
     */
    public static String stripFourCharAltPrefix(String queryStr) {
        if (!StringUtils.isEmpty((Object) queryStr) && queryStr.startsWith("\u519c\u836f\u751f\u8bb8")) {
            return queryStr.substring(4, queryStr.length());
        }
        return queryStr;
    }

    public static boolean isFourteenCharOrEmpty(String key) {
        // && binds tighter than ||, so this reads as (non-empty and length 14) or empty: a null,
        // empty or 14-character key gives true, while a 13- or 15-character key gives false.
        return !StringUtils.isEmpty((Object) key) && key.length() == 14 || StringUtils.isEmpty((Object) key);
    }

    /**
     * 将 JSON 字符串解析为 {@link JindidataDetailInfoBean.ResultBeanX.ResultBean.BaseInfoBean}。
     * 解析失败或数据为空时返回 null。
     */
    private JindidataDetailInfoBean.ResultBeanX.ResultBean.BaseInfoBean parseBaseInfo(String response) {
        if (TextUtils.isEmpty(response)) return null;
        JindidataDetailInfoBean model = JsonUtils.fromJson(response, JindidataDetailInfoBean.class);
        if (model == null) return null;
        // Only the code string "10000" counts as success; any other code, including a null one,
        // yields null.
        if (!"10000".equals(model.getCode())) return null;
        JindidataDetailInfoBean.ResultBeanX rbx = model.getResult();
        if (rbx == null) return null;
        // The base info sits two result levels deep; a null at either level yields null instead of
        // throwing.
        JindidataDetailInfoBean.ResultBeanX.ResultBean rb = rbx.getResult();
        if (rb == null) return null;
        return rb.getBaseInfo();
    }

    /**
     * 将 JSON 字符串解析为企业列表，并通过 {@link CompanyListCallback} 回调结果。
     */
    private void parseCompanyList(String response) {
        if (callbackRef.get() == null) return;
        try {
            JSONObject main = new JSONObject(response);
            // Only status 1 delivers a list; any other status, or a missing field (optInt then
            // gives 0), ends without a callback.
            if (1 == main.optInt("status")) {
                String info = main.optString("result");
                // The result value, read as a string, is parsed through a TypeToken so the list's
                // element type survives erasure.
                List<CusCompanyInfoBean> companyList = (List<CusCompanyInfoBean>) JsonUtils.fromJsonType(
                        info, new TypeToken<List<CusCompanyInfoBean>>() {
                        }.getType());
                // A null parse becomes an empty list, so the callback always gets a non-null list.
                if (companyList == null) companyList = new ArrayList<>();
                callbackRef.get().onCompanyListLoaded(companyList);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the callback is not called.
            e.printStackTrace();
        }
    }

    private void fetchSearchByPid(String pid, Context context) {
        CustomerApi.idCardScanApi.searchCorporateByPid(pid, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, context);
                    Gson gson = new Gson();
                    SearchCompanyByPidBean searchCompanyByPidBean = gson.fromJson(response, SearchCompanyByPidBean.class);
                    int code = searchCompanyByPidBean.getCode();
                } catch (ApiException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * 按 IQC 唯一标识搜索企业
     */
    private void fetchIqcSearch(String uniqueCode, Context context) {
        CustomerApi.idCardScanApi.searchCorporateByName(uniqueCode, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, context);
                    Gson gson = new Gson();
                    IqcSearchCompanyBean iqcSearchCompanyBean = gson.fromJson(response, IqcSearchCompanyBean.class);
                } catch (ApiException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    private void handleVagueResult(String compName, String response) {
        if (callbackRef.get() == null) return;
        // fromJson may return null here; that null is treated the same as an empty result.
        CommerceVagueBean model = JsonUtils.fromJson(response, CommerceVagueBean.class);
        // A null model, a null result and an empty result list are all treated the same way: none
        // of them counts as a hit.
        boolean hasExact = model != null && model.getResult() != null && !ListUtils.isEmpty(model.getResult());
        if (!hasExact) {
            // The same text goes to queryBaseInfo, which delivers at most one company; if that
            // lookup also fails, nothing is delivered.
            queryBaseInfo(compName);
        } else {
            deliverResultBeans(model.getResult());
        }
    }

    private void handleBaseInfo(String queryStr, String response) {
        if (callbackRef.get() == null) return;
        JindidataDetailInfoBean.ResultBeanX.ResultBean.BaseInfoBean baseInfo = parseBaseInfo(response);
        // A reply that does not parse to base info ends here without a callback.
        if (baseInfo == null) return;
        // The single record is wrapped in a one-element list so it can share deliverResultBeans
        // with the fuzzy-search path.
        CommerceVagueBean.ResultBean resultBean = buildResultBean(queryStr, baseInfo);
        List<CommerceVagueBean.ResultBean> beans = new ArrayList<>();
        beans.add(resultBean);
        deliverResultBeans(beans);
    }

    /** The companies found, as the pickers list them: name, credit code and legal person. */
    private void deliverResultBeans(List<CommerceVagueBean.ResultBean> beans) {
        List<CusCompanyInfoBean> companies = new ArrayList<>();
        for (CommerceVagueBean.ResultBean bean : beans) {
            CusCompanyInfoBean company = new CusCompanyInfoBean();
            company.setCorporateName(bean.getName());
            company.setCorporateNo(bean.getCreditCode());
            company.setLegalRepresentative(bean.getOperName());
            companies.add(company);
        }
        // Depends on the caller's null check of callbackRef; both callers return early when the
        // reference is empty.
        callbackRef.get().onCompanyListLoaded(companies);
    }

    private CommerceVagueBean.ResultBean buildResultBean(String queryStr, JindidataDetailInfoBean.ResultBeanX.ResultBean.BaseInfoBean baseInfo) {
        CommerceVagueBean.ResultBean bean = new CommerceVagueBean.ResultBean();
        // A missing name falls back to the query text, so an empty name for the query "Acme" gives
        // "Acme". An empty credit code or legal person becomes "" rather than null.
        String name = !TextUtils.isEmpty(baseInfo.getName()) ? baseInfo.getName() : queryStr;
        String cdtNo = TextUtils.isEmpty(baseInfo.getCreditCode()) ? "" : baseInfo.getCreditCode();
        String legalPerson = !TextUtils.isEmpty(baseInfo.getLegalPersonName()) ? baseInfo.getLegalPersonName() : "";
        bean.setName(name);
        bean.setCreditCode(cdtNo);
        bean.setOperName(legalPerson);
        return bean;
    }
}

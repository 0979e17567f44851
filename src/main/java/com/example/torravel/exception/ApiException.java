/*
 * Turns a raw server response string into an ApiException when it carries an error, and maps
 * numeric error codes to user-facing Chinese messages. checkResponse is the entry point: its
 * shorter overloads fill in the application context and non-silent mode, and the full version
 * decides from the text alone whether to throw. For codes other than 200, 500 and 600, the int
 * constructor asks getErrorMessage for the message. For some codes that lookup also triggers UI
 * side effects through ToastUtil, so building the exception is not free of side effects.
 */
package com.example.torravel.exception;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiException extends Exception {
    /**
     * Public so callers can compare an exception's message against the code-37 text.
     */
    public final static String balanceShortMessage = "账户余额不足，无法撤销";
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Uses the application-wide context, so the ToastUtil calls made for codes 1, 2 and 30 receive
     * that context rather than an activity.
     */
    public static void checkResponse(String result) throws ApiException, JSONException{
        checkResponse(result,DaggerApplication.appContext);
    }

    public static void checkResponse(String result,Context context) throws ApiException, JSONException{
        checkResponse(result,context,false);
    }
    /**
     * Empty or null input passes without any check. The substring tests run before parsing, so
     * text without "errorCode" is never parsed; text that contains it but is not valid JSON lets
     * JSONException propagate. Only a top-level "errorCode" key counts.
     */
    public static void checkResponse(String result,Context context,boolean isSilent) throws ApiException, JSONException {
        if(TextUtils.isEmpty(result)) {
            return;
        }
        if (result.contains("errorCode")){
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.has("errorCode")) {
                // has() was already checked, so a non-numeric value still yields 0 from optInt and
                // falls through to the default message.
                int code = jsonObject.optInt("errorCode");
                // Example: {"errorCode":200} returns normally, while {"errorCode":5} throws with
                // the code-5 message from getErrorMessage.
                if(code == 200 || code == 500) {
                    // 200 and 500 are not treated as errors
                }else if(code == 600){
                    // Uses the server's own message text; the String constructor leaves errorCode
                    // at 0.
                    throw new ApiException(jsonObject.optString("message"));
                }else {
                    throw new ApiException(code,context,isSilent);
                }
            }

        }else if(result.contains("exception")){
            throw new ApiException(ToastUtil.defaultErrorMessage);
        }

    }

    /**
     * Stays 0 for exceptions built from a message alone.
     */
    private int errorCode;

    /**
     * getErrorMessage runs inside this(...) before the field is set, so its ToastUtil side effects
     * happen as soon as the exception is constructed, even if it is never thrown.
     */
    public ApiException(int errorCode,Context context,boolean isSilent){
        this(getErrorMessage(errorCode,isSilent,context));
        this.errorCode=errorCode;
    }

    /**
     * A plain lookup except for three codes. Codes 1 and 2 call ToastUtil.logout unless isSilent
     * is set, and 30 calls showNotStoreStaffDialog whatever isSilent is. Unknown codes, including
     * 0, get ToastUtil.defaultErrorMessage.
     */
    public static String getErrorMessage(int errorCode,boolean isSilent,Context context){
        String errorMsg="";
        switch(errorCode) {
            case 1://账号不存在
                if(!isSilent)
                    ToastUtil.logout(context);
                errorMsg="账号不存在";
                break;
            case 2://密码错误
                if(!isSilent)
                    ToastUtil.logout(context);
                errorMsg="密码错误";
                break;
            case 3://用户已存在
                errorMsg="用户已存在";
                break;
            case 4://数据库异常
                errorMsg="数据库异常";
                break;
            case 5://验证码错误
                errorMsg="验证码错误";
                break;
            case 6://验证码不存在
                errorMsg="验证码不存在";
                break;
            // Several codes share another code's text; 8 gives the same message as 2 but without
            // the logout call.
            case 8:
                errorMsg="密码错误";
                break;
            case 10:
                errorMsg = "该商品已发生交易，无法撤销";
                break;
            case 11://客户已存在
                errorMsg = "客户已存在";
                break;
            case 12:
                errorMsg = "该商品已发生交易，无法撤销";
                break;
            case 13://商品名称、包装规格不能重复
                errorMsg = "新增商品失败,商品名称、包装规格不能重复";
                break;
            case 14://价格填写错误
                errorMsg = "销售指导价填写错误";
                break;
            case 15://价格填写错误
                errorMsg = "价格填写错误";
                break;
            case 16://金额填写错误
                errorMsg = "金额填写错误";
                break;
            case 17://客户已存在
                errorMsg = "客户已存在";
                break;
            case 18:
                errorMsg = "账号没有店铺，请联系客服";
                break;
            case 19:
                errorMsg = "账号没有店铺，请联系客服";
                break;
            case 20:
                errorMsg = "该商品已被使用，不能删除";
                break;
            case 21://手机号已存在
                errorMsg = "客户已存在，请使用其他手机号";
                break;
            case 22://手机号已存在
                errorMsg = "该号码已注册，请直接登录";
                break;
            case 23://用户不存在
                errorMsg = "用户不存在";
                break;
            case 25://该分类已添加商品,不能取消
                errorMsg = "该分类已添加商品，不能取消";
                break;
            case 26://该商品已经被使用过了(盘点)
                errorMsg = "该盘点商品已有其它操作，不能撤销";
                break;
            case 27://该商品已被报损
                errorMsg = "该报损商品已有其它操作，不能撤销";
                break;
            case 28://用户已存在
                errorMsg = "用户已存在，请使用其他手机号";
                break;
            case 29://该用户已经是店铺成员
                errorMsg = "该用户已经是店铺成员";
                break;
            case 30://您已不是该店铺店员，请重新切换店铺登录
                ToastUtil.showNotStoreStaffDialog(context);
                errorMsg = "您已不是该店铺店员，请切换店铺登录";
                break;
            case 31://您无此权限,请联系店主
                errorMsg = "您无此权限，请联系店主";
                break;
            case 32://非本人开单，无法撤销
                errorMsg = "非本人开单，无法撤销";
                break;
            case 33://非本人开单，无法撤销
                errorMsg = "非本人开单，无法撤销";
                break;
            case 34://剩余短信条数不足，请充值
                errorMsg = "剩余短信条数不足，请充值";
                break;
            case 35://条码已存在
                errorMsg = "条码已存在";
                break;
            case 36://该订单有还款单存在，无法撤单
                errorMsg = "该订单有还款单存在，无法撤单";
                break;
            case 37://账户余额不足，无法撤销
                errorMsg = balanceShortMessage;
                break;
            case 38://账款不为0，无法删除
                errorMsg = "用户账款不为0，无法删除";
                break;
            case 39:
                errorMsg = "客户/供应商已删除";
                break;
            case 40:
                errorMsg = "商品已删除";
                break;
            case 41:
                errorMsg = "类别已存在";
                break;
            case 42:
                errorMsg = "验证码验证错误";
                break;
            case 43:
                errorMsg = "您提交的资料信息有误，请核对后提交";
                break;
            case 44:
                errorMsg = "您的账户已提交过申请资料，请勿重复提交";
                break;
            case 45:
                errorMsg = "剩余积分不足";
                break;
            case 46:
                errorMsg = "店员只能撤销开单当天的单据，请告知店主撤销";
                break;
            case 300://当前版本过低，提示请升级
                errorMsg="请更新到最新版本体验！";
                break;
            case 600:
                errorMsg="实名信息重复，已存在该实名用户";
                break;
            case 150://同一号码每天最多获取10次验证码
                errorMsg="同一号码每天最多获取10次验证码";
                break;
            default:
                errorMsg=ToastUtil.defaultErrorMessage;
        }
        return errorMsg;
    }

    /**
     * Returns 0 unless the value came from the int constructor or setErrorCode.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

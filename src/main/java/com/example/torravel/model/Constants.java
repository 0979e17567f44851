package com.example.torravel.model;

/**
 * 应用常量：SharedPreferences 的文件名与键、短信验证码的类型、体验账号。
 */
public class Constants {
    /** 店版（带 VIP、其它功能组） */
    public static final boolean APP_IS_DIAN = true;

    /** 公司与服务端设置（clientIp 等）所在的 SharedPreferences */
    public static final String SP_NAME_COMPANY = "company";
    /** 推送 id 的键 */
    public static final String SP_KEY_JPUSHID = "jpushId";
    /** 打印设置 */
    public static final String PRINTPREFERENCES = "printPreferences";
    /** 已连接的蓝牙打印机地址 */
    public static final String DEVICEADDRESSPREFERENCES = "deviceAddressPreferences";

    /** 短信验证码登录：服务端回复的 type，已注册用户 */
    public static final String SMS_TYPE_LOGIN = "login";
    /** 短信验证码登录：服务端回复的 type，新注册用户 */
    public static final String SMS_TYPE_REGISTER = "register";

    /** 体验账号（服务端的演示店铺）的账号与密码 */
    public static final String ExperienceZH = "19900000000";
    public static final String ExperienceMM = "experience";
}

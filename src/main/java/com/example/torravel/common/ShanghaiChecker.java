/*
 * Reports whether the shared current store in AppState lies in Shanghai, giving false when no
 * store is set.
 */
package com.example.torravel.common;

import com.example.torravel.javabean.UserLoginBean;

/**
 * 上海门店判断
 */

public class ShanghaiChecker {
    /**
     * 判断当前门店是否在上海
     */
    public static boolean isShanghai(){
        boolean isShanghai = false;
        UserLoginBean.StoresBean store = AppState.currentStore;
        if(store != null){
            String storeProvinces = store.getProvince();
            // An exact match is needed, so a province of "上海" yields false; a null province also
            // yields false.
            if ("上海市".equals(storeProvinces)) {
                isShanghai = true;
            }
        }
        return isShanghai;
    }
}

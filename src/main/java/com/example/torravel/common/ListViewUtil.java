/*
 * Static helpers for list layout and display text: one sizes a ListView to the summed height of
 * all adapter rows, three test a string for "ls" or "AM", one turns a signed balance into a
 * labeled amount, and the rest read the shared AppState phone number or application resources
 * through DaggerApplication.getInstance().
 */
package com.example.torravel.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.model.Constants;

public class ListViewUtil {


    /**
     * Builds each row once through the adapter, measures it, and sets the list height so every row
     * fits without scrolling; for example three rows of 100 px with a 2 px divider give 300 + 2 ×
     * 2 = 304 px.
     */
    public static void setListViewHeightByChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(AppState.screenWidth, View.MeasureSpec.AT_MOST);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

            View listItem = listAdapter.getView(i, null, listView);
            // Width is capped at the screen width, and a height spec of 0 is UNSPECIFIED, so each
            // row reports its full natural height.
            listItem.measure(desiredWidth, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /*为空或包含ls或者AM时返回true*/
    public static boolean containsLsOrAm(String customerSameName) {
        // Null or empty counts as a match here, while containsLs and containsAm return false for
        // it.
        if(TextUtils.isEmpty(customerSameName)){
            return true;
        }
        return !TextUtils.isEmpty(customerSameName) && (customerSameName.contains("ls") || customerSameName.contains("AM"));
    }
    /*判断是否key包含ls*/
    public static boolean containsLs(String keyword) {
        return !TextUtils.isEmpty(keyword) && (keyword.contains("ls")) ;
    }

    public static String formatBalance(String balSum) {
        //     Y期末总额
        //        期末欠款	Y>0
        //        期末余额 Y<0
        double balanceNum = Double.parseDouble(balSum);
        String balanceStr = "";
        // Positive totals get the 欠款 label; zero and negatives get 余额 and are shown as a
        // magnitude, so "-12.5" gives 余额 with 12.5 passed to formatAmount, and non-numeric text
        // makes parseDouble throw.
        if (balanceNum > 0) {
            balanceStr = "欠款: ";
        } else {
            balanceStr = "余额: ";
            balanceNum = -balanceNum;
        }
        return balanceStr + StringUtils.formatAmount(balanceNum + "") + " 元";
    }

    /*判断是否包含AM*/
    public static boolean containsAm(String customerSameName) {
        return !TextUtils.isEmpty(customerSameName) && (customerSameName.contains("AM")) ;
    }


    public static boolean isExperienceZh() {
        return !TextUtils.isEmpty(AppState.phoneNumber) && AppState.phoneNumber.equals(Constants.ExperienceZH);
    }


    public static int getColor(int resId) {
        return DaggerApplication.getInstance().getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return DaggerApplication.getInstance().getResources().getString(resId);
    }

}

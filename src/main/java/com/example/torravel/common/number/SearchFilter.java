/*
 * Decides whether a text matches a search keyword in three ways, tried in order: plain substring,
 * full pinyin, then pinyin initials. That test is used to append map items to a result list,
 * skipping any item whose name and price values already appear in the list.
 */
package com.example.torravel.common.number;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 搜索过滤器
 * 用于汉字、拼音、字母的检索
 */

public class SearchFilter {
    public SearchFilter() {
    }

    /**
     * strValue中，只要包含keyword中的string即可。
     */
    public static boolean matchesKeyword(String strValue,String keyword) {
        // Stays false, so it is returned only when none of the three tests succeeds or one of them
        // throws.
        boolean match = false;
        // An empty keyword matches everything; otherwise an empty value matches nothing.
        if (TextUtils.isEmpty(keyword)) {
            return true;
        } else if (TextUtils.isEmpty(strValue)) {
            return false;
        } else {
            strValue = strValue.trim();
            keyword = keyword.trim();

            try {
                // 根据名称匹配
                if(strValue.contains(keyword)) {
                    return true;
                }
                // 根据拼音完整匹配
                String pinyin = PinyinUtil.toPinyin(strValue);
                // The keyword is uppercased because toPinyin returns uppercase text, so "bj" is
                // looked for as "BJ".
                if (pinyin.contains(keyword.toUpperCase())){
                    return true;
                }
                // 根据拼音简写匹配
                String pinyinAbbr = PinyinUtil.toPinyinInitials(strValue);
                // The initials string is compared with the uppercased keyword, so "ns" matches
                // when the initials contain "NS".
                if (pinyinAbbr.contains(keyword.toUpperCase())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return match;
        }
    }

    public static void filterAndAdd(String keyword, List<Map<String, Object>> searchResult, Map<String, Object> item, String name) {
        // Passes name as both key arguments, so the duplicate check compares only the name value.
        filterAndAddUnique(keyword, searchResult, item, name, name);
    }

    /**
     * 根据name和price，将过滤item加入到searchResult中。
     */
    public static void filterAndAddUnique(String keyword, List<Map<String, Object>> searchResult, Map<String, Object> item, String name, String price) {
        // Any exception, such as a missing key making toString run on null, is swallowed and the
        // item is not added.
        try {
            String itemName=item.get(name).toString();
            char[] kewChars = keyword.toCharArray();
            boolean contains = false;
            if (searchResult.size() > 0) {
                for (Map sRItem : searchResult) {
                    // An item counts as a duplicate when both its name and price values have the
                    // same string form as an item already in the list.
                    if (item.get(name).toString().equals(sRItem.get(name).toString()) && item.get(price).toString().equals(sRItem.get(price).toString())) {
                        contains = true;
                        break;
                    }
                }
            }

            if (!contains) {
                if (matchesKeyword(itemName,keyword)) {//符合匹配结果的
                    searchResult.add(item);
                }
            }
        } catch (Exception e) {
        }
    }
}

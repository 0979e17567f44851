/*
 * Converts Chinese text to pinyin, either full syllables or only their initials. It walks the
 * tokens from PinyinConverter, appending a token's pinyin when its type is PINYIN and its raw text
 * otherwise. Both methods replace a leading ZHONGQINGSHI with CHONGQINGSHI before returning.
 */
package com.example.torravel.common.number;

import android.text.TextUtils;

import java.util.ArrayList;

public class PinyinUtil {

    /**
     * Converts a sample string and discards the result.
     */
    public static void runDemo(String[] args) {
        toPinyin("你好");

    }

    public static String toPinyin(String chinese) {

        // Null or empty input returns "" without calling the converter; toPinyinInitials has no
        // such guard.
        if(TextUtils.isEmpty(chinese)) {
            return "";
        }
        ArrayList<PinyinConverter.PinyinToken> tokens = PinyinConverter.getInstance().convert(chinese);
        StringBuilder pinyinBuffer = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {

            for (PinyinConverter.PinyinToken token : tokens) {
                // 类型2为拼音
                if (PinyinConverter.PinyinToken.PINYIN == token.type) {
                    pinyinBuffer.append(token.pinyin);
                } else {
                    pinyinBuffer.append(token.text);
                }
            }
        }
        // The whole result is uppercased on both paths, so callers compare it against uppercased
        // keywords.
        if (pinyinBuffer.toString().startsWith("ZHONGQINGSHI")){
            return  pinyinBuffer.toString().replace("ZHONGQINGSHI","CHONGQINGSHI").toUpperCase();
        }
        return pinyinBuffer.toString().toUpperCase();
    }

    public static String toPinyinInitials(String chinese){

        ArrayList<PinyinConverter.PinyinToken> tokens = PinyinConverter.getInstance().convert(chinese);
        StringBuilder pinyinBuffer = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (PinyinConverter.PinyinToken token : tokens) {
                if(PinyinConverter.PinyinToken.PINYIN == token.type) {
                    // Keeps only the first letter of each pinyin syllable; non-pinyin tokens keep
                    // their full text.
                    pinyinBuffer.append(token.pinyin.substring(0,1));
                }else{
                    pinyinBuffer.append(token.text);
                }
            }
        }
        if (pinyinBuffer.toString().startsWith("ZHONGQINGSHI")){
            return  pinyinBuffer.toString().replace("ZHONGQINGSHI","CHONGQINGSHI").toUpperCase();
        }
        // Unlike toPinyin, this result is uppercased only in the CHONGQINGSHI case; otherwise it
        // keeps the case the converter and raw text give it.
        return  pinyinBuffer.toString();
    }
}

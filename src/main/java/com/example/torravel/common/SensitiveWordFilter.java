package com.example.torravel.common;

import com.example.torravel.DaggerApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/****** 敏感词过滤，敏感词库来自assets目录下的SensitiveWords.txt ********/
public class SensitiveWordFilter {
    /** 敏感词库 */
    public static volatile HashMap sensitiveWordMap;
    /** 最小匹配规则 */
    public static final int MIN_MATCH_TYPE = 1;
    /** 最大匹配规则 */
    public static final int MAX_MATCH_TYPE = 2;
    /**
     * Builds the trie on a background thread. Until loading finishes, sensitiveWordMap may be null,
     * and matching during that time finds no words.
     */
    public static void loadSensitiveWords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips reloading when the map already has entries. A failed or empty load leaves
                // it empty, so a later call tries again.
                if(ListUtils.isEmpty(sensitiveWordMap)) {
                    try {
                        InputStream inputStream = DaggerApplication.appContext.getResources().getAssets().open("SensitiveWords.txt");
                        BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(inputStream));
                        // The map is filled locally and published only once it is complete.
                        HashMap map = new HashMap(3000);
                        String word;
                        Set<String> sensitiveWords = new HashSet<>();
                        while((word = inputStreamReader.readLine()) != null) {
                            // The set only skips exact repeated lines. addWord would handle a
                            // duplicate correctly anyway.
                            if(sensitiveWords.contains(word)) {
                                continue;
                            }
                            addWord(map, word);
                            sensitiveWords.add(word);
                        }
                        sensitiveWordMap = map;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 判断文字是否包含敏感字符
     * @param txt 文字
     * @param matchType 匹配规则 1：最小匹配规则，2：最大匹配规则
     * @return 若包含返回true，否则返回false
     */
    public static boolean hasSensitiveWord(String txt, int matchType) {
        boolean flag = false;
        // Keeps scanning after the first hit. With an empty txt the result is false, and if the
        // dictionary is not loaded yet the result is false.
        for(int i = 0; i < txt.length(); i++) {
            // 判断是否包含敏感字符
            long matchFlag = matchWord(txt, i, matchType);
            if(matchFlag > 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 将敏感词放入HashMap中，构建一个DFA算法模型：<br>
     * 中 = {
     *      isEnd = 0
     *      国 = {<br>
     *           isEnd = 1
     *           人 = {isEnd = 0
     *                 民 = {isEnd = 1}
     *                }
     *           男  = {
     *                 isEnd = 0
     *                 人 = {
     *                     isEnd = 1
     *                     }
     *                 }
     *           }
     *      }
     * @param text 敏感词
     * @return 敏感词库
     */
    public static Map buildTree(String text) {
        try {
            addWord(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sensitiveWordMap;
    }
    /**
     * 判断字符串是否包含敏感词
     * @param text 待校验文字
     * @return 若包含返回true，否则返回false
     */
    public static boolean isSensitive(String text) {
        return hasSensitiveWord(text, MAX_MATCH_TYPE);
    }

    /**
     * 获取文字中包含的敏感字符
     * @param text 文字
     * @param matchType 匹配规则 1：最小匹配规则，2：最大匹配规则
     * @return 包含的敏感词列表
     */
    public static List<String> getSensitiveWords(String text, int matchType) {
        List<String> sensitiveWords = new ArrayList<>();
        for(int i = 0; i < text.length(); i++) {
            // 判断是否包含敏感字符
            int length = (int) matchWord(text, i, matchType);
            if(length > 0) {
                // length comes from matchWord and counts only up to the last matched character, so
                // i + length never exceeds text.length().
                String word = text.substring(i, i + length);
                if(!sensitiveWords.contains(word)) {
                    sensitiveWords.add(word);
                }
                // Continues scanning after the match, so overlapping words are not reported. The
                // loop's own i++ makes up for the -1.
                i = i + length - 1;
            }
        }
        return sensitiveWords;
    }
    /**
     * 获取文字中包含的敏感字符
     * @param text 文字
     * @return 包含的敏感词列表
     */
    public static List<String> getSensitiveWords(String text) {
        return getSensitiveWords(text, MAX_MATCH_TYPE);
    }

    /**
     * 用“、”拼接敏感词
     * @param sensitiveWords 敏感词列表
     * @return 拼接后的字符串
     */
    public static String joinWords(List<String> sensitiveWords) {
        StringBuffer sensitiveWordsStringBuffer = new StringBuffer();
        if(sensitiveWords != null && sensitiveWords.size() > 0) {
            for (String word : sensitiveWords) {
                if(word == null || "".equals(word)){
                    continue;
                }
                sensitiveWordsStringBuffer.append(word);
                sensitiveWordsStringBuffer.append("、");
            }
            if (sensitiveWordsStringBuffer.length() > 0) {
                // Removes the trailing "、" separator, which is one char. For example ["ab","c"]
                // gives "ab、c".
                sensitiveWordsStringBuffer.replace(sensitiveWordsStringBuffer.length() - 1, sensitiveWordsStringBuffer.length(), "");
            }
        }
        return sensitiveWordsStringBuffer.toString();
    }

    /**
     * 检查文字中是否包含敏感词的具体实现
     * @param text 待校验文字
     * @param beginIndex 校验起始位置
     * @param matchType 匹配规则 1：最小匹配规则，2：最大匹配规则
     * @return 如果存在，则返回敏感词字符的长度，不存在返回0
     */
    public static long matchWord(String text, int beginIndex, int matchType) {
        // In max mode the loop keeps walking past a word end, and the length at the last word end
        // seen is returned. For example, with words 中国 and 中国人民, the text 中国人x returns 2.
        // 匹配到的字符数
        long matchFlag = 0;
        long endFlag = 0;
        Map nowMap = sensitiveWordMap;
        if(nowMap == null) {
            return 0;
        }
        for(int i = beginIndex; i < text.length(); i++) {
            char word = text.charAt(i);
            // Trie keys are Character objects from autoboxing, while the "isEnd" key is a String,
            // so the two kinds of keys never collide.
            nowMap = (Map) nowMap.get(word);
            // 判断敏感词库中是否有当前字符
            if(nowMap != null) {
                matchFlag++;
                // 判断是否为敏感词末端，若是则满足
                if("1".equals(nowMap.get("isEnd"))) {
                    endFlag = matchFlag;
                    // 若为最小规则，则直接返回
                    if(MIN_MATCH_TYPE == matchType) {
                        break;
                    }
                }
            } else {
                // 不存在，直接返回
                break;
            }
        }
        // A path that never reached an isEnd of "1" counts as no match, even if several characters
        // matched a prefix.
        return endFlag;
    }

    /**
     * 增加敏感词，将敏感词放入哈希表中
     * @param text 敏感词
     */
    private static void addWord(String text) {
        // Needs sensitiveWordMap to be non-null, which it is once loadSensitiveWords has finished.
        // Called before that, this throws and buildTree logs and swallows the error.
        addWord(sensitiveWordMap, text);
    }

    private static void addWord(Map nowMap, String text) {
        for(int i = 0; i < text.length(); i++) {
            // 截取的字串
            char word = text.charAt(i);
            Object tempObj = nowMap.get(word);
            // 若存在敏感词，则下一级map
            if(tempObj != null) {
                nowMap = (Map) tempObj;
            } else {
                // 不存在
                Map<String, String> newMap = new HashMap<>();
                // A new node starts with isEnd "0". Adding a shorter word later sets an existing
                // node to "1", and adding a longer word never resets it back.
                newMap.put("isEnd", "0");
                nowMap.put(word, newMap);
                nowMap = newMap;
            }

            // 最后一个字符，设置敏感词结束标识符
            if(i == text.length() - 1) {
                nowMap.put("isEnd", "1");
            }
        }
    }
}

<<<<<<< HEAD
package com.example.torravel.common.number;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens and gives each Chinese character its pinyin, through the platform's
 * ICU "Han-Latin" transliterator. PinyinUtil joins the tokens into one string.
 */
public class PinyinConverter {

    private static volatile PinyinConverter instance;

    private final Transliterator transliterator;

    /**
     * One piece of the converted text: a Chinese character with its pinyin (type PINYIN), or a run
     * of other characters kept as they are.
     */
    public static class PinyinToken {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String text;
        public String pinyin;

        public PinyinToken(int type, String text, String pinyin) {
            this.type = type;
            this.text = text;
            this.pinyin = pinyin;
        }
    }

    private PinyinConverter() {
        transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
    }

    public static PinyinConverter getInstance() {
        if (instance == null) {
            synchronized (PinyinConverter.class) {
                if (instance == null) {
                    instance = new PinyinConverter();
                }
            }
        }
        return instance;
    }

    public ArrayList<PinyinToken> convert(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = PinyinToken.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                addRun(tokens, run, runType);
                String hanzi = String.valueOf(c);
                String pinyin = transliterator.transliterate(hanzi).replace(" ", "");
                tokens.add(new PinyinToken(PinyinToken.PINYIN, hanzi, pinyin));
            } else {
                int type = c < 128 ? PinyinToken.LATIN : PinyinToken.UNKNOWN;
                if (type != runType) {
                    addRun(tokens, run, runType);
                    runType = type;
                }
                run.append(c);
            }
        }
        addRun(tokens, run, runType);
        return tokens;
    }

    private static void addRun(ArrayList<PinyinToken> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            tokens.add(new PinyinToken(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }
}
||||||| base
=======
package com.example.torravel.common.number;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;


/**
 * 把文字切成拼音片段：汉字各成一个拼音片段（大写、无声调），连续的其它字符成一个原文片段。
 */
public class PinyinConverter {

    /** 原文（拉丁字母、数字等） */
    public static final int LATIN = 1;
    /** 拼音 */
    public static final int PINYIN = 2;
    /** 无法转换的字符 */
    public static final int UNKNOWN = 3;

    public static class PinyinToken {
        public int type;
        public String text;
        public String pinyin;

        public PinyinToken(int type, String text, String pinyin) {
            this.type = type;
            this.text = text;
            this.pinyin = pinyin;
        }
    }

    private static PinyinConverter instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public ArrayList<PinyinToken> convert(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        int otherType = LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = toPinyin(c);
            if (pinyin != null) {
                if (other.length() > 0) {
                    tokens.add(new PinyinToken(otherType, other.toString(), other.toString()));
                    other.setLength(0);
                }
                tokens.add(new PinyinToken(PINYIN, String.valueOf(c), pinyin));
            } else {
                int type = c < 0x250 ? LATIN : UNKNOWN;
                if (other.length() > 0 && type != otherType) {
                    tokens.add(new PinyinToken(otherType, other.toString(), other.toString()));
                    other.setLength(0);
                }
                otherType = type;
                other.append(c);
            }
        }
        if (other.length() > 0) {
            tokens.add(new PinyinToken(otherType, other.toString(), other.toString()));
        }
        return tokens;
    }

    private String toPinyin(char c) {
        if (c < 0x4e00 || c > 0x9fa5) {
            return null;
        }
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
>>>>>>> h/common

/*
 * Turns a string into an ordered token list. Each Han character becomes its own token carrying its
 * romanization. The characters between Han characters are grouped into runs, split by whether they
 * are ASCII. One lazily created instance holds the ICU transliterator for all calls.
 */
package com.example.torravel.common.number;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens and gives each Chinese character its pinyin, through the platform's
 * ICU "Han-Latin" transliterator. PinyinUtil joins the tokens into one string.
 */
public class PinyinConverter {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    private static volatile PinyinConverter instance;

    private final Transliterator transliterator;

    /**
     * One piece of the converted text: a Chinese character with its pinyin (type PINYIN), or a run
     * of other characters kept as they are.
     */
    public static class PinyinToken {
        /**
         * LATIN tags runs of ASCII characters, UNKNOWN tags runs of other non-Han characters, and
         * PINYIN tags one Han character.
         */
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
        // "Han-Latin/Names" romanizes Han text using name readings. "Latin-ASCII" then folds
        // accented letters to plain ASCII, so tone marks are dropped.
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
        // runType is not reset after a Han character. Tracing "ab中1é" gives LATIN "ab", PINYIN
        // "中", LATIN "1", then UNKNOWN "é".
        int runType = PinyinToken.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Script is tested per char, so a character outside the Basic Multilingual Plane
            // arrives as two surrogate chars, neither HAN, and joins an UNKNOWN run.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                // The pending run is flushed first so tokens keep the order of the input.
                addRun(tokens, run, runType);
                String hanzi = String.valueOf(c);
                // Spaces are removed so a reading comes back as one word.
                String pinyin = transliterator.transliterate(hanzi).replace(" ", "");
                tokens.add(new PinyinToken(PinyinToken.PINYIN, hanzi, pinyin));
            } else {
                int type = c < 128 ? PinyinToken.LATIN : PinyinToken.UNKNOWN;
                // A switch between ASCII and non-ASCII closes the current run and starts a new one
                // of the other type.
                if (type != runType) {
                    addRun(tokens, run, runType);
                    runType = type;
                }
                run.append(c);
            }
        }
        // The last run is flushed here. An empty input never fills the builder, so it returns an
        // empty list, like null does.
        addRun(tokens, run, runType);
        return tokens;
    }

    private static void addRun(ArrayList<PinyinToken> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            // Both text and pinyin carry the run unchanged. The builder is then cleared for reuse
            // by the next run.
            tokens.add(new PinyinToken(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }
}

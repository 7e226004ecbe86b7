/*
 * Input filter for name fields. If any character in an inserted chunk is outside ideographs in
 * U+4E00–U+9FBF, letters, hyphen, dots, middle dot or space, it rejects the whole chunk. Otherwise
 * it lets the chunk through and calls the listener.
 */
package com.selsavan.app.recharge.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameInputFilter implements InputFilter {
    // 最宽松的提示规则: - · 。 . 汉字和字母
    private Pattern allowedPattern = Pattern.compile("[-·.。 a-zA-Z一-龥]");
    private Matcher matcher;
    private InputValidListener callback;

    public NameInputFilter(InputValidListener callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char sourceChar = source.charAt(i);
            // Character.isLetter admits letters of any script, so 'é' passes as well as a-z, while
            // digits and most punctuation fail.
            boolean isAlphabet = (sourceChar >= '\u4e00' && sourceChar <= '\u9fbf') || Character.isLetter(sourceChar) ||
                    sourceChar == '-' || sourceChar == '.' || sourceChar == '。' || sourceChar == '·' || sourceChar == ' ';

            if (!isAlphabet) {
                // An empty result drops the whole insertion, so pasting "Ann1" inserts nothing
                // rather than "Ann".
                return "";
            }
        }

        // 输入字符均有效时通知回调
        if (callback != null) callback.onValid();

        // Returning null tells the framework to keep the source text unchanged.
        return null;
    }

    public interface InputValidListener {
        void onValid();
    }
}

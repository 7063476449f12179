/*
 * Strips every character except ASCII letters and digits from an EditText and trims input past a
 * length limit. filter() stores the field and limit and registers this watcher; onTextChanged
 * rewrites the text when filtering changed it and records the resulting length, which
 * afterTextChanged then compares with the limit.
 */
package com.hikvision.ivms87a0.adapter;

import android.text.Editable;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SpecialCharactorAdapter extends TextWatcherAdapter {

    private EditText mEtLeaveMsg;
    //最多输入100个字符
    int mMaxLenth = 100; // 输入文字的最大长度
    private int charCount = 0;
    int selectionEnd = 0;

    public void filter(int max, EditText mEtLeaveMsg) {
        this.mEtLeaveMsg = mEtLeaveMsg;
        mMaxLenth = max;
        mEtLeaveMsg.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        charCount = before + count;

        String str = mEtLeaveMsg.getText().toString();

        // 只保留字母和数字
        String stringfilter = stringFilter(str);
        if (!str.equals(stringfilter)) {
            mEtLeaveMsg.setText(stringfilter);
            mEtLeaveMsg.setSelection(mEtLeaveMsg.length());
        }

        // Replaces the value set at the top of the method with the length after filtering;
        // afterTextChanged reads it.
        charCount = mEtLeaveMsg.length();

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (charCount   > mMaxLenth) {
            selectionEnd = mEtLeaveMsg.getSelectionEnd();
            // Deletes the excess just before the cursor: with limit 100, length 103 and the cursor
            // at 103, characters 100 to 103 are removed.
            s.delete(selectionEnd - (charCount - mMaxLenth), selectionEnd);
        }
    }

    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[a-zA-Z0-9]*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // A string that is already all letters and digits is returned as is; otherwise "ab-1"
        // becomes "ab1".
        if (!m.matches()) {
            return str.replaceAll("[^a-zA-Z0-9]", "");
        }
        return str;
    }
}

/*
 * Attaches a text watcher to an edit field. After every change it writes the current length over a
 * fixed maximum, such as 12/50, into a label.
 */
package com.hikvision.ivms87a0.widget.edittext;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.adapter.TextWatcherAdapter;

/**
 *  此类用于在编辑框编辑文字时显示已输入字数/最大字数
 */

public class ETCountHandler {
    private int maxLength;
    private TextView textView;
    private EditText editText;

    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // A null label leaves the watcher attached but showing nothing. The count is the raw
            // character length and is not clamped to maxLength.
            if (textView != null) {
                textView.setText(s.toString().length() + "/"
                        + maxLength);
            }
        }
    };

    public ETCountHandler(EditText editText, TextView textView, int maxLength) {
        this.editText = editText;
        this.textView = textView;
        this.maxLength = maxLength;

        // The label is written only after the first edit, not at construction.
        editText.addTextChangedListener(textWatcherAdapter);
    }


}

package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

/**
 * Spinner dialog with an optional line of text under the spinner.
 */
public class WaitDialog extends Dialog {

    private TextView tvWaitText;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.widget_wait_dialog);
        tvWaitText = (TextView) findViewById(R.id.widget_wait_text);
        setWaitText(null);
    }

    /**
     * A null or empty text hides the text line, leaving the spinner alone.
     */
    public void setWaitText(String text) {
        if (TextUtils.isEmpty(text)) {
            tvWaitText.setText("");
            tvWaitText.setVisibility(View.GONE);
        } else {
            tvWaitText.setText(text);
            tvWaitText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The text shown, or "" when there is none.
     */
    public String getWaitText() {
        return tvWaitText.getText().toString();
    }
}

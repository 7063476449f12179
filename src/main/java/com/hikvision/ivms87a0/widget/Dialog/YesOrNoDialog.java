/*
 * A two-button confirm dialog with an optional title, message and editable label field, assembled
 * by the nested Builder. build() inflates the layout and hides each button, the title or the
 * message when its text is empty. It wires each button click to dismiss the dialog before calling
 * the matching listener. A positive click also trims the label field's text and stores it in the
 * static Builder.labelContent, which getLabel_content reads back cut to at most 21 characters.
 * Because that field is static, every builder and dialog shares one value, and the latest positive
 * click sets it.
 */
package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.StringUtil;

public class YesOrNoDialog extends Dialog {

    /**
     * Returns "" unless StringUtil.isStrNotEmpty accepts the stored label; a 25-character label
     * yields its first 21 characters, while a 20-character one is returned whole.
     */
    public String getLabel_content() {

        String label = "";
        String label_content = Builder.labelContent;

        if (StringUtil.isStrNotEmpty(label_content)) {
            if (label_content.length() > 20) {
                label = label_content.substring(0, 21);
            } else {
                label = label_content;
            }
        }
        return label;
    }

    /**
     * Called with the clicked view after the dialog has already been dismissed.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private OnButtonClickListener positiveListener;
        private String negativeText;
        private OnButtonClickListener negativeListener;
        private boolean cancelable;
        /**
         * Written by the positive button of any dialog built here and read by getLabel_content of
         * any instance; it holds only the last value.
         */
        public static String labelContent;

        /**
         * Both buttons start with default texts, so each one shows unless a setter sets its text
         * to empty or null.
         */
        public Builder(Context context) {
            this.context = context;
            this.negativeText = "确认";
            this.positiveText = "取消";
        }

        /**
         * Empty text here makes build() hide this button and the divider.
         */
        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveListener(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog from the current field values, so one builder can produce
         * several dialogs.
         */
        public YesOrNoDialog build() {
            YesOrNoDialog dialog = new YesOrNoDialog(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_yes_or_no, null, false);
            dialog.setContentView(contentView);
            TextView tv_dialog_no = contentView.findViewById(R.id.tv_dialog_no);
            EditText label_tv = contentView.findViewById(R.id.label_tv);
            // The divider is hidden when either button's text is empty, and the same check runs
            // again for the positive side.
            if (TextUtils.isEmpty(negativeText)) {
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                tv_dialog_no.setVisibility(View.GONE);
            } else {
                tv_dialog_no.setText(negativeText);
                tv_dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first means the listener runs with the dialog already closed.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onButtonClick(view);
                        }
                    }
                });
            }
            TextView tv_dialog_yes = contentView.findViewById(R.id.tv_dialog_yes);
            if (TextUtils.isEmpty(positiveText)) {
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                tv_dialog_yes.setVisibility(View.GONE);
            } else {
                tv_dialog_yes.setText(positiveText);
                tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The label is read when the button is clicked and stored before the
                        // listener runs, so a listener calling getLabel_content sees this dialog's
                        // text.
                        String label_content = label_tv.getText().toString().trim();
                        labelContent = label_content;
                        dialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onButtonClick(view);
                        }
                    }
                });
            }
            TextView tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
            if (TextUtils.isEmpty(title)) {
                tv_dialog_title.setVisibility(View.GONE);
            } else {
                tv_dialog_title.setVisibility(View.VISIBLE);
                tv_dialog_title.setText(title);
            }
            TextView tv_dialog_msg = contentView.findViewById(R.id.tv_dialog_msg);
            if (TextUtils.isEmpty(message)) {
                tv_dialog_msg.setVisibility(View.GONE);
            } else {
                tv_dialog_msg.setVisibility(View.VISIBLE);
                tv_dialog_msg.setText(message);
            }
            // The field defaults to false, so without setCancelable(true) the back key does not
            // close the dialog.
            dialog.setCancelable(this.cancelable);
            return dialog;
        }
    }

    private Builder builder;

    /**
     * Private, so instances come only from Builder.build().
     */
    private YesOrNoDialog(@NonNull Context context) {
        this(context, R.style.Yes_No_CustomDialog);

    }

    private YesOrNoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private View contentView;
}

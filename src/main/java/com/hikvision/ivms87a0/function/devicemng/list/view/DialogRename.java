/*
 * Dialog for editing a device name, starting from the current name given to the constructor, which
 * reports the result through IOnRenameLsn. Confirm checks the entry against RegExpUtil.REG_deveice
 * and passes the trimmed text to onOK only when it differs from the original, is not blank and
 * matches; cancel calls onCancel and closes the dialog.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.app.Dialog;
import com.hikvision.ivms87a0.util.RegExpUtil;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.ivms87a0.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogRename extends Dialog {

    private EditText extName = null;
    private TextView btnCancel = null;
    private TextView btnOK = null;
    private Context context = null;
    /**
     * Original name; it prefills the field and is compared with the entry to detect no change.
     */
    private String name = null;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnCancel){

                if (lsn != null){
                    lsn.onCancel();
                }
                DialogRename.this.dismiss();
            }else if (v == btnOK){
                // Allowed characters are ASCII letters and digits, full-width and ASCII
                // parentheses, space, hyphen, underscore, and CJK ideographs U+4E00 to U+9FA5. At
                // least one is required.
                String regEx = RegExpUtil.REG_deveice;
                Pattern pattern = Pattern.compile(regEx);
                // The pattern is matched against the untrimmed text, while onOK receives the
                // trimmed text.
                Matcher matcher = pattern.matcher(extName.getText().toString());
                boolean rs = matcher.matches();
                // Example: original "Cam1" and entry " Cam1 " trim to equal strings, so onCancel
                // is reported instead of a rename.
                if(name.equals(extName.getText().toString().trim())){
                    if (lsn != null){
                        lsn.onCancel();
                    }
                } else if(!"".equals(extName.getText().toString().trim())){
                    if(rs==false){
                        Toast.makeText(getContext(),R.string.device_edit_ruler,Toast.LENGTH_LONG).show();

                    }else {

                        if (lsn != null){
                            lsn.onOK(extName.getText().toString().trim());
                        }
                        DialogRename.this.dismiss();
                    }
                }
            }
        }
    };

    /**
     * May stay null; every call through it is guarded.
     */
    private IOnRenameLsn lsn = null;

    public DialogRename(Context context,String name) {
        super(context);
        this.name=name;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_for_updatename);
        extName = (EditText)findViewById(R.id.editText1);
        extName.setText(name);
        // Focus goes to the name field so the keyboard opened by the caller types into it.
        extName.requestFocus();
        btnCancel = (TextView)findViewById(R.id.rename_tvCancel);
        btnOK = (TextView) findViewById(R.id.rename_tvConfirm);

        btnCancel.setOnClickListener(onClickListener);
        btnOK.setOnClickListener(onClickListener);

    }

    public void setLsn(IOnRenameLsn lsn){
        this.lsn = lsn;
    }

    /**
     * Result callback: onOK gets the validated, trimmed new name, and onCancel covers both the
     * cancel button and an unchanged name.
     */
    public interface IOnRenameLsn{
        void onOK(String newName);
        void onCancel();
    }
}

/*
 * Shows a rename dialog with no title bar, prefilled with the current name, and reports the
 * outcome to an optional IOnRenameLsn. The name and resource id are fixed at construction. The
 * views are bound in onCreate, and one click listener serves both buttons. Cancel, or confirming
 * an unchanged name, calls onCancel and closes the dialog. A changed, nonblank name that matches
 * RegExpUtil.REG_deveice calls onOK with the trimmed name and the resource id, then closes. The
 * listener is read on every click, so setLsn may be called at any point before one.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.view;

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

/**
 * 此弹窗供修改名称使用
 * 1.添加时候需要设置:
 * Name:设置名称
 * ResID:设置Resource
 * 2.添加监听事件,IOnRenameLsn
 */
public class DialogRename extends Dialog {

    private EditText extName = null;
    private TextView btnCancel = null;
    private TextView btnOK = null;
    private String name = null;
    private String resID = null;

    /**
     * strName is compared with the edited text on confirm, so it must not be null; strResID is
     * only handed back through onOK.
     */
    public DialogRename(Context context, String strName, String strResID) {
        super(context);
        name = strName;
        resID = strResID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_for_updatename);

        extName = (EditText) findViewById(R.id.editText1);
        extName.setText(name);
        extName.requestFocus();
        btnCancel = (TextView) findViewById(R.id.rename_tvCancel);
        btnOK = (TextView) findViewById(R.id.rename_tvConfirm);

        btnCancel.setOnClickListener(onClickListener);
        btnOK.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btnCancel) {
                if (lsn != null) {
                    lsn.onCancel();
                }
                DialogRename.this.dismiss();
            } else if (v == btnOK){
                //正则判断
                String regEx = RegExpUtil.REG_deveice;
                Pattern pattern = Pattern.compile(regEx);
                // The pattern is matched against the untrimmed text, while the equality test and
                // the value sent to onOK both use the trimmed text.
                Matcher matcher = pattern.matcher(extName.getText().toString());
                boolean rs = matcher.matches();
                // Example: original "Cam1" and input " Cam1 " trim to equal strings, so this
                // counts as no change and behaves like Cancel.
                if (name.equals(extName.getText().toString().trim())) {
                    if (lsn != null) {
                        lsn.onCancel();
                    }
                    DialogRename.this.dismiss();
                } else if (!"".equals(extName.getText().toString().trim())){
                    if(!rs){
                        Toast.makeText(getContext(),
                                getContext().getString(
                                        R.string.device_edit_ruler),
                                Toast.LENGTH_LONG).show();
                    } else {
                        if (lsn != null) {
                            lsn.onOK(extName.getText().toString().trim(), resID);
                        }
                        DialogRename.this.dismiss();
                    }
                }

            }
        }
    };

    private IOnRenameLsn lsn = null;
    public void setLsn(IOnRenameLsn onRenameLsn) {
        lsn = onRenameLsn;
    }

    /**
     * Callbacks for the two outcomes; onOK receives the trimmed new name and the resource id given
     * to the constructor.
     */
    public interface IOnRenameLsn {
        void onCancel();
        void onOK(String newName, String resID);
    }

}

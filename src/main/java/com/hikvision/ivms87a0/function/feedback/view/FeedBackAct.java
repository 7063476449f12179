/*
 * Feedback screen where the user picks a partner, types a comment and submits it from the toolbar
 * menu. On create it starts the partner fetch at once so PartnerChooseDialog has rows when opened.
 * The chosen partner comes back from the dialog over EventBus under the PARTNER tag and is stored
 * in partner. Submitting runs through FeedBackPre, whose result shows a toast and, on success,
 * closes the screen; both presenters are released in onDestroy.
 */
package com.hikvision.ivms87a0.function.feedback.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.function.feedback.pre.FeedBackPre;
import com.hikvision.ivms87a0.function.feedback.pre.PartnerPre;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.view
 * 类描述：   反馈界面，提交反馈
 */
public class FeedBackAct extends BaseAct implements IFeedBackCommitView ,IPartnerView{
    private Toolbar toolbar;
    /** 反馈内容（编辑框） */
    private EditText etAdvise;
    /** 显示字数 */
    private TextView tvCount;
    /** 合作伙伴名称 */
    private TextView etPartnerName;
    private PartnerChooseDialog partnerChooseDialog;
    private PartnerPre partnerPre;
    private FeedBackPre feedBackPre;

    /**
     * Null until a partner is chosen in the dialog; submitting is refused while it stays null.
     */
    private Partner partner = null;
    /**
     * True after a failed fetch; tapping the partner field clears it and retries once.
     */
    private boolean partnerLoadFailed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        // initView must come first: it creates partnerChooseDialog, which onGetPartnerSuccess
        // fills when the fetch started below returns.
        initView();

        feedBackPre = new FeedBackPre(this);
        partnerPre = new PartnerPre(this);
        partnerPre.getPartnerList();
    }

    private void initView(){
        etAdvise = (EditText) findViewById(R.id.etAdvise);
        etAdvise.addTextChangedListener(textWatcher);
        tvCount = (TextView) findViewById(R.id.tvCount);

        toolbar = (Toolbar) findViewById(R.id.mine_tb);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        etPartnerName = ((TextView) findViewById(R.id.etPartnerName));
        etPartnerName.setOnClickListener(onClickListener);
        partnerChooseDialog = new PartnerChooseDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Destroyed presenters drop pending results, so a late reply cannot touch this finished
        // activity.
        if(feedBackPre!=null){
            feedBackPre.destroy();
        }
        if(partnerPre!=null){
            partnerPre.destroy();
        }
        super.onDestroy();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==etPartnerName){
                if(partnerLoadFailed){
                    partnerLoadFailed = false;
                    partnerPre.getPartnerList();
                }
                // The dialog opens even while a retry is running; setData refreshes its list when
                // the rows arrive.
                partnerChooseDialog.show();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.menu_confirm:
                // Checks run in order, and each failure shows a toast and breaks out of the switch
                // without sending: partner chosen, then non-empty text, then no emoji.
                if(partner==null){
                    Toaster.showShort(FeedBackAct.this, getString(R.string.feedback_please_choose_partner));
                    break;
                }
                String comments = etAdvise.getText().toString();
                if(StringUtil.isStrEmpty(comments)){
                    Toaster.showShort(FeedBackAct.this, getString(R.string.feedback_please_edit_feed));
                    break;
                }
                if(StringUtil.containsEmoji(comments)){
                    Toaster.showShort(FeedBackAct.this, getString(R.string.emoji_is_not_supported));
                    break;
                }
                // The title is always the fixed app feedback string; sessionId is inherited, and
                // the text is read again from the field.
                feedBackPre.commitFeedBack(sessionId,"app反馈",partner.getPartnerId(),etAdvise.getText().toString());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCommitSuccess() {
        Toaster.showShort(FeedBackAct.this, getString(R.string.feedback_think));
        // The screen closes only after the server accepted the feedback; on failure the user stays
        // with the text intact.
        finish();
    }

    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        Toaster.showShort(FeedBackAct.this, getString(R.string.commit_error)+baseFailObj.msg);
    }

    @Override
    public void onGetPartnerSuccess(List<Partner> partnerList) {
        // Hands the rows to the dialog, which keeps them for its first show if its list is not
        // built yet.
        partnerChooseDialog.setData(partnerList);
    }

    @Override
    public void onGetPartnerFail(BaseFailObj baseFailObj) {
        // A failed fetch shows the error; it is fetched again when the user next opens the dialog.
        partnerLoadFailed = true;
        Toaster.showShort(FeedBackAct.this, baseFailObj.msg);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts characters as Java string length, so typing abc shows 3.
            int number = etAdvise.getText().toString().length();
            tvCount.setText(""+number);
        }
    };

    @Subscriber(tag = "PARTNER")
    public void onChoosePartner(Partner partner){
        this.partner = partner;
        etPartnerName.setText(partner.getPartnerName());
    }
}

/*
 * Shows the improvement-message history of one record. onCreate reads the record id, title, source
 * type and offline flag from the launching intent, sends a request through the presenter and shows
 * a wait indicator. The presenter answers through the two view callbacks, which post to mHandler,
 * hide the indicator and then either fill the adapter or show a toast. Tapping a row opens one of
 * two detail screens, chosen by the source type, with that message's text, author, time and
 * pictures.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaopinZhenggaiDetailActivity;
import com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail.PlanKaopinZhenggaiDetailActivity;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考评整改处理历史
 */
public class KaopinprocessActivity extends MVPBaseActivity<KaopinprocessContract.View, KaopinprocessPresenter> implements KaopinprocessContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    KaopinprocessAdapter kaopinprocessAdapter;
    String commentId;
    List<KaopinprocessRes.DataBean.ImproveMessagesBean> improveMessageList = new ArrayList<>();
    String title;
    int isPlan;
    int offline = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaopin_process_act);
        ButterKnife.bind(this);
        // A missing SOURSE_TYPE extra defaults to 1, which selects the first detail screen on
        // click and is also sent as the request's comment type.
        isPlan = getIntent().getIntExtra("SOURSE_TYPE", 1);
        offline = getIntent().getIntExtra("OFFLINE",0);
        commentId = getIntent().getStringExtra("COMMENT_ID");
        title = getIntent().getStringExtra("TITLE");
        setCustomToolbar(toolbar, R.drawable.ic_48_back_b);

        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's list is the one it reversed in setData, so position indexes the
                // message as it is displayed.
                if (kaopinprocessAdapter.getDataList() != null) {
                    KaopinprocessRes.DataBean.ImproveMessagesBean improveMessagesBean = kaopinprocessAdapter.getDataList().get(position);
                    if (improveMessagesBean != null) {
                        Intent intent ;
                        // Only the isPlan == 1 screen receives the OFFLINE flag; any other value
                        // opens the plan detail screen without it.
                        if (isPlan == 1) {
                            intent = new Intent(KaopinprocessActivity.this, KaopinZhenggaiDetailActivity.class);
                            intent.putExtra("OFFLINE",offline);
                        }else {
                            intent = new Intent(KaopinprocessActivity.this, PlanKaopinZhenggaiDetailActivity.class);
                        }
                        intent.putExtra("TITLE", title);
                        intent.putExtra("IMPROVE_MESSAGES", improveMessagesBean.getMessageX());
                        intent.putExtra("COMMENT_ID", improveMessagesBean.getCommentId());
                        // MODE carries the displayed row position, counted from the top of the
                        // list.
                        intent.putExtra("MODE", position);
                        intent.putExtra("NAME", improveMessagesBean.getName());
                        intent.putExtra("START_TIME", improveMessagesBean.getMessageTime());
                        intent.putExtra("PICURL", improveMessagesBean.getUserPic());
                        // Picture URLs are collected for every picture, but resource names only
                        // when they are non-null, so the two lists can differ in length. Each list
                        // is attached only if it is non-empty, so a message with no pictures sends
                        // neither extra.
                        if (improveMessagesBean.getImprovePics() != null && improveMessagesBean.getImprovePics().size() != 0) {
                            ArrayList<String> pic = new ArrayList<>();
                            ArrayList<String> resoureNames = new ArrayList<>();
                            for (KaopinprocessRes.DataBean.ImproveMessagesBean.ImprovePicsBean improvePic : improveMessagesBean.getImprovePics()) {
                                pic.add(improvePic.getUrlBig());
                                if (improvePic.getResourceName() != null) {
                                    resoureNames.add(improvePic.getResourceName());
                                }
                            }
                            if (pic.size() != 0) {
                                intent.putStringArrayListExtra("PICTURES", pic);
                            }
                            if (resoureNames.size() != 0) {
                                intent.putStringArrayListExtra("RESOURCE_NAME_LIST", resoureNames);
                            }
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        kaopinprocessAdapter = new KaopinprocessAdapter(this);
        listView.setAdapter(kaopinprocessAdapter);
        // The request carries the same source type used by the click logic and the record id from
        // the intent. The wait indicator is shown after sending and is hidden by whichever
        // callback answers.
        KaopinprocessReq kaopinprocessReq = new KaopinprocessReq();
        kaopinprocessReq.setCommentType(isPlan);
        kaopinprocessReq.setRecordId(commentId);
        mPresenter.getCommentMessageReocrd(kaopinprocessReq);
        showWait();

    }


    @Override
    public void getCommentMessageReocrdSuccess(final KaopinprocessRes res) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A response whose message list is null leaves the list as it was and only hides
                // the indicator.
                if (res != null && res.getData().getImproveMessages() != null) {
                    kaopinprocessAdapter.setData(res);
                    kaopinprocessAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void getCommentMessageReocrdError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error text from the presenter is shown as a short toast after the indicator
                // is hidden.
                hideWait();
                toastShort(msg);
            }
        });
    }
}

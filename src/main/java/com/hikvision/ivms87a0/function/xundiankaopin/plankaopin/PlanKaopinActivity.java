/*
 * Runs one plan scoring form: it loads the job's pictures, comment, switch state, score items and
 * copy recipients, and sends them back as a save or a submission. `onCreate` reads the TITLE and
 * COMMENT_JOB_ID extras, starts a contacts fetch and asks the presenter for the job detail behind
 * a wait indicator. The presenter's detail callback fills the gallery and the parallel `uuid` and
 * `resoureNames` lists, the text, the switch, a score fragment placed in `framelayout`, and
 * `selectedUserId`. `apply` builds the request from these, together with the edited picture files,
 * and the presenter's result callbacks close the wait, report the outcome and finish. EventBus
 * subscribers refresh the score summary and open the picture editor, whose result replaces the
 * picture at `curindex`.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.graffiti.GraffitiActivity;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.function.sign.contacts.view.ContactsActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.KaopinItemFrg;
import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.GalleryView.GalleryPager4NewAdapter;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlanKaopinActivity extends MVPBaseActivity<PlanKaopinContract.View, PlanKaopinPresenter> implements PlanKaopinContract.View {
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.xiala1)
    ImageView xiala1;
    @BindView(R.id.relativeLayout_1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.t1111)
    TextView t1111;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.qingxunzewenti)
    TextView qingxunzewenti;
    @BindView(R.id.adddefen)
    TextView adddefen;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.resourceName)
    TextView resourceName;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    DialogPlus backDialog;
    /**
     * Keyboard-layout callback: when the helper reports `up`, it waits 500 ms, scrolls to the
     * bottom and focuses the comment field. `down` does nothing.
     */
    private AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn onGlobalLayoutLsnnew = new AndroidBug5497WorkaroundNew.OnGlobalLayoutLsn() {
        @Override
        public void up(int offset) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    edit.requestFocus();
                }
            }, 500);
        }

        @Override
        public void down() {
        }
    };
    GalleryPager4NewAdapter galleryPagerAdapter;
    KaopinItemFrg kaopinItemFrg;
    /**
     * Record status of the last request sent by `apply` (0 from the back dialog's save, 1 from
     * submit); `planKaopinSuccess` reads it to choose the toast.
     */
    int sataus;
    /**
     * Stays null until the contacts fetch succeeds and stays null on error; a response without
     * data makes it an empty list.
     */
    List<ContactsResObj.DataBean> dataBeanList;
    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object success) {
            // Results that are not a `ContactsResObj` are ignored and leave the list as it was.
            if (success instanceof ContactsResObj) {
                ContactsResObj resObj = (ContactsResObj) success;
                if (resObj != null && resObj.getData() != null) {
                    dataBeanList = resObj.getData();

                } else {
                    dataBeanList = new ArrayList<>();
                }
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {

        }
    };
    String title;
    String commentJobId;
    /**
     * Counts taps on `relativeLayout_1`. `apply` only checks zero against non-zero to decide which
     * score getters of the fragment it uses.
     */
    private int clickCount = 0;
    /**
     * Request code for the picture editor. Any other request code that returns data is handled as
     * a contacts result in `onActivityResult`.
     */
    private int REQ_CODE_GRAFFITI = 101;

    FetchCCUserInfoBiz fetchCCUserInfoBiz;
    /**
     * IDs of the chosen copy recipients. It is filled from the detail response or from the
     * contacts screen and sent with every request.
     */
    List<String> selectedUserId = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.evaluation_xun_store_act);
        // Binding has to run before the lines below, which use `switchBtn`, `toolbar` and `edit`.
        ButterKnife.bind(this);
        AndroidBug5497WorkaroundNew.assistActivity(this, onGlobalLayoutLsnnew);
        // Starts checked; the detail response later sets it from `getIsReform`.
        switchBtn.setChecked(true, false);
        setCustomToolbar(toolbar, 0);


        title = getIntent().getStringExtra("TITLE");
        commentJobId = getIntent().getStringExtra("COMMENT_JOB_ID");
        if (title != null) {
            alarmTitle.setText(title);
        }
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length. The warning fires only when the length lands exactly
                // on 255, for example when typing moves it from 254 to 255.
                int len = s.length();
                offlineTvCount.setText(len + "");
                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        galleryPagerAdapter = new GalleryPager4NewAdapter(PlanKaopinActivity.this, UUID.randomUUID().toString(), mHandler);
        // The contacts fetch runs alongside the detail request; its result is only used to turn
        // selected IDs into names after the contacts screen returns.
        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(callBack);
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());

        PlanTaskDetailReq planTaskDetailReq = new PlanTaskDetailReq();
        planTaskDetailReq.commentJobId = commentJobId;
        mPresenter.getPlanCommentDetail(planTaskDetailReq);
        // Closed by getPlanCommentDetailSuccess, with or without data, or by
        // getPlanCommentDetailError.
        showWait();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the contacts fetcher, which holds this activity's callback.
        if (fetchCCUserInfoBiz != null)
            fetchCCUserInfoBiz.destory();
    }

    @OnClick({R.id.framelayout, R.id.relativeLayout_1})
    public void onViewClicked(View view) {
        // Only `relativeLayout_1` acts: it bumps `clickCount` and toggles the score container. A
        // tap on `framelayout` falls to `default` and does nothing.
        switch (view.getId()) {
            case R.id.relativeLayout_1:
                clickCount += 1;
                if (framelayout.getVisibility() == View.VISIBLE) {
                    framelayout.setVisibility(View.GONE);
                } else {
                    framelayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the score summary from the fragment's groups: `realscore` sums `getGroupScore` and
     * `allscore` sums the parsed valid scores, shown as "allscore/realscore". For example, groups
     * scoring 8 and 5 with valid scores "10" and null show "10/13". The prompt text is set even
     * when there is no fragment.
     */
    private void setAllScore() {

        if (kaopinItemFrg != null && kaopinItemFrg.getParentItems() != null) {
            adddefen.setVisibility(View.VISIBLE);
            int realscore = 0;
            int allscore = 0;
            for (ParentItem parentItem : kaopinItemFrg.getParentItems()) {
                realscore += parentItem.getGroupScore();
                // Null valid scores are skipped; a non-numeric one would make `parseInt` throw
                // `NumberFormatException`.
                if (parentItem.getGroupValidScore() != null)
                    allscore += Integer.parseInt(parentItem.getGroupValidScore());
            }
            adddefen.setText(allscore + "/" + realscore);
            adddefen.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.top3_2));
        }
        qingxunzewenti.setText(getString(R.string.qingxunzewenti_text));
    }

    @OnClick(R.id.R11111)
    public void ontbClicked() {
        // Submission needs a non-empty comment without emoji. The back dialog's save checks only
        // for emoji.
        String comments = edit.getText().toString();
        if (StringUtil.isStrEmpty(comments)) {
            Toaster.showShort(this, getString(R.string.please_add_comments));
            return;
        } else if (StringUtil.containsEmoji(comments)) {
            Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
            return;
        } else {
            // The wait indicator appears only when `apply` actually hands the request to the
            // presenter.
            if (apply(1))
                showWait();
        }


    }

    /**
     * Builds and sends the scoring request with `statue` as its record status. It returns false
     * without sending when any gallery picture lacks an existing local file.
     */
    private boolean apply(int statue) {
        PlanKaopinReq planKaopinReq = new PlanKaopinReq();
        planKaopinReq.setCommentJobId(commentJobId);
        planKaopinReq.setCommentName(title);
        planKaopinReq.setComments(edit.getText().toString());
        planKaopinReq.setIsReform(switchBtn.isChecked());
        planKaopinReq.setUserIds(selectedUserId);

        if (kaopinItemFrg != null) {
            // With `clickCount` at zero, the "4Plan" and "InPlanVissable" getters supply the items
            // and totals; after any tap on `relativeLayout_1`, the full item list, `getScore` and
            // `getScoreAll` are used. With no fragment, the score fields are not set at all.
            if (clickCount == 0) {
                planKaopinReq.setCommentDetailInfoStr(kaopinItemFrg.getParentItems4Plan());
                planKaopinReq.setTotalValidScore(kaopinItemFrg.getValidScore4InPlanVissable());
                planKaopinReq.setTotalScore(kaopinItemFrg.getScore4InPlanVissable());
            } else {
                planKaopinReq.setTotalValidScore(kaopinItemFrg.getScore());
                planKaopinReq.setTotalScore(kaopinItemFrg.getScoreAll());
                planKaopinReq.setCommentDetailInfoStr(kaopinItemFrg.getParentItems());
            }

        }

        planKaopinReq.setRecordStatus("" + statue);
        // Source type is always "2" here, whatever the status.
        planKaopinReq.setSourceType("2");

        HashMap<String, File> stringFileHashMap = new HashMap<>();

        if (galleryPagerAdapter.getImageViews() != null) {
            int k = 0;
            // For each gallery position, the local path from `getPlanPicOriPath` is keyed by the
            // `uuid` entry at the same index. `k` counts the paths that point to existing files.
            for (int j = 0; j < galleryPagerAdapter.getImageViews().size(); j++) {
                String uuid = galleryPagerAdapter.getPlanPicOriPath(j);
                if (uuid != null) {
                    File file = new File(uuid);
                    if (!TextUtils.isEmpty(uuid) && file.exists()) {
                        k++;
                        stringFileHashMap.put(this.uuid.get(j), file);
                    }
                }
            }
            // Every picture must have a file. With 3 pictures and 2 files, `k` is 2, the toast is
            // shown, nothing is sent and `sataus` is left unchanged. If two positions share a
            // uuid, the map keeps only the later file while `k` still counts both.
            if (k != galleryPagerAdapter.getImageViews().size()) {
                toastShort(getString(R.string.plan_pic_not_done));
                return false;
            }

        }

        // Recorded only after the picture check passes, right before the request goes to the
        // presenter.
        sataus = statue;

        mPresenter.planKaopin(planKaopinReq, stringFileHashMap);
        return true;
    }

    /**
     * Gallery position of the picture last tapped, set in `onPhotoTap` and read when the editor
     * returns.
     */
    int curindex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled screen, are ignored for both request codes.
        if (data != null) {
            if (requestCode == REQ_CODE_GRAFFITI) {
                String path = data.getStringExtra("key_image_path");
                List<String> strings = galleryPagerAdapter.getImageViews();
                // The path is swapped in place only if `curindex` is within the list. The
                // thumbnail is then reloaded from the page tagged with that index, using its first
                // child as the image.
                if (strings != null && strings.size() > curindex) {
                    strings.set(curindex, path);
                }
                if (path != null) {
                    LinearLayout linearLayout = (LinearLayout) viewPager.findViewWithTag(curindex);
                    if (linearLayout != null) {
                        ImageView photoView = (ImageView) linearLayout.getChildAt(0);
                        if (photoView != null) {
                            Glide.with(this).load(path).centerCrop().into(photoView);
                        }
                    }
                }
            } else {
                if (data != null) {

                    // Any other request code counts as a contacts result. The old selection is
                    // cleared first, so a null "selected" extra leaves no recipients and an empty
                    // name.
                    selectedUserId.clear();
                    if (data.getSerializableExtra("selected") == null) {
                        chaosongName.setText("");
                        t2222.setImageResource(R.drawable.btn_tianjia);
                        return;
                    }
                    selectedUserId.addAll((List<String>) data.getSerializableExtra("selected"));
                    String name = "";
                    // Maps IDs to names through the contact list. IDs without a match, or a list
                    // not yet loaded, add nothing, so the icon can show "add" while IDs are still
                    // selected. For example, IDs [a, b] with only a→"Li" known give "Li".
                    for (String userId : selectedUserId) {
                        // the contact list stays null until its fetch succeeds
                        if (dataBeanList != null) {
                            for (ContactsResObj.DataBean bean : dataBeanList) {
                                if (bean.getUserId().equals(userId)) {
                                    name += bean.getName() + ",";
                                }
                            }
                        }
                    }
                    if (name.length() > 0) {
                        // Removes the trailing comma left by the loop.
                        name = name.substring(0, name.length() - 1);
                        t2222.setImageResource(R.drawable.btn_shuru);
                    } else {
                        t2222.setImageResource(R.drawable.btn_tianjia);
                    }

                    chaosongName.setText(name);
                }
            }
        }
    }


    @OnClick(R.id.t2222)
    public void onChaosongClicked() {
        Intent intent = new Intent(this, ContactsActivity.class);
        // The current selection is passed only when it is non-empty, so the contacts screen opens
        // blank otherwise.
        if (selectedUserId.size() > 0) {

            intent.putExtra("selected", (Serializable) selectedUserId);
        }
        startActivityForResult(intent, 1010);
    }

    /**
     * Each of the three tagged events recomputes the score summary; `hide_fragemnt` also hides the
     * score container.
     */
    @Subscriber(tag = "update_all")
    public void update_all(int d) {
        setAllScore();
    }

    @Subscriber(tag = "hide_fragemnt")
    public void hide_fragemnt(Object obj) {
        setAllScore();
        framelayout.setVisibility(View.GONE);
    }

    @Subscriber(tag = "clear_list")
    public void clear_list(Object obj) {
        setAllScore();
    }

    @Subscriber(tag = "onPhotoTap")
    public void onPhotoTap(Object obj) {
        // Taps are ignored while the activity is paused. The event object must be an `Integer`
        // index, and the editor opens only if that picture has a non-empty original path.
        if (!activityIsPasue) {
            curindex = (int) obj;
            if (!TextUtils.isEmpty(galleryPagerAdapter.getOriPath(curindex))) {
                GraffitiActivity.GraffitiParams params = new GraffitiActivity.GraffitiParams();
                params.mImagePath = galleryPagerAdapter.getOriPath(curindex);
                GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View view) {
        // Hides the keyboard before the dialog; the hardware back key goes straight to the dialog.
        hideJianPan(view);
        showBackDialog();
    }

    private void showBackDialog() {
        // Any earlier dialog is dismissed and replaced, so only one is ever open.
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }

        ViewHolder viewHolder = new ViewHolder(R.layout.exit_reqest_plan_layout);
        backDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // Save sends status 0 and, unlike submit, allows an empty comment.
                            // Exit finishes without sending anything, and cancel only closes the
                            // dialog.
                            case R.id.save_btn:
                                backDialog.dismiss();
                                String comments = edit.getText().toString();
                                if (StringUtil.containsEmoji(comments)) {
                                    Toaster.showShort(mContext, getString(R.string.emoji_is_not_supported));
                                    return;
                                }
                                if (apply(0))
                                    showWait();
                                break;
                            case R.id.exit_btn:
                                backDialog.dismiss();
                                finish();
                                break;
                            case R.id.cancle_btn:
                                backDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        backDialog.show();
    }

    @Override
    public void planKaopinSuccess() {
        // Runs on `mHandler`: it posts the to-do list refresh event, closes the wait, shows a
        // toast chosen by `sataus` and finishes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Object(), "TAG_TodoListAct_REFRESH");
                hideWait();
                if (sataus == 0)
                    toastShort(getString(R.string.msg_save_sueccess));
                else
                    toastShort(getString(R.string.text_commit_finish));
                finish();
            }
        });
    }

    @Override
    public void planKaopinError(String msg) {
        // Closes the wait and shows the message; the activity stays open so the user can try
        // again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideWait();
                toastShort(msg);
            }
        });
    }

    List<PlanTaskDetailRes.DataBean.CapPicturesBean> capPictures = new ArrayList<>();
    /**
     * Filled in the same order as the gallery URLs, so index j here matches gallery position j in
     * `apply`. This list and `resoureNames` are only appended to, while `capPictures` is cleared
     * first.
     */
    List<String> uuid = new ArrayList<>();
    List<String> resoureNames = new ArrayList<>();

    @Override
    public void getPlanCommentDetailSuccess(final PlanTaskDetailRes planTaskDetailRes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null response or null data skips all filling, but the wait is still closed
                // below.
                if (planTaskDetailRes != null && planTaskDetailRes.getData() != null) {
                    if (planTaskDetailRes.getData().getCapPictures() != null) {
                        capPictures.clear();
                        capPictures.addAll(planTaskDetailRes.getData().getCapPictures());
                        List<String> l = new ArrayList<>();
                        for (PlanTaskDetailRes.DataBean.CapPicturesBean capPicture : capPictures) {
                            l.add(capPicture.getUrlBig());
                            uuid.add(capPicture.getUuId());
                            resoureNames.add(capPicture.getResourceName());
                        }
                        galleryPagerAdapter.setImageViews(l);
                        viewPager.setAdapter(galleryPagerAdapter);
                        viewPager.setCurrentItem(0);
                        // The name label shows the first picture's resource name.
                        if (resoureNames != null && resoureNames.size() > 0) {
                            resourceName.setText(resoureNames.get(0));
                        }
                    }

                    if (planTaskDetailRes.getData().getComments() != null) {
                        edit.setText(planTaskDetailRes.getData().getComments());
                    }

                    // Only an `isReform` of 1 keeps the switch checked; any other value unchecks
                    // it.
                    switchBtn.setChecked(planTaskDetailRes.getData().getIsReform() == 1, false);
                    // The score fragment is created only when score detail is present, with type
                    // 2. Otherwise `kaopinItemFrg` stays null and requests carry no score fields.
                    if (planTaskDetailRes.getData().getScoreDetail() != null) {
                        kaopinItemFrg = new KaopinItemFrg();
                        Bundle b = new Bundle();
                        b.putSerializable("item", (Serializable) planTaskDetailRes.getData().getScoreDetail());
                        b.putInt("type", 2);
                        kaopinItemFrg.setArguments(b);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.framelayout, kaopinItemFrg);
                        transaction.commit();
                    }

                    // Prefills recipients from the response, replacing the selection and joining
                    // their names with commas.
                    if (planTaskDetailRes.getData().getCopyUsers() != null) {
                        selectedUserId.clear();
                        String name = "";
                        for (PlanTaskDetailRes.DataBean.CopyUsersBean copyUsersBean : planTaskDetailRes.getData().getCopyUsers()) {
                            selectedUserId.add(copyUsersBean.getUserId());
                            name += copyUsersBean.getUserName() + ",";
                        }

                        if (name.length() > 0) {
                            name = name.substring(0, name.length() - 1);
                            t2222.setImageResource(R.drawable.btn_shuru);
                        } else {
                            t2222.setImageResource(R.drawable.btn_tianjia);
                        }

                        chaosongName.setText(name);
                    }
                }
                hideWait();
            }
        });
    }

    @Override
    public void getPlanCommentDetailError(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // On error, a fragment with no arguments is still placed in `framelayout`, so
                // `apply` uses its score getters rather than skipping them.
                kaopinItemFrg = new KaopinItemFrg();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, kaopinItemFrg);
                transaction.commit();
                hideWait();
            }
        });
    }
}

/*
 * Lets the user pick up to three members of a group as managers and saves the choice. onCreate
 * binds the views, installs the search watcher and the row click handler, then asks the presenter
 * for the group's users. fetchUserPageSuccess turns them into SortModel rows, checks those with
 * user type 1 or 3, merges users stored in PersistenceClass by an earlier save, then sorts the
 * rows and fills the adapter and side bar. Each checked row also gets a tag TextView in the strip
 * l1, tagged with its userId. Save sends every checked userId. On success it stores the checked
 * rows, posts a refresh event and finishes with result 1000.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckedmanager;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.PersistenceClass;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;
import com.hikvision.ivms87a0.function.sign.contacts.view.HeaderComparator;
import com.hikvision.ivms87a0.function.sign.contacts.view.PinyinComparator;
import com.hikvision.ivms87a0.function.sign.contacts.view.SideBar;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SignCheckedManagerActivity extends MVPBaseActivity<SignCheckedManagerContract.View, SignCheckedManagerPresenter>
        implements SignCheckedManagerContract.View {

    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;

    //列表
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    /**
     * Shows either the full mAllContactsList or a search result. Both lists hold the same
     * SortModel objects, so toggling a row in a filtered view also changes the master list.
     */
    SignCheckedManagerAdapter signCheckedUserAdapter;
    //界面布局
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;

    PinyinComparator pinyinComparator;
    HeaderComparator headerComparator;

    //添加标签控件
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    /**
     * Read from the "groupId" intent extra and sent with both the fetch and the save request.
     */
    String groupId = null;
    /**
     * Master list of every loaded user. Check state lives on these objects, and the three-manager
     * limit and the save request both count over this list, not over what is currently shown.
     */
    List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Distinct section letters for the side bar. A letter is added only the first time a user with
     * that letter appears.
     */
    List<String> haedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signcheckedmanager_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        etSearch.addTextChangedListener(textWatcher);

        pinyinComparator = new PinyinComparator();
        headerComparator = new HeaderComparator();
        signCheckedUserAdapter = new SignCheckedManagerAdapter(this, new ArrayList<>());
        lvContacts.setAdapter(signCheckedUserAdapter);

        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel sortModel = (SortModel) signCheckedUserAdapter.getItem(position);
                // The limit applies only when a row is being checked; unchecking is always
                // allowed. With three users already checked, tapping a fourth shows the toast and
                // returns before anything changes.
                if (!sortModel.isCheck){
                    ///如果是要选中,则判断已选中的是否>=3个
                    int count = 0;
                    for (SortModel temp : mAllContactsList) {
                        if (temp.isCheck) {
                            count ++;
                        }
                    }
                    if (count >= 3){
                        toastShort(getString(R.string.sign_config_manager_max));
                        return;
                    }
                }
                sortModel.isCheck = !sortModel.isCheck;
                signCheckedUserAdapter.notifyDataSetChanged();
                if (sortModel.isCheck) {
                    addContact(sortModel, sortModel.userId);
                } else {
                    // Finds the tag whose tag value equals this userId, so the strip no longer
                    // shows the user that was just unchecked.
                    for (int i = 0; i < l1.getChildCount(); i++) {
                        TextView text = (TextView) l1.getChildAt(i);
                        if (text.getTag() != null && text.getTag().toString().equals(sortModel.userId)) {
                            removeVIew(text);
                        }
                    }
                }
            }
        });
        groupId = getIntent().getStringExtra("groupId");
        FetchUserPageReqObj fetchUserPageReqObj = new FetchUserPageReqObj();
        fetchUserPageReqObj.setGroupId(groupId);
        // The wait indicator shown next is hidden in fetchUserPageSuccess or fetchUserPageError.
        mPresenter.fetchUserPage(fetchUserPageReqObj);
        showWait();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Uses the first character of the touched letter. -1 means no row starts that
                // section, so the list is not moved.
                int position = signCheckedUserAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvContacts.setSelection(position);
                }
            }
        });
    }

    /***
     * 添加联系人标签
     */
    private void addContact(final SortModel sortModel, String position) {
        // The tag holds the userId passed in as position. Row unchecking and tag clicks both use
        // it to find this view again.
        TextView textView = new TextView(this);
        textView.setTag(position);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(Dip2PXUtil.dip2px(this, 30));
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_color2));
        textView.setBackgroundResource(R.drawable.contact_name_bg2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Dip2PXUtil.dip2px(this, 6), 0, Dip2PXUtil.dip2px(this, 6), 0);
        textView.setLayoutParams(lp);
        textView.setText(sortModel.oldText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tapped tag passes its userId to the adapter's remove, removes the tag from the
                // strip, then refreshes the list.
                signCheckedUserAdapter.remove(v.getTag().toString());
                removeVIew(v);
                signCheckedUserAdapter.notifyDataSetChanged();
            }
        });
        l1.addView(textView);
        // Deferred until after layout so l1.getWidth includes the new tag. Once the strip reaches
        // 265dp, the scroll view is capped at that width. The inner post then scrolls to the right
        // end so the newest tag is visible.
        l1.post(new Runnable() {
            @Override
            public void run() {
                if (l1.getWidth() >= Dip2PXUtil.dip2px(SignCheckedManagerActivity.this, 265)) {
                    ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
                    layoutParams.width = Dip2PXUtil.dip2px(SignCheckedManagerActivity.this, 265);
                    horizontalScrollView.setLayoutParams(layoutParams);
                }
                horizontalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        horizontalScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
                    }
                });
            }
        });
    }

    /**
     * Reverses the cap set in addContact. After layout, if the strip is 265dp wide or less, the
     * scroll view goes back to WRAP_CONTENT.
     */
    private void removeVIew(View v) {
        l1.removeView(v);
        l1.post(new Runnable() {
            @Override
            public void run() {
                if (l1.getWidth() <= Dip2PXUtil.dip2px(SignCheckedManagerActivity.this, 265)) {
                    ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    horizontalScrollView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.save)
    public void onCommitClicked() {
        // Checked rows are collected from the master list, so users hidden by the current search
        // are still saved.
        List<String> temp = new ArrayList<>();
        int count = 0;
        for (SortModel sortModel : mAllContactsList) {
            if (sortModel.isCheck) {
                temp.add(sortModel.userId);
                count++;
            }
        }
        UpdateGroupUserByTypeReqObj updateGroupUserByTypeReqObj = new UpdateGroupUserByTypeReqObj();
        // Every selected id is sent with user type "1", whichever type it had when loaded.
        updateGroupUserByTypeReqObj.setUserType("1");
        updateGroupUserByTypeReqObj.setUserIds(temp);
        updateGroupUserByTypeReqObj.setGroupId(groupId);
        mPresenter.updateGroupUserByType(updateGroupUserByTypeReqObj);
        showWait();
    }

    @Override
    public void fetchUserPageSuccess(FetchUserPageResObj fetchMemberByGroupIdReqObj) {
        List<FetchUserPageResObj.DataBean> dataBeans;
        // A null response, null data or empty data all become an empty list. The rest of the
        // method still runs, so the side bar and adapter are still set and the wait indicator is
        // hidden.
        if (fetchMemberByGroupIdReqObj != null && fetchMemberByGroupIdReqObj.getData() != null
                && fetchMemberByGroupIdReqObj.getData().size() > 0) {
            dataBeans = fetchMemberByGroupIdReqObj.getData();
        } else {
            dataBeans = new ArrayList<>();
        }
        for (FetchUserPageResObj.DataBean dataBean : dataBeans) {
            SortModel sortModel = new SortModel();
            // Users returned with type 1 or 3 start out checked.
            sortModel.isCheck = dataBean.getUserType() == 1 || (dataBean.getUserType() == 3);
            // Whole-name pinyin with no separator between syllables. search matches typed text
            // against it.
            sortModel.newSpell = Pinyin.toPinyin(dataBean.getName(), "");
            sortModel.sortLetters = getSortLetter(dataBean.getName());
            sortModel.oldText = dataBean.getName();
            sortModel.userId = dataBean.getUserId();
            sortModel.phoneNum = dataBean.getPhoneNumber();
            // Tags for users checked from the response are added in response order, before
            // sorting, so the strip keeps that order.
            if (sortModel.isCheck) {
                addContact(sortModel, sortModel.userId);
            }
            if (!haedList.contains(sortModel.sortLetters)) {
                haedList.add(sortModel.sortLetters);
            }
            mAllContactsList.add(sortModel);
        }
        /**
         *取操作后的数据,比对标志
         */
        PersistenceClass persistenceClass = RoboApp.getInstance().persistenceClass;
        // Users stored by updateGroupUserByTypeSuccess are checked again here. The inner check on
        // isCheck stops a user who is already checked from getting a second tag.
        if (persistenceClass.SignCheckedManegerActivity != null) {
            for (SortModel sortModel : mAllContactsList) {
                PersistenceClass persistenceClass1 = RoboApp.getInstance().persistenceClass;
                for (SortModel temp : persistenceClass1.SignCheckedManegerActivity) {
                    if (sortModel.userId.equals(temp.userId)) {
                        if (!sortModel.isCheck) {
                            addContact(sortModel, sortModel.userId);
                        }
                        sortModel.isCheck = true;
                    }
                }
            }
        }

        // Sorting happens after every row has been built and merged, so the side bar letters and
        // the list order come from the full data.
        Collections.sort(haedList, headerComparator);
        Collections.sort(mAllContactsList, pinyinComparator);
        sideBar.setHead(haedList);
        signCheckedUserAdapter.updateListView(mAllContactsList);
        signCheckedUserAdapter.notifyDataSetChanged();
        hideWait();
    }

    /**
     * Returns the upper-case first letter of the name's pinyin, or "#" when the name is null or
     * empty or that letter is not A–Z. For example, "alice" gives "A", while "7up" gives "7",
     * which fails the regex and yields "#".
     */
    private String getSortLetter(String name) {
        String letter = "#";
        if (name != null && !name.isEmpty()) {
            String sortString = Pinyin.toPinyin(name, "").substring(0, 1).toUpperCase(Locale.CHINESE);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                letter = sortString.toUpperCase(Locale.CHINESE);
            }
        }
        return letter;
    }

    @Override
    public void fetchUserPageError(String msg) {
        hideWait();
        toastShort(msg);
    }

    @Override
    public void updateGroupUserByTypeSuccess(UpdateGroupUserByTypeResObj signGroupListReqObj) {
        List<SortModel> temp = new ArrayList<>();
        if (mAllContactsList == null) {
            RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity = null;
        } else {
            // Only checked rows are stored. fetchUserPageSuccess reads them back to check the same
            // users the next time this screen loads.
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.isCheck) {
                    temp.add(sortModel);
                }
            }
            RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity = temp;
        }
        // 通知统计界面刷新数据
        EventBus.getDefault().post(new Object(), "SIGN_StatisticsFragment_RESURE");
        toastShort(getString(R.string.sign_config_set_manager));
        hideWait();
        // Result code 1000 lets the calling screen tell a successful save from a cancel, which
        // only calls finish.
        setResult(1000);
        finish();
    }

    @Override
    public void updateGroupUserByTypeError(String msg) {
        hideWait();
        toastShort(msg);
    }


    /**
     * 按姓名、拼音或电话号码过滤联系人
     *
     */
    private List<SortModel> search(String str) {
        // Keeps users whose name or whole pinyin contains the text, ignoring case, or whose phone
        // number contains it exactly. For example, "138" matches any phone number containing 138.
        // Rows with no pinyin are skipped.
        List<SortModel> filterList = new ArrayList<SortModel>();// 过滤后的list
        for (SortModel contact : mAllContactsList) {
            if (contact.newSpell != null) {

                boolean isNameContains = contact.oldText
                        .toLowerCase(Locale.CHINESE)
                        .contains(str.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contact.newSpell
                        .toLowerCase(Locale.CHINESE).contains(
                                str.toLowerCase(Locale.CHINESE));
                boolean isPhoneNUm = contact.phoneNum != null && contact.phoneNum.contains(str);
                if (isNameContains || isWholeSpellContains || isPhoneNUm) {
                    if (!filterList.contains(contact)) {
                        filterList.add(contact);
                    }

                }
            }
        }
        return filterList;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text restores the full list and keeps the scroll position. Any other text
            // shows only the matches and jumps back to the first row.
            String content = etSearch.getText().toString();
            if ("".equals(content)) {
                signCheckedUserAdapter.updateListView(mAllContactsList);
            } else {
                if (content.length() > 0) {
                    ArrayList<SortModel> fileterList = (ArrayList<SortModel>) search(content);
                    signCheckedUserAdapter.updateListView(fileterList);
                } else {
                    signCheckedUserAdapter.updateListView(new ArrayList<>());
                }
                lvContacts.setSelection(0);
            }
            signCheckedUserAdapter.notifyDataSetChanged();
        }
    };
}

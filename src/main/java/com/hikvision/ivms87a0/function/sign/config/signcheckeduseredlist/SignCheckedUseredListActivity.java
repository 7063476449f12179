/*
 * Lets the user pick which members of a group are checked users and submits the picked user ids.
 * onCreate reads groupId and asks the presenter for the group's users; fetchUserPageSuccess turns
 * them into SortModel rows, pre-checks some, sorts them by pinyin and fills the adapter and side
 * index. Search, row taps and select-all all change isCheck on the same objects in
 * mAllContactsList, and the commit label is recounted after each change. On a successful submit
 * the checked rows go to an app-wide holder that the next load reads back and that onDestroy
 * clears unless the submit succeeded.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduseredlist;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.function.sign.config.fetchuserpage.SignFetchUserAdapter;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;
import com.hikvision.ivms87a0.function.sign.contacts.view.HeaderComparator;
import com.hikvision.ivms87a0.function.sign.contacts.view.PinyinComparator;
import com.hikvision.ivms87a0.function.sign.contacts.view.SideBar;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SignCheckedUseredListActivity extends MVPBaseActivity<SignCheckedUseredListContract.View, SignCheckedUseredListPresenter> implements SignCheckedUseredListContract.View {
    /**
     * Read from the intent extra "groupId" in onCreate and sent with both the fetch and the update
     * request; stays null if the extra is missing.
     */
    String groupId = null;
    /**
     * Set only after a successful update so onDestroy keeps the stored selection.
     */
    boolean isCommitted = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    /**
     * ----------------------------------------- 以下是列表相关的 ------------------------------------------
     */
    PinyinComparator pinyinComparator;
    /**
     * Orders haedList, the distinct sort letters shown on the side bar.
     */
    HeaderComparator headerComparator;
    SignFetchUserAdapter signCheckedUserAdapter;
    /**
     * Master list of every fetched user; search results contain these same objects, so a check
     * made in a filtered view is seen by getCheckedCount and commit.
     */
    List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Distinct sort letters from the loaded rows, one entry per letter: rows with letters A, B, A
     * give [A, B].
     */
    List<String> haedList = new ArrayList<>();
    /**
     * Only afterTextChanged acts: each edit reruns the filter against the full list, so deleting
     * characters widens the result again.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String contect = etSearch.getText().toString();

            // Empty text restores the full list without moving the scroll position.
            if ("".equals(contect)) {
                signCheckedUserAdapter.updateListView(mAllContactsList);
            } else {
                // 一个字一个字过滤即时输即时过滤
                if (contect.length() > 0) {
                    ArrayList<SortModel> fileterList = (ArrayList<SortModel>) search(contect);
                    signCheckedUserAdapter.updateListView(fileterList);
                } else {
                    signCheckedUserAdapter.updateListView(new ArrayList<SortModel>());
                }
                // 默认选定第0条数据
                lvContacts.setSelection(0);
            }
            // The label shows the total checked in the whole list: three checked rows give the
            // first_commit text followed by (3), even when fewer rows are visible.
            commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
            signCheckedUserAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signcheckeduseredlist_act);
        ButterKnife.bind(this);
        AndroidBug5497WorkaroundNew.assistActivity(this, null);
        setCustomToolbar(toolbar, 0);

        /**
         * 设置搜索框的过滤逻辑
         */
        etSearch.addTextChangedListener(textWatcher);

        pinyinComparator = new PinyinComparator();
        headerComparator = new HeaderComparator();
        signCheckedUserAdapter = new SignFetchUserAdapter(SignCheckedUseredListActivity.this, new ArrayList<SortModel>());

        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SortModel sortModel = (SortModel) signCheckedUserAdapter.getItem(i);
                // Flips the row the adapter holds at position i, which is one of the objects in
                // mAllContactsList.
                sortModel.isCheck = !sortModel.isCheck;
                signCheckedUserAdapter.notifyDataSetChanged();
                commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
            }
        });
        lvContacts.setAdapter(signCheckedUserAdapter);
        groupId = getIntent().getStringExtra("groupId");
        FetchUserPageReqObj fetchUserPageReqObj = new FetchUserPageReqObj();
        fetchUserPageReqObj.setGroupId(groupId);
        // The spinner is hidden again by whichever fetch callback runs.
        mPresenter.fetchUserPage(fetchUserPageReqObj);
        showWait();
        sideBar.setTextView(dialog); // 右侧索引搜索
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no row has that
                // section, so the list stays where it is.
                int position = signCheckedUserAdapter.getPositionForSection(s
                        .charAt(0));
                if (position != -1) {
                    lvContacts.setSelection(position);
                }
            }
        });
    }

    /**
     * 处理全选按钮的点击事件
     */
    @OnClick(R.id.save)
    public void onSaveClicked() {
        // The button label holds the select-all state: if it reads the select-all text, every row
        // is checked and the label becomes the not-all text; otherwise every row is unchecked and
        // it switches back.
        boolean isQuanXuan = save.getText().toString().equals(getString(R.string.quanxuan_text));
        for (SortModel contacts : mAllContactsList) {
            contacts.isCheck = isQuanXuan;
        }
        save.setText(isQuanXuan ? getString(R.string.sign_config_not_all) : getString(R.string.quanxuan_text));
        // Applies to every row, not only those matching the search, and puts the full list back
        // into the adapter.
        signCheckedUserAdapter.updateListView(mAllContactsList);
        commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        SignCheckedUseredListActivity.this.finish();
    }

    /**
     * 点击确定后更新选中人员列表
     */
    @OnClick(R.id.commit)
    public void onCommitClicked() {
        // The count covers all rows; 1 to 1000 checked rows are sent, so 1000 is accepted while
        // 1001 only shows the limit message.
        int count = 0;
        for (SortModel sortModel : mAllContactsList) {
            if (sortModel.isCheck)
                count++;
        }
        if (count > 1000) {
            toastShort(getString(R.string.sign_config_add_max));
        } else if (count == 0) {
            toastShort(getString(R.string.sign_config_user_null));
        } else {
            List<String> temp = new ArrayList<>();
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.isCheck) {
                    temp.add(sortModel.userId);
                }
            }
            UpdateGroupUserByTypeReqObj updateGroupUserByTypeReqObj = new UpdateGroupUserByTypeReqObj();
            // User type "2" is also one of the two types that fetchUserPageSuccess treats as
            // already checked.
            updateGroupUserByTypeReqObj.setUserType("2");
            updateGroupUserByTypeReqObj.setUserIds(temp);
            updateGroupUserByTypeReqObj.setGroupId(groupId);
            mPresenter.updateGroupUserByType(updateGroupUserByTypeReqObj);
            showWait();
        }

    }

    @Override
    public void fetchUserPageSuccess(FetchUserPageResObj fetchMemberByGroupIdReqObj) {
        hideWait();
        List<FetchUserPageResObj.DataBean> dataBeens;
        // A null response, null data or an empty page all become an empty list, so the side bar
        // gets no letters and the count reads 0.
        if (fetchMemberByGroupIdReqObj == null || fetchMemberByGroupIdReqObj.getData() == null || fetchMemberByGroupIdReqObj.getData().size() <= 0) {
            dataBeens = new ArrayList<>();
        } else {
            dataBeens = fetchMemberByGroupIdReqObj.getData();
        }
        for (FetchUserPageResObj.DataBean bean : dataBeens) {
            SortModel sortModel = new SortModel();
            sortModel.isCheck=bean.getUserType()==2||bean.getUserType()==3;
            // Full spelling with no separator, used by search to match typed pinyin.
            sortModel.newSpell= Pinyin.toPinyin(bean.getName(), "");
            sortModel.sortLetters = getSortLetter(bean.getName());
            sortModel.oldText = bean.getName();
            sortModel.userId = bean.getUserId();
            sortModel.phoneNum = bean.getPhoneNumber();
            if (!haedList.contains(sortModel.sortLetters))
                haedList.add(sortModel.sortLetters);
            // Appends without clearing, so rows from any earlier call stay in the list.
            mAllContactsList.add(sortModel);
        }
        // Rows whose userId matches one saved by an earlier successful submit are checked as well;
        // rows not in the saved list keep the state set above.
        if (RoboApp.getInstance().persistenceClass.SignCheckedUserActivity != null)
            for (SortModel sortModel : mAllContactsList) {
                for (SortModel sortModel1 : RoboApp.getInstance().persistenceClass.SignCheckedUserActivity) {
                    if (sortModel.userId.equals(sortModel1.userId)) {
                        sortModel.isCheck = true;
                    }
                }
            }
        Collections.sort(haedList, headerComparator);
        Collections.sort(mAllContactsList, pinyinComparator);
        sideBar.setHead(haedList);
        signCheckedUserAdapter.updateListView(mAllContactsList);
        signCheckedUserAdapter.notifyDataSetChanged();
        commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
    }

    /**
     * 取拼音首字母作为排序字母，非字母时返回 "#"
     */
    private String getSortLetter(String content) {
        String letter = "#";
        if (content != null && !content.isEmpty()) {
            // Uses the first character of the name's spelling, uppercased: a name beginning with b
            // gives B, while one beginning with 3 fails the match and stays #.
            String sortString = Pinyin.toPinyin(content, "").substring(0, 1).toUpperCase(Locale.CHINESE);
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
        // Stores only the checked rows in the app-wide holder, which the next fetchUserPageSuccess
        // merges back as checks.
        List<SortModel> temp = new ArrayList<>();
        if (mAllContactsList == null) {
            RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = null;
        } else {
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.isCheck) {
                    temp.add(sortModel);
                }
            }
            RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = temp;
        }
        // Tagged event for subscribers registered on that tag; the payload is an empty Object.
        EventBus.getDefault().post(new Object(), "SIGN_StatisticsFragment_RESURE");
        toastShort(getString(R.string.sign_config_add_user));
        hideWait();
        setResult(1000);
        // Set before finish so onDestroy, which runs later, leaves the stored selection in place.
        isCommitted = true;
        SignCheckedUseredListActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application-wide selection when this screen is destroyed without a successful submit.
        if (!isCommitted)
            RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = null;
    }

    @Override
    public void updateGroupUserByTypeError(String msg) {
        hideWait();
        toastShort(msg);
    }

    private List<SortModel> search(String str) {
        List<SortModel> filterList = new ArrayList<SortModel>();// 过滤后的list

        for (SortModel contacts : mAllContactsList) {
            // Rows without a spelling are left out even if the name or phone would match.
            if (contacts.newSpell != null) {
                // Case-insensitive substring match on the name or its full spelling, so typing
                // zhang finds a row spelled zhangsan; phone numbers match as plain substrings.
                boolean isNameContains = contacts.oldText.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contacts.newSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
                boolean isPhoneNUm = contacts.phoneNum != null && contacts.phoneNum.contains(str);
                if (isNameContains || isWholeSpellContains || isPhoneNUm) {
                    if (!filterList.contains(contacts))
                        filterList.add(contacts);
                }
            }
        }
        return filterList;

    }

    /**
     * Counts checked rows in the full list, so checked rows hidden by a search still count.
     */
    private int getCheckedCount() {
        int count = 0;
        if (mAllContactsList != null) {
            for (SortModel contacts : mAllContactsList) {
                if (contacts.isCheck) {
                    count++;
                }
            }
        }
        return count;
    }
}

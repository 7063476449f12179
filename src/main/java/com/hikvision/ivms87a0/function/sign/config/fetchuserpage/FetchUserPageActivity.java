/*
 * Shows a group's members as a pinyin-sorted, searchable checklist and hands the checked members
 * back. onCreate binds views and installs the search watcher, the row click handler and the side
 * bar handler. It then asks the presenter for the members of the groupId taken from the launching
 * intent, and shows a wait indicator. fetchUserPageSuccess turns each returned entry into a
 * SortModel, collects the distinct index letters, re-checks anyone already in the shared
 * SignCheckedUserActivity list, sorts both lists and fills the adapter. onCommitClicked stores the
 * checked models in that shared list and finishes with result code 1000.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchuserpage;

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
import com.hikvision.ivms87a0.application.PersistenceClass;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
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

public class FetchUserPageActivity extends MVPBaseActivity<FetchUserPageContract.View, FetchUserPagePresenter>
        implements FetchUserPageContract.View {

    SignFetchUserAdapter signCheckedUserAdapter;
    String groupId = null;
    PinyinComparator pinyinComparator;
    HeaderComparator headerComparator;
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
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Master list of every member. search returns these same objects rather than copies, so their
     * isCheck flags are shared with the filtered rows.
     */
    List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Distinct sortLetters of the loaded members, kept in the order first seen until sorted with
     * headerComparator and handed to the side bar.
     */
    List<String> haedList = new ArrayList<>();

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = etSearch.getText().toString();
            // An empty query restores the full list. Any other text shows only the matches and
            // scrolls to the top.
            if ("".equals(content)) {
                signCheckedUserAdapter.updateListView(mAllContactsList);
            } else {
                if (content.length() > 0) {
                    List<SortModel> fileterList = search(content);
                    // search always builds an ArrayList, so this cast holds.
                    signCheckedUserAdapter.updateListView((ArrayList<SortModel>) fileterList);
                } else {
                    signCheckedUserAdapter.updateListView(new ArrayList<SortModel>());
                }

                lvContacts.setSelection(0);
            }
            signCheckedUserAdapter.notifyDataSetChanged();
            // The count is taken over mAllContactsList, not the filtered rows, so the label shows
            // all checked members whatever the query.
            commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetchuserpage_act);
        // Binding must come before the lines below, which use toolbar, etSearch, lvContacts and
        // the other bound views.
        ButterKnife.bind(this);
        //设置软键盘悬浮在界面上
        AndroidBug5497WorkaroundNew.assistActivity(this, null);
        setCustomToolbar(toolbar, 0);


        etSearch.addTextChangedListener(textWatcher);

        pinyinComparator = new PinyinComparator();
        headerComparator = new HeaderComparator();

        // Starts empty; rows appear only once fetchUserPageSuccess fills mAllContactsList.
        signCheckedUserAdapter = new SignFetchUserAdapter(this, new ArrayList<SortModel>());
        //点击条目时切换选中状态
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel sortModel = ((SortModel) signCheckedUserAdapter.getItem(position));
                // Toggles the model at the tapped row, which may be a position in the filtered
                // list; the label then recounts across the whole list.
                sortModel.isCheck = !sortModel.isCheck;
                signCheckedUserAdapter.notifyDataSetChanged();
                commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
            }
        });
        lvContacts.setAdapter(signCheckedUserAdapter);

        // groupId is null when the intent has no such extra, and it is passed to the request
        // unchanged.
        groupId = getIntent().getStringExtra("groupId");
        FetchUserPageReqObj fetchMemberByGroupIdReqObj = new FetchUserPageReqObj();
        fetchMemberByGroupIdReqObj.setGroupId(groupId);
        // The answer comes back later through fetchUserPageSuccess or fetchUserPageError, and both
        // hide the wait indicator shown next.
        mPresenter.fetchUserPage(fetchMemberByGroupIdReqObj);
        showWait();
        //定义分类的view
        sideBar.setTextView(dialog);
        //初始化滑动
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to its first row; -1 means no member has that letter, so
                // the list does not move.
                int position = signCheckedUserAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvContacts.setSelection(position);
                }
            }
        });
    }

    /**
     * 全选按钮
     */
    @OnClick(R.id.save)
    public void onSaveClicked() {
        // The button's current label decides the action. If it reads the select-all text, every
        // member is checked and the label changes to the not-all text; otherwise every member is
        // unchecked and the label changes back.
        boolean isCheck = save.getText().toString().equals(getString(R.string.quanxuan_text));
        for (SortModel sortModel : mAllContactsList) {
            sortModel.isCheck = isCheck;
        }
        save.setText(isCheck ? getString(R.string.sign_config_not_all) : getString(R.string.quanxuan_text));
        // Passes the full list, so every member is shown even while a search query is still in the
        // box.
        signCheckedUserAdapter.updateListView(mAllContactsList);
        commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.commit)
    public void onCommitClicked() {
        //把选择结果传回去
        int choosed = 0;
        // Counts checked members across the whole list. More than 1000, or none, stops here with a
        // toast and leaves the shared selection unchanged.
        for (SortModel sortModel : mAllContactsList) {
            if (sortModel.isCheck) {
                choosed++;
            }
        }

        if (choosed > 1000) {
            toastShort(getString(R.string.sign_config_add_max));
            return;
        }

        if (choosed == 0) {
            toastShort(getString(R.string.sign_config_user_null));
            return;
        }

        List<SortModel> temp = new ArrayList<>();
        if (mAllContactsList == null) {
            RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = null;
        } else {
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.isCheck) {
                    temp.add(sortModel);
                }
            }
            // setResult below carries no Intent, so the selection reaches other code only through
            // this shared field, which fetchUserPageSuccess also reads on the next visit.
            RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = temp;
        }
        //设置返回结果
        setResult(1000);
        finish();
    }

    @Override
    public void fetchUserPageSuccess(FetchUserPageResObj fetchMemberByGroupIdReqObj) {
        hideWait();
        List<FetchUserPageResObj.DataBean> dataBeans;
        // A null response, null data or an empty list all give an empty dataBeans, so the screen
        // shows no rows and a count of 0.
        if (fetchMemberByGroupIdReqObj == null || fetchMemberByGroupIdReqObj.getData() == null || fetchMemberByGroupIdReqObj.getData().size() <= 0) {
            dataBeans = new ArrayList<>();
        } else {
            //如果成功后的处理
            dataBeans = fetchMemberByGroupIdReqObj.getData();
        }
        for (FetchUserPageResObj.DataBean dataBean : dataBeans) {
            SortModel sortModel = new SortModel();
            //用户类型为2或3时默认选中
            sortModel.isCheck = dataBean.getUserType() == 2 || dataBean.getUserType() == 3;
            sortModel.newSpell = Pinyin.toPinyin(dataBean.getName(), "");
            sortModel.sortLetters = getSortLetter(dataBean.getName());
            sortModel.oldText = dataBean.getName();
            sortModel.userId = dataBean.getUserId();
            sortModel.phoneNum = dataBean.getPhoneNumber();
            // Each index letter is added once; a later member with the same letter adds nothing.
            if (!haedList.contains(sortModel.sortLetters)) {
                haedList.add(sortModel.sortLetters);
            }
            mAllContactsList.add(sortModel);
        }

        //之前已选择的人保持选中
        if (RoboApp.getInstance().persistenceClass.SignCheckedUserActivity != null) {
            for (SortModel sortModel : mAllContactsList) {
                for (SortModel temp : RoboApp.getInstance().persistenceClass.SignCheckedUserActivity) {
                    if (sortModel.userId.equals(temp.userId)) {
                        sortModel.isCheck = true;
                    }
                }
            }
        }
        //对分组进行排序
        Collections.sort(haedList, headerComparator);
        Collections.sort(mAllContactsList, pinyinComparator);
        sideBar.setHead(haedList);


        //刷新列表
        signCheckedUserAdapter.updateListView(mAllContactsList);
        signCheckedUserAdapter.notifyDataSetChanged();

        commit.setText(getString(R.string.first_commit) + "(" + getCheckedCount() + ")");
    }
    /**
     * Returns the uppercase first letter of the name's pinyin. It returns # for a null name, for
     * empty pinyin, or when that first character is outside A–Z; for example, a name starting with
     * 7 gives #.
     */
    private String getSortLetter(String name) {
        String letter = "#";
        if (name == null) {
            return letter;
        }
        //汉字转换成拼音
        String pinyin = Pinyin.toPinyin(name, "");
        if (pinyin.isEmpty()) {
            return letter;
        }
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }
    @Override
    public void fetchUserPageError(String msg) {
        // Rows already shown stay as they are; the toast only carries the message passed on by the
        // presenter.
        hideWait();
        //如果失败的处理  提示用户就好
        toastShort(msg);
    }

    /**
     * 按照搜索条件的过滤
     */
    private List<SortModel> search(String keyword) {
        // Matches a contact when the name or the full pinyin contains the keyword, ignoring case,
        // or when the phone number contains it as a plain substring. For example, keyword "an"
        // matches pinyin "ZHANGSAN".
        List<SortModel> filterList = new ArrayList<>();
        //此处用于模糊搜索  分为3种  英文全文搜索    汉语搜索  以及手机号搜索
        for (SortModel contact : mAllContactsList) {
            // A contact with no pinyin is never matched, not even by its phone number.
            if (contact.newSpell != null) {
                boolean isNameContains = contact.oldText.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contact.newSpell.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE));
                boolean isPhoneNUm = contact.phoneNum != null && contact.phoneNum.contains(keyword);
                if (isNameContains || isWholeSpellContains || isPhoneNUm) {
                    if (!filterList.contains(contact))
                        filterList.add(contact);
                }
            }
        }
        return filterList;

    }

    /**
     * Counts across the full list whatever search filter is active; returns 0 when the list is
     * null.
     */
    private int getCheckedCount() {
        if (mAllContactsList != null) {
            int count = 0;
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.isCheck) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }
}

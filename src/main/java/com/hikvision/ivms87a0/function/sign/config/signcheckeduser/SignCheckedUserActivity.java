/*
 * Shows the members of one sign group and lets the user search them, remove one, or open another
 * screen to add more; it reports the final member count back to the caller. onCreate reads groupId
 * from the intent and asks the presenter for the members. The presenter answers through the View
 * callbacks, which turn each member into a SortModel, sort by pinyin and refresh the adapter.
 * mAllContactsList is the single full list: search filters it, the delete guard checks its size,
 * and after a successful fetch the same object is stored in RoboApp's persistenceClass, from which
 * onActivityResult reloads it.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.PersistenceClass;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdResObj;
import com.hikvision.ivms87a0.function.sign.config.signcheckeduseredlist.SignCheckedUseredListActivity;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;
import com.hikvision.ivms87a0.function.sign.contacts.view.PinyinComparator;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SignCheckedUserActivity extends MVPBaseActivity<SignCheckedUserContract.View, SignCheckedUserPresenter> implements SignCheckedUserContract.View {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.layoutContainer)
    RelativeLayout layoutContainer;
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    SignCheckedUserAdapter signCheckedUserAdapter;

    PinyinComparator pinyinComparator;

    /**
     * Set from the "groupId" intent extra in onCreate and sent with every fetch, delete and add
     * request; it is null if the extra is absent.
     */
    String groupId = null;
    /**
     * The full, unfiltered member list. The adapter may show a filtered subset, but the size
     * checks and the returned count use this list.
     */
    List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Only one confirmation dialog is kept; showBackDialog dismisses any previous one before
     * building another.
     */
    DialogPlus backDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signcheckeduser_act);
        // Binding must happen before any use of the @BindView fields, which are null until then.
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        etSearch.addTextChangedListener(textWatcher);
        signCheckedUserAdapter = new SignCheckedUserAdapter(SignCheckedUserActivity.this, new ArrayList<SortModel>());
        // Refuses the delete while one member or fewer remains, so this screen never empties a
        // group; otherwise it asks for confirmation first.
        signCheckedUserAdapter.setOnDelete(new SignCheckedUserAdapter.OnDelete() {
            @Override
            public void delete(SortModel sortModel) {
                if(mAllContactsList.size()<=1){
                    toastShort(getString(R.string.sign_config_user_null));
                }else {
                    showBackDialog(sortModel);
                }
            }
        });
        lvContacts.setAdapter(signCheckedUserAdapter);
        pinyinComparator = new PinyinComparator();
        groupId = getIntent().getStringExtra("groupId");
        FetchMemberByGroupIdReqObj fetchMemberByGroupIdReqObj = new FetchMemberByGroupIdReqObj();
        fetchMemberByGroupIdReqObj.setGroupId(groupId);
        // The wait indicator stays up until fetchMemberByGroupIdSuccess or
        // fetchMemberByGroupIdError hides it.
        mPresenter.fetchMemberByGroupId(fetchMemberByGroupIdReqObj);
        showWait();
    }

    /**
     * Asks to confirm removing sortModel in a bottom sheet. exit_btn dismisses the sheet, sends a
     * delete for groupId and the member's userId, and shows a wait; cancle_btn only dismisses it.
     */
    public void showBackDialog(final SortModel sortModel) {
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        ViewHolder holder = new ViewHolder(R.layout.sign_reqest_layout);
        backDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.exit_btn:
                                backDialog.dismiss();
                                DeleteMemberReqObj deleteMemberReqObj = new DeleteMemberReqObj();
                                deleteMemberReqObj.setGroupId(groupId);
                                deleteMemberReqObj.setMemberId(sortModel.userId);
                                mPresenter.deleteMember(deleteMemberReqObj);
                                showWait();
                                break;
                            case R.id.cancle_btn:
                                backDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        backDialog.show();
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
            // Empty text restores the full list without moving the scroll position. Any other text
            // shows the matches from search and scrolls back to the first row.
            String content = etSearch.getText().toString();
            if ("".equals(content)) {
                signCheckedUserAdapter.updateListView(mAllContactsList);
            } else {
                if (content.length() > 0) {
                    ArrayList<SortModel> fileterList = (ArrayList<SortModel>) search(content);
                    signCheckedUserAdapter.updateListView(fileterList);
                } else {
                    signCheckedUserAdapter.updateListView(new ArrayList<SortModel>());
                }
                lvContacts.setSelection(0);
            }
            signCheckedUserAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Keeps members whose name or joined pinyin contains the query, ignoring case, or whose phone
     * number contains it exactly as typed. Members with no pinyin are skipped. For example, "san"
     * matches a member whose newSpell is ZhangSan, because both sides are lowercased first.
     */
    private List<SortModel> search(String search) {
        List<SortModel> filterList = new ArrayList<SortModel>();
        for (SortModel contact : mAllContactsList) {
            if (contact.newSpell != null) {
                boolean isNameContains = contact.oldText.toLowerCase(Locale.CHINESE).contains(search.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contact.newSpell.toLowerCase(Locale.CHINESE).contains(search.toLowerCase(Locale.CHINESE));
                boolean isPhoneNUm = contact.phoneNum != null && contact.phoneNum.contains(search);
                if (isNameContains || isWholeSpellContains || isPhoneNUm) {
                    if (!filterList.contains(contact)) {
                        filterList.add(contact);
                    }
                }
            }
        }
        return filterList;
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        // Cancel and the back key both end the screen with result code 1000 and the current member
        // count under "count", so the caller sees the count after any deletions or additions.
        Intent intent = new Intent();
        intent.putExtra("count", mAllContactsList.size());
        setResult(1000, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same result as onCancelClicked, so leaving with the back key also reports the count.
        Intent intent = new Intent();
        intent.putExtra("count", mAllContactsList.size());
        setResult(1000, intent);
        finish();
    }

    @OnClick(R.id.add)
    public void onAddClicked() {
        Intent intent = new Intent(mContext, SignCheckedUseredListActivity.class);
        intent.putExtra("groupId", groupId);
        // Request code 1001. The reply is handled in onActivityResult, which looks only at the
        // result code.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 1000 replaces the list with the one held in persistenceClass, if
        // that one is set. After this, mAllContactsList and the stored list are the same object,
        // which is then sorted in place and shown.
        if (resultCode == 1000 && RoboApp.getInstance().persistenceClass.SignCheckedUserActivity != null) {
            mAllContactsList = RoboApp.getInstance().persistenceClass.SignCheckedUserActivity;
            Collections.sort(mAllContactsList, pinyinComparator);
            signCheckedUserAdapter.updateListView(mAllContactsList);
            signCheckedUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fetchMemberByGroupIdSuccess(FetchMemberByGroupIdResObj fetchMemberByGroupIdReqObj) {
        // Once a fetch has succeeded, mAllContactsList is the object stored in persistenceClass,
        // so clearing it here also empties that stored list until the loop below refills it.
        mAllContactsList.clear();
        // A null response, null data or an empty data list all produce no members, and the screen
        // shows an empty list.
        List<FetchMemberByGroupIdResObj.DataBean> dataBeans = fetchMemberByGroupIdReqObj != null && fetchMemberByGroupIdReqObj.getData() != null
                && fetchMemberByGroupIdReqObj.getData().size() > 0 ? fetchMemberByGroupIdReqObj.getData() : new ArrayList<FetchMemberByGroupIdResObj.DataBean>();
        for (FetchMemberByGroupIdResObj.DataBean dataBean : dataBeans) {
            SortModel sortModel = new SortModel();
            sortModel.isCheck = true;
            // Pinyin is joined with an empty separator, so a search can match across syllable
            // boundaries.
            sortModel.newSpell = Pinyin.toPinyin(dataBean.getName(), "");
            sortModel.sortLetters = getSortLetter(dataBean.getName());
            sortModel.oldText = dataBean.getName();
            sortModel.userId = dataBean.getUserId();
            sortModel.phoneNum = dataBean.getPhoneNumber();
            mAllContactsList.add(sortModel);
        }
        Collections.sort(mAllContactsList, pinyinComparator);
        // Stores a reference to the list object, not a copy, so later changes to mAllContactsList
        // are also seen through persistenceClass.
        RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = mAllContactsList;
        signCheckedUserAdapter.updateListView(mAllContactsList);
        signCheckedUserAdapter.notifyDataSetChanged();
        // This also ends the wait that was started for a delete, because deleteMemberSuccess leads
        // here without hiding it.
        hideWait();
    }

    /**
     * Returns the uppercase first letter of the name's pinyin. It returns "#" for a null or empty
     * name, or when that first character is not A to Z; for example, a name that starts with a
     * digit gives "#".
     */
    private String getSortLetter(String name) {
        if (name != null && name.length() > 0) {
            String sortString = Pinyin.toPinyin(name, "").substring(0, 1).toUpperCase(Locale.CHINESE);
            if (sortString.matches("[A-Z]")) {
                return sortString.toUpperCase(Locale.CHINESE);
            } else {
                return "#";
            }
        }
        return "#";
    }

    @Override
    public void fetchMemberByGroupIdError(String msg) {
        hideWait();
        toastShort(msg);
    }

    @Override
    public void deleteMemberSuccess(DeleteMemberResObj signGroupListReqObj) {
        // Posts a bare object under the SIGN_StatisticsFragment_RESURE tag so subscribers to that
        // tag can react to the membership change. It then refetches the group instead of removing
        // the row locally.
        EventBus.getDefault().post(new Object(), "SIGN_StatisticsFragment_RESURE");
        FetchMemberByGroupIdReqObj fetchMemberByGroupIdReqObj = new FetchMemberByGroupIdReqObj();
        fetchMemberByGroupIdReqObj.setGroupId(groupId);
        mPresenter.fetchMemberByGroupId(fetchMemberByGroupIdReqObj);
    }

    @Override
    public void deleteMembereError(String msg) {
        // Hides the wait shown when the delete was confirmed, then shows the server's message.
        hideWait();
        toastShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

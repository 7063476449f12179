/*
 * Screen for choosing at most three managers from a group's members. onCreate binds the views,
 * asks the presenter for the member page using the groupId from the intent, and shows a wait
 * indicator. fetchUserPageSuccess turns each returned DataBean into a SortModel, checks those with
 * userType 1, merges in a selection saved earlier in RoboApp's persistenceClass, sorts everything,
 * and fills the list and the side bar. Each checked member also appears as a chip TextView in l1,
 * tagged with its userId, inside a horizontal scroller capped at 265dp. The search box filters by
 * name, pinyin or phone number, and save writes the checked members back to persistenceClass with
 * result code 1000.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage;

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
import com.hikvision.ivms87a0.function.sign.config.fetchuserpage.SignFetchUserAdapter;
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

/**
 * des:人员签到 管理员
 */

public class FetchManagerPageActivity extends MVPBaseActivity<FetchManagerPageContract.View, FetchManagerPagePresenter>
        implements FetchManagerPageContract.View {
    /**
     * Read from the intent in onCreate and set as the only field of the fetch request; a missing
     * extra leaves it null, and it is sent anyway.
     */
    String groupId = null;
    /**
     * Backs lvContacts, whose rows are either the full member list or a search result.
     */
    SignFetchUserAdapter signCheckedUserAdapter;
    @BindView(R.id.save) TextView save;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.cancel) TextView cancel;
    @BindView(R.id.et_search) ClearEditText etSearch;
    @BindView(R.id.layoutContainer) LinearLayout layoutContainer;
    @BindView(R.id.lv_contacts) ListView lvContacts;
    @BindView(R.id.dialog) TextView dialog;
    @BindView(R.id.sidrbar) SideBar sideBar;
    @BindView(R.id.l1) LinearLayout l1;
    @BindView(R.id.horizontalScrollView) HorizontalScrollView horizontalScrollView;

    PinyinComparator pinyinComparator;
    HeaderComparator headerComparator;
    /**
     * Every fetched member, sorted by pinyin after a successful fetch; the cap check and the save
     * button read isCheck from this list.
     */
    List<SortModel> mAllContactsList = new ArrayList<>();
    /**
     * Distinct sort letters, one per initial among the members, sorted with headerComparator and
     * given to the side bar.
     */
    List<String> haedList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetchmanagerpage_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);

        etSearch.addTextChangedListener(textWatcher);
        pinyinComparator = new PinyinComparator();
        headerComparator = new HeaderComparator();

        // Starts empty; fetchUserPageSuccess supplies the rows.
        signCheckedUserAdapter = new SignFetchUserAdapter(this, new ArrayList<SortModel>());
        lvContacts.setAdapter(signCheckedUserAdapter);
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel sortModel = (SortModel) signCheckedUserAdapter.getItem(position);
                // The three-member cap applies only when checking, so unchecking always goes
                // through. The count runs over mAllContactsList rather than the adapter, so
                // checked members hidden by a search still count; with three checked, tapping a
                // fourth shows the max toast and changes nothing.
                if (!sortModel.isCheck) {
                    int count = 0;
                    for (SortModel tempp : mAllContactsList) {
                        if (tempp.isCheck) {
                            count += 1;
                        }
                    }
                    if (count >= 3) {
                        toastShort(getString(R.string.sign_config_manager_max));
                        return;
                    }
                }
                // The flag is flipped and the list redrawn first; then the chip bar is brought in
                // line with the new state.
                sortModel.isCheck = !sortModel.isCheck;
                signCheckedUserAdapter.notifyDataSetChanged();
                if (sortModel.isCheck) {
                    addContact(sortModel, sortModel.userId);
                } else {
                    // Finds the chip whose tag equals this member's userId and removes it from the
                    // bar.
                    for (int i = 0; i < l1.getChildCount(); i++) {
                        TextView textView = (TextView) l1.getChildAt(i);
                        if (textView.getTag() != null && textView.getTag().toString().equals(sortModel.userId)) {
                            removeVIew(textView);
                        }
                    }
                }
            }
        });
        groupId = getIntent().getStringExtra("groupId");
        FetchUserPageReqObj fetchUserPageReqObj = new FetchUserPageReqObj();
        fetchUserPageReqObj.setGroupId(groupId);
        mPresenter.fetchUserPage(fetchUserPageReqObj);
        // Stays up until the presenter calls either fetchUserPageSuccess or fetchUserPageError,
        // both of which hide it.
        showWait();
        //设置右侧触摸监听
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter row in that section; -1 means no
                // row starts with it, and the list stays where it is.
                int position = signCheckedUserAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvContacts.setSelection(position);
                }
            }
        });
    }

    /**
     * Adds a chip for one selected member to l1. Both callers pass the userId as position, and it
     * becomes the chip's tag, which is how the item click handler and the chip's own click find it
     * again. Tapping the chip passes that tag to the adapter's remove, takes the chip out, and
     * refreshes the list.
     */
    private void addContact(SortModel sortModel, String position) {
        TextView textView = new TextView(FetchManagerPageActivity.this);
        textView.setTag(position);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(Dip2PXUtil.dip2px(FetchManagerPageActivity.this, 30));
        textView.setTextColor(ContextCompat.getColor(FetchManagerPageActivity.this, R.color.text_color2));
        textView.setBackgroundResource(R.drawable.contact_name_bg2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Dip2PXUtil.dip2px(FetchManagerPageActivity.this, 6), 0, Dip2PXUtil.dip2px(FetchManagerPageActivity.this, 6), 0);
        textView.setLayoutParams(lp);
        textView.setText(sortModel.oldText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                signCheckedUserAdapter.remove(v.getTag().toString());
                removeVIew(v);
                signCheckedUserAdapter.notifyDataSetChanged();
            }
        });
        l1.addView(textView);

        // Width is read in a posted runnable so it reflects l1 after the new chip is laid out.
        // Once l1 reaches 265dp, the scroller is fixed at 265dp so that later chips scroll instead
        // of widening the bar; the inner post then scrolls fully right, so the newest chip shows.
        l1.post(new Runnable() {
            @Override public void run() {
                if (l1.getWidth() >= Dip2PXUtil.dip2px(FetchManagerPageActivity.this, 265)) {
                    ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
                    layoutParams.width = Dip2PXUtil.dip2px(FetchManagerPageActivity.this, 265);
                    horizontalScrollView.setLayoutParams(layoutParams);
                }
                horizontalScrollView.post(new Runnable() {
                    @Override public void run() {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        });

    }

    /**
     * Removes a chip and, after the next layout, returns the scroller to wrap_content if l1 has
     * shrunk to 265dp or less, undoing the cap set in addContact.
     */
    private void removeVIew(View v) {
        l1.removeView(v);
        l1.post(new Runnable() {
            @Override public void run() {
                if (l1.getWidth() <= Dip2PXUtil.dip2px(FetchManagerPageActivity.this, 265)) {
                    ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    horizontalScrollView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @OnClick(R.id.cancel) public void onCancelClicked() {
        finish();
    }

    /**
     * Gathers checked members from the full list, not just those visible under a search, and
     * stores them in persistenceClass for the caller to read. The screen then finishes with result
     * code 1000.
     */
    @OnClick(R.id.save) public void onCommitClicked() {
        List<SortModel> temp = new ArrayList<>();
        if (mAllContactsList == null) {
            RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity = null;
        } else {
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.isCheck) {
                    temp.add(sortModel);
                }
            }
            RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity = temp;
        }
        setResult(1000);
        finish();
    }

    /**
     * A null response, null data or an empty list all leave dataBeans empty, so the screen still
     * sorts, updates the side bar and hides the wait with nothing shown. Rows are appended to
     * mAllContactsList, which is not cleared first.
     */
    @Override public void fetchUserPageSuccess(FetchUserPageResObj fetchMemberByGroupIdReqObj) {
        List<FetchUserPageResObj.DataBean> dataBeans;
        if (fetchMemberByGroupIdReqObj != null && fetchMemberByGroupIdReqObj.getData() != null && fetchMemberByGroupIdReqObj.getData().size() > 0) {
            dataBeans = fetchMemberByGroupIdReqObj.getData();
        } else {
            dataBeans = new ArrayList<>();
        }

        for (FetchUserPageResObj.DataBean dataBean : dataBeans) {
            SortModel sortModel = new SortModel();
            // Members that the server returns with userType 1 start checked and get a chip at
            // once.
            sortModel.isCheck = dataBean.getUserType() == 1;

            // Full pinyin with no separator between syllables; search matches typed text against
            // it.
            sortModel.newSpell = Pinyin.toPinyin(dataBean.getName(), "");
            sortModel.sortLetters = getSortLetter(dataBean.getName());
            sortModel.oldText = dataBean.getName();
            sortModel.userId = dataBean.getUserId();
            sortModel.phoneNum = dataBean.getPhoneNumber();
            if (sortModel.isCheck) {
                addContact(sortModel, sortModel.userId);
            }
            if (!haedList.contains(sortModel.sortLetters)) {
                haedList.add(sortModel.sortLetters);
            }
            mAllContactsList.add(sortModel);
        }
        // Reapplies a selection that an earlier save on this screen stored. A member whose userId
        // is in it becomes checked, and gets a chip only if userType 1 had not already given it
        // one, so no member gets two chips.
        if (RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity != null) {
            for (SortModel sortModel : mAllContactsList) {
                List<SortModel> backData = RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity;
                for (SortModel temp : backData) {
                    if (sortModel.userId.equals(temp.userId)) {
                        if (!sortModel.isCheck) {
                            addContact(sortModel, sortModel.userId);
                        }
                        sortModel.isCheck = true;
                    }
                }
            }
        }
        // Sorting happens after all chips are added, so chips keep server order while the list and
        // side bar are shown in sorted order.
        Collections.sort(haedList, headerComparator);
        Collections.sort(mAllContactsList, pinyinComparator);
        sideBar.setHead(haedList);
        signCheckedUserAdapter.updateListView(mAllContactsList);
        signCheckedUserAdapter.notifyDataSetChanged();
        hideWait();
    }

    /**
     * Returns the uppercase first letter of the name's pinyin when it is A to Z, otherwise #. A
     * null or empty name gives #, and so does a name starting with 3, because its pinyin starts
     * with 3, which is not a letter.
     */
    private String getSortLetter(String name) {
        String letter = "#";
        if (name != null && !name.isEmpty()) {
            String sortString = Pinyin.toPinyin(name, "").substring(0, 1).toUpperCase(Locale.CHINESE);
            if (sortString.matches("[A-Z]")) {
                letter = sortString.toUpperCase(Locale.CHINESE);
            }
        }
        return letter;
    }

    /**
     * Ends the wait begun in onCreate and shows the presenter's message; the list stays as it was.
     */
    @Override public void fetchUserPageError(String msg) {
        hideWait();
        toastShort(msg);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Reads the field's current text. Empty text restores the full list and leaves the scroll
        // position alone; any other text shows only the matches and jumps to the first row.
        @Override public void afterTextChanged(Editable s) {
            String content = etSearch.getText().toString();
            if ("".equals(content)) {
                signCheckedUserAdapter.updateListView(mAllContactsList);
            } else {
                if (content.length() > 0) {
                    List<SortModel> fileterList = search(content);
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
     * Case-insensitive substring match on the display name and on the pinyin, and a case-sensitive
     * substring match on the phone number. Results keep the order of mAllContactsList, which is
     * pinyin order after a fetch; typing zh, for example, keeps every member whose joined pinyin
     * contains zh, and a member matching in several ways is added only once.
     */
    private List<SortModel> search(String str) {

        List<SortModel> filterList = new ArrayList<>();
        for (SortModel contact : mAllContactsList) {
            // Members with no pinyin are skipped, so they never show up in search results.
            if (contact.newSpell == null) {//某一个人没有名字
                continue;
            }

            boolean isNameContains = contact.oldText.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
            boolean isWholeSpellContains = contact.newSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
            // A null phone number simply does not match, rather than failing.
            boolean isPhoneNUm = contact.phoneNum != null && contact.phoneNum.contains(str);
            if (isNameContains || isWholeSpellContains || isPhoneNUm) {
                if (!filterList.contains(contact)) {
                    filterList.add(contact);
                }
            }

        }
        return filterList;
    }

}

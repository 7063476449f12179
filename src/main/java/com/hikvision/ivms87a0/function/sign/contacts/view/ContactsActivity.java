/*
 * Lets the user pick up to five contacts from a list fetched from the server and returns their
 * user ids to the caller. onCreate reads the ids selected earlier from the "selected" extra,
 * builds the views, then starts the fetch. The fetch callbacks rebuild the rows on the UI thread
 * through loadContacts. That method sorts the rows by pinyin, fills the SideBar letter index, and
 * adds name chips for contacts that were already selected. The full list and a search-results list
 * swap visibility depending on whether the search box is empty. Selection state is kept in
 * ContactsSortAdapter and shown again as chips in a horizontal strip.
 */
package com.hikvision.ivms87a0.function.sign.contacts.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContactsActivity extends BaseAct implements BaseBiz.CallBack {

    /**
     * The click handlers use adapter positions to index this list, so its order must match the
     * order the adapter shows.
     */
    private List<SortModel> mAllContactsList;
    private HeaderComparator headerComparator;
    private SideBar sideBar;
    private TextView dialog;
    private ContactsSortAdapter adapter;
    ClearEditText etSearch;
    ListView mListView;
    ListView selectListView;
    LinearLayout selectedContainer;
    HorizontalScrollView horizontalScrollView;
    private SelectAdapter selectAdapter;
    private PinyinComparator pinyinComparator;
    private Toolbar toolbar;

    FetchCCUserInfoBiz fetchCCUserInfoBiz;
    /**
     * Raw server rows; they are cleared on every callback and refilled only by a successful
     * response.
     */
    List<ContactsResObj.DataBean> dataBeens = new ArrayList<ContactsResObj.DataBean>();
    /**
     * Ids handed in by the caller. loadContacts uses them to preselect rows, and confirming clears
     * this list and refills it.
     */
    List<String> selectedUserId;
    /**
     * Distinct sort letters found among the loaded names, sorted by HeaderComparator before being
     * given to the SideBar.
     */
    List<String> haedList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though the search box is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.layout_contacts);
        // When the extra is absent the result is null; it is replaced by an empty list so that the
        // later contains and clear calls work.
        selectedUserId = (List<String>) getIntent().getSerializableExtra("selected");
        if (selectedUserId == null) {
            selectedUserId = new ArrayList<>();
        }
        // Views and adapters must exist before the fetch starts, because both callbacks use
        // adapter, sideBar and selectedContainer.
        init();
        AndroidBug5497WorkaroundNew.assistActivity(ContactsActivity.this, null);
        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(this);
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm:
                Intent intent = new Intent();
                // The list is rebuilt from the adapter's current selection, so a preselected
                // contact the user deselected is left out of the result.
                selectedUserId.clear();
                for (SortModel s : adapter.getSelectedList()) {
                    selectedUserId.add(s.userId);
                }
                intent.putExtra("selected", (Serializable) selectedUserId);
                // The ids go back with result code 101; the home button finishes without setting a
                // result.
                setResult(101, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        initView();
        initListener();
    }


    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                //根据输入框输入值的改变来过滤搜索
                String content = etSearch.getText().toString();
                // Empty text restores the full list and the index bar; any other text hides them
                // and shows only the search hits.
                if ("".equals(content)) {
                    mListView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                    selectListView.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    selectListView.setVisibility(View.VISIBLE);
                    //根据名称、拼音和手机号进行搜索
                    if (content.length() > 0) {
                        ArrayList<SortModel> fileterList = (ArrayList<SortModel>) search(content);
                        // The hits are the same objects held in mAllContactsList, so recomputing
                        // isCheck here by matching userId against the adapter's selection also
                        // updates the full list's rows.
                        for(SortModel sortModel1  : fileterList){
                            boolean isCheckTemp = false;
                            for (SortModel sortModel : adapter.getSelectedList()) {
                                if(sortModel.userId.equals(sortModel1.userId))
                                {
                                    sortModel1.isCheck = true;
                                    isCheckTemp = true;
                                    break;
                                }

                            }
                            sortModel1.isCheck = isCheckTemp;
                        }

                        //更新listview
                        selectAdapter.setData(fileterList);
                    } else {
                        selectAdapter.setData(new ArrayList<SortModel>());
                    }
                    mListView.setSelection(0);
                }

            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactsSortAdapter.ViewHolder vh = (ContactsSortAdapter.ViewHolder) view.getTag();
                // toggleChecked returns the new state, and the branches treat true as newly
                // selected.
                boolean status = adapter.toggleChecked(position);
                if (status) {
                    // With five contacts already selected, a sixth toggle makes the size 6, which
                    // is greater than 5, so the toggle is undone and a toast is shown; this caps
                    // the selection at five.
                    if (adapter.getSelectedList() != null && adapter.getSelectedList().size() > 5) {
                        adapter.toggleChecked(position);
                        toastShort(getString(R.string.sign_max_5));
                    } else {
                        vh.cbChecked.setVisibility(View.VISIBLE);
                        addContact(mAllContactsList.get(position), mAllContactsList.get(position).userId);
                    }
                } else {
                    vh.cbChecked.setVisibility(View.GONE);
                    // Finds the chip whose tag equals the deselected row's userId and removes it
                    // from the strip.
                    for (int i = 0; i < selectedContainer.getChildCount(); i++) {
                        TextView tv = (TextView) selectedContainer.getChildAt(i);

                        if (tv.getTag() != null && tv.getTag().toString().equals(mAllContactsList.get(position).userId)) {
                            removeVIew(tv);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds a chip for one contact, tagged with userId so the deselect paths can find it again.
     * Tapping the chip removes that id from the adapter's selection and removes the chip. Only
     * oldText is read from keywordModel.
     */
    private void addContact(SortModel keywordModel, String userId) {
        TextView tv = new TextView(this);
        tv.setTag(userId);
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        tv.setBackgroundResource(R.drawable.contact_name_bg);
        // Padding and margins are raw pixel values, unlike the 265dp limit, which is converted.
        tv.setPadding(20, 10, 20, 10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 0, 5, 0);
        tv.setLayoutParams(lp);
        tv.setText(keywordModel.oldText);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeSelected(v.getTag().toString());
                removeVIew(v);
                adapter.notifyDataSetChanged();
            }
        });
        selectedContainer.addView(tv);

        // Posted so that the width read here is measured after layout, with the new chip included.
        // Once the strip reaches 265dp the scroll view is pinned to that width, and a second post
        // then scrolls it fully right so the newest chip is visible.
        selectedContainer.post(new Runnable() {
            @Override
            public void run() {
                if (selectedContainer.getWidth() >= Dip2PXUtil.dip2px(ContactsActivity.this, 265))//宽度达到265dp时，固定horizontalScrollView的宽度
                {
                    ViewGroup.LayoutParams params = horizontalScrollView.getLayoutParams();
                    params.width = Dip2PXUtil.dip2px(ContactsActivity.this, 265);
                    horizontalScrollView.setLayoutParams(params);
                }
                horizontalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        });
    }

    /**
     * Removes a chip, then after layout lets the scroll view wrap its content again if the strip
     * is no wider than 265dp. At exactly 265dp, both this method and addContact take their branch.
     */
    private void removeVIew(View v) {
        selectedContainer.removeView(v);
        selectedContainer.post(new Runnable() {
            @Override
            public void run() {
                if (selectedContainer.getWidth() <= Dip2PXUtil.dip2px(ContactsActivity.this, 265))//宽度不超过265dp时，horizontalScrollView恢复自适应宽度
                {
                    ViewGroup.LayoutParams params = horizontalScrollView.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    horizontalScrollView.setLayoutParams(params);
                }
            }
        });

    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        selectedContainer = (LinearLayout) findViewById(R.id.l1);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_contacts);
        selectListView = (ListView) findViewById(R.id.lv_select);
        mAllContactsList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        headerComparator = new HeaderComparator();
        // The list is still empty here; the real sort happens in loadContacts.
        Collections.sort(mAllContactsList, pinyinComparator);
        adapter = new ContactsSortAdapter(this, mAllContactsList);
        mListView.setAdapter(adapter);

        selectAdapter = new SelectAdapter(this);
        selectListView.setAdapter(selectAdapter);
        // Tapping a search hit closes the search, then toggles the matching row in the full list
        // with the same five-contact limit. Clearing the text also fires afterTextChanged, which
        // shows the full list again.
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
                selectListView.setVisibility(View.GONE);
                etSearch.setText("");
                // The empty-text branch of the watcher leaves selectAdapter's data untouched, so
                // getItem still returns the tapped hit after the text has been cleared.
                SortModel model = (SortModel) selectAdapter.getItem(position);
                for (int i = 0, size = mAllContactsList.size(); i < size; i++) {
                    SortModel sortModeltemp = mAllContactsList.get(i);
                    // Rows are matched by userId; both branches break after the first match, so
                    // only one row is toggled.
                    if (!sortModeltemp.userId.equals(model.userId)) {
                        continue;
                    }
                    boolean status = adapter.toggleChecked(i);

                    if (!status) {
                        for (int j = 0; j < selectedContainer.getChildCount(); j++) {
                            TextView tv = (TextView) selectedContainer.getChildAt(j);
                            if (tv.getTag() != null && tv.getTag().toString().equals(sortModeltemp.userId)) {
                                removeVIew(tv);
                                break;
                            }
                        }
                        break;
                    } else {
                        if (adapter.getSelectedList() != null && adapter.getSelectedList().size() > 5) {
                            adapter.toggleChecked(i);
                            toastShort(getString(R.string.sign_max_5));
                        } else {
                            addContact(mAllContactsList.get(i), mAllContactsList.get(i).userId);
                        }
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns dataBeens into sorted SortModel rows and recreates chips for the contacts listed in
     * selectedUserId. It then gives the rows to the adapter and the letter heads to the SideBar.
     */
    private void loadContacts() {
        haedList.clear();
        List<SortModel> l = new ArrayList<SortModel>();
        for (int i = 0; i < dataBeens.size(); i++) {
            ContactsResObj.DataBean dataBean = dataBeens.get(i);
            String name = dataBean.getName();
            // Contacts without a name get no row, which also keeps getSortLetter away from an
            // empty string.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The full pinyin is joined with no separator, for example two syllables give one word
            // such as "zhangsan"; search matches against it.
            String temp = Pinyin.toPinyin(name, "");
            SortModel m = new SortModel();
            m.oldText = name;
            m.sortLetters = getSortLetter(name);
            m.newSpell = temp;
            m.phoneNum = dataBean.getPhoneNumber();
            m.userId = dataBean.getUserId();
            if (!haedList.contains(m.sortLetters)) {
                haedList.add(m.sortLetters);
            }
            // Preselected rows are also gathered into l, and they get chips once sorting is done.
            if (selectedUserId.contains(dataBean.getUserId())) {
                l.add(m);
            }
            mAllContactsList.add(m);
        }
        Collections.sort(mAllContactsList, pinyinComparator);
        // Sorting l with the same comparator makes the chips appear in the order the rows appear
        // in the list.
        Collections.sort(l, pinyinComparator);
        for (SortModel sortModeltemp : l) {
            addContact(sortModeltemp, sortModeltemp.userId);
        }
        // For example, heads [B, #, A] become [A, B, #].
        Collections.sort(haedList, headerComparator);
        adapter.updateListView(mAllContactsList, l);
        sideBar.setHead(haedList);
        // The 100ms delay gives the strip time to lay out the newly added chips before scrolling
        // to its end.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }


    /**
     * Takes the first character of the name's pinyin and upper-cases it. A letter from A to Z
     * becomes the section, so pinyin "zhangsan" gives "Z". Any other first character, such as a
     * digit, gives "#", which HeaderComparator places last.
     */
    private String getSortLetter(String name) {
        String letter = "#";
        if (name == null) {
            return "#";
        }
        //汉字转换成拼音
        String pinyin = Pinyin.toPinyin(name, "");
        //取拼音首字母
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    /**
     * 根据输入框中的值来过滤数据
     *
     * @param str 输入的关键字
     */
    private List<SortModel> search(String str) {
        // Matches case-insensitive substrings in the name and the full pinyin, and plain
        // substrings in the phone number; for example "zh" matches pinyin "zhangsan". Rows with
        // null newSpell are never returned. Results keep the sorted order of mAllContactsList.
        List<SortModel> filterList = new ArrayList<SortModel>();//过滤后的list
        for (SortModel contact : mAllContactsList) {
            if (contact.newSpell != null) {
                //不区分大小写
                boolean isNameContains = contact.oldText.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contact.newSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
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


    @Override
    public void onSuccess(final Object o) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBeens.clear();
                if (o instanceof ContactsResObj) {
                    ContactsResObj contactsResObj = (ContactsResObj) o;
                    // A response that is not a ContactsResObj, or one with null data, leaves
                    // dataBeens empty and skips loadContacts, so the rows already built stay on
                    // screen.
                    if (contactsResObj != null && contactsResObj.getData() != null) {
                        dataBeens.addAll(contactsResObj.getData());
                        loadContacts();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(String code, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBeens.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }
}

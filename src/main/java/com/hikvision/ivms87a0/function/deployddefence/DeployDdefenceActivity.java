/*
 * Lists the stores returned by the presenter with each one's mode (0 or 1), filters them by name
 * or pinyin as the user types, and changes a store's mode from a bottom dialog. onCreate binds the
 * views and requests the list. getDeployDdefenceSuccess stores the list, shows it, and builds
 * mList, the index that search reads. Tapping a row records storeId and mode and opens showDialog,
 * which sends a request only when the chosen option differs from mode. Presenter callbacks post
 * their view work to mHandler.
 */
package com.hikvision.ivms87a0.function.deployddefence;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.deployddefence.bean.DeployDdefenceObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.SetDeployDdefenceReqObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.SortModel;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeployDdefenceActivity extends MVPBaseActivity<DeployDdefenceContract.View, DeployDdefencePresenter>
        implements DeployDdefenceContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.allCheck)
    TextView allCheck;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.piliang)
    TextView piliang;
    @BindView(R.id.null_text)
    TextView null_text;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.iam1)
    ImageView iam1;
    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.l1)
    LinearLayout l1;
    /**
     * One SortModel per loaded store, pairing its name, its pinyin spelling and the store object;
     * it is rebuilt on every successful load and read only by search.
     */
    private List<SortModel> mList;
    /**
     * The list from the last successful load, null before one arrives. An empty search keyword
     * returns this list itself.
     */
    List<DeployDdefenceObj> list4Web;
    DeployDdefenceAdapter deployDdefenceAdapter;
    /**
     * Set from the tapped row; the dialog's request and setDeployDdefenceSuccess both use it to
     * pick the store.
     */
    String storeId;
    int mode; //0 布防 1 撤防

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.deploy_defence_act);
        // Binding must come before the next lines, which use toolbar, listView and edit.
        ButterKnife.bind(this);
        AndroidBug5497WorkaroundNew.assistActivity(this, null);
        setCustomToolbar(toolbar, 0);
        // Created here so that search and the success callback can use it before any data arrives;
        // a search over the empty index returns an empty list.
        mList = new ArrayList<>();
        deployDdefenceAdapter = new DeployDdefenceAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideJianPan(listView);
                // Reads the adapter's current data, which may be a filtered search result, so
                // position refers to the row on screen rather than to list4Web.
                List<DeployDdefenceObj> objects = deployDdefenceAdapter.getDataList();
                if (objects != null && objects.size() != 0) {
                    storeId = objects.get(position).storeId;
                    mode = objects.get(position).curMode;
                    showDialog();
                }else {
                    toastShort(getString(R.string.deploy_select_store));
                }
            }
        });
        // Requested once here. The result comes back through getDeployDdefenceSuccess or
        // getDeployDdefenceError, and the adapter is attached to listView only on success.
        mPresenter.getDeployDdefence();

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() == 0) {
                        iam1.setVisibility(View.VISIBLE);
                    } else {
                        iam1.setVisibility(View.GONE);
                    }
                    // An empty keyword returns list4Web itself, so matches is null when nothing has
                    // loaded and the "no data" text shows; a non-empty keyword with no match gives
                    // an empty list and the "no search results" text.
                    List<DeployDdefenceObj> matches = search(s.toString());
                    if (matches != null && matches.size() != 0) {
                        null_text.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        if (matches == null) { // 服务器返回空数据
                            null_text.setText(getString(R.string.deploy_nodata));
                        } else { // 没有搜索到
                            null_text.setText(getString(R.string.deploy_no_search_data));
                        }
                        null_text.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    // The adapter gets matches even when it is null or empty, so the list always
                    // mirrors the current keyword.
                    deployDdefenceAdapter.setData(matches);
                    deployDdefenceAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.allCheck, R.id.cancle, R.id.piliang,R.id.store_in,R.id.store_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    DialogPlus backDialog;

    /**
     * Expects storeId and mode to have been set by a row click.
     */
    public void showDialog() {
        // Dismisses any earlier dialog first, so repeated taps never leave two dialogs stacked.
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.deploy_dialog, null));
        TextView textViewin = holder.getInflatedView().findViewById(R.id.in);
        TextView textViewout = holder.getInflatedView().findViewById(R.id.out);
        // Red marks the option matching the current mode. With mode 0, "in" is red, and tapping it
        // sends nothing.
        if (mode == 0) {
            textViewin.setTextColor(getColour(R.color.mColor_red));
            textViewout.setTextColor(getColour(R.color.kaoping_item_isCheck_text));
        } else {
            textViewin.setTextColor(getColour(R.color.kaoping_item_isCheck_text));
            textViewout.setTextColor(getColour(R.color.mColor_red));
        }
        backDialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.cancle:
                            backDialog.dismiss();
                            break;
                        case R.id.in: //布防
                            // A request goes out only on a real change. For example, with mode 1,
                            // tapping "in" sends setMode(0), sets mode to 0 and shows the wait
                            // view; with mode 0 it only closes the dialog.
                            if (mode == 1) {
                                SetDeployDdefenceReqObj setDeployDdefenceReqObj = new SetDeployDdefenceReqObj();
                                setDeployDdefenceReqObj.setStoreId(storeId);
                                setDeployDdefenceReqObj.setMode(0);
                                mPresenter.setDeployDdefence(setDeployDdefenceReqObj);
                                // mode is changed before the reply, because
                                // setDeployDdefenceSuccess copies this value into the store's
                                // curMode.
                                mode=0;
                                showWait();
                            }
                            backDialog.dismiss();
                            break;
                        case R.id.out: //撤防
                            if (mode == 0) {
                                SetDeployDdefenceReqObj setDeployDdefenceReqObj = new SetDeployDdefenceReqObj();
                                setDeployDdefenceReqObj.setStoreId(storeId);
                                setDeployDdefenceReqObj.setMode(1);
                                mPresenter.setDeployDdefence(setDeployDdefenceReqObj);
                                // Mirrors the "in" branch: mode 0 becomes 1 before the reply
                                // arrives.
                                mode=1;
                                showWait();
                            }
                            backDialog.dismiss();
                            break;
                        default:
                            break;
                    }

                })
                .create();
        backDialog.show();
    }

    private List<DeployDdefenceObj> search(String keyword) {
        List<DeployDdefenceObj> filterList;
        // TextUtils.isEmpty treats both null and "" as empty, so clearing the field restores the
        // full loaded list.
        if (TextUtils.isEmpty(keyword)) {
            filterList = list4Web;
        } else {
            filterList = new ArrayList<>();
            //name 或者 pinyin
            for (SortModel contact : mList) {
                // Entries with no pinyin spelling are skipped, so such a store can never match a
                // non-empty keyword.
                if (contact.newSpell != null) {
                    //转成小写
                    boolean isNameContains = contact.oldText.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE));
                    boolean isWholeSpellContains = contact.newSpell.toLowerCase(Locale.CHINESE).contains(keyword
                            .toLowerCase(Locale.CHINESE));
                    if ((isNameContains || isWholeSpellContains)) {
                        // A store is added at most once even when its name and its spelling both
                        // match; the check runs over the filtered list, so it costs time that
                        // grows with the number of matches.
                        if (!filterList.contains(contact.deployDdefenceObj)) {
                            filterList.add(contact.deployDdefenceObj);
                        }
                    }
                }
            }
        }
        return filterList;
    }

    @Override
    public void getDeployDdefenceSuccess(List<DeployDdefenceObj> list) {
        //state  布防状态 0--布防 1--撤防
        mHandler.post(() -> {
            if (list != null && list.size() != 0) {
                null_text.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                null_text.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            // list4Web and the adapter hold the very same list, so a later curMode update reaches
            // both.
            list4Web = list;
            deployDdefenceAdapter.setData(list);
            listView.setAdapter(deployDdefenceAdapter);
            deployDdefenceAdapter.notifyDataSetChanged();
            // The index is cleared even when the new list is null; searching then yields an empty
            // list.
            mList.clear();
            if (list == null) {
                return;
            }
            for (DeployDdefenceObj treeObj : list) {
                Store store = new Store();
                store.setStoreID(treeObj.storeId);
                // The empty separator joins the syllables with nothing in between, giving one
                // continuous string for substring matching.
                String spell = Pinyin.toPinyin(treeObj.storeName, "");//汉字转拼音
                SortModel sortModel = new SortModel();
                sortModel.oldText = treeObj.storeName;
                sortModel.newSpell = spell;
                sortModel.deployDdefenceObj = treeObj;
                mList.add(sortModel);
            }
        });
    }

    @Override
    public void getDeployDdefenceError(String msg) {
        mHandler.post(() -> {
            // null_text keeps whatever text it last had; only the visibility changes here.
            null_text.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            toastShort(msg);
        });
    }

    @Override
    public void setDeployDdefenceSuccess() {
        mHandler.post(() -> {
            // Closes the wait view opened in showDialog.
            hideWait();
            if (list4Web != null) {
                // Stops at the first store whose storeId matches. A filtered adapter list holds
                // these same objects, so this update reaches them too.
                for (DeployDdefenceObj deployDdefenceObj : list4Web) {
                    if (deployDdefenceObj.storeId.equals(storeId)) {
                        deployDdefenceObj.curMode = mode;
                        break;
                    }
                }
            }
            // Both branches refresh the list and show the same toast; this branch also updates the
            // adapter's list when it is not null.
            if (deployDdefenceAdapter != null && deployDdefenceAdapter.getDataList() != null) {
                for (DeployDdefenceObj deployDdefenceObj : deployDdefenceAdapter.getDataList()) {
                    if (deployDdefenceObj.storeId.equals(storeId)) {
                        deployDdefenceObj.curMode = mode;
                        break;
                    }
                }
                deployDdefenceAdapter.notifyDataSetChanged();
                toastShort(getString(R.string.device_set_success));
                return;
            }
            deployDdefenceAdapter.notifyDataSetChanged();
            toastShort(getString(R.string.device_set_success));
        });
    }

    @Override
    public void setDeployDdefenceError(String msg) {
        mHandler.post(() -> {
            // Closes the wait view opened in showDialog and shows the presenter's message.
            hideWait();
            toastShort(msg);
        });
    }


}

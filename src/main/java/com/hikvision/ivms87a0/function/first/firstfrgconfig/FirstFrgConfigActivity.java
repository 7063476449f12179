/*
 * Lets the user pick and order home modules in two lists: added modules, which can be reordered by
 * dragging, and modules not added. onCreate wires the adapters and asks the presenter for the
 * saved configuration. Event-bus messages tagged onAddItem and onDeleteItem move an item between
 * the lists. Commit numbers the added items by position and sends both lists to the presenter.
 * After a successful save, the added codes are posted under onItemChange and the screen closes.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.first.bean.AddedModuleBean;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.function.first.bean.SaveModuleConfigReq;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.widget.DragListView.DragListView;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FirstFrgConfigActivity extends MVPBaseActivity<FirstFrgConfigContract.View, FirstFrgConfigPresenter> implements FirstFrgConfigContract.View {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.listView)
    DragListView listView;
    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.added)
    TextView added;
    @BindView(R.id.notadd)
    TextView notadd;

    // 添加过的模块
    List<AddedModuleBean> addedList = new ArrayList<>();
    // 未添加的模块
    List<AddedModuleBean> notaddList = new ArrayList<>();
    /**
     * The added list's adapter is built with true and the not-added one with false.
     */
    FirstConfigAdapter firstConfigAdapterAdded;
    FirstConfigAdapter firstConfigAdapterNotAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstfrgconfig_act);
        // Must follow setContentView, or the bound views would not exist yet.
        ButterKnife.bind(this);
        setCustomToolbar(tb,0);

        firstConfigAdapterAdded = new FirstConfigAdapter(this, true);
        firstConfigAdapterNotAdd = new FirstConfigAdapter(this, false);

        // Both lists are still empty here, so both section headers start hidden until data
        // arrives.
        setTitle();

        firstConfigAdapterAdded.setData(addedList);
        listView.setAdapter(firstConfigAdapterAdded);
        listView.setOnChangeListener(new DragListView.OnChanageListener() {
            @Override
            public void onChange(int i, int j) {
                // 排序作用于集合中对象的位置
                if (i < j) {
                    // Moving from i to j by adjacent swaps keeps the order of the others; e.g.
                    // [A,B,C,D] with i=1, j=3 gives [A,C,B,D], then [A,C,D,B]. When i equals j
                    // nothing moves.
                    for (int k = i; k < j; k++) {
                        Collections.swap(addedList, k, k + 1);
                    }
                } else if (i > j) {
                    for (int k = i; k > j; k--) {
                        Collections.swap(addedList, k, k - 1);
                    }
                }

                firstConfigAdapterAdded.notifyDataSetChanged();
            }
        });

        firstConfigAdapterNotAdd.setData(notaddList);
        listView2.setAdapter(firstConfigAdapterNotAdd);

        // The wait indicator stays up until getDataSuccess or getDataError hides it.
        mPresenter.getData();
        showWait();
    }
    // 添加到序列
    @Subscriber(tag = "onAddItem")
    public void onAddItem(int position) {
        // position indexes notaddList; the item is marked "1" and appended, so it lands last in
        // the added order.
        AddedModuleBean config = notaddList.remove(position);
        config.setIsAdd("1");
        addedList.add(config);
        firstConfigAdapterAdded.notifyDataSetChanged();
        firstConfigAdapterNotAdd.notifyDataSetChanged();
        setTitle();
    }

    @Subscriber(tag = "onDeleteItem")
    public void onDeleteItem(int position) {
        // At least one module must stay added: with a single added item a toast is shown and
        // nothing moves. Otherwise the item is marked "0" and appended to notaddList.
        if (firstConfigAdapterAdded.getDataList() != null && firstConfigAdapterAdded.getDataList().size() == 1) {
            toastShort(getString(R.string.first_min));
        } else {
            AddedModuleBean config = addedList.remove(position);
            config.setIsAdd("0");
            notaddList.add(config);
            firstConfigAdapterAdded.notifyDataSetChanged();
            firstConfigAdapterNotAdd.notifyDataSetChanged();
            setTitle();
        }
    }

    /**
     * Each section header is hidden while its list is empty.
     */
    private void setTitle() {
        if (notaddList.size() == 0) {
            notadd.setVisibility(View.GONE);
        } else {
            notadd.setVisibility(View.VISIBLE);
        }

        if (addedList.size() == 0) {
            added.setVisibility(View.GONE);
        } else {
            added.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDataSuccess(FetchModuleConfigRes fetchModuleConfigRes) {
        hideWait();
        // Server lists are appended to whatever the lists already hold. A null response or data
        // leaves the lists unchanged, though the wait is still hidden.
        if (fetchModuleConfigRes != null && fetchModuleConfigRes.getData() != null) {
            if (fetchModuleConfigRes.getData().getAddedModule() != null) {
                addedList.addAll(fetchModuleConfigRes.getData().getAddedModule());
                int remove_index = -1;
                // Only the first entry with this module name is removed, and only when
                // isHidenPassengerSet returns false.
                for (int i = 0; i < addedList.size(); i++) {
                    if ("客群分析".equals(addedList.get(i).getModuleName())) {
                        if (!Spf_LoginInfo.isHidenPassengerSet(this)) {
                            remove_index = i;
                            break;
                        }
                    }
                }
                if (remove_index != -1 && remove_index < addedList.size()) {
                    addedList.remove(remove_index);
                }
                firstConfigAdapterAdded.notifyDataSetChanged();
            }
            if (fetchModuleConfigRes.getData().getNotAddModule() != null) {
                notaddList.addAll(fetchModuleConfigRes.getData().getNotAddModule());
                int remove_index = -1;
                for (int i = 0; i < notaddList.size(); i++) {
                    if ("客群分析".equals(notaddList.get(i).getModuleName())) {
                        if (!Spf_LoginInfo.isHidenPassengerSet(this)) {
                            remove_index = i;
                            break;
                        }
                    }
                }
                if (remove_index != -1 && remove_index < notaddList.size()) {
                    notaddList.remove(remove_index);
                }
                firstConfigAdapterNotAdd.notifyDataSetChanged();
            }
            setTitle();
        }
    }

    @Override
    public void getDataError(String msg) {
        hideWait();
        toastShort(msg);
    }

    @Override
    public void saveDataSuccess() {
        hideWait();
        // Joins the added codes in display order; e.g. codes 3, 1, 7 build "3,1,7," and the
        // trailing comma is cut to "3,1,7". An empty list posts "".
        String code = "";
        for (AddedModuleBean a : firstConfigAdapterAdded.getDataList()) {
            code += (a.getModuleCode() + ",");
        }
        if (code.length() > 0) code = code.substring(0, code.length() - 1);
        EventBus.getDefault().post(code, "onItemChange");

        finish();
    }

    @Override
    public void saveDataError(String msg) {
        hideWait();
        toastShort(msg);
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.commit)
    public void onCommitClicked() {
        showWait();
        SaveModuleConfigReq saveModuleConfigReq = new SaveModuleConfigReq();
        // Each added item's sort number becomes its index, so the first gets 0. The request
        // carries the added items first, then the not-added items with their sort numbers
        // unchanged.
        for (AddedModuleBean a : firstConfigAdapterAdded.getDataList()){
            a.setModuleSortNo(firstConfigAdapterAdded.getDataList().indexOf(a));
        }
        List<AddedModuleBean> temp = new ArrayList<>();
        temp.addAll(firstConfigAdapterAdded.getDataList());
        temp.addAll(firstConfigAdapterNotAdd.getDataList());
        saveModuleConfigReq.setUserModelList(temp);
        mPresenter.saveData(saveModuleConfigReq);
    }
}

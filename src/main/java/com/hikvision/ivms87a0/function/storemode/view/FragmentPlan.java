/*
 * Shows the store's alarm plans in a list whose first row is a header holding the plans' on/off
 * state, followed by one row per plan. StoreModeAlarmPre loads the list, adds or modifies plans,
 * deletes them and switches the feature on or off. Results come back through IStoreModeAlarmView.
 * Each successful change reloads the whole list. EventBus events carry the switch state and the
 * add or modify payloads into this fragment. Tapping a row opens StoreModePlanConfig for editing,
 * and a long press offers deletion.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.storemode.bean.PlanObj;
import com.hikvision.ivms87a0.function.storemode.bean.StoreAlarmPlanObj;
import com.hikvision.ivms87a0.function.storemode.presenter.StoreModeAlarmPre;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentPlan extends Fragment implements IStoreModeAlarmView {
    /**
     * Intent extra key for the plan passed to StoreModePlanConfig.
     */
    public static final String KEY_PLAN_OBJ = "KEY_PLAN_OBJ";
    private Context mContext;
    private View mView;
    private ListView listView;
    private MyAdapter myAdapter;
    private StoreModeAlarmPre storeModeAlarmPre;
    private String storeId;
    private String sessionId;
    /**
     * Kept in a field so the dialog click listener can dismiss the dialog it belongs to.
     */
    DialogPlus dialogPlus;
    private RelativeLayout addPlanLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views and the add button listener are set up only on first inflation, while the
        // adapter, presenter and list listeners below are rebuilt on every call.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.store_mode_config_plan, container, false);
            listView = (ListView) mView.findViewById(R.id.list_111);
            addPlanLayout = (RelativeLayout) mView.findViewById(R.id.RelativeLayout2);
            addPlanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StoreModePlanConfig.class);
                    // TYPE is true when opened from the add button with no plan, and false (see
                    // the item click below) when a row's plan is passed in.
                    intent.putExtra("TYPE", true);
                    mContext.startActivity(intent);
                }
            });

        }
        EventBus.getDefault().register(this);
        storeId = getArguments().getString("STORE_ID");
        sessionId = getArguments().getString("sessionId");
        myAdapter = new MyAdapter(mContext);
        storeModeAlarmPre = new StoreModeAlarmPre(this);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, which has no plan, so it gets no delete dialog and
                // returning false leaves the long press unconsumed.
                if (position != 0) {
                    showDialog(position);
                    return true;
                }

                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the header row, whose PlanObj has no storeAlarmPlanObj.
                if (position != 0) {
                    Intent intent = new Intent(mContext, StoreModePlanConfig.class);
                    intent.putExtra(KEY_PLAN_OBJ, ((PlanObj) myAdapter.getItem(position)).storeAlarmPlanObj);
                    intent.putExtra("TYPE", false);
                    mContext.startActivity(intent);
                }

            }
        });
        listView.setDivider(ResourcesCompat.getDrawable(getResources(), R.color.bgColor, null));
        listView.setDividerHeight(1);
        listView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        // Runs after the adapter is attached so the getPlanList callback has a list to fill.
        storeModeAlarmPre.getPlanList(sessionId, storeId);
        return mView;
    }


    /**
     * The payload must be a Boolean; true becomes 1 and false becomes 0, and anything else throws
     * ClassCastException.
     */
    @Subscriber(tag = "TAG_STORE_MODE_CHECK_CHANGE")
    public void onCheckButtonChange(Object obj) {
        int isOn = 0;
        if ((Boolean) obj) {
            isOn = 1;
        }
        storeModeAlarmPre.setPlanOn(sessionId, storeId, isOn);
    }

    /**
     * The payload must be a StoreAlarmPlanObj; it is stamped with this fragment's storeId before
     * it is sent.
     */
    @Subscriber(tag = "TAG_STORE_MODE_ADD")
    public void onAdd(Object obj) {
        StoreAlarmPlanObj storeAlarmPlanObj = (StoreAlarmPlanObj) obj;
        storeAlarmPlanObj.storeId = storeId;
        storeModeAlarmPre.addSetPlan(sessionId, storeAlarmPlanObj);
    }

    /**
     * Goes through the same addSetPlan call as onAdd.
     */
    @Subscriber(tag = "TAG_STORE_MODE_MOD")
    public void onMod(Object obj) {
        StoreAlarmPlanObj storeAlarmPlanObj = (StoreAlarmPlanObj) obj;
        storeAlarmPlanObj.storeId = storeId;
        storeModeAlarmPre.addSetPlan(sessionId, storeAlarmPlanObj);
    }


    @Override
    public void onDestroyView() {
        if (storeModeAlarmPre != null) {
            storeModeAlarmPre.destory();
        }
        // Unregisters here to pair with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void getPlanList(List<StoreAlarmPlanObj> list, int state) {
        if (list != null) {
            List<PlanObj> listPlan = new ArrayList<>();
            PlanObj firstPlanObj = new PlanObj();
            if (state == 1) {
                firstPlanObj.isCheck = true;
                firstPlanObj.isItem = false;
                listPlan.add(firstPlanObj);
                for (StoreAlarmPlanObj s : list) {
                    PlanObj planObj1 = new PlanObj();
                    planObj1.isItem = true;
                    planObj1.storeAlarmPlanObj = s;
                    listPlan.add(planObj1);
                }
            } else {
                //不开启
                firstPlanObj.isCheck = false;
                firstPlanObj.isItem = false;
                listPlan.add(firstPlanObj);
            }
            myAdapter.setData(listPlan);
            myAdapter.notifyDataSetChanged();
            //如果是9个的话就隐藏
            if (myAdapter.getCount() >= 9) {
                addPlanLayout.setVisibility(View.GONE);
            } else {
                addPlanLayout.setVisibility(View.VISIBLE);
            }

        } else {
            myAdapter.clear();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addSetPlan(boolean isAdd, String errorMsg, StoreAlarmPlanObj storeAlarmPlanObj) {
        if (isAdd) {
            // A successful add or modify reloads the full list from the presenter instead of
            // patching the adapter.
            storeModeAlarmPre.getPlanList(sessionId, storeId);
        } else {
            Toaster.showShort(mContext, errorMsg);
        }
    }

    @Override
    public void deletPlan(boolean isDelet, String errorMsg, String defenceId) {
        if (isDelet) {
            storeModeAlarmPre.getPlanList(sessionId, storeId);
        } else {
            // The server message is ignored here and a fixed string is shown instead.
            Toaster.showShort(mContext, getString(R.string.mode_delete_error));
        }
    }

    @Override
    public void setPlanOn(boolean isOn, int isOpen, String errorMsg) {
        if (!isOn) {
            Toaster.showShort(mContext, errorMsg);
            myAdapter.notifyDataSetChanged();
        } else {
            if (isOpen == 1) {
                storeModeAlarmPre.getPlanList(sessionId, storeId);
            } else {
                List<PlanObj> list = new ArrayList<>();
                PlanObj planObj = new PlanObj();
                planObj.isCheck = false;
                planObj.isItem = false;
                list.add(planObj);
                myAdapter.setData(list);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * position is captured for the confirm button, which deletes the plan in that row by its
     * defence id; the list then refreshes through the deletPlan callback.
     */
    private void showDialog(final int position) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.store_mode_delete_plan, null);
        ViewHolder holder = new ViewHolder(mView);
        dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.queren:
                                PlanObj planObj = (PlanObj) myAdapter.getItem(position);
                                storeModeAlarmPre.delPlan(sessionId, storeId, planObj.storeAlarmPlanObj.getDefenceId());
                                // Dismissed as soon as the request is sent, without waiting for
                                // the result.
                                dialogPlus.dismiss();
                                break;

                            case R.id.cancel:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();
    }
}

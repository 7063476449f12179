/*
 * Shows a paged, pull-to-refresh list of tasks with two tabs: R1 selects type 2 and R2 selects
 * type 4. Requests go through HandleTaskPre 20 items at a time, and the shared pageNo and type
 * fields decide which page and list are fetched. The presenter reports back through
 * getHandleTaskSuccess or getHandleTaskFail. Page 1 replaces the adapter's data while later pages
 * append, and a failed load-more rolls pageNo back. init must run before any event or click, since
 * it binds the views and creates the adapter and presenter.
 */
package com.hikvision.ivms87a0.function.tasks.view.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.pre.HandleTaskPre;
import com.hikvision.ivms87a0.function.tasks.view.IHandleTaskView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.HandleTaskAdapter;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 待处理
 */

public class TodoListFrg extends BaseFragment implements IHandleTaskView {


    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.titleBottom1)
    View titleBottom1;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.titleBottom2)
    View titleBottom2;
    @BindView(R.id.R2)
    RelativeLayout R2;
    @BindView(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Created in init; the success callback checks it for null before filling it.
     */
    HandleTaskAdapter adapter;
    /**
     * 网络请求Presenter
     */
    private HandleTaskPre handleTaskPre;


    @Override
    public int setLayout() {
        return R.layout.handletask_act;
    }

    @Override
    public void init(View parentView) {

        // Views must be bound before the toolbar and list are used below, and the hosting activity
        // must be a BaseAct or the cast throws.
        unbinder = ButterKnife.bind(this, parentView);
        ((BaseAct) getActivity()).setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(null);
        adapter = new HandleTaskAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(onItemClickListener);
        handleTaskPre = new HandleTaskPre(this);
        // The first load asks for page 1 of the default type 2, 20 items per page.
        handleTaskPre.getHandleTask(type, 1,20);
    }

    @Subscriber(tag = "TAG_REFRESH_TODO")
    public void TAG_REFRESH_TODO(Object obj) {
        // This only resets the page and shows the refreshing state; unlike eventBusRefresh it
        // issues no request itself.
        pageNo = 1;
        listView.setRefreshing();
    }

    @Subscriber(tag = "TAG_TodoListFrg_REFRESH")
    public void eventBusRefresh(Object obj) {
        pageNo = 1;
        listView.setRefreshing();
        handleTaskPre.getHandleTask(type, pageNo,20);
    }
    /*
     * 点击列表项
     *
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {

            // The clicked position is one ahead of the adapter index, so position 1 maps to item
            // 0.
            position = position - 1;
            ObjTask item = adapter.getItem(position);
            handleTaskPre.gotoDetail(item, getActivity());
        }
    };
    /**
     * listView下拉刷新
     *
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase refreshView) {
            log("onPullDownToRefresh");
            //下拉刷新
            pageNo = 1;
            handleTaskPre.getHandleTask(type, pageNo,20);
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase refreshView) {
            log("onPullUpToRefresh");
            //上拉更多
            pageNo++;
            // pageNo has just been advanced, for example from 2 to 3; if this request fails,
            // getHandleTaskFail moves it back to 2.
            handleTaskPre.getHandleTask(type, pageNo,20);
        }

    };
    /**
     * Page to request next; the value 1 means the list is replaced rather than appended to.
     */
    int pageNo = 1;
    /**
     * List type sent with every request: 2 for the R1 tab, which is the default, and 4 for R2.
     */
    int type = 2;

    /**
     * 获取待办/已办列表成功
     *
     * @param result
     */
    @Override
    public void getHandleTaskSuccess(List< ObjTask> result) {
        listView.onRefreshComplete();
        if (adapter != null) {
            if (result != null) {
                // pageNo is still the page just requested, so page 1 replaces the rows and any
                // later page appends to them.
                if (pageNo == 1) {
                    adapter.setData(result);
                } else
                    adapter.addData(result);
                adapter.notifyDataSetChanged();
            } else {
                // A null result empties the list whatever page was asked for.
                List< ObjTask> list = new ArrayList<>();
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        }
        // When the to-do list (type 2) ends up empty, "0" is posted under TAG_HOME_HIDE_UNREAD.
        if (type == 2 && adapter != null && adapter.getCount() <= 0) {
            EventBus.getDefault().post("0", "TAG_HOME_HIDE_UNREAD");
        }
    }

    /**
     * 获取待办/已办列表失败
     *
     * @param error
     * @param message
     * @param status
     */
    @Override
    public void getHandleTaskFail(String error, String message, String status) {
        listView.onRefreshComplete();
        // This undoes the increment from a pull-up so the same page is retried next time; a failed
        // page 3 leaves pageNo at 2, while page 1 stays at 1.
        if (pageNo != 1)
            --pageNo;
        // The server's message is appended to the localized error text.
        Toaster.showShort(getActivity(), getString(R.string.todo_getlist_error) + message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before the views are unbound; unbind throws if it has already
        // run.
        if (handleTaskPre != null)
            handleTaskPre.destroy();
        unbinder.unbind();
    }


    /**
     * Set in init and used once in onDestroyView.
     */
    Unbinder unbinder;

    @OnClick(R.id.R1)
    public void onR1Clicked() {
        titleBottom1.setVisibility(View.VISIBLE);
        titleBottom2.setVisibility(View.GONE);
        title1.setTextColor(ContextCompat.getColor(getContext(), R.color.handle_task_title_selected));
        title2.setTextColor(ContextCompat.getColor(getContext(), R.color.handle_task_title_nor));
        // Switching tabs changes the type and restarts at page 1 before the list is put into its
        // refreshing state.
        type = 2;
        pageNo = 1;
        listView.setRefreshing();
    }

    @OnClick(R.id.R2)
    public void onR2Clicked() {
        titleBottom1.setVisibility(View.GONE);
        titleBottom2.setVisibility(View.VISIBLE);
        title1.setTextColor(ContextCompat.getColor(getContext(), R.color.handle_task_title_nor));
        title2.setTextColor(ContextCompat.getColor(getContext(), R.color.handle_task_title_selected));
        // Same steps as onR1Clicked with the highlight swapped and type 4.
        type = 4;
        pageNo = 1;
        listView.setRefreshing();

    }
}

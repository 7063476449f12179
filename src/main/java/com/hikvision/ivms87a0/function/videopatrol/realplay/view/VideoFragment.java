/*
 * Shows a list of video resources in two pull-to-refresh grids and lets the user filter it by
 * name. Every setItemList call gives both grids the same list, and refreshGridView and setPicMode
 * show exactly one of the grids. Data arrives through refreshGridView; if the view is not built
 * yet, the list is held in videoGridItems and applied in onCreateView. search_need keeps the full
 * unfiltered list, so search can narrow it and later restore it. playingItem tracks the single
 * highlighted item across setPlaying, setOnline, cancelPlaying and list refreshes, and a pull on
 * either grid posts a subclass-supplied event through EventBus.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.AsynUpdateStatu;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class VideoFragment<T extends VideoGridItem> extends Fragment {

    protected PullToRefreshGridView gridView;
    protected GenericListAdapter videoGridAdapter;
    protected PullToRefreshGridView gridView2;
    protected GenericListAdapter videoGridAdapter2;
    /**
     * List received before the adapters existed; onCreateView applies it when the view is first
     * built.
     */
    protected List<VideoGridItem> videoGridItems = null;
    private View view;
    /**
     * Item last marked by setPlaying or setOnline; its flag is reset before another item is
     * marked.
     */
    private VideoGridItem playingItem = null;
    /**
     * Filtered subset shown while a non-empty search has matches; it is cleared and refilled on
     * each search.
     */
    protected List<VideoGridItem> search_result = new ArrayList<>();
    /**
     * Full, unfiltered list from the latest load; search filters from it and falls back to it when
     * the text is empty.
     */
    protected List<VideoGridItem> search_need = new ArrayList<>();
    Context mContext;
    ClearEditText clearEditText;

    private <T extends View> T findView(int rId) {
        return (T) view.findViewById(rId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens on every view creation and is undone in onDestroyView, so the two
        // calls stay paired even when the cached view is reused.
        EventBus.getDefault().register(this);
        // The inflated view is kept across view destruction, so adapters, grids and refresh
        // listeners are set up only the first time and reused afterwards.
        if (view == null) {
            view = inflater.inflate(R.layout.video_grid_fragment, null);
            videoGridAdapter = getGridAdapter();
            videoGridAdapter2 = getGridAdapter2();

            // Applies a list that refreshGridView stored before the adapters existed.
            if (videoGridItems != null) {
                search_need.clear();
                search_need.addAll(videoGridItems);
                videoGridAdapter.setItemList(videoGridItems);
                videoGridAdapter2.setItemList(videoGridItems);
            }

            gridView = findView(R.id.gridView);
            gridView2 = findView(R.id.gridView2);
            gridView.setAdapter(videoGridAdapter);
            gridView2.setAdapter(videoGridAdapter2);

            gridView.setFirstAutoLoadListener(new IFirstAutoLoadListener() {

                @Override
                public void onFirstAutoLoad() {
                    VideoFragment.this.gridView.setRefreshing();
                }
            });
            gridView2.setFirstAutoLoadListener(new IFirstAutoLoadListener() {

                @Override
                public void onFirstAutoLoad() {
                    VideoFragment.this.gridView2.setRefreshing();
                }
            });
            gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

                @Override
                public void onRefresh(
                        PullToRefreshBase<GridView> refreshView) {
                    Object eventObj = getRefreshEvent();
                    String eventTag = getRefreshTag();

                    // A refresh is requested only when the subclass supplies both an event and a
                    // non-empty tag; otherwise nothing is posted.
                    if (eventObj != null && StringUtil.isStrNotEmpty(eventTag)) {
                        requestRefresh(eventObj, eventTag);
                    }
                }
            });
            gridView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

                @Override
                public void onRefresh(
                        PullToRefreshBase<GridView> refreshView) {
                    Object eventObj = getRefreshEvent();
                    String eventTag = getRefreshTag();

                    if (eventObj != null && StringUtil.isStrNotEmpty(eventTag)) {
                        requestRefresh(eventObj, eventTag);
                    }
                }
            });
        }

        // The search box is looked up outside the first-build block, so it gets a listener on
        // every call, including when the cached view is reused.
        clearEditText = (ClearEditText) view.findViewById(R.id.edit_search);

        clearEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // 66 is KeyEvent.KEYCODE_ENTER; the listener receives both the press and the
                // release, so each event with this code hides the keyboard and runs search.
                if (i == 66) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The cast requires the host context to be a NewRealPlayActivity that has a
                    // focused view.
                    imm.hideSoftInputFromWindow(((NewRealPlayActivity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }

                // Returning false leaves the key event to the default handling.
                return false;
            }
        });

        return view;
    }

    /**
     * Filters search_need with a case-sensitive substring match on the item name. Example: with
     * the names "Gate 1", "Gate 2" and "Lobby", the text "Gate" shows the first two, while "gate"
     * matches none. Empty text restores the full list.
     */
    private void search() {
        String search = clearEditText.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            videoGridAdapter.setItemList(search_need);
            videoGridAdapter2.setItemList(search_need);
            videoGridAdapter.notifyDataSetChanged();
            videoGridAdapter2.notifyDataSetChanged();
        } else {
            search_result.clear();
            for (VideoGridItem videoGridItem : search_need) {
                if (videoGridItem.name.contains(search)) {
                    search_result.add(videoGridItem);
                }
            }
            // When nothing matches, the adapters are not touched, so the previously shown list
            // stays visible.
            if (search_result.size() > 0) {
                videoGridAdapter.setItemList(search_result);
                videoGridAdapter2.setItemList(search_result);
                videoGridAdapter.notifyDataSetChanged();
                videoGridAdapter2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 下拉刷新消息发送
     *
     * @param eventObj event对象
     * @param eventTag event tag
     */
    protected void requestRefresh(Object eventObj, String eventTag) {
        // Posts on the default EventBus, so the subscriber registered for this tag performs the
        // load.
        EventBus.getDefault().post(eventObj, eventTag);
    }

    /**
     * request refresh event object
     *
     * @return object
     */
    public abstract Object getRefreshEvent();

    /**
     * request refresh event tag
     *
     * @return tag
     */
    public abstract String getRefreshTag();

    /**
     * get grid adapter
     *
     * @return GenericListAdapter
     */
    public GenericListAdapter getGridAdapter() {
        // Assigns the field as well as returning it; onCreateView calls setItemList directly on
        // the returned adapter.
        videoGridAdapter = new VideoGridAdapter<>(getActivity());
        return videoGridAdapter;
    }

    public GenericListAdapter getGridAdapter2() {
        // Second adapter, for gridView2, which is the grid shown when picture mode is off.
        videoGridAdapter2 = new NewVideoGridAdapter<>(getActivity());
        return videoGridAdapter2;
    }

    /**
     * Loads a new list into both grids and ends their refresh spinners. Until onCreateView has
     * built both adapters, the list is only stored. New items carry no playing flag, so if an item
     * was still playing, its ID goes through setPlaying to mark the matching new item; otherwise
     * the adapters are only notified. The app-wide isShowPic flag then picks the visible grid.
     */
    public void refreshGridView(List<VideoGridItem> videoGridItems) {
        if (videoGridAdapter == null) {
            this.videoGridItems = videoGridItems;
            return;
        }
        if (videoGridAdapter2 == null) {
            this.videoGridItems = videoGridItems;
            return;
        }

        if (videoGridItems != null) {
            search_need.clear();
            search_need.addAll(videoGridItems);
        }
        videoGridAdapter.setItemList(videoGridItems);
        videoGridAdapter2.setItemList(videoGridItems);
        gridView.onRefreshComplete();
        gridView2.onRefreshComplete();

        if (playingItem != null && playingItem.isPlaying) {
            setPlaying(playingItem.resourceID);
        } else {
            videoGridAdapter.notifyDataSetChanged();
            videoGridAdapter2.notifyDataSetChanged();
        }
        // isShowPic true shows gridView, backed by VideoGridAdapter; false shows gridView2.
        if (RoboApp.getInstance().isShowPic) {
            gridView.setVisibility(View.VISIBLE);
            gridView2.setVisibility(View.GONE);
        } else {
            gridView2.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts playback of the first online item by simulating a tap in the visible grid, so that
     * grid's own item-click handling does the work. It reads the adapter's current list, which may
     * be a search result, or the stored list when there is no adapter. Example: online flags
     * false, true, true give index 1. Nothing happens when no item is online or the grids are not
     * built.
     */
    public void playFirstOnlineDevice() {
        List<VideoGridItem> itemList = videoGridAdapter != null ? videoGridAdapter.getItemList() : null;
        if (itemList == null) {
            itemList = videoGridItems;
        }
        if (itemList != null) {
            VideoGridItem item;
            int index = -1;
            for (int i = 0, size = itemList.size(); i < size; i++) {
                item = itemList.get(i);
                if (item.isOnline) {
                    index = i;
                    break;
                }
            }

            if (index >= 0 && gridView != null && gridView2 != null) {
                PullToRefreshGridView pullToRefreshGridView;
                if (gridView.getVisibility() == View.VISIBLE) {
                    pullToRefreshGridView = gridView;
                } else {
                    pullToRefreshGridView = gridView2;
                }
                // Both adapters hold the same list, so the index found above is valid in either
                // grid; it is passed as both the position and the id.
                pullToRefreshGridView.getRefreshableView().performItemClick(pullToRefreshGridView.getRefreshableView(), index, index);
            }
        }
    }

    /**
     * Clears the previous playing flag, then marks the item with the given ID in each adapter and
     * notifies only an adapter where it matched. Since both adapters share one list, the same
     * object is usually found twice, and playingItem ends as the match from the second adapter. An
     * unknown ID leaves nothing marked.
     */
    public void setPlaying(String resourceID) {
        if (videoGridAdapter == null || videoGridAdapter2 == null) {
            return;
        }

        if (playingItem != null) {
            playingItem.isPlaying = false;
            playingItem = null;
        }

        for (int i = 0; i < videoGridAdapter.getCount(); i++) {
            VideoGridItem item = (VideoGridItem) videoGridAdapter.getItem(i);
            if (item.resourceID.equals(resourceID)) {
                item.isPlaying = true;
                playingItem = item;
                videoGridAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < videoGridAdapter2.getCount(); i++) {
            VideoGridItem item = (VideoGridItem) videoGridAdapter2.getItem(i);
            if (item.resourceID.equals(resourceID)) {
                item.isPlaying = true;
                playingItem = item;
                videoGridAdapter2.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the item with the given ID as online and remembers it in playingItem; the previously
     * remembered item is set online and not playing. An AsynUpdateStatu is started with the
     * session and ID only when the item was offline. Because both adapters share one list, the
     * first loop has already set isOnline, so the second loop does not start a second update.
     */
    public void setOnline(String session, String resourceID) {
        if (videoGridAdapter == null || videoGridAdapter2 == null) {
            return;
        }
        if (playingItem != null) {
            playingItem.isPlaying = false;
            playingItem.isOnline = true;
            playingItem = null;
        }

        for (int i = 0; i < videoGridAdapter.getCount(); i++) {
            VideoGridItem item = (VideoGridItem) videoGridAdapter.getItem(i);
            if (item.resourceID.equals(resourceID)) {
                if (!item.isOnline) {
                    AsynUpdateStatu asynUpdateStatu = new AsynUpdateStatu();
                    asynUpdateStatu.start(session, resourceID);
                }
                item.isOnline = true;
                playingItem = item;
                videoGridAdapter.notifyDataSetChanged();
                break;
            }
        }

        for (int i = 0; i < videoGridAdapter2.getCount(); i++) {
            VideoGridItem item = (VideoGridItem) videoGridAdapter2.getItem(i);
            if (item.resourceID.equals(resourceID)) {
                if (!item.isOnline) {
                    AsynUpdateStatu asynUpdateStatu = new AsynUpdateStatu();
                    asynUpdateStatu.start(session, resourceID);
                }
                item.isOnline = true;
                playingItem = item;
                videoGridAdapter2.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Adapters are notified only when an item was actually marked.
     */
    public void cancelPlaying() {
        if (videoGridAdapter == null || videoGridAdapter2 == null) {
            return;
        }

        if (playingItem != null) {
            playingItem.isPlaying = false;
            playingItem = null;
            videoGridAdapter.notifyDataSetChanged();
            videoGridAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until both grids are built.
     */
    public void onRefreshComplete() {
        if (gridView == null || gridView2 == null) {
            return;
        }
        gridView.onRefreshComplete();
        gridView2.onRefreshComplete();
    }

    /**
     * Unlike refreshGridView, this method has no null check, so onCreateView must have run first.
     */
    public void setPicMode(boolean isPic) {
        if (isPic) {
            gridView2.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            gridView2.setVisibility(View.VISIBLE);
        }
    }

}

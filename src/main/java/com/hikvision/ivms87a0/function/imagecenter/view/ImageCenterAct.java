/*
 * Shows a store's or area's pictures in a four-column grid grouped under date headers, loading
 * them page by page and letting the user pick up to nine for download into the DCIM folder on
 * external storage. Requests go out through ImageCenterBiz and come back to onSuccess or onError,
 * which merge rows into the date map, mirror them into the LitePal RowsBean table and rebuild the
 * adapter's sections. The store/area filter, the scene filter and the paging cursor (page, isLast,
 * lastRowsBean) are shared fields read by both the first-page and next-page requests, so each
 * filter change restarts at page one through getFirstData. Edit mode and the needDown selection
 * list are switched together by OnEditCancelButtonClicked and must stay in step with the isCheck
 * flags of the shown pictures.
 */
package com.hikvision.ivms87a0.function.imagecenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.db.litepal.table.Image;
import com.hikvision.ivms87a0.db.litepal.table.MyDBUtil;
import com.hikvision.ivms87a0.function.imagecenter.bean.FetchPicReqObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.FetchPicResObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.PicObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.RowsBean;
import com.hikvision.ivms87a0.function.imagecenter.bean.SceneReqObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.SceneResObj;
import com.hikvision.ivms87a0.function.imagecenter.biz.ImageCenterBiz;
import com.hikvision.ivms87a0.function.imagecenter.lib.MySectionAdapter;
import com.hikvision.ivms87a0.function.imagecenter.lib.RecyclerViewFastScroller;
import com.hikvision.ivms87a0.function.imagecenter.lib.StatelessSection;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.selectstore.SelectKey;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.http.download.CallBackEnum;
import com.hikvision.ivms87a0.http.download.PicDownloadListener;
import com.hikvision.ivms87a0.http.download.PicDownloader;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.Dialog.DownloadProgressDialog;
import com.hikvision.ivms87a0.widget.pullRecyclerView.PullRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

/**
 * Activity that is also the callback target of ImageCenterBiz, so picture and scene results arrive
 * through onSuccess and onError on this instance.
 */
public class ImageCenterAct extends BaseAct implements BaseBiz.CallBack {
    PullRecyclerView recyclerView;
    private ImageView back;
    private TextView textView;
    private ImageView showMore;
    private TextView cancel;
    private LinearLayout selectScene;
    private ListView scenelistView;
    private TextView no_scene;

    /**
     * Receives a store tree selection posted on the event bus under this tag and ignores anything
     * that is not a StoreTreeObj. Unlike onActivityResult, it copies both the node id and the area
     * id from the bean as given, then reloads from page one.
     */
    @Subscriber(tag = "TAG_STORE_TREE_SELECT")
    public void selectStore(Object object){
        if(object!=null && object instanceof  StoreTreeObj){
            StoreTreeObj bean=(StoreTreeObj)object;
            mStoreID=bean.getNodeId();
            areaId=bean.getAreaId();
            String name=bean.getNodeName();
            // When the node name equals the paccenger_all_qyu string resource, the title shows the
            // stringValue22 resource instead of the node name.
            if(name!=null&&name.equals(getString(R.string.paccenger_all_qyu))){
                textView.setText(getString(R.string.stringValue22));
            }else{
                textView.setText(bean.getNodeName());
            }
            swipe_refresh_widget.setRefreshing(true);
            getFirstData();
        }
    }
    private Toolbar toolbar;
    GridLayoutManager gridLayoutManager;
    private RecyclerViewFastScroller fastScroller;
    private ImageView saixun;
    private MySectionAdapter sectionAdapter;
    private SwipeRefreshLayout swipe_refresh_widget;
    private ImageView noData;
    /**
     * Number of grid columns, also the span a header takes so that it fills one whole row.
     */
    private final int countLinear = 4;
    private ImageCenterBiz imageCenterBiz;
    PopupWindow popupWindow;
    SceneAdapter sceneAdapter;
    LinearLayout images_toolbar_layout;
    Handler handler = new Handler();
    String sceneId;//场景ID，为空则查全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_center);
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar, 0);
        no_scene = (TextView) findViewById(R.id.no_scene);
        sceneAdapter = new SceneAdapter(this);
        selectScene = (LinearLayout) findViewById(R.id.selectScene);
        scenelistView = (ListView) findViewById(R.id.scenelistView);
        scenelistView.setAdapter(sceneAdapter);
        // Position 0 holds the entry that onSuccess prepends with no scene id, so picking it
        // clears sceneId; any other row filters by that row's scene id.
        scenelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickAgent.onEvent(mContext,"image_center_scene_select");
                selectScene.setVisibility(View.GONE);
                SceneResObj.DataBean temp = (SceneResObj.DataBean) sceneAdapter.getItem(position);
                if (temp != null) {
                    if (position == 0) {
                        sceneId = null;
                    } else {
                        sceneId = temp.getSceneId();
                    }
                    // Moves the check mark to the chosen row before reloading; getFirstData
                    // restarts paging, and the old scene's pictures are cleared once page one
                    // returns.
                    sceneAdapter.setCheck(position);
                    sceneAdapter.notifyDataSetChanged();

                    swipe_refresh_widget.setRefreshing(true);
                    getFirstData();
                }
            }

        });
        // Tapping the overlay background outside the list closes it without changing the scene.
        selectScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectScene.setVisibility(View.GONE);
            }
        });
        swipe_refresh_widget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        noData = (ImageView) findViewById(R.id.kongbai);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(onClickListener);

        saixun = (ImageView) findViewById(R.id.saixun);
        saixun.setOnClickListener(onClickListener);

        showMore = (ImageView) findViewById(R.id.showMore);
        showMore.setOnClickListener(onClickListener);

        textView= (TextView) findViewById(R.id.toolBar_title);

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(onClickListener);

        // Pull-to-refresh restarts from page one with the current store, area and scene filters.
        swipe_refresh_widget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstData();
            }
        });
        images_toolbar_layout = (LinearLayout) findViewById(R.id.images_toolbar_layout);
        // This toolbar is visible only in edit mode, so a download can only start while pictures
        // are selectable.
        images_toolbar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "image_center_edit_download");
                startDown();
            }
        });
        imageCenterBiz = new ImageCenterBiz(this);

        recyclerView = (PullRecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setLsn(new PullRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Once the server has reported the last page, further scrolling only shows a toast
                // and sends no request.
                if (isLast) {
                    toastShort(getString(R.string.imagecenter_get_all_pic));
                    return;
                }
                // The page number advances before the request is built; together with pageType
                // "next", the server continues from the cursor taken from the previous response's
                // last row.
                ++page;
                FetchPicReqObj fetchPicReqObj = new FetchPicReqObj();
                fetchPicReqObj.setUserId(Spf_LoginInfo.getUserId(ImageCenterAct.this));
                fetchPicReqObj.setPageNo(page);
                fetchPicReqObj.setPageSize(pageSize);
                fetchPicReqObj.setStoreId(mStoreID);
                fetchPicReqObj.setAreaId(areaId);
                fetchPicReqObj.setSceneId(sceneId);
                fetchPicReqObj.setDate(DateUtil.getTimeFromLong2(new Date().getTime()));
                fetchPicReqObj.setPageType("next");

                // lastRowsBean is reset on each successful fetch and set only when the final row
                // of that response has a picture date, so when it is null the next-page request
                // carries no offset, date or time fields.
                if (lastRowsBean != null) {
                    fetchPicReqObj.setOffsetId(lastRowsBean.getOffsetId());
                    fetchPicReqObj.setPictureDate(lastRowsBean.getPictureDate());
                    fetchPicReqObj.setPictureTime(lastRowsBean.getLongTime());
                }
                imageCenterBiz.fetchPic(fetchPicReqObj);
            }
        });
        sectionAdapter = new MySectionAdapter();
        // After each layout pass the fast scroller is shown only when the list sits at the top and
        // holds more items than are visible, and it is hidden when nothing is visible. For
        // example, 60 items with positions 0 to 23 on screen gives 60 > 24, so it shows. For any
        // other first position its visibility is left as it was.
        gridLayoutManager = new GridLayoutManager(this, countLinear) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstPos = findFirstVisibleItemPosition();
                if (firstPos == 0) {
                    int idx = findLastVisibleItemPosition() - firstPos + 1;
                    fastScroller.setVisibility(sectionAdapter.getItemCount() > idx ? View.VISIBLE : View.GONE);
                } else if (firstPos == -1) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                // Item view type 0 marks a section header, which takes all four columns; every
                // picture cell takes one, so each date starts on a new row.
                switch (sectionAdapter.getSectionItemViewType(position)) {
                    case 0: // section header spans the whole row
                        return countLinear;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(sectionAdapter);
        fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        // Posted to run after the view is laid out, so the refresh spinner is visible while the
        // first page loads.
        swipe_refresh_widget.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_widget.setRefreshing(true);
                getFirstData();
            }
        });
        // The scene list is requested once per activity creation; its result fills the overlay
        // list in onSuccess.
        imageCenterBiz.scene(new SceneReqObj());
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == back) {
                finish();
            } else if (v == saixun) {
                Intent intent = new Intent(ImageCenterAct.this, SelectStoreListAndQuyuAct.class);
                // onActivityResult reacts to the result code SelectKey.RESULT_CODE, not to this
                // request code.
                startActivityForResult(intent, 123);
            } else if (v == showMore) {
                showPop(v);
            } else if (v == cancel) {
                ClickAgent.onEvent(mContext, "image_center_edit_cancel");
                OnEditCancelButtonClicked();
            }
        }
    };

    private void getFirstData() {
        if (needDown != null) {
            needDown.clear();
        }

        page = 1;
        isLast = false;

        FetchPicReqObj fetchPicReqObj = new FetchPicReqObj();
        fetchPicReqObj.setUserId(Spf_LoginInfo.getUserId(ImageCenterAct.this));
        fetchPicReqObj.setPageType("default");//"next":下一页 "default": 刷新
        fetchPicReqObj.setPageNo(page);
        fetchPicReqObj.setStoreId(mStoreID);
        fetchPicReqObj.setAreaId(areaId);
        fetchPicReqObj.setSceneId(sceneId);
        fetchPicReqObj.setPageSize(pageSize);
        fetchPicReqObj.setDate(DateUtil.getTimeFromLong2(new Date().getTime()));
        imageCenterBiz.fetchPic(fetchPicReqObj);
    }

    boolean isLast = false;
    int page = 1;
    int pageSize = 50;

    private void showPop(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = inflater.inflate(R.layout.popup_process, null);
        View l1 = contentview.findViewById(R.id.l1);
        View l2 = contentview.findViewById(R.id.l2);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentview, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "image_center_scene");
                popupWindow.dismiss();
                selectScene.setVisibility(View.VISIBLE);

            }
        });
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onEvent(mContext, "image_center_edit");
                popupWindow.dismiss();
                OnEditCancelButtonClicked();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v, -Dip2PXUtil.dip2px(ImageCenterAct.this, 6), 0);
    }

    boolean mIsEditStatus = false;

    /**
     * Toggles edit mode. Entering it empties the selection. Leaving it unchecks the selected
     * pictures first, and then empties the selection list.
     */
    private void OnEditCancelButtonClicked() {
        // Each call flips the state, so the download callbacks, which can only run while editing,
        // call it to leave edit mode.
        if (!mIsEditStatus) {
            back.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
            saixun.setVisibility(View.GONE);
            showMore.setVisibility(View.GONE);

            needDown.clear();
            mIsEditStatus = true;

            images_toolbar_layout.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            saixun.setVisibility(View.VISIBLE);
            showMore.setVisibility(View.VISIBLE);

            clearCheck();
            needDown.clear();
            mIsEditStatus = false;

            images_toolbar_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecks every selected picture and redraws the grid. needDown itself is left for the caller
     * to empty, so this must run before the list is cleared or the check marks would stay.
     */
    private void clearCheck() {
        for (PicObj bean : needDown) {
            bean.isCheck = false;
        }
        sectionAdapter.notifyDataSetChanged();
    }

    PicDownloader picDownloader;
    /**
     * Selected pictures in tap order, at most nine. onSuccess swaps its entries for the rebuilt
     * PicObj instances so that the shown objects carry the check flag.
     */
    List<PicObj> needDown = new ArrayList<>();

    private DownloadProgressDialog uploadDialog;

    /**
     * Downloads the big-URL image of each selected picture into DCIM on external storage,
     * reporting progress in the dialog.
     */
    private void startDown() {
        if (needDown == null || needDown.size() == 0) {
            toastShort(getString(R.string.imagecenter_please_choose_pic));
            return;
        }
        if (uploadDialog == null)
            uploadDialog = new DownloadProgressDialog(mContext);

        log("" + needDown.size());
        uploadDialog.show();

        File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Keys are big URLs, so two selected pictures with the same URL collapse into one
        // download. Each file name joins the current milliseconds with the loop index; for
        // example, a clock of 5000 ms at index 2 gives "50002.jpg".
        Map<String, String> urlPathMap = new HashMap<String, String>();
        for (int i = 0; i < needDown.size(); i++) {
            File picFile = new File(file, "" + System.currentTimeMillis() + i + ".jpg");
            urlPathMap.put(needDown.get(i).getRowsBean().getBigUrl(), picFile.getAbsolutePath());
        }
        picDownloader = new PicDownloader(urlPathMap, this);
        picDownloader.needAddSystem(true);
        picDownloader.setCallBackMode(CallBackEnum.Together);
        // Both outcomes uncheck the pictures and leave edit mode before emptying needDown, so
        // clearCheck still sees the selection. On success the dialog offers the two actions in
        // successPerformer; on failure it closes after a toast.
        picDownloader.setPicDownloadListener(new PicDownloadListener() {
            @Override
            public void onDownloadSuccess(Map<String, String> urlPathMap) {
                clearCheck();
                OnEditCancelButtonClicked();
                needDown.clear();
                uploadDialog.showSuccess(successPerformer);
            }

            @Override
            public void onDownloadFail(Map<String, Throwable> failMap) {
                clearCheck();
                OnEditCancelButtonClicked();
                toastShort(ImageCenterAct.this.getString(R.string.imagecenter_down_error));
                needDown.clear();
                uploadDialog.dismiss();
            }

            @Override
            public void onProgress(int value) {
                uploadDialog.updateProgress(value);
            }
        });
        picDownloader.downloadPic();
    }

    /**
     * Rows grouped by picture date in insertion order, kept across pages until page one is fetched
     * again; keyList repeats the date order and drives section creation.
     */
    LinkedHashMap<String, List<RowsBean>> list = new LinkedHashMap<>();
    List<String> keyList = new ArrayList<>();

    /**
     * One date section: a full-width header holding the date and one cell per picture, backed by
     * its own PicObj list.
     */
    public class PicSection extends StatelessSection {
        public PicSection(String title, List<PicObj> list) {
            super(R.layout.section_ex5_header, R.layout.section_ex5_item);
            this.title = title;
            this.list = list;
        }

        public String title;

        public List<PicObj> list = null;

        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final PicObj picObj = (PicObj) list.get(position);
            // Status 2 hides the isKaopin label; any other status shows it.
            if (picObj.getRowsBean().getStatus() == 2) {
                itemHolder.isKaopin.setVisibility(View.GONE);
            } else {
                itemHolder.isKaopin.setVisibility(View.VISIBLE);
            }
            if (picObj.isCheck) {
                itemHolder.check.setVisibility(View.VISIBLE);
            } else {
                itemHolder.check.setVisibility(View.GONE);
            }
            // The listener is attached again on every bind so that it captures this section's
            // list.
            itemHolder.setOnClickListener(new ItemViewHolder.OnClick() {
                @Override
                public void onclick(View v, int position) {
                    ClickAgent.onEvent(mContext, "image_center_select");
                    // The holder reports a position across the whole adapter that counts headers;
                    // getPosition turns it into an index inside one section. Here list is this
                    // section's PicObj list, not the activity's date map. Out-of-range or failing
                    // lookups silently ignore the tap.
                    int p = ImageCenterAct.this.getPosition(position);
                    if (p >= list.size()) {
                        return;
                    }
                    PicObj picObj_ = null;
                    try {
                        picObj_ = list.get(p);
                    } catch (Exception e) {
                        return;
                    }
                    if (picObj_ == null) {
                        log("picObj == null  position:" + position);
                    } else if (mIsEditStatus) { //进入编辑状态
                        // A checked picture can always be unchecked; a new one is added only while
                        // fewer than nine are selected, so the ninth tap succeeds and the tenth
                        // shows the limit toast.
                        if (picObj_.isCheck || needDown.size() < 9) { //进入批量下载图片
                            picObj_.isCheck = !picObj_.isCheck;
                            // notifyItemChanged takes the adapter position; p is used only to
                            // index the section list.
                            sectionAdapter.notifyItemChanged(position);
                            if (picObj_.isCheck) {
                                needDown.add(picObj_);
                            } else {
                                needDown.remove(picObj_);
                            }
                        } else {
                            toastShort(getString(R.string.imagecenter_max_choose_9));
                        }

                    } else {
                        // Outside edit mode the tap opens PicCenterBigAct with the row's details;
                        // a return with result code 110 reloads from page one.
                        Intent intent = new Intent();
                        intent.putExtra("BigUrl", picObj_.getRowsBean().getBigUrl());
                        intent.putExtra("ResourceName", picObj_.getRowsBean().getResourceName());
                        intent.putExtra("Time", picObj_.getRowsBean().getTime());
                        intent.putExtra("TenantId", picObj_.getRowsBean().getTenantId());
                        intent.putExtra("StoreId", picObj_.getRowsBean().getStoreId());
                        intent.putExtra("PictureId", picObj_.getRowsBean().getPictureId());
                        intent.putExtra("ResourceId", picObj_.getRowsBean().getResourceId());
                        intent.putExtra("StoreName", picObj_.getRowsBean().getStoreName());
                        intent.putExtra("position", position);
                        intent.setClass(mContext, PicCenterBigAct.class);

                        startActivityForResult(intent, 110);
                    }

                }
            });
            // The memory cache stays on, but nothing is written to Glide's disk cache, so a
            // thumbnail evicted from memory is fetched again.
            Glide.with(mContext)
                    .load(picObj.getName())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(itemHolder.imgItem);
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tvTitle.setText(title);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Cell holder that forwards taps on its root view, with its current position, to the OnClick
     * set by the last bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public void setOnClickListener(OnClick onClickListener) {
            this.onClick = onClickListener;
        }

        private final View rootView;
        private final ImageView imgItem;
        private final TextView isKaopin;
        private final ImageView check;
        private OnClick onClick;

        public interface OnClick {
            void onclick(View v, int position);
        }

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            imgItem = (ImageView) view.findViewById(R.id.imgItem);
            isKaopin = (TextView) view.findViewById(R.id.isKaopin);
            check = (ImageView) view.findViewById(R.id.check);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside this static holder, getPosition is RecyclerView.ViewHolder's own
                    // position, which includes header rows; the tap is dropped if no listener has
                    // been set yet.
                    if (onClick != null)
                        onClick.onclick(v, getPosition());
                }
            });
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof FetchPicResObj) {
            FetchPicResObj fetchPicResObj = (FetchPicResObj) object;
            // The spinner stops and the cursor is cleared before the null check, so even an empty
            // response ends the refresh and leaves the next page without an offset.
            swipe_refresh_widget.setRefreshing(false);
            lastRowsBean = null;
            if (fetchPicResObj == null || fetchPicResObj.getData() == null) {
                return;
            }
            List<RowsBean> rowsBeens = fetchPicResObj.getData().getRows();
            isLast = fetchPicResObj.getData().getIslastPage();
            // On page one the in-memory groups and all stored RowsBean rows are removed, so the
            // table holds just the rows loaded since that first-page fetch.
            if (page == 1) {//清掉旧数据
                list.clear();
                keyList.clear();
                if (MyDBUtil.isDataExists(RowsBean.class.getSimpleName())) {
                    DataSupport.deleteAll(RowsBean.class);
                }
            }

            if (rowsBeens != null) {
                recyclerView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                List<RowsBean> rowsBeensTemp = new ArrayList<>();
                for (RowsBean bean : rowsBeens) {
                    // Rows without a picture date are dropped from both the grid and the saved
                    // batch.
                    if (TextUtils.isEmpty(bean.getPictureDate())) {
                        continue;
                    }
                    // Only the response's final row can become the paging cursor, and only when it
                    // has a date.
                    if (rowsBeens.indexOf(bean) == rowsBeens.size() - 1) {//记录最后一个元素
                        lastRowsBean = bean;
                    }
                    rowsBeensTemp.add(bean);
                    List<RowsBean> beanList = list.get(bean.getPictureDate());

                    Image image = new Image();
                    image.setBigUrl(bean.getBigUrl());
                    image.setPictureId(bean.getPictureId());
                    image.setPresetName(bean.getPresetName());

                    // A date seen for the first time opens a new group and is appended to keyList,
                    // so sections keep the order in which dates first arrive. Later rows with that
                    // date, even from a later page, join the existing group.
                    if (beanList == null || beanList.size() == 0) {
                        beanList = new ArrayList<>();
                        beanList.add(bean);
                        keyList.add(bean.getPictureDate());
                        list.put(bean.getPictureDate(), beanList);
                    } else {
                        beanList.add(bean);
                    }
                }
                if (rowsBeensTemp.size() > 0) {
                    DataSupport.saveAll(rowsBeensTemp);
                }
                // Sections are rebuilt from the whole accumulated map rather than appended to, so
                // each shown PicObj is a new object with isCheck false.
                sectionAdapter.clearList();
                for (String keyTemp : keyList) {
                    sectionAdapter.addSection(new PicSection(keyTemp, getData2List(keyTemp, list.get(keyTemp))));
                }

                // Re-marks selections after the rebuild: each selected picture is looked up by
                // picture id among the new objects, flagged, and swapped into needDown, so later
                // unchecking and clearCheck act on the objects shown. A selection whose picture is
                // no longer shown keeps its old object.
                if (needDown != null && needDown.size() > 0) {//把之前选好的图的isCheck置为true
                    for (int i_ = 0; i_ < needDown.size(); i_++) {
                        PicObj selectedPic = needDown.get(i_);
                        PicObj shownPic = sectionAdapter.getPicByPictureId(selectedPic.getRowsBean().getPictureId());
                        if (shownPic != null) {
                            shownPic.isCheck = true;
                            needDown.set(i_, shownPic);
                        }
                    }
                }

                sectionAdapter.notifyDataSetChanged();
            }
            // An empty first page shows the blank image and empties the adapter; an empty later
            // page leaves the grid unchanged.
            if (page == 1 && (rowsBeens == null || rowsBeens.isEmpty())) {
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                sectionAdapter.clearList();
                sectionAdapter.notifyDataSetChanged();
            }

        } else if (object instanceof SceneResObj) {
            SceneResObj sceneResObj = (SceneResObj) object;
            // Both branches put a pre-checked entry with no scene id at position 0, matching the
            // list click handler that treats position 0 as no scene filter; the no-scene label
            // shows only when the server returned no scenes.
            if (sceneResObj != null && sceneResObj.getData() != null && sceneResObj.getData().size() > 0) {
                List<SceneResObj.DataBean> l = new ArrayList<>();
                SceneResObj.DataBean temp = new SceneResObj.DataBean();
                temp.isCheck = true;
                temp.setSceneName("全部");
                l.add(temp);
                l.addAll(sceneResObj.getData());

                sceneAdapter.setData(l);
                sceneAdapter.notifyDataSetChanged();
                no_scene.setVisibility(View.GONE);
            } else {
                List<SceneResObj.DataBean> l = new ArrayList<>();
                SceneResObj.DataBean temp = new SceneResObj.DataBean();
                temp.isCheck = true;
                temp.setSceneName("全部");
                l.add(temp);
                sceneAdapter.setData(l);
                sceneAdapter.notifyDataSetChanged();
                no_scene.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wraps each row of one date in a PicObj that carries the date title and the row's small URL,
     * keeping row order.
     */
    private List<PicObj> getData2List(String title, List<RowsBean> beanList) {
        List<PicObj> rsList = new ArrayList<>();
        Iterator<RowsBean> iterator = beanList.iterator();
        RowsBean temp = null;
        while (iterator.hasNext()) {
            temp = iterator.next();
            rsList.add(new PicObj(
                    title,
                    temp.getSmallUrl(),
                    temp));
        }
        return rsList;
    }

    @Override
    public void onError(String code, String msg) {
        swipe_refresh_widget.setRefreshing(false);
        toastShort(msg);
    }

    /**
     * Last dated row of the latest response; supplies offsetId, pictureDate and the long time for
     * the next page.
     */
    RowsBean lastRowsBean = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Store/area picker result: when isQuyu is true an area was chosen, so only areaId is set
        // and mStoreID is cleared; otherwise the reverse. A result with no intent changes nothing.
        if (resultCode == SelectKey.RESULT_CODE) {
            ClickAgent.onEvent(mContext, "image_center_area");
            if (data != null) {

                boolean isQuyu=data.getBooleanExtra("isQuyu",false);
                if(isQuyu){
                    mStoreID=null;
                    areaId=data.getStringExtra("NodeId");
                }else{
                    mStoreID=data.getStringExtra("NodeId");
                    areaId=null;
                }
                String name=data.getStringExtra("NodeName");
                if(name!=null&&name.equals(getString(R.string.paccenger_all_qyu))){
                    textView.setText(getString(R.string.stringValue22));
                }else{
                    textView.setText(name);
                }

                swipe_refresh_widget.setRefreshing(true);
                getFirstData();
            }
        }else if(resultCode==110){
            swipe_refresh_widget.setRefreshing(true);
            getFirstData();
        }
    }

    /**
     * Store and area ids sent with every picture request; onActivityResult keeps at most one of
     * them non-null.
     */
    private String mStoreID;
    private String areaId;

    /**
     * Converts an adapter position that counts one header per section into an index inside that
     * section. It walks the dates in keyList order with a running item count; section i ends at
     * position items-so-far + i. Example with sections of 3 and 2 items (0 header, 1-3 pictures, 4
     * header, 5-6 pictures): idx 5 fails at section 0 (3 < 5) and at section 1 gives 5 - 3 - 2 =
     * 0, the first picture of the second date. Returns 0 when no section matches.
     */
    private int getPosition(int idx) {
        int secondValueList = 0;
        int listCount = 0;
        for (int i = 0; i < keyList.size(); i++) {
            List<RowsBean> list2 = list.get(keyList.get(i));
            if (list2 == null) {
                continue;
            }
            int sizeTemp = list2.size();

            listCount += sizeTemp;

            if (listCount >= idx - i) {
                secondValueList = idx - secondValueList - (i + 1);
                return secondValueList;
            }
            secondValueList += sizeTemp;
        }
        return 0;
    }

    /**
     * Success dialog actions: the left one closes the dialog and the activity, and the right one
     * closes only the dialog.
     */
    private DownloadProgressDialog.OnFinishActionPerformer successPerformer
            = new DownloadProgressDialog.OnFinishActionPerformer() {
        @Override
        public void performLeftClick() {
            ImageCenterAct.this.uploadDialog.dismiss();
            ImageCenterAct.this.finish();
        }

        @Override
        public void performRightClick() {
            ImageCenterAct.this.uploadDialog.dismiss();
        }
    };

    /**
     * Destroys the biz helper, closes a popup that is still showing so that its window is not
     * leaked by the finishing activity, and drops anything still queued on the handler.
     */
    @Override
    protected void onDestroy() {
        if (imageCenterBiz != null) {
            imageCenterBiz.destory();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

}

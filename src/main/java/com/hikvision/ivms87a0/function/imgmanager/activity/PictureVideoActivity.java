/*
 * Shows locally saved pictures and videos as thumbnails grouped by date in an expandable list,
 * with an edit mode for picking items and deleting them. onCreate builds the views and gets the
 * shared ImagesManager. Every onStart runs LoadThumbnailTask, which loads the images off the UI
 * thread, re-marks earlier selections and rebuilds the group list; onPostExecute then refreshes
 * the adapter and expands every group. Edit state is held in mIsEditStatus and mSelectedImages and
 * shown through the title count, the delete toolbar and the footer. onCreateOptionsMenu must set
 * item before any edit toggle, because the toggle reads it.
 */
package com.hikvision.ivms87a0.function.imgmanager.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.imgmanager.BuildDeleteImageDialog;
import com.hikvision.ivms87a0.function.imgmanager.ImageLoader;
import com.hikvision.ivms87a0.function.imgmanager.ImagesExpandableListAdapter;
import com.hikvision.ivms87a0.function.imgmanager.ImagesManager;
import com.hikvision.ivms87a0.function.imgmanager.OnDeleteImageListener;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;
import com.hikvision.ivms87a0.function.imgmanager.bean.ImagesGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 保存到本地的图片和视频共用这个Acitity
 */

public class PictureVideoActivity extends BaseAct implements View.OnClickListener {
    private Button mDeleteButton;
    private AlertDialog mDeleteDialog;
    /**
     * True while the user is picking images; image taps then toggle selection instead of opening
     * the viewer.
     */
    private boolean mIsEditStatus;
    /**
     * Edit/cancel menu item, null until onCreateOptionsMenu has run.
     */
    private MenuItem item;

    private ExpandableListView mExpandableListView;
    private ImagesManager mImagesManager;
    private TextView mTitle;
    /* 图片缩略图按日期分组的列表 */
    private final ArrayList<ImagesGroup> mImagesThumbnailGroupList = new ArrayList<ImagesGroup>();
    /**
     * Images ticked in edit mode; each entry also has its selected flag set, and the list is
     * rebuilt with fresh instances after every reload.
     */
    private List<Image> mSelectedImages = new LinkedList<Image>();
    private ImagesExpandableListAdapter mExpandableListAdapter;
    private View mFooterView;
    private TextView mNoImagesTexeView;
    private LinearLayout mToolbarLayout;
    private Toolbar mToolbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_video_activity);

        initView();

        mImagesManager = ImagesManager.getInstance();
        mIsEditStatus = false;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new task runs on each start, so the list picks up images added or removed while this
        // screen was in the background.
        new LoadThumbnailTask().execute(null, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        /* Unselect all the images */
        clearImagesSelectStatus();

        // Runs after the selected flags are cleared, so no Image stays marked once the screen is
        // gone.
        ImageLoader.getInstance().release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_input, menu);
        item = menu.findItem(R.id.menu_input);
        item.setActionView(R.layout.images_edit_square);
        // Taps on the custom action view are sent to onClick, not to onOptionsItemSelected.
        item.getActionView().setOnClickListener(this);
        // The icon must be set first, because showEditSquare copies item.getIcon() as the square's
        // background.
        item.setIcon(getDrawble(R.drawable.common_title_input_selector));
        showEditSquare(R.string.menu_input);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_input:  //点击编辑按钮
                OnEditCancelButtonClicked();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.ll_title);
        setCustomToolbar(mToolbar);

        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));

        /*** 设置标题 ***/
        mTitle = (TextView) findViewById(R.id.imgMng_tvTitle);

        mExpandableListView = (ExpandableListView) findViewById(R.id.images_listview);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.images_list_footer_view, null);
        mExpandableListView.addFooterView(mFooterView);

        mToolbarLayout = (LinearLayout) findViewById(R.id.images_toolbar_layout);
        mDeleteButton = (Button) findViewById(R.id.images_manager_delete_btn);

        mDeleteButton.setOnClickListener(this);
        // Built once; its confirm callback runs the actual deletion.
        mDeleteDialog = BuildDeleteImageDialog.buildDeleteImageDialog(this, new OnDeleteImageListener() {
            @Override
            public void onDeleteImage() {
                onDeleteComfirmButtonClicked();
            }
        });
        mNoImagesTexeView = (TextView) findViewById(R.id.images_no_images_textview);

        mExpandableListAdapter = new ImagesExpandableListAdapter(this, mImagesThumbnailGroupList);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        // Returning true consumes group clicks, so groups cannot be collapsed and stay as
        // onPostExecute expanded them.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mExpandableListAdapter.setOnImageItemClickedListener(new ImagesExpandableListAdapter.OnImageItemClickedListener() {
            @Override
            public void onImageItemClicked(int groupPosition, int childPosition, ImageView selectedBk) {
                onImageItemClickedListener(groupPosition, childPosition, selectedBk);
            }
        });

        // Starts outside edit mode: toolbar and footer hidden, footer pulled up by the toolbar
        // height, delete disabled.
        mToolbarLayout.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
        mFooterView.setPadding(0, -(int) getResources().getDimension(R.dimen.images_toolbar_height), 0, 0);
        enableToolbarBtns(false);
    }

    /**
     * 点击按钮，删除图片或视频
     */
    private void onDeleteComfirmButtonClicked() {
        // The manager deletes first; then the local selection is dropped and the delete button
        // disabled, since the selected images no longer exist.
        mImagesManager.deleteSelectedImages();
        mSelectedImages.clear();
        enableToolbarBtns(false);
        // This is called from the dialog callback on the UI thread, so runOnUiThread runs the
        // rebuild at once and the list is current before notifyDataSetChanged and the isEmpty
        // check.
        updateImageGroupList();
        mExpandableListAdapter.notifyDataSetChanged();

        // Still in edit mode, so the title shows a count of 0.
        setTitleText(true, 0);
        if (mImagesThumbnailGroupList.isEmpty()) {
            // When nothing is left, edit mode is closed and the empty message shown.
            OnEditCancelButtonClicked();//默认是未点击编辑状态
            mNoImagesTexeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one group per date whose image list is non-empty; null or empty lists are skipped.
     * Work goes to the UI thread because the adapter reads this list.
     */
    private void updateImageGroupList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mImagesThumbnailGroupList.clear();
                List<String> dateList = mImagesManager.getDateList();
                if (dateList != null && !dateList.isEmpty()) {
                    for (String date : dateList) {
                        List<Image> thumbnailList = mImagesManager.getImageListForDate(date);
                        if (thumbnailList != null && !thumbnailList.isEmpty()) {
                            ImagesGroup group = new ImagesGroup(date, thumbnailList);
                            mImagesThumbnailGroupList.add(group);
                        }
                    }
                }
            }
        });
    }

    public void setTitleText(boolean isEditStatus, int count) {
        String title = getResources().getString(R.string.mine_img_mng);
        if (isEditStatus) {
            // For a count of 3 the title becomes the base string followed by "(3)".
            mTitle.setText(title + "(" + count + ")");
        } else {
            mTitle.setText(title);
        }
    }

    /**
     * Toggles edit mode. Entering swaps the icon and label to cancel, shows the toolbar and footer
     * at zero padding and resets the title count. Leaving clears selections before
     * notifyDataSetChanged, so the ticks disappear, and then hides the footer by shifting it up by
     * its own measured height.
     */
    private void OnEditCancelButtonClicked() {
        if (!mIsEditStatus) {
            mIsEditStatus = true;
            // The icon changes before showEditSquare, which reads it.
            item.setIcon(getDrawble(R.drawable.common_title_cancel));
            showEditSquare(R.string.cancel);
            setTitleText(true, 0);

            mToolbarLayout.setVisibility(View.VISIBLE);
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.setPadding(0, 0, 0, 0);
        } else {
            clearImagesSelectStatus();
            item.setIcon(getDrawble(R.drawable.common_title_input_selector));
            showEditSquare(R.string.menu_input);
            // 更新页面的图片选中状态
            mExpandableListAdapter.notifyDataSetChanged();
            setTitleText(false, 0);

            mToolbarLayout.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
            mFooterView.setPadding(0, -mFooterView.getHeight(), 0, 0);

            enableToolbarBtns(false);
            mIsEditStatus = false;
        }
    }

    /** The toolbar square shows its word on the item's icon. */
    private void showEditSquare(int word) {
        TextView square = (TextView) item.getActionView().findViewById(R.id.imgMng_tvEdit);
        square.setBackground(item.getIcon());
        square.setText(word);
    }

    private void clearImagesSelectStatus() {
        // Clears each image's flag and then empties the list; with nothing selected it does
        // nothing.
        if (!mSelectedImages.isEmpty()) {
            Iterator<Image> iter = mSelectedImages.iterator();
            while (iter.hasNext()) {
                Image image = iter.next();
                image.setSelected(false);
            }
            mSelectedImages.clear();
        }
    }

    public boolean isEditStatus() {
        return mIsEditStatus;
    }


    private void enableToolbarBtns(boolean enable) {
        mDeleteButton.setEnabled(enable);
    }


    private void onDeleteButtonClicked() {
        mDeleteDialog.show();
    }

    private void onImageItemClickedListener(int groupPosition, int childPosition, ImageView selectedView) {
        // In edit mode a tap flips the image's selection and tick view; otherwise it opens the
        // viewer at the tapped image.
        ImagesGroup group = mImagesThumbnailGroupList.get(groupPosition);
        /*********** 图片点击事件，负责图片选择和跳转查看逻辑 *************/
        if (isEditStatus()) {
            Image image = (Image) group.getThumbnailList().get(childPosition);
            if (!image.isSelected()) {
                image.setSelected(true);
                mSelectedImages.add(image);
                selectedView.setVisibility(View.VISIBLE);
            } else {
                image.setSelected(false);
                mSelectedImages.remove(image);
                selectedView.setVisibility(View.GONE);
            }
            // Delete is enabled only while at least one image is selected.
            enableToolbarBtns(mSelectedImages.size() > 0 ? true : false);
            setTitleText(true, mSelectedImages.size());
        } else {
            int currentImageIndex = 0;
            // The flat index counts the sizes of all earlier groups and adds the child position:
            // with group sizes 4 and 2, tapping group 1, child 1 gives 4 + 1 = 5.
            for (int i = 0; i < groupPosition; ++i) {
                currentImageIndex += mImagesThumbnailGroupList.get(i).getGroupSize();
            }
            currentImageIndex += childPosition;

            Bundle bundle = new Bundle();
            // The viewer receives only this flat index, not the Image itself.
            bundle.putInt("current_image_index", currentImageIndex);

            Intent intent = new Intent(this, ImagesViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.images_manager_delete_btn:
                onDeleteButtonClicked();
                break;
            case R.id.imgMng_edit:
                OnEditCancelButtonClicked();
                break;
        }
    }

    // 根据图片更新扩展列表
    private boolean loadThumbnailsInBackground() {
        // Runs on the background thread. Both runnables are posted to the UI thread in order, so
        // selections are restored before the groups are rebuilt. Both also run before
        // onPostExecute, which the main thread handles after them.
        mImagesManager.loadLocalImages();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                restoreImagesSelectStatus();
            }
        });
        updateImageGroupList();

        // The result is always true here, so onPostExecute takes its success branch.
        return true;
    }

    // 恢复已选中图片的选择状态
    private void restoreImagesSelectStatus() {
        // Each old selection is looked up again by date and name in the freshly loaded data.
        // Matches are re-marked and kept, and missing ones dropped: with 3 selected and 1 gone,
        // the new list holds 2.
        if (!mSelectedImages.isEmpty()) {
            List<Image> newSelectedImageList = new LinkedList<Image>();
            Iterator<Image> iter = mSelectedImages.iterator();
            while (iter.hasNext()) {
                Image oldImage = iter.next();
                Image image = mImagesManager.getImage(oldImage.getDate(), oldImage.getName());
                if (image != null) {
                    image.setSelected(true);
                    newSelectedImageList.add(image);
                }
            }

            mSelectedImages = newSelectedImageList;
        }
    }

    /**
     * Loads thumbnails off the UI thread; the Boolean result decides what onPostExecute shows.
     */
    private class LoadThumbnailTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... arg0) {
            return loadThumbnailsInBackground();
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                boolean isSuccess = (Boolean) result;
                if (isSuccess) {
                    // The group list was filled by the runnables posted during doInBackground, so
                    // it is current here.
                    if (mImagesThumbnailGroupList.isEmpty()) {
                        mNoImagesTexeView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the message's layout space while hiding it.
                        mNoImagesTexeView.setVisibility(View.INVISIBLE);
                    }
                    mExpandableListAdapter.notifyDataSetChanged();

                    // 默认展开所有分组列表
                    for (int i = 0; i < mExpandableListAdapter.getGroupCount(); ++i) {
                        mExpandableListView.expandGroup(i);
                    }
                } else {
                    mNoImagesTexeView.setVisibility(View.VISIBLE);
                }
            } else {
                mNoImagesTexeView.setVisibility(View.VISIBLE);
            }
        }
    }


}

/*
 * Drives a grid of snapshot cells through waiting (1), capturing (2), success (3) and failure (4)
 * states, starting one capture request at a time. startLoading copies the item list into a queue,
 * and a background thread polls it, posting each item to load on the handler's thread and then
 * sleeping 2 or 12 seconds depending on whether the item has a preset index. load marks the cell
 * as capturing and starts a LoadTask. The task's result sets the item's url or failure state and
 * asks the handler to rebind the list. loadItemData renders each state and hands urls to Glide
 * through MTarget2, which writes the resized bitmap into the cached holder and records the final
 * state.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.bean.NewPictureObj;
import com.hikvision.ivms87a0.function.tasks.biz.INewPicsBiz;
import com.hikvision.ivms87a0.function.tasks.biz.NewPicsBiz;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.http.response.IGenericCallback;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.FullScreenDialog2;
import com.hikvision.ivms87a0.widget.squaretextview.SquareImageView;

import java.util.concurrent.LinkedBlockingQueue;

public class NewPicturesAdapter extends GenericListAdapter<NewPictureObj, NewPicturesAdapter.ViewHolder> {

    private Context context;
    /**
     * Chooses which image view shows the picture: ivSource2 when true, ivSource otherwise;
     * createViewHolder applies it to new holders and MTarget2 checks it per result.
     */
    private boolean isSigle = false;
    private String sessionId, commentId, storeId;
    private int type;
    /**
     * Holders cached by position; MTarget2, the click listeners and updateItem reach cell views
     * only through this array.
     */
    private ViewHolder[] viewHolders;
    /**
     * Cell size measured once from the first holder's layout and used as the target size for
     * resizing loaded bitmaps; both are 0 until that layout pass has run.
     */
    private int gridItemHeight = 0;
    private int gridItemWidth = 0;
    private GridView gridView;

    public NewPicturesAdapter(Context context, String sessionId, String commentId, int type, String storeId,
            GridView gridView) {
        super(context);
        this.context = context;
        this.sessionId = sessionId;
        this.commentId = commentId;
        this.type = type;
        this.storeId = storeId;
        this.gridView = gridView;
    }

    public boolean isSigle() {
        return isSigle;
    }

    public void setSigle(boolean sigle) {
        isSigle = sigle;
    }

    @Override public int getItemLayout() {
        return R.layout.tasks_new_picture_item;
    }

    @Override public void loadItemData(final ViewHolder viewHolder, final NewPictureObj item, final int position) {
        // 存一下每一个holder
        if (viewHolders == null) {
            viewHolders = new ViewHolder[itemList.size()];
        }
        viewHolders[position] = viewHolder;

        // Tagging the views with the position lets the shared click listeners find the item that
        // was clicked.
        viewHolder.tvMsg.setTag(position);
        viewHolder.ivSource.setTag(position);
        viewHolder.ivSource2.setTag(position);
        viewHolder.ivErrorMsg.setTag(position);
        switch (item.state) {

        // Waiting: clears both image views and shows the static waiting drawable under the
        // overlay.
        case 1: // 等待抓取
            viewHolder.ivSource.setImageDrawable(null);
            viewHolder.ivSource2.setImageDrawable(null);
            viewHolder.ivErrorMsg.setVisibility(View.GONE);
            viewHolder.llAnimationHolder.setVisibility(View.VISIBLE);

            viewHolder.ivAnimation.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.tasks_capture_waiting));
            viewHolder.ivAnimation.setVisibility(View.VISIBLE);
            viewHolder.tvMsg.setText(R.string.text_wait_getpic);
            break;

        // Capturing: the running animation itself is set up by updateItem; an image is requested
        // only once LoadTask has filled in the url.
        case 2: // 正在抓取
            viewHolder.ivAnimation.setVisibility(View.VISIBLE);
            if (item.url != null) {
                Glide.with(context).load(item.url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                        .into(new MTarget2(position));
            }
            break;
        // Success: hides the overlay and reloads the picture into whichever image view isSigle
        // selects.
        case 3: // 抓拍成功
            viewHolder.ivErrorMsg.setVisibility(View.GONE);
            viewHolder.llAnimationHolder.setVisibility(View.INVISIBLE);
            Glide.with(context).load(item.url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                    .into(new MTarget2(position));
            break;
        // Failure: shows the error icon and message, which are the targets for the details dialog
        // and the retry click.
        case 4: // 抓拍失败
            viewHolder.ivSource.setImageDrawable(null);
            viewHolder.ivSource2.setImageDrawable(null);
            viewHolder.llAnimationHolder.setVisibility(View.VISIBLE);
            viewHolder.ivErrorMsg.setVisibility(View.VISIBLE);
            viewHolder.ivAnimation.setVisibility(View.GONE);
            viewHolder.tvMsg.setText(R.string.text_getpic_error_2);
        }
    }

    /**
     * Glide target bound to a position rather than a view, so each result is written into whatever
     * holder is cached for that position when the load finishes.
     */
    private class MTarget2 extends SimpleTarget<Bitmap> {

        private int position;

        public MTarget2(final int position) {
            this.position = position;
        }

        /**
         * Hides the overlay, scales the bitmap to the measured cell size and moves the item to
         * state 3, which enables the big-picture click.
         */
        @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            viewHolders[position].llAnimationHolder.setVisibility(View.INVISIBLE);
            Bitmap bitmap = BitmapUtil.resizeBitmap(resource, gridItemWidth, gridItemHeight);
            if (isSigle) {
                viewHolders[position].ivSource2.setImageBitmap(bitmap);
            } else {
                viewHolders[position].ivSource.setImageBitmap(bitmap);
            }

            itemList.get(position).state = 3; // 设为抓拍成功
        }

        /**
         * Moves the item to state 4 so that a click on its message can put it back in the queue.
         */
        @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            viewHolders[position].ivAnimation.setVisibility(View.GONE);
            viewHolders[position].tvMsg.setText(R.string.text_getpic_error_2);
            itemList.get(position).state = 4; // 设为抓拍失败
        }

    }

    /**
     * Also called by updateItem to look up the views inside an existing grid child, so the
     * listeners and visibility below are set again each time.
     */
    @Override public ViewHolder createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.layoutView = convertView.findViewById(R.id.layoutView);
        // The listener reads from viewHolders[0], which exists only after the first bind, and it
        // stays registered, firing on every layout pass.
        if (gridItemHeight == 0 || gridItemWidth == 0) {
            viewHolder.layoutView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override public void onGlobalLayout() {
                            // Once both sizes are nonzero they are kept, so later layout passes do
                            // not change the resize target.
                            if (gridItemHeight == 0 || gridItemWidth == 0) {
                                gridItemHeight = viewHolders[0].layoutView.getHeight();
                                gridItemWidth = viewHolders[0].layoutView.getWidth();
                            }
                        }
                    });
        }
        viewHolder.llAnimationHolder = convertView.findViewById(R.id.llAnimationHolder);
        viewHolder.ivSource = (SquareImageView) convertView.findViewById(R.id.ivSource);
        // Both image views open the full picture, the error icon opens a details dialog, and the
        // message text triggers a retry.
        viewHolder.ivSource.setOnClickListener(onClickListener2);
        viewHolder.ivSource2 = (ImageView) convertView.findViewById(R.id.ivSource2);
        viewHolder.ivSource2.setOnClickListener(onClickListener2);
        viewHolder.ivErrorMsg = (ImageView) convertView.findViewById(R.id.ivErrorMsg);
        viewHolder.ivErrorMsg.setOnClickListener(onClickListener3);
        viewHolder.ivAnimation = (ImageView) convertView.findViewById(R.id.ivAnimation);
        viewHolder.tvMsg = (TextView) convertView.findViewById(R.id.tvMsg);
        viewHolder.tvMsg.setOnClickListener(onClickListener);
        if (isSigle) {
            viewHolder.ivSource.setVisibility(View.GONE);
            viewHolder.ivSource2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSource.setVisibility(View.VISIBLE);
            viewHolder.ivSource2.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    /**
     * Retry is allowed only once startLoading has created the queue and every queued item has been
     * polled; in any other case a toast is shown. Only a failed item (state 4) is reset to waiting
     * with its url cleared and appended to the queue, where the still-running polling thread picks
     * it up.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (queue != null && queue.size() <= 0) { // 正在获取的时候就不允许再获取了。
                int position = (int) v.getTag();
                final NewPictureObj newPictureObj = itemList.get(position);
                if (newPictureObj.state == 4) {
                    newPictureObj.state = 1;
                    newPictureObj.url = null;
                    viewHolders[position].ivAnimation.setVisibility(View.VISIBLE);
                    viewHolders[position].ivAnimation.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.tasks_capture_waiting));
                    viewHolders[position].ivErrorMsg.setVisibility(View.GONE);
                    viewHolders[position].tvMsg.setText(R.string.text_wait_getpic);
                    queue.add(newPictureObj); // 把这个图片请求放到队尾去。
                }
            } else {
                Toaster.showShort(context, context.getString(R.string.new_picyure));
            }
        }
    };

    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override public void onClick(View v) {
            int position = (int) v.getTag();
            final NewPictureObj newPictureObj = itemList.get(position);
            // The big picture opens only for a finished capture that has a url; the url is passed
            // as a string under "BIG_PIC".
            if (newPictureObj.url != null && newPictureObj.state == 3) {
                String path = newPictureObj.url.toString();
                Intent intent = new Intent(context, BigPicAct.class);
                intent.putExtra("BIG_PIC", path);
                context.startActivity(intent);
            }
        }
    };

    private View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override public void onClick(View v) {
            int position = (int) v.getTag();
            FullScreenDialog2 fullScreenDialog2 = new FullScreenDialog2(context);
            // The dialog text is the item's resource name followed by the error text.
            fullScreenDialog2.setTvMsg(
                    itemList.get(position).resourceName + context.getString(R.string.text_getpic_error_3));
            fullScreenDialog2.show();
        }
    };

    public static class ViewHolder {
        public View llAnimationHolder;
        public SquareImageView ivSource;
        public ImageView ivSource2;
        public ImageView ivErrorMsg;
        public TextView tvMsg;
        public ImageView ivAnimation;
        public View layoutView;
    }

    /**
     * Created with the looper of the thread that constructs the adapter. Message 1 (from LoadTask)
     * rebinds every row; message 2 (from load) marks one item as capturing and refreshes only its
     * visible cell.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                notifyDataSetChanged();
            } else if (msg.what == 2) {
                int position = msg.arg1;
                itemList.get(position).state = 2;
                updateItem(position);
            }
        }
    };

    /**
     * Volatile because startLoading replaces it while the polling thread reads it; it stays null
     * until startLoading runs, and the retry click checks for that.
     */
    volatile LinkedBlockingQueue<NewPictureObj> queue = null;

    public LinkedBlockingQueue<NewPictureObj> getQueue() {
        return queue;
    }

    /**
     * Message 2 is queued before the task starts, so the capturing animation is shown before
     * LoadTask's message 1 triggers a rebind.
     */
    private void load(int position, String pressetIndex) {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.arg1 = position;
        handler.sendMessage(message); // 先告诉主线程在这条item上显示正在进行的动画

        NewPictureObj newPictureObj = itemList.get(position);
        LoadTask loadTask = new LoadTask(storeId, position, sessionId, commentId, type, pressetIndex, handler);
        loadTask.execute(newPictureObj);
    }

    // 启动抓拍
    volatile boolean isStop = true;

    /**
     * Each call replaces the queue with a fresh copy of the item list; a thread from an earlier
     * call sees that queue is no longer its ownQueue and leaves both loops. Setting the flag here
     * lets loading restart after stopLoading.
     */
    public void startLoading() {
        isStop = true;
        queue = new LinkedBlockingQueue<NewPictureObj>(itemList);
        final LinkedBlockingQueue<NewPictureObj> ownQueue = queue;
        new Thread(new Runnable() {
            @Override public void run() {
                int interval;
                // The outer loop keeps the thread running while the queue is empty, so items added
                // back by the retry click are still picked up.
                while (isStop && queue == ownQueue) {
                    while (queue == ownQueue && ownQueue.size() > 0) {
                        final NewPictureObj newPictureObj = ownQueue.poll();
                        if (newPictureObj != null) {
                            // load is posted to the handler because it reads itemList and starts
                            // an AsyncTask.
                            handler.post(new Runnable() {
                                @Override public void run() {
                                    load(newPictureObj.index, newPictureObj.pressetIndex);
                                }
                            });
                            // For example, with three items where only the second has a preset
                            // index: load the first, wait 2 s, load the second, wait 12 s, then
                            // load the third without waiting.
                            if (newPictureObj.pressetIndex == null) {
                                interval = 2;
                            } else {
                                interval = 12;
                            }
                            // The wait is skipped after the last queued item, so a retry added
                            // later starts without delay.
                            if (queue.size() > 0) { // queue的size是最新的可以比较一下，因为以上这个load方法是个异步方法。
                                try {
                                    Thread.sleep(interval * 1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }).start();

    }

    // 停止抓拍
    public void stopLoading() {
        // Clearing the flag ends the polling thread's outer loop, and
        // removeCallbacksAndMessages(null) drops any load runnables and refresh messages still
        // waiting in the handler.
        isStop = false;
        handler.removeCallbacksAndMessages(null);
    }

    // 当重试抓拍的时候，为了保持一致抓拍的行为记得调用这个方法重新拍一遍。
    public void reInit() {
        // Resets every item to waiting with no url and rebinds. It queues nothing itself;
        // startLoading builds a new queue from the list.
        if (itemList != null) {
            for (NewPictureObj newPictureObj : itemList) {
                newPictureObj.state = 1;
                newPictureObj.url = null;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds only the handler and copied values, not the adapter; it fetches a single
     * picture for one item.
     */
    private static class LoadTask extends AsyncTask<NewPictureObj, Void, NewPicsRes.Pic> {

        private String storeId;

        private int index; // 表明自己是自己的第几张图

        private String sessionId, commentId;

        private int type;

        private String presetIndex;

        private INewPicsBiz iNewPicsBiz = new NewPicsBiz();

        private Handler handler;

        private NewPictureObj newPictureObj;

        public LoadTask(String storeId, int index, String sessionId, String commentId, int type, String presetIndex,
                Handler handler) {
            this.storeId = storeId;
            this.index = index;
            this.sessionId = sessionId;
            this.commentId = commentId;
            this.type = type;
            this.presetIndex = presetIndex;
            this.handler = handler;
        }

        private NewPicsRes.Pic pic = null;

        /**
         * Returns whatever pic holds once getSinglePic has returned: the picture from onSuccess,
         * or null after onFail or when no callback has run.
         */
        @Override protected NewPicsRes.Pic doInBackground(NewPictureObj... params) {
            newPictureObj = params[0];
            iNewPicsBiz.getSinglePic(sessionId, commentId, type, storeId, newPictureObj.resourceId, presetIndex,
                    new IGenericCallback<NewPicsRes.Pic>() {
                        @Override public void onSuccess(NewPicsRes.Pic s) {
                            pic = s;
                        }

                        @Override public void onFail(String errorCode, String errorMsg) {
                            pic = null;
                        }
                    });

            return pic;
        }

        /**
         * On success only the url is set, and the state stays 2 until MTarget2 finishes. On
         * failure the url becomes the failure drawable's resource id and the state becomes 4.
         */
        @Override protected void onPostExecute(NewPicsRes.Pic pic) {
            super.onPostExecute(pic);
            newPictureObj.pic = pic;
            if (pic != null && StringUtil.isStrNotEmpty(pic.getUrlSmall())) {
                newPictureObj.url = pic.getUrlSmall();
            } else {
                newPictureObj.url = R.drawable.tasks_capture_fail;
                newPictureObj.state = 4;
            }

            Message message = handler.obtainMessage();
            message.what = 1;
            message.arg1 = index;
            handler.sendMessage(message); // 通知主线程更新adapter
        }

    }

    /**
     * Only a cell that is currently on screen is updated. For example, position 7 with first
     * visible position 4 maps to child 3, and an off-screen position yields no child and is
     * skipped.
     */
    private void updateItem(int position) {
        if (gridView != null) {
            int firstVisibleItemPosition = gridView.getFirstVisiblePosition();
            // 在可见范围内才更新
            View itemView = gridView.getChildAt(position - firstVisibleItemPosition);
            if (itemView != null) {
                // createViewHolder is used to find the views in the existing child, and the holder
                // it builds replaces the cached one for this position.
                ViewHolder viewHolder = createViewHolder(itemView);
                itemList.get(position).state = 2;
                viewHolder.llAnimationHolder.setVisibility(View.VISIBLE);
                viewHolder.ivErrorMsg.setVisibility(View.INVISIBLE);
                viewHolder.ivAnimation.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.tasks_anim_capturing));
                viewHolder.tvMsg.setText(R.string.stringValue244);
                // The cast expects tasks_anim_capturing to be a frame animation; starting it shows
                // the capturing animation.
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.ivAnimation.getDrawable();
                animationDrawable.start();
                viewHolders[position] = viewHolder;
            }
        }
    }
}

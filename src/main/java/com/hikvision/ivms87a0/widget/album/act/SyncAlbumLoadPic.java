/*
 * Scans the device's JPEG and PNG images on a background thread and posts the result to the thread
 * that built this object. The Handler created in the constructor carries the result back. stop()
 * blocks later starts and drops the listener, so a scan already running delivers nothing. Each
 * scan groups images by parent folder, counts the usable files in each, and picks the folder with
 * the most.
 */
package com.hikvision.ivms87a0.widget.album.act;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.hikvision.ivms87a0.widget.album.obj.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SyncAlbumLoadPic {
    private Handler handler = null;
    private boolean isStop = false;
    private IOnLoadImgLsn onLoadImgLsn = null;

    public SyncAlbumLoadPic() {
        // The Handler binds to the constructing thread's Looper, so the callback runs there;
        // AlbumAct builds this object in onCreate, on the main thread.
        handler = new Handler();
    }

    public void start(Context context) {
        // A stopped instance cannot be restarted; a new one is needed.
        if (isStop) {
            System.out.println("【异模】 读取本地图片结束  isStop=true");
            return;
        }
        new Thread(new mRunnable(context)).start();
    }

    public void stop() {
        isStop = true;
        onLoadImgLsn = null;
    }

    public void setLsn(IOnLoadImgLsn onLoadImgLsn) {
        this.onLoadImgLsn = onLoadImgLsn;
    }

    public interface IOnLoadImgLsn {
        void onLoadImgResult(List<ImageFloder> imgFolderList, List<String> anyImageList, File maxImgFile);
    }

    /**
     * Holds all the state of one scan, so each start works on fresh lists.
     */
    private class mRunnable implements Runnable {
        private Context context = null;
        private List<ImageFloder> imgFolderList = null;
        private List<File> anyImageList = null;
        private List<String> resultList = null;
        /**
         * Folder with the largest count. When counts tie, the first folder reached is kept.
         */
        private File maxFile = null;
        private int maxPic = 0;

        /**
         * 已扫描过的文件夹路径
         */
        private HashSet<String> mDirPaths = null;

        public mRunnable(Context context) {
            this.context = context;
            imgFolderList = new ArrayList<ImageFloder>();
            mDirPaths = new HashSet<String>();
            anyImageList = new ArrayList<File>();
            resultList = new ArrayList<String>();
        }

        @Override
        public void run() {
            String firstImage = null;

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = context.getContentResolver();

            // Rows are sorted by modification date, ascending by default in SQL. That order
            // decides which image of each folder is reached first and becomes its cover.
            Cursor mCursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED);

            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path == null) {
                        continue;
                    }
                    File filetemp = new File(path);
                    // Zero-length files are kept out of the flat image list.
                    if (filetemp.length() != 0) {
                        anyImageList.add(filetemp);
                    }


                    if (firstImage == null) {
                        firstImage = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // A folder is recorded only on its first non-empty image. An empty file does
                    // not mark the folder, so a later image from it can still add it.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        File file = new File(path);
                        if (file.length() == 0) {
                            continue;
                        } else {
                            mDirPaths.add(dirPath);
                        }
                    }
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);
                    // A folder that cannot be listed is skipped, but it stays in mDirPaths and is
                    // not tried again.
                    if (parentFile.list() == null) {
                        continue;
                    }
                    int picSize = 0;
                    // Counts non-empty files with a lowercase .jpg, .png or .jpeg suffix. For
                    // example, a.jpg (10 bytes), b.png (0 bytes) and c.txt give a count of 1.
                    String[] strings = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            boolean accepted = false;
                            if (filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg")) {
                                File file = new File(dir.getPath() + "/"
                                        + filename);
                                if (file.length() == 0) {
                                    accepted = false;
                                } else {
                                    accepted = true;
                                }
                            }
                            return accepted;
                        }
                    });
                    if (strings != null) {
                        picSize = strings.length;
                    }
                    imageFloder.setCount(picSize);
                    imgFolderList.add(imageFloder);
                    // Strictly greater keeps the first of several equal folders as maxFile.
                    if (picSize > maxPic) {
                        maxPic = picSize;
                        maxFile = parentFile;
                    }
                    // A folder whose count came out 0 is dropped right after being added. It
                    // cannot have become maxFile, because maxPic starts at 0.
                    if (imgFolderList.size() != 0 && imgFolderList.get(imgFolderList.size() - 1).getCount() == 0) {
                        imgFolderList.remove(imgFolderList.size() - 1);
                    }
                }
            }
            if (mCursor != null) {
                mCursor.close();
            }
            // 扫描完成，辅助的HashSet也就可以释放内存了
            mDirPaths.clear();
            mDirPaths = null;
            // The flat file list is turned into the path list by FileSort before it is handed
            // over.
            resultList = FileSort.getFileSort(anyImageList);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs, so a stop() before then suppresses the
                    // callback.
                    if (onLoadImgLsn != null) {
                        onLoadImgLsn.onLoadImgResult(imgFolderList, resultList, maxFile);
                    }
                }
            });
        }
    }
}

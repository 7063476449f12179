/*
 * Keeps an in-memory index of local captures and recordings, built by loadLocalImages from the
 * folders that LocalFileUtil's path helpers point to. Each regular file in those folders becomes
 * an Image dated by the day it was last modified, with a thumbnail path derived from its base
 * name. The index groups images by day, newest first. Lookups return the live day lists, and both
 * delete methods remove files from disk and from the index, dropping any day that becomes empty.
 * Every instance method synchronizes on the single instance.
 */
package com.hikvision.ivms87a0.function.imgmanager;

import com.hikvision.ivms87a0.base.LocalFileUtil;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 本地抓图和录像的管理：按保存日期分组，最新的在前。
 * Captures and recordings are the files LocalFileUtil names; each has a thumbnail of the same
 * name in the thumbnails folder.
 */
public class ImagesManager {

    private static ImagesManager instance = null;

    /**
     * Date (yyyy-MM-dd) to the files of that day, newest day first, newest file first.
     */
    private final Map<String, List<Image>> imagesByDate = new LinkedHashMap<String, List<Image>>();

    private ImagesManager() {
    }

    public static synchronized ImagesManager getInstance() {
        if (instance == null) {
            instance = new ImagesManager();
        }
        return instance;
    }

    /**
     * Re-reads the capture and record folders.
     */
    public synchronized void loadLocalImages() {
        imagesByDate.clear();
        List<LocalFile> files = new ArrayList<LocalFile>();
        // Only the parent directory of the returned path is used, as the folder to scan.
        collect(new File(LocalFileUtil.getCaptureFileFullPath("x", false)).getParentFile(), Image.ImageType.IMAGE, files);
        collect(new File(LocalFileUtil.getRecordFileFullPath("x", false)).getParentFile(), Image.ImageType.VIDEO, files);
        // Newest first; files saved in the same millisecond by name, descending.
        Collections.sort(files, new Comparator<LocalFile>() {
            @Override
            public int compare(LocalFile a, LocalFile b) {
                long ta = a.file.lastModified();
                long tb = b.file.lastModified();
                if (ta != tb) {
                    return ta < tb ? 1 : -1;
                }
                // Files with the same timestamp are ordered by name, descending, for example b.jpg
                // before a.jpg, so the order is the same on every load.
                return b.file.getName().compareTo(a.file.getName());
            }
        });

        // Days are formatted in the device's default time zone, so a file saved near midnight can
        // land on a different day after the zone changes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (LocalFile localFile : files) {
            String date = format.format(new Date(localFile.file.lastModified()));
            String name = localFile.file.getName();
            // A name with no dot, or only a leading dot, is kept whole; for example ".nomedia"
            // stays as it is, while "cap_1.jpg" gives "cap_1".
            String baseName = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            Image image = new Image(date, name, localFile.type, localFile.file.getAbsolutePath(),
                    LocalFileUtil.getThumbnailsFileFullPath(baseName, false));
            // Files arrive sorted newest first, so each day's list and the LinkedHashMap's day
            // order both come out newest first with no second sort.
            List<Image> list = imagesByDate.get(date);
            if (list == null) {
                list = new ArrayList<Image>();
                imagesByDate.put(date, list);
            }
            list.add(image);
        }
    }

    private static class LocalFile {
        final File file;
        final Image.ImageType type;

        LocalFile(File file, Image.ImageType type) {
            this.file = file;
            this.type = type;
        }
    }

    private static void collect(File dir, Image.ImageType type, List<LocalFile> files) {
        if (dir == null) {
            return;
        }
        // listFiles returns null for a missing or unreadable folder, and nothing is added.
        // Subfolders are skipped.
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            if (file.isFile()) {
                files.add(new LocalFile(file, type));
            }
        }
    }

    public synchronized List<String> getDateList() {
        // Returns a copy, so callers cannot change the day order; each getImageListForDate result,
        // however, is the live list.
        return new ArrayList<String>(imagesByDate.keySet());
    }

    /**
     * The live list of that day, or an empty list for an unknown day.
     */
    public synchronized List<Image> getImageListForDate(String date) {
        List<Image> list = imagesByDate.get(date);
        // The empty list returned for an unknown day is new and not attached, so adding to it
        // changes nothing here.
        return list == null ? new ArrayList<Image>() : list;
    }

    public synchronized Image getImage(String date, String name) {
        List<Image> list = imagesByDate.get(date);
        if (list != null) {
            for (Image image : list) {
                // Names are matched within the given day only, and the first match is returned.
                if (image.getName().equals(name)) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * Deletes the file and its thumbnail and drops it from its day; an emptied day goes too.
     */
    public synchronized void deleteImage(Image image) {
        if (image == null) {
            return;
        }
        // A failed File.delete is ignored, so the entry leaves the index even if the file is still
        // on disk.
        deleteFiles(image);
        List<Image> list = imagesByDate.get(image.getDate());
        if (list != null) {
            list.remove(image);
            if (list.isEmpty()) {
                imagesByDate.remove(image.getDate());
            }
        }
    }

    /**
     * Deletes every image whose selected flag is set.
     */
    public synchronized void deleteSelectedImages() {
        Iterator<Map.Entry<String, List<Image>>> dayIter = imagesByDate.entrySet().iterator();
        while (dayIter.hasNext()) {
            List<Image> list = dayIter.next().getValue();
            Iterator<Image> iter = list.iterator();
            while (iter.hasNext()) {
                Image image = iter.next();
                if (image.isSelected()) {
                    deleteFiles(image);
                    // Removing through the iterators lets the loops change the lists and the map
                    // while walking them without a ConcurrentModificationException.
                    iter.remove();
                }
            }
            if (list.isEmpty()) {
                dayIter.remove();
            }
        }
    }

    private static void deleteFiles(Image image) {
        new File(image.getPath()).delete();
        // A null thumbnail path means there is no thumbnail file to delete.
        if (image.getThumbnailPath() != null) {
            new File(image.getThumbnailPath()).delete();
        }
    }
}

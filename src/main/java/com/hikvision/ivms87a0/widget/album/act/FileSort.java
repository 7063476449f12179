package com.hikvision.ivms87a0.widget.album.act;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders pictures newest first by last-modified time and returns their full paths.
 */
public class FileSort {

    private static final Comparator<File> NEWEST_FIRST = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            long la = a.lastModified();
            long lb = b.lastModified();
            return la == lb ? 0 : (la < lb ? 1 : -1);
        }
    };

    public static List<String> getFileSort(List<File> files) {
        List<File> sorted = new ArrayList<File>(files);
        Collections.sort(sorted, NEWEST_FIRST);
        List<String> paths = new ArrayList<String>();
        for (File f : sorted) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Names are taken as files in dir; the result holds their full paths.
     */
    public static List<String> getFileSort2(String dir, List<String> names) {
        List<File> files = new ArrayList<File>();
        for (String name : names) {
            files.add(new File(dir, name));
        }
        return getFileSort(files);
    }
}

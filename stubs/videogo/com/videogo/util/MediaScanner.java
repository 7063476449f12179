// Stand-in for the camera-cloud open SDK's com.videogo.util.MediaScanner: tells the media store about a new
// file.
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

public class MediaScanner {
    private final Context mContext;

    public MediaScanner(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Scans the file; fileType is its extension (e.g. "jpg"). */
    public void scanFile(String path, String fileType) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        MediaScannerConnection.scanFile(mContext, new String[]{path}, new String[]{mime}, null);
    }
}

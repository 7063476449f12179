/*
 * Names the two ways PicDownloader can report results: one callback per file (Single) or one
 * callback after the whole batch (Together).
 */
package com.hikvision.ivms87a0.http.download;

public enum CallBackEnum {
    Single, Together
}

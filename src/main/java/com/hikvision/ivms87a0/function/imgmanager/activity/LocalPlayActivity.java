/*
 * Plays one local video in a VideoView with the standard media controls, starting as soon as the
 * screen is created. The file path and its place in the list come from intent extras and are shown
 * in the title. Playback pauses when the screen leaves the foreground and is stopped on destroy.
 */
package com.hikvision.ivms87a0.function.imgmanager.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

/**
 * 本地录像播放。Extras: file_path, current_index (1-based) and all_count, shown as "index/count".
 */
public class LocalPlayActivity extends BaseAct {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_local_play_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);

        Bundle bundle = getIntent().getExtras();
        String path = null;
        // Missing extras leave index and count at 0, so the title reads "0/0" and nothing plays.
        int index = 0;
        int count = 0;
        if (bundle != null) {
            path = bundle.getString("file_path");
            index = bundle.getInt("current_index");
            count = bundle.getInt("all_count");
        }
        TextView title = (TextView) findViewById(R.id.local_play_title);
        title.setText(String.format("%d/%d", index, count));

        mVideoView = (VideoView) findViewById(R.id.local_play_video_view);
        mVideoView.setMediaController(new MediaController(this));
        if (path != null) {
            mVideoView.setVideoURI(Uri.parse(path));
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing is paused; resuming is left to the media controls.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // Playback is stopped before super.onDestroy, so the player is released while the view
            // still exists.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}

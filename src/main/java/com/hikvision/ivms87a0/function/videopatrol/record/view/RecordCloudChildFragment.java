/*
 * Child page of the recordings list. It takes a camera's sysCode through its arguments Bundle
 * rather than a field, so the value is kept with the fragment's arguments. Its view is a plain
 * FrameLayout.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 录像列表子页，按监控点编号 (sysCode) 展示
 */
public class RecordCloudChildFragment extends Fragment {

    private static final String KEY_SYS_CODE = "sys_code";

    /**
     * Call before the fragment is added; the code is kept in the arguments.
     */
    public void setSysCode(String sysCode) {
        // Reuses any existing arguments so that other keys survive. setArguments throws once the
        // fragment is added and its state is saved, which is why this must run before adding.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putString(KEY_SYS_CODE, sysCode);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creates a new FrameLayout on each call from the activity context; inflater and container
        // are not used.
        return new FrameLayout(getActivity());
    }
}

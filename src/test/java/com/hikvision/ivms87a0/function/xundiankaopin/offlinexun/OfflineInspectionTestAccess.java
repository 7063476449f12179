package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import android.view.View;
import android.widget.ExpandableListView;

/** Gives other inspection tests the score-sheet lookup of {@link OfflineInspectionTest}. */
public final class OfflineInspectionTestAccess {
    private OfflineInspectionTestAccess() {}

    public static ExpandableListView sheet(View root) {
        return OfflineInspectionTest.sheet(root);
    }
}

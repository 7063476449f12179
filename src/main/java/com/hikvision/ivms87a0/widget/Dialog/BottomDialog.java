/*
 * Shows a list of strings as a sheet pinned to the bottom of the screen, with a cancel button
 * beneath it, and slides the sheet in when it is created and out when it is dismissed. newInstance
 * puts the items and the item-click listener straight into fields rather than the arguments
 * bundle, which is why onCreate closes any instance whose listener is missing. onCreateView then
 * inflates the layout, wires up the list and starts the entry animation, and onStart stretches the
 * window to full width at the bottom. Item clicks go to the caller's listener, which receives the
 * position of the chosen string.
 */
package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的dialog
 */
public class BottomDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "BottomDialog";
    private List<String> strings = new ArrayList<>();
    private View dialogView;
    private ArrayAdapter<String> adapter;
    private AdapterView.OnItemClickListener listener;

    public static BottomDialog newInstance(
            AdapterView.OnItemClickListener listener,
            String... strings) {

        // A null varargs array leaves the list empty, which shows the empty view; the elements are
        // copied, so later changes to the caller's array do not reach the dialog.
        BottomDialog dialog = new BottomDialog();
        if (strings != null) {
            dialog.strings.addAll(Arrays.asList(strings));
        }

        // Passing a null listener also makes onCreate dismiss the dialog straight away.
        dialog.listener = listener;

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (e.g. on rotation) it has lost its items and listener, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only after the fragment has been created, so gravity and
        // width are set here rather than in newInstance or onCreate.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;// 紧贴底部
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));//设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换系统的默认背景即可。
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        // requestWindowFeature must run before the dialog's content is set, and DialogFragment
        // sets the content only after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//此处可以去除Dialog的title
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = inflater.inflate(R.layout.dialog_bottom, container, false);

        initView();
        upAnimation(dialogView);
        return dialogView;
    }

    private void initView() {
        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        ListView lv_device_type = (ListView) dialogView.findViewById(R.id.lv_items);
        // With more than four items the list gets a fixed 200dp height and scrolls; with four or
        // fewer it keeps the layout's own height.
        if (strings.size() > 4) {
            lv_device_type.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 200)
            ));
        }
        View emptyView = dialogView.findViewById(R.id.tv_empty_view);
        lv_device_type.setEmptyView(emptyView);
        // The adapter reads the dialog's own strings list, so the rows keep the order given to
        // newInstance.
        adapter = new ArrayAdapter<String>(getContext(), R.layout.list_item_device_type, R.id.tv_device_type, strings);
        lv_device_type.setAdapter(adapter);
        if(listener!=null){
            lv_device_type.setOnItemClickListener(listener);
        }
    }

    //自定义动画，从底部滑入
    private void upAnimation(View v) {
        // Moves the view from one full view height below its resting place up to that place over
        // 300 ms; fill-after keeps it in its final position.
        Animation anim_up = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        anim_up.setInterpolator(new AccelerateDecelerateInterpolator());
        anim_up.setDuration(300);
        anim_up.setFillAfter(true);
        anim_up.setFillEnabled(true);
        v.startAnimation(anim_up);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Slides the view down by its own height over 300 ms once the fragment's dismissal has
        // begun.
        downAnimation(dialogView);//底部滑出
    }

    //自定义动画，从底部滑出
    private void downAnimation(View v) {
        Animation anim_down = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        anim_down.setInterpolator(new DecelerateInterpolator());
        anim_down.setDuration(300);
        anim_down.setFillAfter(true);
        anim_down.setFillEnabled(true);
        v.startAnimation(anim_down);
    }


    @Override
    public void onClick(View v) {
        // Only the cancel button is registered here; dismiss also triggers onDismiss and so the
        // slide-out animation.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Drives a preset panel inside a real-play view for the channel of one ObjResource: it lists
 * presets, steps through them, and sends move, delete, rename and add requests. The constructor
 * binds the views, creates a PresetBiz around a single callback and immediately requests the
 * preset list. Results come back through callBack, which posts onto the Handler made at
 * construction before touching views. yuzhiList and yuzhiIndex hold the loaded presets and the
 * selected one; an add, delete or rename reply triggers a reload that resets both. lastTime
 * throttles requests, mWaitDialog is shown while a request runs, and onChange must receive
 * configuration changes for the landscape checks.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import com.hikvision.ivms87a0.util.RegExpUtil;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.AddPresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.AddPresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.DeletePresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.DeletePresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.GetPresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.GetPresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.MovePresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.MovePresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.UpdatePresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.UpdatePresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.biz.PresetBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.videogo.openapi.EZOpenSDK;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UI_yuzhidian {
    /**
     * These fields are filled by ButterKnife.bind in the constructor and nulled by the unbinder,
     * so they are valid only between those two points.
     */
    @BindView(R.id.yuzhi_left) ImageView yuzhiLeft;
    @BindView(R.id.yuzhi_no) TextView yuzhiNo;
    @BindView(R.id.yuzhi_right) ImageView yuzhiRight;
    @BindView(R.id.yuzhi_diaoyong) TextView yuzhiDiaoyong;
    @BindView(R.id.yuzhi_qingchu) TextView yuzhiQingchu;
    @BindView(R.id.yuzhi_add) ImageView yuzhiAdd;
    @BindView(R.id.yuzhi_bianji) TextView yuzhiBianji;
    @BindView(R.id.layout_yuzhidian) LinearLayout layout_yuzhidian;
    @BindView(R.id.layout_yuzhidian_edit) LinearLayout layout_yuzhidian_edit;
    @BindView(R.id.layout_yuzhidian_add_edit) LinearLayout layout_yuzhidian_add_edit;
    @BindView(R.id.yuzhidian_add_edit) EditText yuzhidian_add_edit;
    @BindView(R.id.yuzhidian_edit) EditText yuzhidian_edit;
    @BindView(R.id.yuzhi_save) TextView yuzhi_save;

    /**
     * Supplies the channel id for every request; it is set once in the constructor.
     */
    ObjResource playingResource = null;
    EZOpenSDK mEZOpenSDK = null;
    /**
     * Presets of the channel from the last successful list reply; null until that reply arrives,
     * and replaced wholesale on each reload.
     */
    List<GetPresetResObj.DataBean> yuzhiList;

    /**
     * Position in yuzhiList of the preset shown in yuzhiNo; move, delete and rename all act on
     * this position. It is reset to 0 on each reload.
     */
    int yuzhiIndex = 0;

    /**
     * Shared by both name fields; it warns on every change while the text is at least 10
     * characters long.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
             // The toast appears already at length 10, although nameNotHefa still accepts 10
             // characters and rejects only 11 or more.
             if (s.length() >= 10){
                 Toaster.showShort(context, context.getString(R.string.video_preset_max));
             }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Time in milliseconds of the last click that actually sent a request; the initial 0 lets the
     * first click through.
     */
    long lastTime = 0;
    /**
     * Single callback for every PresetBiz call; both methods post to handler, so view updates run
     * on the thread that built this object.
     */
    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override public void onSuccess(final Object o) {
            handler.post(new Runnable() {
                @Override public void run() {
                    // The reply type selects the branch. A list reply redraws the panel; every
                    // other reply closes the wait dialog and toasts, and all except move reload
                    // the list.
                    if (o instanceof GetPresetResObj) {
                        // Reset so that the index never points past the end of a shorter new list.
                        yuzhiIndex = 0;
                        GetPresetResObj getPresetResObj = (GetPresetResObj) o;
                        yuzhiList = getPresetResObj.getData();
                        if (yuzhiList != null && yuzhiList.size() > 0) {

                            // The index starts at 0, so the left arrow always gets the inactive
                            // icon. The right arrow is active only when a second preset exists;
                            // for example, size 3 gives left2 and right.
                            if (yuzhiList.size() == 1){
                                yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                                yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                            } else {
                                yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                                yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right));
                            }

                            // Active look for the action buttons once at least one preset exists.
                            yuzhiQingchu.setBackgroundResource(R.drawable.yuntai_yuanjiao);
                            yuzhiDiaoyong.setBackgroundResource(R.drawable.yuntai_yuanjiao);
                            yuzhiBianji.setBackgroundResource(R.drawable.yuntai_yuanjiao);

                            yuzhiNo.setText(""+yuzhiList.get(0).getPresetName());

                            yuzhiBianji.setTextColor(ContextCompat.getColor(context, R.color.mColor_white));
                            yuzhiQingchu.setTextColor(ContextCompat.getColor(context, R.color.mColor_white));
                            yuzhiDiaoyong.setTextColor(ContextCompat.getColor(context, R.color.mColor_white));
                        } else {
                            // No presets: placeholder text, both arrows inactive, and the inactive
                            // background and colour on the buttons. Their click handlers
                            // separately check the list before sending anything.
                            yuzhiNo.setText(R.string.stringValue219);
                            yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                            yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));

                            yuzhiQingchu.setBackgroundResource(R.drawable.yuntai_yuanjiao3);
                            yuzhiDiaoyong.setBackgroundResource(R.drawable.yuntai_yuanjiao3);
                            yuzhiBianji.setBackgroundResource(R.drawable.yuntai_yuanjiao3);

                            yuzhiQingchu.setTextColor(ContextCompat.getColor(context, R.color.Video_ptz_rnable));
                            yuzhiDiaoyong.setTextColor(ContextCompat.getColor(context, R.color.Video_ptz_rnable));
                            yuzhiBianji.setTextColor(ContextCompat.getColor(context, R.color.Video_ptz_rnable));
                        }
                    } else if (o instanceof AddPresetResObj) {
                        // Dismiss is wrapped so that a failure there is only logged and the rest
                        // of the reply is still handled.
                        if (mWaitDialog != null){
                            try
                            {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        AddPresetResObj addPresetResObj = (AddPresetResObj) o;

                        // Reloads only when the reply carries data, so the new preset shows up;
                        // otherwise the dialog closes with no toast.
                        if (addPresetResObj != null && addPresetResObj.getData() != null){
                            GetPresetReqObj getPresetReqObj = new GetPresetReqObj();
                            getPresetReqObj.channelId = playingResource.getResourceId();
                            presetBiz.getPreset(getPresetReqObj);
                            Toaster.showShort(context, context.getString(R.string.video_preset_add_success));
                        }
                    } else if (o instanceof MovePresetResObj){
                        if (mWaitDialog != null){
                            try
                            {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // A move changes no preset data, so no reload follows.
                        Toaster.showShort(context, context.getString(R.string.video_preset_diaoyong_success));
                    } else if (o instanceof DeletePresetResObj){
                        if (mWaitDialog != null){
                            try
                            {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Reload so that the deleted preset disappears; this also resets
                        // yuzhiIndex to 0 through the list branch.
                        GetPresetReqObj getPresetReqObj = new GetPresetReqObj();
                        getPresetReqObj.channelId = playingResource.getResourceId();
                        presetBiz.getPreset(getPresetReqObj);
                        Toaster.showShort(context, context.getString(R.string.video_preset_delete_success));
                    } else if (o instanceof UpdatePresetResObj){

                        if (mWaitDialog != null){
                            try
                            {
                                mWaitDialog.setWaitText(null);
                                mWaitDialog.dismiss();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Reload so that the new name shows; the selection jumps back to the first
                        // preset.
                        GetPresetReqObj getPresetReqObj = new GetPresetReqObj();
                        getPresetReqObj.channelId = playingResource.getResourceId();
                        presetBiz.getPreset(getPresetReqObj);
                        Toaster.showShort(context, context.getString(R.string.video_preset_update_succssee));

                    }

                }
            });
        }

        // Any failed request closes the wait dialog and shows the returned message. No reload
        // happens, so yuzhiList keeps its previous contents.
        @Override public void onError(String code, final String msg) {
            handler.post(new Runnable() {
                @Override public void run() {
                    if (mWaitDialog != null){
                        try
                        {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    Toaster.showShort(context, msg);
                }
            });
        }
    };
    WaitDialog mWaitDialog=null;
    Context context;
    /**
     * Created with the no-argument Handler, which uses the Looper of the constructing thread.
     * Build this object on the main thread so that posted view updates run there.
     */
    Handler handler;

    /**
     * Last configuration passed to onChange; null until then, which the add and edit checks treat
     * as not landscape.
     */
    Configuration newConfig;

    public UI_yuzhidian(Context context, View view, ObjResource objResource) {
        // Binding must come first, because the following lines use the bound edit fields.
        ButterKnife.bind(this, view);

        this.playingResource = objResource;
        this.context = context;
        handler = new Handler();
        if (mEZOpenSDK == null) {
            mEZOpenSDK = EZOpenSDK.getInstance();
        }
        yuzhidian_add_edit.addTextChangedListener(textWatcher);
        yuzhidian_edit.addTextChangedListener(textWatcher);

        // Non-cancelable, so the user cannot close it; only the callback dismisses it.
        mWaitDialog=new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
        // presetBiz must exist before the first getPreset; the callback later uses it, with
        // playingResource, to reload.
        presetBiz = new PresetBiz(callBack);

        GetPresetReqObj getPresetReqObj = new GetPresetReqObj();
        getPresetReqObj.channelId = objResource.getResourceId();
        // First list request. Until its reply arrives, yuzhiList is null, and each action that
        // needs an existing preset does nothing.
        presetBiz.getPreset(getPresetReqObj);
    }

    PresetBiz presetBiz;

    /**
     * Only the stored orientation is read, by the add and edit branches, so the caller must
     * forward every configuration change here.
     */
    public void onChange(Configuration newConfig){
        this.newConfig = newConfig;
    }

    /**
     * Runnables already posted to handler are not removed here and can still run after this call.
     */
    public void destory() {
        if (presetBiz != null) {
            presetBiz.destory();
        }
    }

    /**
     * 有预置按钮
     */
    @OnClick({ R.id.yuzhi_qingchu, R.id.yuzhi_diaoyong,  R.id.yuzhi_add, R.id.yuzhi_bianji, R.id.yuzhi_save, R.id.yuzhi_add_edit, R.id.yuzhi_add_cancle, R.id.yuzhi_cancle })
    public void onYuzhidianBtnClicked(View view) {

        // The two cancel buttons only swap the forms back and bypass the throttle.
        if (view.getId() == R.id.yuzhi_add_cancle) {
            layout_yuzhidian.setVisibility(View.VISIBLE);
            layout_yuzhidian_add_edit.setVisibility(View.GONE);
        } else if (view.getId() == R.id.yuzhi_cancle) {
            layout_yuzhidian.setVisibility(View.VISIBLE);
            layout_yuzhidian_edit.setVisibility(View.GONE);
        } else {
            long currentTime = System.currentTimeMillis();

            // Throttle shared by all other buttons. With lastTime 10000, a click at 11500 (gap
            // 1500) is refused with a toast, while one at 12000 (gap 2000) passes. lastTime
            // advances only when a request is sent, so opening the add or edit form starts no new
            // window.
            if (currentTime - lastTime < 2000) {
               Toaster.showShort(context, context.getString(R.string.video_preset_too_fast));
            } else {
                switch (view.getId()) {

                    case R.id.yuzhi_diaoyong:
                        // Needs a loaded, non-empty list; otherwise the click does nothing and
                        // leaves lastTime unchanged.
                        if (yuzhiList != null && yuzhiList.size() > 0){

                            lastTime = currentTime;

                            if (mWaitDialog != null)
                            {
                                mWaitDialog.setWaitText("");
                                mWaitDialog.show();
                            }

                            MovePresetReqObj movePresetReqObj = new MovePresetReqObj();
                            movePresetReqObj.setChannelId(playingResource.getResourceId());
                            // Sends the preset's own index from the reply, not the list position
                            // yuzhiIndex.
                            movePresetReqObj.setPresetIndex(yuzhiList.get(yuzhiIndex).getPresetIndex());
                            presetBiz.movePreset(movePresetReqObj);
                        }
                        break;

                    case R.id.yuzhi_bianji:
                        // Add and edit are refused in landscape; a null newConfig counts as not
                        // landscape.
                        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                            Toaster.showShort(context, context.getString(R.string.video_preset_full_exit));
                        } else {
                            if (yuzhiList != null && yuzhiList.size() > 0) {
                                layout_yuzhidian.setVisibility(View.GONE);
                                layout_yuzhidian_edit.setVisibility(View.VISIBLE);
                                // Prefills the field with the name currently shown, which belongs
                                // to the preset at yuzhiIndex.
                                yuzhidian_edit.setText(yuzhiNo.getText().toString());
                            }
                        }
                        break;

                    case R.id.yuzhi_qingchu:
                        //预置点清除
                        if (yuzhiList != null && yuzhiList.size() > 0){

                            lastTime = currentTime;

                            if (mWaitDialog != null)
                            {
                                mWaitDialog.setWaitText("");
                                mWaitDialog.show();
                            }

                            DeletePresetReqObj deletePresetReqObj = new DeletePresetReqObj();
                            deletePresetReqObj.setPresetIndex(yuzhiList.get(yuzhiIndex).getPresetIndex());
                            deletePresetReqObj.setChannelId(playingResource.getResourceId());
                            // The user id from the stored login info is sent as the operator.
                            deletePresetReqObj.setOpUserId(Spf_LoginInfo.getUserId(context));

                            presetBiz.deletePreset(deletePresetReqObj);

                        }
                        break;

                    case R.id.yuzhi_add:

                        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                            Toaster.showShort(context, context.getString(R.string.video_preset_full_exit));
                        } else {
                            // Cap of 12 presets: size 12 is refused while size 11 opens the form,
                            // and a null list also opens it.
                            if (yuzhiList != null && yuzhiList.size() >= 12){
                                Toaster.showShort(context, context.getString(R.string.video_preset_too_more_12));
                            } else {
                                layout_yuzhidian.setVisibility(View.GONE);
                                layout_yuzhidian_add_edit.setVisibility(View.VISIBLE);
                                yuzhidian_add_edit.setText("");
                            }
                        }
                        break;

                    case R.id.yuzhi_save:
                        //预置点编辑保存
                        if (!nameNotHefa(yuzhidian_edit)) {

                            lastTime = currentTime;

                            layout_yuzhidian.setVisibility(View.VISIBLE);
                            layout_yuzhidian_edit.setVisibility(View.GONE);

                            if (mWaitDialog != null)
                            {
                                mWaitDialog.setWaitText("");
                                mWaitDialog.show();
                            }

                            UpdatePresetReqObj updatePresetReqObj = new UpdatePresetReqObj();
                            updatePresetReqObj.setOpUserId(Spf_LoginInfo.getUserId(context));
                            updatePresetReqObj.setPresetName(yuzhidian_edit.getText().toString());
                            updatePresetReqObj.setChannelId(playingResource.getResourceId());
                            // Identifies the preset by its own index at the current position; the
                            // new name comes from yuzhidian_edit.
                            updatePresetReqObj.setPresetIndex(yuzhiList.get(yuzhiIndex).getPresetIndex());
                            presetBiz.updatePreset(updatePresetReqObj);
                        }
                        break;

                    case R.id.yuzhi_add_edit:
                        //预置点增加保存
                        if (!nameNotHefa(yuzhidian_add_edit)) {

                            lastTime = currentTime;

                            layout_yuzhidian.setVisibility(View.VISIBLE);
                            layout_yuzhidian_add_edit.setVisibility(View.GONE);

                            if (mWaitDialog != null)
                            {
                                mWaitDialog.setWaitText("");
                                mWaitDialog.show();
                            }

                            AddPresetReqObj addPresetReqObj = new AddPresetReqObj();
                            addPresetReqObj.setOpUserId(Spf_LoginInfo.getUserId(context));
                            addPresetReqObj.setChannelId(playingResource.getResourceId());
                            addPresetReqObj.setPresetName(yuzhidian_add_edit.getText().toString());
                            // No index is sent for a new preset; the success reply triggers a
                            // reload that lists it.
                            presetBiz.addPreset(addPresetReqObj);

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns true for an invalid name after showing one toast for the first rule that fails:
     * empty, then over 10 characters, then the RegExpUtil.REG_deveice pattern. For example, an
     * 11-character name gets the length toast and the pattern is never checked.
     */
    private boolean nameNotHefa(EditText editText) {
        boolean invalid = true;
        if (editText.getText().toString().length() <= 0) {
            Toast.makeText(context, R.string.video_preset_name, Toast.LENGTH_SHORT).show();
        } else if (editText.getText().toString().length() > 10) {
            Toast.makeText(context, R.string.video_preset_name_max, Toast.LENGTH_SHORT).show();
        } else if (!isHefa(editText.getText().toString())) {
            Toast.makeText(context, R.string.video_preset_name_ruler, Toast.LENGTH_SHORT).show();
        } else {
            invalid = false;
        }

        return invalid;
    }

    /**
     * matches() requires the pattern to cover the whole string, not just part of it; the pattern
     * is compiled anew on each call.
     */
    private boolean isHefa(String userTel) {
        String regEx = RegExpUtil.REG_deveice;
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(userTel);
        return matcher.matches();
    }

    /**
     * Arrow navigation through yuzhiList; it changes only yuzhiIndex and the display and sends no
     * request.
     */
    @OnClick({ R.id.yuzhi_left,  R.id.yuzhi_right }) public void onYuzhidianClicked(View view) {
        switch (view.getId()) {

            case R.id.yuzhi_left:
                // Moves left only from an index above 0. For example, with 3 presets at index 1 it
                // goes to 0, the left arrow turns inactive and the right one active.
                if (yuzhiList != null && yuzhiList.size() > 0 && yuzhiIndex > 0) {
                    yuzhiIndex--;
                    yuzhiNo.setText(""+yuzhiList.get(yuzhiIndex).getPresetName());
                    // The inactive icons left2 and right2 mark the ends of the list after each
                    // step.
                    if (yuzhiIndex == 0){
                        yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                    } else {
                        yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left));
                    }

                    if (yuzhiIndex == yuzhiList.size() -1){
                        yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                    } else {
                        yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right));
                    }
                }
                break;

            case R.id.yuzhi_right:
                // For an empty list size-1 is -1, so both empty and single-item lists are rejected
                // here. For example, with 3 presets, moving from 1 to 2 makes the right arrow
                // inactive.
                if (yuzhiList != null && yuzhiIndex < yuzhiList.size() -1) {
                    yuzhiIndex++;
                    yuzhiNo.setText(""+yuzhiList.get(yuzhiIndex).getPresetName());
                    if (yuzhiIndex == 0){
                        yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                    } else {
                        yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left));
                    }

                    if (yuzhiIndex == yuzhiList.size() -1){
                        yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                    } else {
                        yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right));
                    }
                }
                break;

            default:
                break;
        }
    }
}

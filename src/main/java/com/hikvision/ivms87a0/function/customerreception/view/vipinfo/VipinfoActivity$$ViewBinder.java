/*
 * Wires VipinfoActivity's view fields to the views of its layout and routes five views' clicks to
 * the activity's onViewClicked, then undoes that on request. bind looks up each view by resource
 * id through the Finder, casts it to the field's type and stores it on the activity. It returns an
 * InnerUnbinder that was created before any lookup. For the five clickable views the unbinder also
 * keeps the View itself, because unbind nulls the activity's fields and still needs those
 * references to detach the listeners. An unbinder clears bindings once; a second unbind throws.
 */
package com.hikvision.ivms87a0.function.customerreception.view.vipinfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.OptionItemView;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

/**
 * Writes the activity's package-private fields directly, which works only because both classes
 * share this package; T lets the same binder serve subclasses of VipinfoActivity.
 */
public class VipinfoActivity$$ViewBinder<T extends VipinfoActivity>
    implements ViewBinder<T>
{

    public VipinfoActivity$$ViewBinder()
    {
    }

    /**
     * Kept as a separate protected factory so a subclass can return its own InnerUnbinder, whose
     * protected unbind(T) can then clear more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T vipinfoactivity)
    {
        return new InnerUnbinder<>(vipinfoactivity);
    }

    /**
     * obj is the root the Finder searches. The target is final because the click listeners below
     * capture it. A missing id makes findRequiredView throw, and a view of another class makes
     * castView throw, each quoting the description string. A layout change therefore fails here
     * rather than leaving a null field.
     */
    @Override
    public Unbinder bind(Finder finder, final T vipinfoactivity, Object obj)
    {
        InnerUnbinder<T> innerunbinder = createUnbinder(vipinfoactivity);
        vipinfoactivity.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(obj, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        vipinfoactivity.vipPhoto = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.vip_photo, "field 'vipPhoto'"), R.id.vip_photo, "field 'vipPhoto'");
        vipinfoactivity.vipId = (ClearEditText)finder.castView((View)finder.findRequiredView(obj, R.id.vip_id, "field 'vipId'"), R.id.vip_id, "field 'vipId'");
        vipinfoactivity.vipName = (ClearEditText)finder.castView((View)finder.findRequiredView(obj, R.id.vip_name, "field 'vipName'"), R.id.vip_name, "field 'vipName'");
        vipinfoactivity.vipSex = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.vip_sex, "field 'vipSex'"), R.id.vip_sex, "field 'vipSex'");
        vipinfoactivity.detail_photo_tv = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.detail_photo_tv, "field 'detail_photo_tv'"), R.id.detail_photo_tv, "field 'detail_photo_tv'");
        vipinfoactivity.detail_ID_tv = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.detail_ID_tv, "field 'detail_ID_tv'"), R.id.detail_ID_tv, "field 'detail_ID_tv'");
        vipinfoactivity.man = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.man, "field 'man'"), R.id.man, "field 'man'");
        vipinfoactivity.woman = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.woman, "field 'woman'"), R.id.woman, "field 'woman'");
        // For clickable views the lookup result goes into a local View first. That one reference
        // is cast into the field, saved in the unbinder for later listener removal and given the
        // click listener.
        View view = (View)finder.findRequiredView(obj, R.id.vip_birthday, "field 'vipBirthday' and method 'onViewClicked'");
        vipinfoactivity.vipBirthday = (OptionItemView)finder.castView(view, R.id.vip_birthday, "field 'vipBirthday'");
        innerunbinder.viewBirthday = view;
        // Every listener here forwards to the single onViewClicked, which tells the sources apart
        // by view id. The debouncing base class drops extra clicks that arrive before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1)
            {
                vipinfoactivity.onViewClicked(view1);
            }
        });
        vipinfoactivity.vipPhone = (ClearEditText)finder.castView((View)finder.findRequiredView(obj, R.id.vip_phone, "field 'vipPhone'"), R.id.vip_phone, "field 'vipPhone'");
        // The local view is reused for each clickable view, so its value must be stored in the
        // unbinder before this reassignment or the earlier view could no longer have its listener
        // removed.
        view = (View)finder.findRequiredView(obj, R.id.cer_type, "field 'cerType' and method 'onViewClicked'");
        vipinfoactivity.cerType = (OptionItemView)finder.castView(view, R.id.cer_type, "field 'cerType'");
        innerunbinder.viewCerType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1)
            {
                vipinfoactivity.onViewClicked(view1);
            }
        });
        vipinfoactivity.cerNum = (ClearEditText)finder.castView((View)finder.findRequiredView(obj, R.id.cer_num, "field 'cerNum'"), R.id.cer_num, "field 'cerNum'");
        view = (View)finder.findRequiredView(obj, R.id.vip_label, "field 'vipLabel' and method 'onViewClicked'");
        vipinfoactivity.vipLabel = (OptionItemView)finder.castView(view, R.id.vip_label, "field 'vipLabel'");
        innerunbinder.viewLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1)
            {
                vipinfoactivity.onViewClicked(view1);
            }
        });
        vipinfoactivity.toolbarLeft = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.toolbar_left, "field 'toolbarLeft'"), R.id.toolbar_left, "field 'toolbarLeft'");
        vipinfoactivity.toolbarCenter = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.toolbar_center, "field 'toolbarCenter'"), R.id.toolbar_center, "field 'toolbarCenter'");
        view = (View)finder.findRequiredView(obj, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
        vipinfoactivity.toolbarRight = (ImageView)finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        innerunbinder.viewToolbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1)
            {
                vipinfoactivity.onViewClicked(view1);
            }
        });
        vipinfoactivity.toolbarDown = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.toolbar_down, "field 'toolbarDown'"), R.id.toolbar_down, "field 'toolbarDown'");
        vipinfoactivity.sexRgrp = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.sex_rgrp, "field 'sexRgrp'"), R.id.sex_rgrp, "field 'sexRgrp'");
        vipinfoactivity.rlSex = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_sex, "field 'rlSex'"), R.id.rl_sex, "field 'rlSex'");
        view = (View)finder.findRequiredView(obj, R.id.vip_remark, "field 'vipRemark' and method 'onViewClicked'");
        vipinfoactivity.vipRemark = (OptionItemView)finder.castView(view, R.id.vip_remark, "field 'vipRemark'");
        innerunbinder.viewRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1)
            {
                vipinfoactivity.onViewClicked(view1);
            }
        });
        vipinfoactivity.detail_ID_LL = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.detail_ID_LL, "field 'detail_ID_LL'"), R.id.detail_ID_LL, "field 'detail_ID_LL'");
        vipinfoactivity.detail_phone_ll = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.detail_phone_ll, "field 'detail_phone_ll'"), R.id.detail_phone_ll, "field 'detail_phone_ll'");
        vipinfoactivity.detail_cer_num_ll = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.detail_cer_num_ll, "field 'detail_cer_num_ll'"), R.id.detail_cer_num_ll, "field 'detail_cer_num_ll'");
        // This handle is the only way for the caller to release the bindings made above.
        return innerunbinder;
    }

    /**
     * Holds the target until unbind runs, plus the five clickable views whose listeners must be
     * detached.
     */
    protected static class InnerUnbinder<T extends VipinfoActivity>
        implements Unbinder
    {

        View viewBirthday;
        View viewCerType;
        View viewLabel;
        /**
         * Set by the constructor and nulled by the first unbind, so it also serves as the
         * already-cleared flag.
         */
        private T target;
        View viewRemark;
        View viewToolbarRight;

        /**
         * Runs the clearing at most once. The first call clears the fields and drops the target;
         * any later call throws IllegalStateException.
         */
        @Override
        public final void unbind()
        {
            if(target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            } else
            {
                unbind(target);
                target = null;
                return;
            }
        }

        /**
         * Nulls every field that bind set, in the same order. Each click listener is removed
         * through the saved View just before the matching field is nulled, since after that the
         * activity no longer holds the reference.
         */
        protected void unbind(T vipinfoactivity)
        {
            vipinfoactivity.mToolbar = null;
            vipinfoactivity.vipPhoto = null;
            vipinfoactivity.vipId = null;
            vipinfoactivity.vipName = null;
            vipinfoactivity.vipSex = null;
            vipinfoactivity.detail_photo_tv = null;
            vipinfoactivity.detail_ID_tv = null;
            vipinfoactivity.man = null;
            vipinfoactivity.woman = null;
            viewBirthday.setOnClickListener(null);
            vipinfoactivity.vipBirthday = null;
            vipinfoactivity.vipPhone = null;
            viewCerType.setOnClickListener(null);
            vipinfoactivity.cerType = null;
            vipinfoactivity.cerNum = null;
            viewLabel.setOnClickListener(null);
            vipinfoactivity.vipLabel = null;
            vipinfoactivity.toolbarLeft = null;
            vipinfoactivity.toolbarCenter = null;
            viewToolbarRight.setOnClickListener(null);
            vipinfoactivity.toolbarRight = null;
            vipinfoactivity.toolbarDown = null;
            vipinfoactivity.sexRgrp = null;
            vipinfoactivity.rlSex = null;
            viewRemark.setOnClickListener(null);
            vipinfoactivity.vipRemark = null;
            vipinfoactivity.detail_ID_LL = null;
            vipinfoactivity.detail_phone_ll = null;
            vipinfoactivity.detail_cer_num_ll = null;
        }

        /**
         * Captures the target that bind is about to fill, so the same object is cleared later.
         */
        protected InnerUnbinder(T vipinfoactivity)
        {
            target = vipinfoactivity;
        }
    }

}

/*
 * Binds every annotated view of PicCommentRecordDetailActivity and wires five of them to its click
 * handlers. bind() looks up each view in source by id, casts it to the field's type and stores it
 * on the target. For each clickable view it also keeps a reference in the returned InnerUnbinder.
 * InnerUnbinder.unbind() later uses those references to remove the listeners and then nulls every
 * bound field. bind must run before unbind, and unbind may run only once.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecorddetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.GalleryView.IndicatorViewPager;

/**
 * T is bound to the activity type so the binder can write its package-private view fields and call
 * its handler methods directly.
 */
public class PicCommentRecordDetailActivity$$ViewBinder<T extends PicCommentRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source; the
    // one lookup supplies both the field and the click target.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Kept on the unbinder because unbind() clears target.back, so the listener could not be
    // reached through the field afterwards.
    unbinder.backClickView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the handler, so a double
    // tap does not, for example, call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // castView fails with the description when the found view is not of the field's declared type,
    // for example a TextView id bound to an ImageView field.
    view = finder.findRequiredView(source, R.id.alarm_title, "field 'alarmTitle'");
    target.alarmTitle = finder.castView(view, R.id.alarm_title, "field 'alarmTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onHistoryClicked'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    unbinder.historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.resourceName, "field 'resourceName'");
    target.resourceName = finder.castView(view, R.id.resourceName, "field 'resourceName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    // The "more" image is both a field and the trigger for expanding the full comment text.
    view = finder.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onImage_moreClicked'");
    target.imageMore = finder.castView(view, R.id.image_more, "field 'imageMore'");
    unbinder.imageMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage_moreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    target.kaopinDefenShu = finder.castView(view, R.id.kaopin_defen_shu, "field 'kaopinDefenShu'");
    // This layout's clicks go to the generically named onViewClicked, which opens the item list.
    view = finder.findRequiredView(source, R.id.kaopin_item_defen, "field 'kaopinItemDefen' and method 'onViewClicked'");
    target.kaopinItemDefen = finder.castView(view, R.id.kaopin_item_defen, "field 'kaopinItemDefen'");
    unbinder.kaopinItemDefenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.kaopin_item_count, "field 'kaopinItemCount'");
    target.kaopinItemCount = finder.castView(view, R.id.kaopin_item_count, "field 'kaopinItemCount'");
    view = finder.findRequiredView(source, R.id.t1111, "field 't1111'");
    target.t1111 = finder.castView(view, R.id.t1111, "field 't1111'");
    view = finder.findRequiredView(source, R.id.chaosong_name, "field 'chaosongName'");
    target.chaosongName = finder.castView(view, R.id.chaosong_name, "field 'chaosongName'");
    view = finder.findRequiredView(source, R.id.t2222, "field 't2222'");
    target.t2222 = finder.castView(view, R.id.t2222, "field 't2222'");
    view = finder.findRequiredView(source, R.id.R3, "field 'R3'");
    target.R3 = finder.castView(view, R.id.R3, "field 'R3'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The video shortcut view gets the last of the five listeners; its handler decides between a
    // toast and starting playback.
    view = finder.findRequiredView(source, R.id.video_back, "field 'video_back' and method 'onvideo_backClicked'");
    target.video_back = finder.castView(view, R.id.video_back, "field 'video_back'");
    unbinder.videoBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onvideo_backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.kaopinwentiCount, "field 'kaopinwentiCount'");
    target.kaopinwentiCount = finder.castView(view, R.id.kaopinwentiCount, "field 'kaopinwentiCount'");
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
    // Every field is set at this point; if any lookup or cast failed, no unbinder is returned.
    return unbinder;
  }

  /**
   * Subclasses may override this to supply an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding, plus the five views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends PicCommentRecordDetailActivity> implements Unbinder {
    private T target;

    View backClickView;

    View historyClickView;

    View imageMoreClickView;

    View kaopinItemDefenClickView;

    View videoBackClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call throws instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed first because each anonymous listener captures the activity; nulling
      // only the fields would leave the views still referencing it.
      backClickView.setOnClickListener(null);
      target.back = null;
      target.alarmTitle = null;
      target.toolbar = null;
      target.imageHeader = null;
      historyClickView.setOnClickListener(null);
      target.history = null;
      target.viewPager = null;
      target.resourceName = null;
      target.content = null;
      target.content2 = null;
      imageMoreClickView.setOnClickListener(null);
      target.imageMore = null;
      target.kaopinDefenShu = null;
      kaopinItemDefenClickView.setOnClickListener(null);
      target.kaopinItemDefen = null;
      target.kaopinItemCount = null;
      target.t1111 = null;
      target.chaosongName = null;
      target.t2222 = null;
      target.R3 = null;
      target.scrollView = null;
      videoBackClickView.setOnClickListener(null);
      target.video_back = null;
      target.name = null;
      target.time = null;
      target.kaopinwentiCount = null;
      target.newCount = null;
    }
  }
}

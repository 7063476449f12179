/*
 * Shows a review screen for one record with one swipeable page per resource and lets the user
 * write a comment, draw on "after" pictures and submit an agree or reject result. onCreate reads
 * the record ids from the launching intent, builds the empty pager and asks AbarDetailPre for
 * details. onAbarDetailSuccess turns the returned before and after picture lists into pages.
 * Tapping an after picture opens DoodleAct, and onActivityResult writes the drawn file back into
 * that page's item. The apply button opens a bottom dialog whose choice is sent through
 * LocalPictureAbarResultPre, and onCommitSuccess or onCommitFail closes the wait state.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarPictureItem;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.bean.ImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.OnLineImprovePic;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarDetailPre;
import com.hikvision.ivms87a0.function.tasks.pre.LocalPictureAbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.OnRightImageClickListener;
import com.hikvision.ivms87a0.function.tasks.view.adapter.OnlinePageAdapter;
import com.hikvision.ivms87a0.function.tasks.view.fragment.OnlineHandleFrg;
import com.hikvision.ivms87a0.function.temppatrol.view.DoodleAct;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.edittext.ETCountHandler;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OnlineHandleAct extends BaseAct implements IAbarDetailView, IAbarResultView {

  /**
   * Result codes sent as the result type: "0" for the agree button, "1" for the reject button.
   */
  private static final String RESULT_AGREE = "0",
      RESULT_REJECT = "1";

  /**
   * Request code used to match the DoodleAct result in onActivityResult.
   */
  private static final int REQ_IMAGE_DOODLE = 10;

  /**
   * item的类型.
   */
  private String type;
  private String userType;
  private Toolbar toolbar;
  private GalleryViewpager galleryViewpager;
  private TextView tvTitle, textView, tvCount, tvPageIndex, tvResourceName;
  private ImageView ivApply, ivHistory;
  private EditText editText;
  private DialogPlus mDialogPlus;
  private ResizeLayout layoutView;
  private ScrollView scrollView;

  /**
   * 页列表.
   */
  private List<OnlineHandleFrg> fragmentList = new ArrayList<>();

  /**
   * Set up in onCreate before the detail request, so onAbarDetailSuccess can notify it and the
   * page listener can read pages from it.
   */
  private OnlinePageAdapter<OnlineHandleFrg> mPageAdapter;
  private String title;
  private String commentId;
  private String taskOperateType;
  private ETCountHandler etCountHandler;

  private boolean isKeyBoardShown = false;

  /**
   * 历史消息.
   */
  private List<ImproveMessage> improveMessages;
  private String storeId;

  private AbarDetailPre abarDetailPre;
  private LocalPictureAbarResultPre localPictureAbarResultPre;
  /**
   * Page shown now, set in onPageSelected; the picture click and the doodle result both read items
   * from its adapter.
   */
  private OnlineHandleFrg currentFrg;
  /**
   * Remembered in the image click listener so the doodle result can load the new picture into the
   * same view.
   */
  private ImageView lastClickedImageView;

  /**
   * Only isKeyBoardShown changes here: state -3 sets it once and state -2 clears it; any other
   * state is ignored.
   */
  private ResizeLayout.onKybdsChangeListener onKybdsChangeListener = new ResizeLayout.onKybdsChangeListener() {
    @Override
    public void onKeyBoardStateChange(int state) {
      switch (state) {
        case -3: {
          if (!isKeyBoardShown) {
            P.I("弹出");
            isKeyBoardShown = true;
          }
        }
        break;
        case -2: {
          isKeyBoardShown = false;
          P.I("隐藏");
        }
        break;
      }
    }
  };

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
      // Caps the comment at 256 characters, for example a paste that makes 300 is cut to the first
      // 256. setText fires this watcher again, but the second pass is already at 256 and does
      // nothing.
      String tmp = editText.getText().toString();
      if (tmp.length() > 256) {
        editText.setText(tmp.substring(0, 256));
        // Puts the cursor at the end, since replacing the text would otherwise move it.
        Selection.setSelection(editText.getText(),
            editText.getText().length());
        Toaster.showShort(OnlineHandleAct.this, "字数超过限制");
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      String tmp = editText.getText().toString();
      // Updates the counter after every change, for example "256/256" after a cut.
      textView.setText(tmp.length() + "/256");
    }
  };

  private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // Position is zero-based, so the first of three pages shows "1/3".
      tvPageIndex.setText(position + 1 + "/" + mPageAdapter.getCount());
      tvResourceName.setText(mPageAdapter.getCurFg(position).getResourceName());
      currentFrg = mPageAdapter.getCurFg(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Keyboard is hidden before the dialog opens so the dialog is not shown under it.
      if (v == ivApply) {
        hideJianPan(ivApply);
        showBottomDialog();
      } else if (v == ivHistory) {
        Intent intent = new Intent();
        intent.putExtra("TASK_TYPE", "0");
        intent.setClass(mContext, CommentAct.class);
        // Passes the messages from the last detail response, or the empty list set in onCreate if
        // none arrived yet.
        intent.putParcelableArrayListExtra("IMPROVE_MESSAGES", (ArrayList<? extends Parcelable>) improveMessages);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_bottom,
            R.anim.fade_disappear);
      }
    }
  };

  /**
   * Item index of the last tapped picture within currentFrg, read again when the doodle result
   * returns.
   */
  private int lastClickedPostion = 0;

  private OnRightImageClickListener onRightImageClickListener = new OnRightImageClickListener() {
    @Override
    public void onClick(ImageView iv, int position) {
      lastClickedImageView = iv;
      lastClickedPostion = position;
      AbarPictureItem abarPictureItem = (AbarPictureItem) currentFrg.getAdapter().getItem(position);
      String url = abarPictureItem.urlBigAfter;
      // Pictures with no after URL cannot be drawn on, so the tap is ignored.
      if (StringUtil.isStrEmpty(url)) {
        return;
      }
      Intent intent = new Intent();
      // If the item was drawn on before, the local file is both the source and the target, so new
      // strokes build on the earlier drawing.
      if (abarPictureItem.isHandWritePerform) {
        intent.putExtra("TARGET_HANDWRITE_PATH", abarPictureItem.handWritePath);
        intent.putExtra("ORI_PATH", abarPictureItem.handWritePath);
        intent.putExtra("IS_URL", false);
      } else {
        // First drawing: a new random file under the handwrite folder is stored on the item before
        // launch, and the remote after URL is the source.
        String targetHandwritePath = FolderConstant.getHandwritePath() + "/" + UUID.randomUUID().toString();
        abarPictureItem.handWritePath = targetHandwritePath;
        intent.putExtra("TARGET_HANDWRITE_PATH", targetHandwritePath);
        intent.putExtra("ORI_PATH", url);
        intent.putExtra("IS_URL", true);
      }
      intent.setClass(mContext, DoodleAct.class);
      startActivityForResult(intent, REQ_IMAGE_DOODLE);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.online_handle_activity);
    AndroidBug5497Workaround.assistActivity(this);
    // Starts empty so the history screen gets a list even before details load.
    improveMessages = new ArrayList<>();
    // Extras are read before initView because initView puts title into the toolbar text.
    title = getIntent().getStringExtra("TITLE");
    commentId = getIntent().getStringExtra("COMMENT_ID");
    type = getIntent().getStringExtra("TYPE");
    userType = getIntent().getStringExtra("USER_TYPE");
    taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
    storeId = getIntent().getStringExtra("STORE_ID");
    initView();

    mPageAdapter = new OnlinePageAdapter<>(this.getSupportFragmentManager(),
        fragmentList);
    galleryViewpager.setAdapter(mPageAdapter);
    abarDetailPre = new AbarDetailPre(this);
    // sessionId is not set in this class; it comes from the base activity.
    abarDetailPre.getAbarDetail(sessionId, commentId, userType, type, taskOperateType);

    layoutView = (ResizeLayout) findViewById(R.id.layoutView);
    layoutView.setOnkbdStateListener(onKybdsChangeListener);

  }

  /**
   * Maps the item type to the source type sent on submit: "0" and "1" give "1", "2" gives "0". Any
   * other value throws, so an unknown TYPE extra crashes at submit time.
   */
  private String getSourceType(String type) {
    switch (type) {
      case "0":
        //fallthrough
      case "1":
        return "1";
      case "2":
        return "0";
      default:
        throw new RuntimeException("Unknow type:"+type);
    }
  }

  /**
   * localPictureAbarResultPre is made only on the first submit, so it may still be null here.
   */
  @Override
  protected void onDestroy() {
    if (abarDetailPre != null) {
      abarDetailPre.destroy();
    }

    if (localPictureAbarResultPre != null) {
      localPictureAbarResultPre.destroy();
    }
    super.onDestroy();
  }

  private void initView() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setCustomToolbar(toolbar);
    galleryViewpager = (GalleryViewpager) findViewById(R.id.galleryViewpager);
    galleryViewpager.addOnPageChangeListener(onPageChangeListener);
    tvTitle = (TextView) findViewById(R.id.tvTitle);
    tvTitle.setText(title);
    textView = (TextView) findViewById(R.id.text13);
    tvCount = (TextView) findViewById(R.id.tvCount);
    tvPageIndex = (TextView) findViewById(R.id.tvPageIndex);
    tvResourceName = (TextView) findViewById(R.id.tvResourceName);
    ivApply = (ImageView) findViewById(R.id.ivApply);
    ivApply.setOnClickListener(onClickListener);
    ivHistory = (ImageView) findViewById(R.id.ivHistory);
    ivHistory.setOnClickListener(onClickListener);
    editText = (EditText) findViewById(R.id.editText);
    editText.addTextChangedListener(textWatcher);
    // Separate counter helper on the same field and tvCount label, with a limit of 100.
    etCountHandler = new ETCountHandler(editText, tvCount, 100);
    scrollView = (ScrollView) findViewById(R.id.scrollView);
  }

  /**
   * Builds the submit request from the session, the record ids and the current comment text; the
   * result type and pictures are added later in performApply.
   */
  private AbarResultParams getCommitParams(String storeId, String recordId, String sourceType, String taskOperateType) {
    AbarResultParams abarResultParams = new AbarResultParams();
    abarResultParams.setSessionId(sessionId);
    abarResultParams.setStoreId(storeId);
    abarResultParams.setImpMessage(editText.getText().toString());
    abarResultParams.setFuckingId(recordId);
    abarResultParams.setSourceType(sourceType);
    abarResultParams.setTaskOperateType(taskOperateType);
    return abarResultParams;
  }

  /**
   * Checks run in order: an empty comment stops with one toast, then a comment with emoji stops
   * with another. Only after both pass is the wait shown and the request sent. fileMap holds drawn
   * pictures to upload, and unChangedPics lists the ones left as they were.
   */
  private void performApply(Map<String, File> fileMap, List<UnChangedPic> unChangedPics, String result, AbarResultParams abarResultParams) {
    if (StringUtil.isStrEmpty(abarResultParams.getImpMessage())) {
      Toaster.showShort(this, getString(R.string.please_add_comments));
      return;
    } else if (StringUtil.containsEmoji(abarResultParams.getImpMessage())) {
      Toaster.showShort(this, getString(R.string.emoji_is_not_supported));
      return;
    }
    // Presenter is made once on first submit and reused for later tries, such as after a failed
    // commit.
    if (localPictureAbarResultPre == null) {
      localPictureAbarResultPre = new LocalPictureAbarResultPre(this);
    }
    // Paired with hideWait in onCommitSuccess and onCommitFail.
    showWait();
    abarResultParams.setResultType(result);
    abarResultParams.setPicsArr(unChangedPics);

    localPictureAbarResultPre.commitLocalPictureAbarResult(abarResultParams, fileMap);
  }

  private void showBottomDialog() {
    // Any open dialog is closed first, so only one bottom dialog is shown at a time.
    if (mDialogPlus != null) {
      mDialogPlus.dismiss();
      mDialogPlus = null;
    }
    mDialogPlus = DialogPlus.newDialog(this)
        .setContentHolder(new ViewHolder(R.layout.tasks_bottom_dialog))
        .setCancelable(true)
        .setGravity(Gravity.BOTTOM)
        .setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
              case R.id.bottom_tvCancel:
                mDialogPlus.dismiss();
                break;
              case R.id.tvCancel:
                mDialogPlus.dismiss();
                break;
              case R.id.tvReject:
                mDialogPlus.dismiss();
                // Params are built when the button is pressed, so they hold the comment text as it
                // is at that moment.
                AbarResultParams abarResultParams = getCommitParams(storeId, commentId, getSourceType(type), taskOperateType);
                performApply(mPageAdapter.getModifiedPictures(), mPageAdapter.getUnchangedPictures(), RESULT_REJECT, abarResultParams);
                break;
              case R.id.tvAgree:
                mDialogPlus.dismiss();
                abarResultParams = getCommitParams(storeId, commentId, getSourceType(type), taskOperateType);
                performApply(mPageAdapter.getModifiedPictures(), mPageAdapter.getUnchangedPictures(), RESULT_AGREE, abarResultParams);
                break;
              default:
                break;
            }
          }
        }).create();
    mDialogPlus.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_IMAGE_DOODLE
        && resultCode == Activity.RESULT_OK) {
      boolean isHandWritePerform = data.getBooleanExtra("IS_HANDWRITE_PERFORMED", false);
      if (isHandWritePerform) {
        // Depends on currentFrg and lastClickedPostion being the same as when DoodleAct was
        // started.
        AbarPictureItem abarPictureItem = (AbarPictureItem) currentFrg.getAdapter().getItem(lastClickedPostion);
        abarPictureItem.urlBigAfter = data.getStringExtra("TARGET_HANDWRITE_PATH");
        abarPictureItem.isHandWritePerform = true;
        // Caches are skipped because the drawing may be saved over the same path again, and a
        // cached copy would show the old picture.
        Glide.with(mContext).load(abarPictureItem.urlBigAfter)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(lastClickedImageView);
      }
    }
  }

  @Override
  public void onAbarDetailSuccess(AbarDetailResponse abarDetailResponse) {
    AbarDetailResponse.Data data = abarDetailResponse.getData();
    improveMessages = data.getImproveMessages();

    List<OnLineImprovePic> afterPics = data.getOnLineAfterImprovePics();
    List<OnLineImprovePic> beforePics = data.getOnLineBeforeImprovePics();

    Map<String, OnLineImprovePic> beforeMap = new HashMap<>();
    Map<String, OnLineImprovePic> afterMap = new HashMap<>();

    // Lists are keyed by resource id; if an id repeats, the later entry replaces the earlier one.
    if (afterPics != null) {
      for (OnLineImprovePic onLineImprovePic : afterPics) {
        afterMap.put(onLineImprovePic.getResourceId(), onLineImprovePic);
      }
    }
    if (beforePics != null) {
      for (OnLineImprovePic onLineImprovePic : beforePics) {
        beforeMap.put(onLineImprovePic.getResourceId(), onLineImprovePic);
      }
    }

    // One page for each resource in the before list, in HashMap key order rather than server
    // order. Resources that only appear in the after list get no page.
    for (String resourceId : beforeMap.keySet()) {
      List<AbarPictureItem> abarPictureItems = new ArrayList<>();
      OnlineHandleFrg onlineHandleFrg = OnlineHandleFrg.getInstance();
      onlineHandleFrg.setResourceId(resourceId);
      onlineHandleFrg.setResourceName(beforeMap.get(resourceId).getResourceName());
      // Items are added to this list after it is handed to the page, so the page sees the filled
      // list.
      onlineHandleFrg.setData(abarPictureItems);
      onlineHandleFrg.setOnRightImageClickListener(onRightImageClickListener);
      fragmentList.add(onlineHandleFrg);

      OnLineImprovePic beforeOLPic = beforeMap.get(resourceId);
      OnLineImprovePic afterOLPic = afterMap.get(resourceId);

      if (beforeOLPic.getPics() != null) {
        int size = beforeOLPic.getPics().size();
        for (int i = 0; i < size; i++) {
          AbarPictureItem item = new AbarPictureItem();
          item.resourceId = ((ImprovePic) beforeOLPic.getPics().get(i)).getResourceId();
          item.uuid = ((ImprovePic) beforeOLPic.getPics().get(i)).getUuId();
          item.isHandWritePerform = false;
          item.urlBigBefore = ((ImprovePic) beforeOLPic.getPics().get(i)).getUrlBig();
          item.urlSmallBefore = ((ImprovePic) beforeOLPic.getPics().get(i)).getUrlSmall();
          // Before and after pictures are paired by index. If the after list is missing or
          // shorter, for example 3 before and 1 after, items 1 and 2 get no after URLs.
          if (afterOLPic != null) {
            if (afterOLPic.getPics() != null) {
              if (i < afterOLPic.getPics().size()) {
                item.urlBigAfter = ((ImprovePic) afterOLPic.getPics().get(i)).getUrlBig();
                item.urlSmallAfter = ((ImprovePic) afterOLPic.getPics().get(i)).getUrlSmall();
              }
            }
          }
          abarPictureItems.add(item);
        }
      }
    }

    if (fragmentList.size() > 0) {
      mPageAdapter.notifyDataSetChanged();
      // Called directly to fill the index label and resource name and set currentFrg for page 0.
      // Without it currentFrg stays null until the user swipes, and a picture tap would fail.
      onPageChangeListener.onPageSelected(0);
    }
  }

  @Override
  public void onAbarDetailFail(String code, String msg, String detail) {
    // Only a toast; the pager stays empty and the screen stays open.
    Toaster.showShort(this, "获取详情失败:" + msg);
  }

  @Override
  public void onCommitSuccess() {
    hideWait();
    Toaster.showShort(this, "提交成功");
    // The refresh event is posted after finish, so the list screen reloads with the submitted
    // record gone.
    finish();
    EventBus.getDefault().post(new Object(),
        "TAG_TodoListFrg_REFRESH");
  }

  @Override
  public void onCommitFail(BaseFailObj baseFailObj) {
    hideWait();
    Toaster.showShort(this, "提交失败:" + baseFailObj.msg);
  }

  /**
   * Takes a comment string posted under this tag, puts it in the edit field and clicks apply,
   * which opens the agree/reject dialog; any non-String payload is ignored.
   */
  @Subscriber(tag = "TAG_COMMENT_CHULI")
  public void clickChuli(Object object) {
    if (object != null && object instanceof String) {
      editText.setText((String) object);
      ivApply.performClick();
    }
  }
}

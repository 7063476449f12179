/*
 * Presenter that passes collect and store-picture requests from the store-info view to
 * StoreInfoBiz and posts each result onto the handler's thread before calling the view. Every
 * posted callback checks the view for null, so results arriving after destroy are dropped.
 * changeStorePic first shrinks the local picture file in place, then calls the business layer.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.presenter;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.IChangeStorePic;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.ICollectStoreLsn;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.IStoreInfoBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.StoreInfoBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.view.IStoreInfoView;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;

import java.io.File;

public class StoreInfoPre implements IStoreInfoPre {

	/**
	 * 活动对象
	 */
	private IStoreInfoView mView = null;
	/**
	 * 业务对象
	 */
	private IStoreInfoBiz biz = null;

	/**
	 * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this presenter; all callbacks run there.
	 */
	private Handler handler = null;

	/**
	 * 构造方法
	 * 
	 * @param view
	 */
	public StoreInfoPre(IStoreInfoView view) {
		this.biz = new StoreInfoBiz();
		mView = view;
		handler = new Handler();
	}

	/****************************************** 业务提供方法 *******************************************/

	@Override
	public void destroy() {
		// Clearing the view silences pending callbacks, since each posted runnable checks mView
		// first; this method does not cancel the business request.
		mView = null;
	}

	/****************************************** 功能提供方法 *******************************************/
	
	/**
	 * 执行收藏门店操作。
	 */
	@Override
	public void collectStore(String loginAccount, String userToken,
			String storeID, final boolean colleced) {
		biz.collectStore(loginAccount, userToken, storeID, colleced, new ICollectStoreLsn() {

			@Override
			public void onSuccess(final boolean isCollect) {
				// Posting moves the view update onto the handler's thread; the value shown comes
				// from the business layer, not from the colleced argument.
				handler.post(
						new Runnable() {
							public void run() {
								if (mView != null)
									mView.collectStore(isCollect);
							}
						});
			}

			@Override
			public void onFail(final String code, final String msg) {
				handler.post(
						new Runnable() {
							public void run() {
								if (mView != null)
									mView.collectFail(code, msg);
							}
						});
			}

		});
	}

	@Override
	public void changeStorePic(final String userToken ,String file, final String storeId, final String storeName, final String storeImage) {
		// The file argument is a name relative to the store-picture folder; the same path is read
		// and then overwritten below.
		File picFile=new  File(FolderConstant.getStorePicPath() + file);
		P.I("filename>>"+file);
		if (!picFile.exists()){
			mView.changePicFail("-10", "图片不存在");
		}else {
			Application app=GetApplicationKey.getApplication();
			Resources resources=app.getResources();

			// Width and height are integer resources in dp, turned into pixels before scaling; a
			// null result skips the rewrite, leaving the unscaled file on disk while the business
			// call still goes ahead.
			Bitmap scaledBitmap=ImageCompressionUtil.scale(picFile,
					Dip2PXUtil.dip2px(app, resources.getInteger(R.integer.store_pic_width)),
					Dip2PXUtil.dip2px(app,resources.getInteger(R.integer.store_pic_height)));
			if (scaledBitmap!=null){
				BitmapUtil.savePicFromBmp(FolderConstant.getStorePicPath() + file, scaledBitmap);
				try {
					// The bitmap is recycled once saved; any exception here is only printed, so
					// the request still goes on.
					scaledBitmap.recycle();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			biz.changeStorePic(userToken, file, storeId, storeImage,
					storeName, new IChangeStorePic() {
						@Override
						public void onSuccess(final String newImgUrl) {
							handler.post(
									new Runnable() {
										public void run() {
											if (mView != null) {
												mView.changePicSuccess(newImgUrl);
											}
										}
									});
						}

						@Override
						public void onFail(final String code, final String msg) {
							handler.post(
									new Runnable() {
										public void run() {

											if (mView != null) {
												mView.changePicFail(code, msg);
											}
										}
									});
						}
					});
		}
	}


}

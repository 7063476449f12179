/*
 * Shows one picture, either from a web address or a local path, in a zoomable PhotoView and lets
 * callers save what is on screen. newInstance stores the path and id as fragment arguments and
 * registers the fragment with EventBus. onCreateView inflates the layout once, wires the tap
 * listeners and calls initData, which loads the path through Glide into the view. getBitmap reads
 * the bitmap back from the view's drawable, so both save methods return false until an image has
 * been displayed. Taps on the photo or on the surrounding view are posted to EventBus under one
 * shared tag.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.glide.DoodleTarget;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.widget.photoview.PhotoView;
import com.hikvision.ivms87a0.widget.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.simple.eventbus.EventBus;

public class ImageFg extends Fragment {

	private static final String PATH = "PATH";
	/**
	 * Created in onCreateView; every load, read-back and save goes through this view.
	 */
	private PhotoView photoView;// 大图展示
	/**
	 * 存储下载图片的地址
	 */
	private String mPath = null;

	/**
	 * 图片的ID
	 */
	private String pictureID;

	/**
	 * 图片展示模式
	 */
	public enum DisplayMode {
		/**
		 * FitCenter shows the whole picture inside the view; CenterCrop fills the view and cuts
		 * off the overflow.
		 */
		FitCenter, CenterCrop
	}

	/**
	 * 图片展示模式（默认居中展示）
	 */
	private DisplayMode displayMode = DisplayMode.FitCenter;

	/**
	 * 初始化目标
	 */
	private DoodleTarget doodleTarget;

	/**
	 * Cached so that a second onCreateView call reuses the inflated layout instead of inflating it
	 * again.
	 */
	private View mView;

	private static final String ID = "ID";

	/**
	 * @param path
	 *            图片地址
	 * @return 返回提到的图片
	 */
	public static ImageFg newInstance(String path) {
		// Passes an empty id rather than null, so getPictureID returns "" for fragments made this
		// way.
		return newInstance(path, "");
	}

	/**
	 * @param path
	 *            图片地址
	 * @param id
	 *            图片ID
	 * @return 返回提到的图片
	 */
	public static ImageFg newInstance(String path, String id) {
		Bundle bundle = new Bundle();
		bundle.putString(PATH, path);
		bundle.putString(ID, id);
		ImageFg contentFragment = new ImageFg();
		contentFragment.setArguments(bundle);
		// Registration happens here, before the fragment is attached, and is undone in
		// onDestroyView.
		EventBus.getDefault().register(contentFragment);
		return contentFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.alarm_fg, container, false);
		}
		photoView = (PhotoView) mView.findViewById(R.id.image);
		// Lets the user zoom in up to five times the fitted size.
		photoView.setMaximumScale(5);
		photoView.setDrawingCacheEnabled(true);
		photoView.setOnPhotoTapListener(onPhotoTapListener);
		photoView.setOnViewTapListener(onViewTapListener);

		// Needs photoView to be set first, because initData passes it to Glide and to
		// DoodleTarget.
		initData();
		return mView;
	}

	@Override
	public void onResume() {

		// The listeners are set again on every resume, so taps keep reaching EventBus after the
		// view is reused.
		photoView.setOnPhotoTapListener(onPhotoTapListener);
		photoView.setOnViewTapListener(onViewTapListener);
		super.onResume();
	}

	public View getR1() {
		return relativeLayout;

	}

	RelativeLayout relativeLayout;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 保存图片
	 * 
	 * @param targetPath
	 *            图片保存路径
	 * @return true-保存成功 false-保存失败
	 */
	public boolean saveToPath(String targetPath) {
		// Uses 1024 as the default maxLength.
		return saveToPath(targetPath, 1024);
	}

	/**
	 * 保存图片
	 * 
	 * @param targetPath
	 *            图片保存路径
	 * @return true-保存成功 false-保存失败
	 */
	public boolean saveToPath(String targetPath, int maxLength) {
		// Returns false when nothing has been displayed yet; otherwise BitmapUtil writes the shown
		// bitmap to targetPath.
		Bitmap bitmap = getBitmap();

		if (null == bitmap) {
			return false;
		} else {
			return BitmapUtil.savePicFromBmp(targetPath, bitmap);
		}
	}

	/**
	 * 获取图片，进行操作
	 * 
	 * @return 图片
	 */
	public Bitmap getBitmap() {
		// Glide may put either drawable type into the view, so both are unwrapped. A null or any
		// other drawable gives null.
		Drawable drawable = photoView.getDrawable();

		if (drawable instanceof GlideBitmapDrawable) {
			return ((GlideBitmapDrawable) drawable).getBitmap();
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			return null;
		}
	}

	/**
	 * 获得图片ID
	 * 
	 * @return 返回图片ID
	 */
	public String getPictureID() {
		// Prefers the id stored in the arguments by newInstance, and falls back to the field
		// filled in by initData.
		if (getArguments() != null) {
			return getArguments().getString(ID);
		} else {
			return this.pictureID;
		}
	}

	private void initData() {
		// Takes path and id from the arguments. With no path nothing is loaded and the view stays
		// empty.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mPath = bundle.getString(PATH);
			pictureID = bundle.getString(ID);
		}

		if (null != mPath) {
			if (null == doodleTarget) {
				doodleTarget = new DoodleTarget(photoView, getActivity(), mPath);
				doodleTarget
						.setDiskCacheStrategy(DiskCacheStrategy.ALL);
				doodleTarget.setSkipMemoryCache(false);
				doodleTarget.setErrorDrawable(R.drawable.load_fail_png);
			}
			BitmapTypeRequest<String> bitmapTypeRequest = Glide
					.with(getActivity()).load(mPath).asBitmap();
			BitmapRequestBuilder<String, Bitmap> bitmapRequestBuilder = null;
			if (displayMode == DisplayMode.FitCenter) {
				// 2：居中展示
				doodleTarget
						.setScaleType(2);
				bitmapRequestBuilder = bitmapTypeRequest.fitCenter();
			} else if (displayMode == DisplayMode.CenterCrop) {
				// 1：居中裁剪
				doodleTarget
						.setScaleType(1);
				bitmapRequestBuilder = bitmapTypeRequest.centerCrop();
			}
			if (null != bitmapRequestBuilder) {
				bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
						.error(R.drawable.load_fail_png);
				// Web addresses go through doodleTarget with its error drawable and scale type;
				// other paths load straight into photoView.
				if (isUrl()) {
					bitmapRequestBuilder.into(doodleTarget);
				} else {
					bitmapRequestBuilder.into(photoView);
				}
			}
		}
	}

	/**
	 * 判断图片是否是服务器下载的图片，若非，当做本地图片处理
	 * 
	 * @return 是服务器下载图片返回true 否则返回false
	 */
	private boolean isUrl() {
		String prefix = "https://";
		String prefixHttp = "http://";
		// Matches the scheme anywhere in the string, not only at the start. Called only after
		// initData has checked that mPath is not null.
		return mPath.contains(prefix) || mPath.contains(prefixHttp);
	}

	/**
	 * 保存抓拍的图片
	 *
	 * @param filePath
	 *            图片存储的路径
	 * @param thumbnailFilePath
	 *            缩略图存储的路径
	 * @return true 保存成功 false 保存失败
	 */

	public boolean saveCapturePictrue(String filePath,
                                      String thumbnailFilePath) {
		// Stays false when there is no bitmap or when a write throws. If both paths are empty it
		// still becomes true, because nothing fails.
		boolean result = false;
		Bitmap bitmap = getBitmap();
		if (null != bitmap) {
			FileOutputStream fos = null;
			try {
				// 存储图片
				if (!TextUtils.isEmpty(filePath)) {
					File resultImage = new File(filePath);
					fos = new FileOutputStream(resultImage);
					// The full image is written as JPEG at quality 100, at its original size.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
					// Clearing fos after each close means the finally block only closes a stream
					// left open by an exception.
					fos = null;
				}
				// 存储缩略图
				if (!TextUtils.isEmpty(thumbnailFilePath)) {
					File thumbnailImage = new File(thumbnailFilePath);
					fos = new FileOutputStream(thumbnailImage);
					// The thumbnail is scaled from the bitmap on screen, not read again from disk.
					decodeThumbnail(bitmap, bitmap.getWidth(),
							bitmap.getHeight(), fos);
					fos.flush();
					fos.close();
					fos = null;
				}
				result = true;
			} catch (FileNotFoundException e) {
				// 保存失败，返回false
			} catch (IOException e) {
				// 保存失败，返回false
			} finally {
				if (null != fos) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	/**
	 * Scales the bitmap down to fit within 120x90 and writes it to fos as JPEG. Returns false for
	 * a null bitmap, a negative size or a null stream.
	 */
	private static boolean decodeThumbnail(Bitmap thumbnail, int width, int height,
			FileOutputStream fos) {
		if (thumbnail == null) {
			return false;
		}
		if (width < 0 || height < 0 || fos == null) {
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		int scale = 0;
		int width_tmp = width;
		int height_tmp = height;
		int MIN_WIDTH = 120;
		int MIN_HEIGHT = 90;
		// 宽高同时减半，直到不超过120x90
		while (true) {
			if (width_tmp <= MIN_WIDTH && height_tmp <= MIN_HEIGHT) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale += 2;
		}
		options.inSampleSize = scale;
		// 新建一个缩略图大小的bitmap
		Bitmap map = Bitmap.createBitmap(width_tmp, height_tmp,
				Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(map);
		Rect src = new Rect(0, 0, thumbnail.getWidth(), thumbnail.getHeight());
		Rect dest = new Rect(0, 0, map.getWidth(), map.getHeight());
		// Draws the whole source into the smaller bitmap, so it is scaled and not cropped.
		cv.drawBitmap(thumbnail, src, dest, null);
		final int MODE = 0x1f;
		cv.save(MODE);
		cv.restore();
		map.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		return true;
	}

	/**
	 * 图片点击
	 */
	private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// Taps on the photo and on the view post the same tag, so subscribers cannot tell them
			// apart.
			EventBus.getDefault().post(new Object(),
					"TAG_STORE_PIC_CLICK");
		}
	};

	/**
	 * 视图点击
	 */
	private PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
		@Override
		public void onViewTap(View view, float x, float y) {
			EventBus.getDefault().post(new Object(),
					"TAG_STORE_PIC_CLICK");
		}
	};

}

/*
 * Stand-in for the zxing Android scanner module's CaptureActivity (com.google.zxing.activity), the
 * base of the app's two QR scan screens; no registry serves it (zxing core is served and used here).
 * Like the module, it extends the app's BaseAct and leaves the layout to the subclass, which
 * fills scanSurfaceView / scanContainer / scanCropView / scanLine.
 *
 * This machine has no camera, so instead of a preview it decodes a PICTURE FILE: the path is the
 * Java system property "zxing.capture.picture" (set it, e.g. in a test, before the scan screen
 * resumes). On each onResume, when that property names a picture not yet decoded by this screen,
 * the picture is read with BitmapFactory and decoded with zxing core (QR codes only while
 * isSupportBarCode is false; QR and the common barcodes otherwise) on the next main-looper turn,
 * and the text is handed to decodeSuccess(String), which the subclass overrides. A picture
 * without a code is logged and nothing is delivered. getCameraManager() gives a camera manager
 * without a camera. startScanLineAnimation() only shows the scan line (no animation).
 */
package com.google.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.hikvision.ivms87a0.base.BaseAct;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class CaptureActivity extends BaseAct {

    /** System property naming the picture to decode instead of a camera frame. */
    public static final String PICTURE_PROPERTY = "zxing.capture.picture";

    private static final String TAG = "CaptureActivity";

    /** Whether one-dimensional barcodes are decoded as well as QR codes. */
    protected static boolean isSupportBarCode = true;

    protected SurfaceView scanSurfaceView;
    protected View scanContainer;
    protected View scanCropView;
    protected ImageView scanLine;

    private final CameraManager mCameraManager = new CameraManager();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mDecodedPicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String picture = System.getProperty(PICTURE_PROPERTY);
        if (picture == null || picture.equals(mDecodedPicture)) {
            return;
        }
        mDecodedPicture = picture;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                String text = decode(picture);
                if (text != null) {
                    decodeSuccess(text);
                }
            }
        });
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /** Shows the scan line over the crop area. */
    protected void startScanLineAnimation() {
        if (scanLine != null) {
            scanLine.setVisibility(View.VISIBLE);
        }
    }

    /** Receives the decoded text. */
    public abstract void decodeSuccess(String codeResult);

    private static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w(TAG, "no picture at " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        if (isSupportBarCode) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            Log.w(TAG, "no code found in " + path);
            return null;
        }
    }
}

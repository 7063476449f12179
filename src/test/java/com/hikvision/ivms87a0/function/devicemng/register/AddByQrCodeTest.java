package com.hikvision.ivms87a0.function.devicemng.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.devicemng.register.add.AddDeviceInfoAct;
import com.hikvision.ivms87a0.function.devicemng.register.qdcode.QDCodeActivity;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.WangGuanRTanCeAct;
import com.hikvision.ivms87a0.widget.Dialog.UploadProgressDialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * The scan screen reads the label's QR code (header, serial, verify code, model), hands them
 * to the device screen, and confirming adds the device. Real picture decoding needs the native
 * graphics mode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddByQrCodeTest extends SessionTestBase {

    @After
    public void noPicture() {
        System.clearProperty(CaptureActivity.PICTURE_PROPERTY);
    }

    @Test
    public void scannedCodeAddsTheGateway() throws Exception {
        loginAs("manager", "Manager123");
        showToCamera("www.ys7.com\nG30000009\nCCCCCC\nDS-19A08");

        DeviceQrcodeScanAct scan = launch(DeviceQrcodeScanAct.class, AddDeviceTest.fromList(DeviceQrcodeScanAct.class));
        assertTrue(showsItsWord(scan.findViewById(R.id.btn_flash_light)));
        Intent next = nextStarted(scan);
        assertEquals(AddDeviceInfoAct.class.getName(), next.getComponent().getClassName());
        assertEquals("G30000009", next.getStringExtra("SERIAL_NO"));
        assertEquals("CCCCCC", next.getStringExtra("VERIFY_CODE"));
        follow(next).findViewById(R.id.commit).performClick();

        // The added device's channels are refreshed and the "added" dialog offers to go on.
        assertTrue(waitTicking(() -> ShadowDialog.getLatestDialog() instanceof UploadProgressDialog));
    }

    /** The code shown to the camera: its hint reads whole under it in Chinese, and back says its word. */
    @Test
    public void codeScreenShowsItsHintWhole() {
        RuntimeEnvironment.setQualifiers("zh");
        loginAs("manager", "Manager123");
        QDCodeActivity act = launch(QDCodeActivity.class, AddDeviceTest.fromList(QDCodeActivity.class)
                .putExtra("WIFI_NAME", "shop").putExtra("WIFI_PWD", "secret123").putExtra("SERIAL_NO", "D10000010"));
        ArrayList<View> found = new ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, act.getString(R.string.qrcode_hint), View.FIND_VIEWS_WITH_TEXT);
        TextView hint = (TextView) found.get(0);
        assertTrue(showsWord(hint) && hint.getLayout().getHeight() <= hint.getHeight() - hint.getTotalPaddingTop() - hint.getTotalPaddingBottom());
        assertTrue(showsItsWord(act.findViewById(R.id.finish_act)));
    }

    /** A detector's label holds only its serial and verify code; scanning it from the gateway adds it. */
    @Test
    public void scannedDetectorWithoutModelJoinsTheGateway() throws Exception {
        loginAs("manager", "Manager123");
        showToCamera("www.ys7.com\nT00000009\nDDDDDD");

        // as the gateway 3003's add button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceQrcodeScanAct.class).putExtra("type", 1)
                .putExtra("DEVICE_SERIAL", "G30000001").putExtra("DEVICE_NAME", "报警网关");
        DeviceQrcodeScanAct scan = launch(DeviceQrcodeScanAct.class, intent);
        Intent next = nextStarted(scan);
        assertEquals(WangGuanRTanCeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("T00000009", next.getStringExtra("detectorSerial"));
        assertEquals("DDDDDD", next.getStringExtra("VERIFY_CODE"));
        shadowOf(follow(next)).clickMenuItem(R.id.menu_confirm);

        assertTrue(waitFor(() -> StubServer.state().find("detectors", "detectorSerial", "T00000009") != null));
    }

    /** The camera sees a QR code holding this text. */
    private static void showToCamera(String code) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File picture = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", picture);
        System.setProperty(CaptureActivity.PICTURE_PROPERTY, picture.getAbsolutePath());
    }
}

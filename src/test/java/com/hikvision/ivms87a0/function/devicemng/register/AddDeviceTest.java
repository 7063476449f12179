package com.hikvision.ivms87a0.function.devicemng.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.devicemng.register.add.AddDeviceInfoAct;
import com.hikvision.ivms87a0.function.devicemng.register.wifi.DeviceWiFiConfigAct;
import com.hikvision.ivms87a0.function.devicemng.register.wifi.DeviceWiFiConnAct;
import com.hikvision.ivms87a0.function.devicemng.register.wifi.GuideConfigWifiAct;
import com.hikvision.ivms87a0.function.devicemng.register.wifi.ReStartDeviceAct;
import com.hikvision.ivms87a0.widget.Dialog.UploadProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.J;
import server.StubServer;

/**
 * Adding a device by typing serial and verify code (and the code's own check of the typed
 * text), Wi-Fi set-up of a new camera: the restart guide, and the set-up ending in the add.
 * Adding by QR code is AddByQrCodeTest.
 */
public class AddDeviceTest extends SessionTestBase {

    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }

    /** The extras the device list passes once a service partner is chosen. */
    static Intent fromList(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("STORE_ID", "2001").putExtra("PARTNER_ID", "5001").putExtra("CLIENT_ID", "client-5001");
    }

    private static JsonObject device(String serial) {
        return StubServer.state().find("devices", "deviceSerial", serial);
    }

    @Test
    public void typedSerialAddsTheRecorder() throws Exception {
        DeviceInputAct input = launch(DeviceInputAct.class, fromList(DeviceInputAct.class));
        EditText serial = (EditText) input.findViewById(R.id.input_etSerial);
        EditText code = (EditText) input.findViewById(R.id.input_etVC);
        // the two look-alike fields each say what goes in them
        assertTrue(showsHint(serial) && showsHint(code) && !serial.getHint().toString().equals(code.getHint().toString()));
        serial.setText("N20000009");
        code.setText("BBBBBB");
        // the toolbar stands at the top, the fields and "next" under it
        assertTrue(underBar(input.findViewById(R.id.input_tb), input.findViewById(R.id.input_etSerial)));
        assertTrue(onScreen(input.findViewById(R.id.commit)));
        input.findViewById(R.id.commit).performClick();

        AddDeviceInfoAct info = (AddDeviceInfoAct) follow(nextStarted(input));
        assertEquals("Serial No.: N20000009", ((TextView) info.findViewById(R.id.deviceInfo_tvSerial)).getText().toString());
        info.findViewById(R.id.commit).performClick();

        assertTrue(waitFor(() -> device("N20000009") != null));
        assertEquals("10232", J.s(device("N20000009"), "deviceType"));
        // "added" stands on the dialog's own ground, in dark text
        assertTrue(waitTicking(() -> ShadowDialog.getLatestDialog() instanceof UploadProgressDialog));
        TextView added = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvState);
        assertEquals(info.getString(R.string.device_add_success), added.getText().toString());
        assertTrue(showsWord(added) && readsOnItsGround(added));
        // it stands centred over the dimmed page, wide enough for its texts, each whole on one line and centred on it
        Window window = ShadowDialog.getLatestDialog().getWindow();
        WindowManager.LayoutParams at = window.getAttributes();
        assertTrue(at.gravity == Gravity.CENTER && (at.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0
                && window.getDecorView().getWidth() * 2 > info.getWindow().getDecorView().getWidth());
        assertTrue(showsOneLine(added) && showsOneLine((Button) window.findViewById(R.id.btnBack)) && showsOneLine((Button) window.findViewById(R.id.btnContinue)));
        assertTrue(Math.abs(added.getLayout().getLineLeft(0) + added.getLayout().getLineRight(0) - added.getLayout().getWidth()) <= 2);
    }

    @Test
    public void serialWithOtherCharactersIsRefused() {
        DeviceInputAct input = launch(DeviceInputAct.class, fromList(DeviceInputAct.class));
        ((EditText) input.findViewById(R.id.input_etSerial)).setText("N2000-0009");
        ((EditText) input.findViewById(R.id.input_etVC)).setText("BBBBBB");
        input.findViewById(R.id.commit).performClick();

        assertEquals(input.getString(R.string.only_eng_num), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void restartGuideLeadsToTheWifiSettings() throws Exception {
        Intent intent = fromList(GuideConfigWifiAct.class).putExtra("SERIAL_NO", "D10000010").putExtra("VERIFY_CODE", "AAAAAB")
                .putExtra("DEVICE_MODE", "CS-C2C");
        GuideConfigWifiAct guide = launch(GuideConfigWifiAct.class, intent);
        guide.findViewById(R.id.wifiConfig_BtnNext).performClick();
        ReStartDeviceAct restart = (ReStartDeviceAct) follow(nextStarted(guide));
        // Next reads its word before the first tap, under the toolbar at the top
        Button next = (Button) restart.findViewById(R.id.wifiConfig_BtnNext);
        assertTrue(showsWord(next));
        assertTrue(onScreen(restart.findViewById(R.id.wifiConfig_tb)));
        assertTrue(restart.findViewById(R.id.wifiConfig_tb).getTop() < next.getTop());
        // the first step tells what to do, under its picture
        assertTrue(showsWord((TextView) restart.findViewById(R.id.text)));
        assertTrue(onScreen(restart.findViewById(R.id.image)));

        next.performClick();
        assertEquals(restart.getString(R.string.wifi_start_end), next.getText().toString());
        next.performClick();

        Intent settings = nextStarted(restart);
        assertEquals(DeviceWiFiConfigAct.class.getName(), settings.getComponent().getClassName());
        assertEquals("D10000010", settings.getStringExtra("SERIAL_NO"));
        // the password field there says it takes the Wi-Fi's password
        assertTrue(showsHint((EditText) follow(settings).findViewById(R.id.wifiConfig_etPwd)));
    }

    @Test
    public void wifiSetUpEndsInTheAdd() {
        // D10000010 is offline until the Wi-Fi set-up brings it onto the network.
        Intent intent = fromList(DeviceWiFiConnAct.class).putExtra("WIFI_NAME", "shop").putExtra("WIFI_PWD", "secret123")
                .putExtra("SERIAL_NO", "D10000010").putExtra("VERIFY_CODE", "AAAAAB").putExtra("DEVICE_MODE", "CS-C2C");
        launch(DeviceWiFiConnAct.class, intent);

        assertTrue(waitTicking(() -> device("D10000010") != null));
    }
}

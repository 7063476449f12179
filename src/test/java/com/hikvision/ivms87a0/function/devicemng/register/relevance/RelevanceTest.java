/*
 * Robolectric tests of the linking screens for store 2001's alarm gateway, detectors, NVR and
 * camera, run against the stub server. The device helper builds the intent these screens read:
 * device id, store 2001, a fixed name and a serial. The detector helper finds a detector by serial
 * in the server's state. Each test drives a screen to make a change, waits for it on the server,
 * and where needed relaunches a list to see it. The tests cover adding a scanned detector,
 * switching a detector's alarm off and linking a camera to the NVR.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.J;
import server.StubServer;

/**
 * An alarm gateway's detectors (a scanned detector is added to it), switching a detector's
 * alarm off, linking a camera to an NVR (store 2001: gateway 3003 with detectors T00000001 and
 * T00000002, NVR 3002, camera 3001).
 */
public class RelevanceTest extends SessionTestBase {


    /**
     * The linking screens are opened with a manager session already in place.
     */
    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }


    /**
     * The same four extras are passed to every screen in this file. DEVICE_NAME is a fixed
     * placeholder that none of these tests checks.
     */
    private static Intent device(Class<?> screen, String id, String serial) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DEVICE_ID", id)
                .putExtra("STORE_ID", "2001").putExtra("DEVICE_NAME", "dev").putExtra("DEVICE_SERIAL", serial);
    }

    /**
     * Returns null when no detector has the serial, so the add test can wait until it stops being
     * null.
     */
    private static JsonObject detector(String serial) {
        return StubServer.state().find("detectors", "detectorSerial", serial);
    }

    @Test
    public void scannedDetectorJoinsTheGateway() {
        // These are the extras the scan screen hands on after reading a detector's label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WangGuanRTanCeAct.class)
                .putExtra("DEVICE_SERIAL", "G30000001").putExtra("detectorSerial", "T00000009")
                .putExtra("DEVICE_MODE", "T1").putExtra("VERIFY_CODE", "DDDDDD");
        WangGuanRTanCeAct act = launch(WangGuanRTanCeAct.class, intent);
        // Confirming from the menu sends the add request to the server.
        shadowOf(act).clickMenuItem(R.id.menu_confirm);
        assertTrue(waitFor(() -> detector("T00000009") != null));

        // Once the new detector is added, the gateway lists three: the two seeded detectors plus
        // the new one.
        BaoJingWangGuanList gateway = launch(BaoJingWangGuanList.class, device(BaoJingWangGuanList.class, "3003", "G30000001"));
        ListView list = (ListView) gateway.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
    }

    @Test
    public void detectorAlarmIsSwitchedOff() throws Exception {
        // Set before launching, so the gateway screen builds with the Chinese strings checked
        // below.
        RuntimeEnvironment.setQualifiers("zh");
        BaoJingWangGuanList gateway = launch(BaoJingWangGuanList.class, device(BaoJingWangGuanList.class, "3003", "G30000001"));
        // in 中文 the screen reads as an alarm gateway with its linked detectors
        assertEquals("报警网关", ((TextView) gateway.findViewById(R.id.title)).getText().toString());
        assertEquals("关联探测器", ((TextView) gateway.findViewById(R.id.small_title)).getText().toString());
        ListView list = (ListView) gateway.findViewById(R.id.list);
        // Only the two seeded detectors, T00000001 and T00000002, are listed.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // Row 0 is expected to be T00000001, the detector whose switch is then checked on the
        // server.
        list.performItemClick(null, 0, 0);

        BaoJingSheZhiAct settings = (BaoJingSheZhiAct) follow(nextStarted(gateway));
        // the toolbar stands at the top, the switch under it
        View alarm = settings.findViewById(R.id.switchBtn);
        assertTrue(underBar(settings.findViewById(R.id.toolbar), alarm));
        // A single tap on the switch must send the change and set outerEnable to 0 for that
        // detector.
        alarm.performClick();

        assertTrue(waitFor(() -> J.i(detector("T00000001"), "outerEnable", 1) == 0));
    }

    @Test
    public void cameraIsLinkedToTheRecorder() throws Exception {
        NVRList nvr = launch(NVRList.class, device(NVRList.class, "3002", "N20000001"));
        assertTrue(showsItsWord(nvr.findViewById(R.id.addDevice)));
        nvr.findViewById(R.id.addDevice).performClick();
        GuanLianCameraList cameras = (GuanLianCameraList) follow(nextStarted(nvr));
        ListView list = (ListView) cameras.findViewById(R.id.list);
        // Exactly one camera, 3001, is offered for linking.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));

        // Tapping the offered camera links it to the NVR on the server.
        list.performItemClick(null, 0, 0);

        assertTrue(waitFor(() -> "3002".equals(J.s(StubServer.state().find("devices", "deviceId", "3001"), "nvrDevId"))));
        // A fresh NVR screen is launched so the linked list is loaded again from the server after
        // the link.
        ListView linked = (ListView) launch(NVRList.class, device(NVRList.class, "3002", "N20000001")).findViewById(R.id.list);
        assertTrue(waitFor(() -> linked.getAdapter() != null && linked.getAdapter().getCount() == 1));
        // The linked row's item is the resource object, whose device id must be the camera's.
        assertEquals("3001", ((com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource) linked.getAdapter().getItem(0)).getDeviceId());
    }
}

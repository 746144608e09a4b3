/*
 * Robolectric tests of MainActivity's network list. setUp grants fine location and gives the
 * shadow WifiManager two networks, then each test starts the activity and lays out the ListView so
 * rows exist as child views. Tests check row text, the refresh after a scan broadcast, the
 * permission request path and the intent a tap starts. Because ListView builds children only
 * during layout, each change of data is followed by another layout call before rows are read.
 */
package com.fensatro.freewifimaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ShadowWifiManager wifi;
    private MainActivity activity;

    /**
     * ScanResult fields are public, so a test network is built by setting them on an empty
     * instance.
     */
    private static ScanResult network(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted by default so onCreate starts a scan at once; one test denies it before starting
        // the activity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi = shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
        wifi.setScanResults(Arrays.asList(network("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP]"),
                network("Cafe", "aa:bb:cc:00:00:02", "[ESS]")));
    }

    private ListView start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list);
        // Measuring and laying out at 480 by 800 makes the list create a child view per visible
        // row; getChildAt needs these.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String row(ListView list, int position, int id) {
        // position is a child index, which matches the adapter position only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsScanResultsAndRefreshesOnBroadcast() {
        ListView list = start();
        assertEquals(2, list.getChildCount());
        // Expected texts show each row field with a leading space and, for BSSID and security, a
        // label.
        assertEquals(" Cafe", row(list, 1, R.id.row_wifi_name));
        assertEquals(" BSSID  aa:bb:cc:00:00:02", row(list, 1, R.id.row_id));
        assertEquals(" Security Type  [ESS]", row(list, 1, R.id.row_security_type));

        wifi.setScanResults(Arrays.asList(network("Office", "aa:bb:cc:00:00:03", "[WEP]")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Idling delivers the broadcast to the activity's receiver, which replaces both rows with
        // the single new network.
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        assertEquals(" Office", row(list, 0, R.id.row_wifi_name));
    }

    @Test
    public void asksForLocationAndScansOnceGranted() {
        // Denied before start so onCreate requests the permission instead of scanning.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListView list = start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        wifi.setScanResults(Arrays.asList(network("Office", "aa:bb:cc:00:00:03", "[WEP]")));
        // Calls the callback directly with a grant; Office was set after onCreate ran, so its row
        // must come from the scan the grant starts.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 800);
        assertEquals(" Office", row(list, 0, R.id.row_wifi_name));
    }

    @Test
    public void tappingRowStartsHackForThatNetwork() {
        ListView list = start();
        // Clicks the second row, so the extra must be Cafe, not HomeNet.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Hack.class.getName(), started.getComponent().getClassName());
        assertEquals("Cafe", started.getStringExtra("wifiname"));
    }
}

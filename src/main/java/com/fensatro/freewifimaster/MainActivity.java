package com.fensatro.freewifimaster;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Launcher screen: lists the networks that the WifiManager has scanned, and opens Hack for the
 * tapped one.
 */
public class MainActivity extends AppCompatActivity {

    ArrayList<WifiObjetc> wifiList = new ArrayList<>();
    MyCustumAdapter adapter;
    WifiManager wifiManager;

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showScanResults();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView listView = findViewById(R.id.list);
        adapter = new MyCustumAdapter(getApplicationContext(), wifiList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem returns null, so the entry is taken from the list.
                Intent intent = new Intent(MainActivity.this, Hack.class);
                intent.putExtra("wifiname", wifiList.get(position).getWifi_name());
                startActivity(intent);
            }
        });

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        showScanResults();
        // Scan results need the location permission at run time from Android 6 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            wifiManager.startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            wifiManager.startScan();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    void showScanResults() {
        wifiList.clear();
        for (ScanResult result : wifiManager.getScanResults()) {
            wifiList.add(new WifiObjetc(result.SSID, result.BSSID, result.capabilities));
        }
        adapter.notifyDataSetChanged();
    }
}

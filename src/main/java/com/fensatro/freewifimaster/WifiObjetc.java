package com.fensatro.freewifimaster;

/**
 * Holds one scan entry: its name, BSSID and capabilities string.
 */
public class WifiObjetc {

    private String wifi_name;
    private String bssid;
    private String capabilities;

    public WifiObjetc(String ssid, String bssid, String capabilities) {

        this.capabilities = capabilities;
        wifi_name = ssid;
        this.bssid = bssid;
    }

    /**
     * Leaves bssid and capabilities null, so MyCustumAdapter shows them as "null".
     */
    public WifiObjetc(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }
}

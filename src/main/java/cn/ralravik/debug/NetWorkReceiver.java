/*
 * Broadcast receiver that logs Wi-Fi and connectivity events and, after handling any broadcast,
 * calls reConnectWithNtf on the proxy returned by getK6Proxy from BleFactory. onReceive picks a
 * branch by comparing the intent action with four system actions. Only the connectivity branch
 * calls the private getNetWorkState, which logs and combines the Wi-Fi and mobile states.
 * Exceptions thrown in the branches are caught, so the final call still runs.
 */
package cn.ralravik.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ce.com.cenewbluesdk.proxy.BleFactory;

import cn.ralravik.App;
import cn.ralravik.util.L;

public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * True when Wi-Fi or mobile is connected; neither entry is null-checked here, and an exception
     * from a null entry is caught in onReceive.
     */
    private boolean getNetWorkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        L.e("rd95", "getNetWorkState: is wifi connected=" + infoWifi.isConnected());

        NetworkInfo infoGPRS = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        L.e("rd95", "getNetWorkState: is net connected=" + infoGPRS.isConnected());

        boolean isInterNet = false;

        if (infoWifi.isConnected() || infoGPRS.isConnected()) {
            isInterNet = true;
        }
        return isInterNet;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Signal-strength broadcasts match here and do nothing, but they still reach the
            // reconnect call below.
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {//signal strength changed
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                System.out.println("网络状态改变");

                // Reads the NetworkInfo attached to the broadcast; states other than CONNECTED and
                // DISCONNECTED are ignored.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {

                    L.e("rd95", "wifi网络连接断开");

                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {

                    L.e("rd95", "wifi网络连接上");

                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    System.out.println("连接到网络 " + connectionInfo.getSSID());
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {//wifi打开与关闭

                // A missing extra defaults to disabled, so it is logged as Wi-Fi being turned off.
                int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                    System.out.println("系统关闭wifi");
                } else if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                    System.out.println("系统开启wifi");
                }

            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                L.e("rd95", "onReceive: ConnectivityManager.CONNECTIVITY_ACTION changed" + getNetWorkState());

            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        // Runs after every broadcast, whichever action matched and even when a branch threw an
        // exception.
        BleFactory.getInstance(context).getK6Proxy().reConnectWithNtf();
    }
}

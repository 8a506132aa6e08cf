package com.camera.scanning.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Wi-Fi state, this device's address and a reachability sweep of its /24.
 */
public class ScanDeviceUtile {
    /** Per-host probe timeout in ms; with 64 probes at a time the sweep takes about 2 s. */
    private static final int TIMEOUT = 500;

    // 获取当前手机的IP地址 (same rule as IpScanner)
    public static String getHostIP() {
        return IpScanner.getHostIP();
    }

    /**
     * This device's MAC as "aa:bb:cc:dd:ee:ff", read from the interface holding the host IP;
     * null when it cannot be read.
     */
    public static String getMacAddressFromIp(Context context) {
        try {
            byte[] mac = NetworkInterface.getByInetAddress(InetAddress.getByName(getHostIP())).getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when the active network is Wi-Fi and connected.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Probes .1-.254 of the host's /24 (not the host itself) in parallel and returns, in address
     * order, the IPs that answer. Blocks until the sweep ends.
     */
    public List<String> scan() {
        final String hostIP = getHostIP();
        String subAddress = hostIP.substring(0, hostIP.lastIndexOf(".") + 1);
        ExecutorService pool = Executors.newFixedThreadPool(64);
        List<Future<String>> futures = new ArrayList<>();
        for (int i = 1; i <= 254; i++) {
            final String ip = subAddress + i;
            if (ip.equals(hostIP)) {
                continue;
            }
            futures.add(pool.submit(() -> InetAddress.getByName(ip).isReachable(TIMEOUT) ? ip : null));
        }
        List<String> ips = new ArrayList<>();
        for (Future<String> future : futures) {
            try {
                String ip = future.get();
                if (ip != null) {
                    ips.add(ip);
                }
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        pool.shutdown();
        return ips;
    }
}

/*
 * Queries the device's network state through ConnectivityManager, and looks up the public IP
 * address with a blocking HTTP request. The first three methods read the current NetworkInfo on
 * each call and keep no state. isNetworkConnected and getNetworkType look only at the active
 * network. checkNetworkInfo looks at the mobile and wifi transports whether or not they are
 * active. getNetIp fetches a text response and pulls the first IPv4 address out of it.
 */
package com.cyvelor.transtraining.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.cyvelor.transtraining.api.Api;
import com.cyvelor.transtraining.business.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describe：获取网络信息工具类
 */
public class NetUtil {
    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        // No active network gives false. A network that is still connecting counts as connected.
        return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();

    }

    /**
     * 获取当前网络的类型
     * 0 没有网络，1 wifi网络，2 手机网络，3 移动联通NET(cmnet)
     */
    public static int getNetworkType(Context ctx) {
        // Result codes: 0 none, 1 wifi, 2 mobile, 3 mobile whose extra info is "cmnet" in any
        // case. Mobile with empty extra info is 2; other transport types stay 0.
        int netType = 0;
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            int nType = mNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = Constant.NETTYPE_CMWAP;
                String extraInfo = mNetworkInfo.getExtraInfo();
                if (!TextUtils.isEmpty(extraInfo)) {
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        netType = Constant.NETTYPE_CMNET;
                    } else {
                        netType = Constant.NETTYPE_CMWAP;
                    }
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = Constant.NETTYPE_WIFI;
            }
        }
        return netType;
    }

    /**
     * 判断连接的网络是不是2G,3G和wifi联网的网络
     */
    public static boolean checkNetworkInfo(Context mContext) {
        ConnectivityManager am = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = am.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without that transport (e.g. a wifi-only tablet) has no NetworkInfo for it.
        NetworkInfo.State gprsStatus = gprs == null ? null : gprs.getState();
        NetworkInfo wifi = am.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiStatus = wifi == null ? null : wifi.getState();
        // Mobile is checked before wifi, but either one connected or connecting gives true. Other
        // transports, such as ethernet, are not considered here.
        if (gprsStatus == NetworkInfo.State.CONNECTED || gprsStatus == NetworkInfo.State.CONNECTING) {
            return true;
        } else return wifiStatus == NetworkInfo.State.CONNECTED || wifiStatus == NetworkInfo.State.CONNECTING;
    }
    /**
     * 通过一个第三方获取本机公网ip
     */
    public static String getNetIp() {
        // Stays empty when the URL is bad, the status is not 200, reading fails or the body
        // contains no IPv4 address.
        String address = "";
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            // The server setting, when given, also points this lookup at that server.
            String server = System.getProperty(Api.SERVER_PROPERTY);
            // The server value is joined directly to the path, so it must end with a slash.
            URL url = new URL(server == null ? "http://pv.sohu.com/cityjson?ie=utf-8" : server + "cityjson?ie=utf-8");
            // This opens a blocking connection. On Android it must run off the main thread.
            connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // The whole body is kept, joined with newlines, so a match can come from any
                    // line.
                    response.append(line + "\n");
                }
                String regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(response.toString());
                if (m.find()) {
                    address = m.group();
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The broad Exception catch also covers connection still being null when the URL could
            // not be built.
            try {
                if (in != null) in.close();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("getNetIp", address);
        return address;

    }
}

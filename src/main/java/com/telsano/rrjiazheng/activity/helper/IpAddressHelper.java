/*
 * Finds the device's IP address as text. showIpAddress asks the Wi-Fi service: with Wi-Fi on it
 * formats the connection's integer address, with Wi-Fi off it scans the network interfaces
 * instead. Either way it shows the result in a short toast, keeps it in a field and returns it.
 * The two static scanners walk the interfaces the same way and differ only in how they handle
 * exceptions.
 */
package com.telsano.rrjiazheng.activity.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressHelper {
	
	/**
	 * Last value found by showIpAddress; may be null after the interface scan.
	 */
	private String ipAddress;
	
	public String showIpAddress(Context context) {
	    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    if(!wm.isWifiEnabled())
	    {
	    	ipAddress=getLocalIpAddress();
	    }
	    else
	    {
	    	// Wi-Fi that is enabled but not connected reports 0, which formats as 0.0.0.0.
	    	ipAddress = formatIpAddress(wm.getConnectionInfo().getIpAddress());
	    }
	    Toast.makeText(context, ipAddress, Toast.LENGTH_SHORT).show();
	    return ipAddress;
	}

	private String formatIpAddress(int ip) {
	    // The int holds the first octet in its lowest byte, so each shift brings the next octet
	    // down; for example 0x0100A8C0 gives 192.168.0.1. Masking the last term with 0xFF undoes
	    // the sign extension of >> when the fourth octet is 128 or more.
	    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	// 返回第一个非回环地址，wifi关闭时使用
	public static String getLocalIpAddress() {
	    try {
	        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
	        // 遍历所用的网络接口
	        while (en.hasMoreElements()) {
	            // 得到每一个网络接口绑定的所有ip
	            NetworkInterface nif = en.nextElement();
	            Enumeration<InetAddress> inet = nif.getInetAddresses();
	            // 遍历每一个接口绑定的所有ip
	            while (inet.hasMoreElements()) {
	                InetAddress ip = inet.nextElement();
	                // The first non-loopback address in enumeration order is returned, whatever
	                // its family, so it can be an IPv6 or link-local address.
	                if (!ip.isLoopbackAddress()) {
	                    return ip.getHostAddress();
	                }
	            }
	        }
	    } catch (SocketException e) {
	        Log.e("WifiPreference IpAddress", e.toString());
	    }
	    return null;
	}

	// 返回第一个非回环地址，出错时返回 null
	public static String getLocalHostAddress() {
	    try {
	        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
	        // 遍历所用的网络接口
	        while (en.hasMoreElements()) {
	            // 得到每一个网络接口绑定的所有ip
	            NetworkInterface nif = en.nextElement();
	            Enumeration<InetAddress> inet = nif.getInetAddresses();
	            // 遍历每一个接口绑定的所有ip
	            while (inet.hasMoreElements()) {
	                InetAddress ip = inet.nextElement();
	                if (!ip.isLoopbackAddress()) {
	                    return ip.getHostAddress();
	                }
	            }
	        }
	    } catch (SocketException ex) {
	        
	    } catch (Exception ex) {
	        
	    }
	    // Also reached when no interface has a non-loopback address.
	    return null;
	}
}

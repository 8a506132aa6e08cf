/*
 * Finds devices on the phone's local IPv4 network and reports them to a registered listener as a
 * map from IP address to MAC-address text. startScan takes the host address from getHostIP and, on
 * a background thread, sends an empty UDP datagram to port 137 of hosts 2 to 254 that share its
 * first three octets. It then reads the neighbour table on another thread: through "ip neighbor"
 * on Android 10 and later, else from /proc/net/arp. The map is posted through a main-looper
 * Handler, so setOnScanListener must be called before startScan. Static helpers search a raw text
 * resource, return the ARP file as JSON, and capture a shell command's output.
 */
package com.camera.scanning.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IpScanner {
	/**
	 * Bound to the main looper, so every listener callback runs on the UI thread whichever worker
	 * thread built the map.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private OnScanListener listener;
	public void startScan() {
		List<String> mIpList = new ArrayList<>();
		Map<String, String> map = new HashMap<>();
		String ip = getHostIP();
		// Without an address there is no network to sweep: the scan reports no devices.
		if (ip == null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.scan(map);
				}
			});
			return;
		}
		final String subAddress = ip.substring(0, ip.lastIndexOf(".") + 1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 循环导入多个ip地址
				int startip = 2,endip = 255;
				InetAddress address;
				// One zero-length packet is reused for every host and only its address changes;
				// sending to each local address makes the system resolve that host's hardware
				// address, which fills the neighbour table read afterwards. No reply is ever read.
				DatagramPacket datagramPacket = new DatagramPacket(new byte[0], 0, 0);
				datagramPacket.setPort(137);
				DatagramSocket datagramSocket = null;
				try {
					datagramSocket = new DatagramSocket();
					for (int i = startip; i < endip; i++) {
						LogUtil.e("run: udp-" + subAddress + i);
						address = InetAddress.getByName(subAddress + String.valueOf(i));
						datagramPacket.setAddress(address);
						datagramSocket.send(datagramPacket);
						// 发送一半后换用新的socket
						if (i + 1 == 125) {
							datagramSocket.close();
							datagramSocket = new DatagramSocket();
						}
					}
					datagramSocket.close();
				} catch (SocketException e) {
					e.printStackTrace();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Closing a DatagramSocket that the try block already closed has no effect, so
					// this second close is harmless.
					if (datagramSocket != null) {
						datagramSocket.close();
					}
					// Read even after a failed send, so the listener hears what the table holds.
					//在UDP数据发送完毕后马上执行cat指令读取ARP缓存表
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						execIpNeighbor();
					} else {
						execCatForArp();
					}
				}
			}
		}).start();
	}

	private void execIpNeighbor()
	{
		// The command is waited on before its output is read; a non-zero exit falls back to
		// ScanDeviceUtile, whose addresses go into the map with null MAC values.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, String> map = new HashMap<>();
					Process process = Runtime.getRuntime().exec("ip neighbor");
					process.waitFor();

					if (process.exitValue() == 0) {
						// 代表成功
						InputStream inputStream = process.getInputStream();
						BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
						String s;
						while ((s = localBufferedReader.readLine()) != null) {
							if (!s.contains("00:00:00:00:00:00") && !s.contains("IP")) {
								String[] ips = s.split("\\s+");
								if (ips.length >= 5) {
									LogUtil.e("IP数据=="+s);
									// A later line for the same IP overwrites the earlier entry.
									map.put(ips[0], ips[4]);
								}
							}
						}

					}else {
						ScanDeviceUtile scanDeviceUtile = new ScanDeviceUtile();
						List<String> datas = scanDeviceUtile.scan();
						for (int j = 0; j < datas.size(); j++) {
							map.put(datas.get(j), null);
						}
					}

					for (Map.Entry<String, String> entry : map.entrySet()) {
						System.out.println("数据Key: " + entry.getKey() + " 数据Value: " + entry.getValue());
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.scan(map);
						}
					});
				} catch (Exception e) {
					// Any failure here, including an interrupted waitFor, is only printed and the
					// listener is not called.
					e.printStackTrace();
				}

			}
		}).start();
	}

	private void execCatForArp() {
		// 解析arp缓存表获取已经连接到指定wifi的所有设备
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String,String> map = new HashMap<>();
					Process process = Runtime.getRuntime().exec("cat /proc/net/arp");

					InputStream inputStream = process.getInputStream();
					BufferedReader localBufferedReader = new BufferedReader(
							new InputStreamReader(inputStream));
					String output = localBufferedReader.readLine(); // 第一行是文字信息，不采用

					// An empty file is only logged; the loop then reads nothing and an empty map
					// is still posted.
					if(output == null) {
						//未获取到
						LogUtil.e("数据为空");
					}
					String s;
					while ((s = localBufferedReader.readLine()) != null) {
						LogUtil.e("run: " + s);
						if( s.contains("00:00:00:00:00:00") || s.contains("IP")) {
							continue;
						}
						String[] ips = s.split("\\s+");
						map.put(ips[0],ips[3]);
						LogUtil.e(s);
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.scan(map);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 获取当前手机的IP地址
	static String getHostIP() {
		String hostIP = null;
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface
					.getNetworkInterfaces();
			InetAddress ia;
			// Interfaces are read up to the Wi-Fi one (wlan*), so its address wins over any other
			// (mobile data, VPN); else the last address found stands; null if none qualify.
			while (nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while (ias.hasMoreElements()) {
					ia = ias.nextElement();
					if (ia instanceof Inet6Address) {
						continue;// skip ipv6
					}
					String ip = ia.getHostAddress();
					// The inner break keeps just the first non-loopback IPv4 address of each
					// interface.
					if (!"127.0.0.1".equals(ip)) { // 非127.0.0.1，即获取本机ip
						hostIP = ia.getHostAddress();
						break;
					}
				}
				if (hostIP != null && ni.getName().startsWith("wlan")) {
					break;
				}
			}
		} catch (SocketException e) {
			LogUtil.i("kalshen", "SocketException");
			e.printStackTrace();
		}
		return hostIP;
	}
	public void setOnScanListener(OnScanListener listener) {
		this.listener = listener;
	}
	public interface OnScanListener {
		void scan(Map<String,String> clients);
	}

	/**
	 * Returns the first line of the raw resource that contains mac as a substring, or null when
	 * none does or reading fails; the match is case-sensitive, so mac must use the file's letter
	 * case and separators.
	 */
	public static String findCompanyFromTxt(Context context, String mac,int raw) {
		InputStream inputStream=context.getResources().openRawResource(raw);
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader    bufferedReader    = new BufferedReader(inputStreamReader);
		try {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				if (line.contains(mac)) {
					return line;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * The whole ARP file, header included, comes back as a JSON array of its lines, or "[]" if it
	 * cannot be read.
	 */
	public static String getMacFromFile(Context context) {
		List<String> fileLines = readFileLines("/proc/net/arp");
		Gson gson = new Gson();
		return gson.toJson(fileLines);
	}

	/**
	 * Returns whatever lines were read before any error, possibly none; the reader is closed on
	 * both the normal and the error path.
	 */
	private static List<String> readFileLines(String filePath) {
		File    file   = new File(filePath);
		List<String> result = new ArrayList<String>();
		BufferedReader reader = null;
		//将文件中的每一行按一行一行的顺序读入到列表中
		try {
			LogUtil.i("result", "以行为单位读取文件内容，一次读一整行：");
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				result.add(tempString);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return result;
	}

	/**
	 * Runs the command, waits for it to exit, then returns its standard output as one string;
	 * standard error is not read.
	 */
	public static String command(String command) throws Exception{
		Process process = Runtime.getRuntime().exec(command);
		process.waitFor();
		InputStream is = process.getInputStream();
		StringBuilder sb = new StringBuilder();
		byte [] buf = new byte[256];
		int n;
		while ( (n = is.read(buf)) != -1){
			// Each chunk (only the n bytes read) is decoded with the platform's file-name encoding.
			String charsetName = System.getProperty("sun.jnu.encoding");
			sb.append(new String(buf,0,n,charsetName));
		}
		return sb.toString();
	}
}

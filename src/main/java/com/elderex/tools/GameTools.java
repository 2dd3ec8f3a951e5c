/*
 * Small helpers for a Unity game on Android. getActivity finds the current Unity activity by
 * reflection and caches it, and the toast, available-memory and file-size helpers use it as their
 * Context. The memory figures come from three sources: ActivityManager for free system memory,
 * Debug.MemoryInfo for this process, and the first line of /proc/meminfo for total memory.
 */
package com.elderex.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class GameTools {
	
	private String TAG = "[GameTools]";
	private Activity unityActivity;
	/**
	 * Static and set together with unityActivity, so it is shared by all instances once any one of
	 * them resolves the activity.
	 */
	private static Context context;
	
	Activity getActivity() {
		Log.i(TAG, "getActivity");
		if (unityActivity == null) {
			try {
				
				Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
				// currentActivity is a static field, so the argument to get is ignored. If any
				// reflective step fails, the error is only logged and null is returned, and the
				// lookup is tried again on the next call.
				unityActivity = (Activity) classtype.getDeclaredField("currentActivity").get(classtype);
				
				context = unityActivity;
				
			} catch (ClassNotFoundException e) {
				Log.i(TAG, e.getMessage());
			} catch (IllegalAccessException e) {
				Log.i(TAG, e.getMessage());
			} catch (NoSuchFieldException e) {
				Log.i(TAG, e.getMessage());
			}
		}
		return unityActivity;
	}

	/**
	 * 自定义显示toast
	 * 
	 * @param msg
	 *            提示语句
	 */
	public boolean ShowToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		return true;
	}

	/**
	 * 获取当前系统的可用内存
	 */
	public long getAvailMemory() {
		unityActivity = getActivity();
		ActivityManager am = (ActivityManager) unityActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}
	
	public long appSize() {
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);
	    long memory = memoryInfo.getTotalPss();//All PSS summed together.
	    
	    // getTotalPss reports kilobytes, so this gives whole megabytes, truncated: 204800 kB
	    // becomes 200, and 1500 kB becomes 1.
	    return memory / 1024;
	}

	/**
	 * 获得系统总内存，返回值以字节为单位
	 * 
	 * @return
	 */
	public long getTotalMemory() {
		String meminfoPath = "/proc/meminfo";// 系统内存信息文件
		String memTotal = null;
		long totalMemory = 0;

		try {
			FileReader fileReader = new FileReader(meminfoPath);
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);
			memTotal = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

			// The first line has the form "MemTotal:  2048 kB"; splitting on runs of whitespace
			// puts the number at index 1.
			memTotal = memTotal.split("\\s+")[1];// 获取系统总内存

			bufferedReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Converts kilobytes to bytes: 2048 kB gives 2097152.
		totalMemory = Long.parseLong(memTotal) * 1024L;

		return totalMemory;
	}
	
	

	private String formateFileSize(long size) {
		unityActivity = getActivity();
		return Formatter.formatFileSize(unityActivity, size);
	}
}

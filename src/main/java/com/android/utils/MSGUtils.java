/*
 * Gathers a snapshot of device and runtime properties and reports it as one analytics event.
 * startMSGReport queries eleven probes from the com.mobile.mobilehardware package in a fixed
 * order: app info, band, battery, CPU, debug, emulator, memory, multi-open, network, a boolean
 * check and SD card. It logs each result under TAG and stores it as a string in one shared map.
 * Each probe has its own try block, so a failing one leaves only its own key out and the others
 * still run. The map is then sent through MultiProcessBoxTracker.onEvent, even when every probe
 * failed and it is empty.
 */
package com.android.utils;

import android.app.Activity;

import com.appbox.baseutils.LogUtils;
import com.mobile.mobilehardware.app.do__2;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MSGUtils {

  /**
   * Log tag shared by every LogUtils.log call in startMSGReport.
   */
  private static final String TAG = StringFog.decrypt(new byte[]{},new byte[]{});

  public static void startMSGReport(Activity mActivity) {
    // Filled in probe order. Only successful probes add a key, so the map ends with between zero
    // and eleven entries.
    Map map = new HashMap<>();
    try {
      // 1.1 获取应用信息
      JSONObject appInfo = do__2.ʻ();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + appInfo);
      // Only one field of the app-info JSON is kept. optString returns "" when that key is absent,
      // so the entry is then an empty string rather than missing.
      String ip = appInfo.optString(StringFog.decrypt(new byte[]{},
          new byte[]{}), "");
      // 1.2 记录应用信息中的字段
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + ip);
    } catch (Exception e) {
      // The failure is printed and swallowed, so the remaining probes still run; each block below
      // handles its exception the same way.
      e.printStackTrace();
    }

    try {

      // 2.1 获取band信息
      String bandInfo = com.mobile.mobilehardware.band.do__2.ʻ().toString();
      // Each remaining probe returns an object whose toString result is both logged and stored. A
      // null result throws at toString, which skips only this entry.
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + bandInfo);
      // 2.2 记录band信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + bandInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {

      // 3.1 电池信息
      String batteryInfo = com.mobile.mobilehardware.battery.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + batteryInfo);
      // 3.2电池信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + batteryInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // 4.1 cpu信息
      String cpuInfo = com.mobile.mobilehardware.cpu.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + cpuInfo);
      // 4.2cpu信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + cpuInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // 5.1 调试信息
      String debugInfo = com.mobile.mobilehardware.debug.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + debugInfo);
      //5.2 调试信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + debugInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // 6.1 模拟器信息
      String emulatorInfo = com.mobile.mobilehardware.emulator.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + emulatorInfo);
      // 6.2 模拟器信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + emulatorInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // 7.1 内存
      String memoryInfo = com.mobile.mobilehardware.memory.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + memoryInfo);
      // 7.2 内存
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + memoryInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // 8.1 多开信息
      String doAtInfo = com.mobile.mobilehardware.moreopen.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + doAtInfo);
      // 8.2 多开信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + doAtInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      // 9.1 网络信息
      String networkInfo = com.mobile.mobilehardware.network.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + networkInfo);
      // 9.2 网络信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + networkInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {

      // 10.1 布尔检测结果
      boolean doInfo = com.mobile.mobilehardware.do_.do__2.ʻ();
      // This probe returns a primitive boolean, so the stored value is always "true" or "false".
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + doInfo);
      // 10.2 布尔检测结果
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + doInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // 11.1 sdcard信息
      String sdcardInfo = com.mobile.mobilehardware.sdcard.do__2.ʻ().toString();
      LogUtils.log(TAG, StringFog.decrypt(new byte[]{},
          new byte[]{}) + sdcardInfo);
      // 11.2 sdcard信息
      map.put(StringFog.decrypt(new byte[]{},new byte[]{}), "" + sdcardInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Sent once, after every probe has been tried, carrying whatever entries succeeded.
    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), map);
  }

}

/*
 * Collects device facts once per process and keeps them on a singleton: app version, network
 * operator, Android ID, CPU name and count, total RAM, screen size and a persistent device UUID. A
 * context must be placed in the static context field before getInstance(); the singleton's
 * constructor then passes it to init(), which fills the fields. Each probe has its own try block,
 * so a failed probe leaves that field at its default and the rest still run. The UUID is stored in
 * the "d_data" preferences and read back on later runs, so it stays the same across restarts.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import app.util.ContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Static, so the probes in init() run at most once per process, even when another DeviceInfo
     * is constructed.
     */
    public static boolean initialized;

    public static Context context;

    /**
     * Holds the lazily created singleton.
     */
    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, so the constructor runs only when
         * getInstance() is first called.
         */
        public static DeviceInfo instance = new DeviceInfo();
    }

    public DeviceInfo() {
        init(context);
    }

    /**
     * Throws until the static context is set; otherwise it returns the one shared instance.
     */
    public static DeviceInfo getInstance() {
        if (context == null) {
            throw new RuntimeException("请先调用setContext()方法");
        }
        return InstanceHolder.instance;
    }

    public UUID uuid = null;
    public String imei = null;
    public String androidId = null;

    public String networkOperator = "";
    public String versionName = "0";


    public int versionCode = 0;

    public String cpuName = "unknow";
    public String cpuCount = "unknow";
    public String totalMemory = "unknow";
    public String screenResolution = "unknow";

    public boolean ready = false;

    /**
     * Stores root in the static context even when the probes have already run. A null root makes
     * init() return before the initialized flag is set, so a later call can still run the probes.
     */
    public void init(Context root) {
        context = root;
        if (context == null) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;

        /** 获取版本信息 */
        if (context != null) {
            try {
                PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*TelephonyManager 事项*/
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Holds the operator code reported by TelephonyManager; if the service call throws,
            // the field keeps its empty default.
            networkOperator = tm.getNetworkOperator();         //获取运营商


        } catch (Exception e) {
            e.printStackTrace();
        }

        /** DeviceInfo:android_id */
        try {
            androidId =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** Cpu */
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            br.close();
            String[] array = text.split(":\\s+", 2);
            for (int i = 0; i < array.length; i++) {
                Log.i("getCpuName", array[i]);
            }

            // The first line of /proc/cpuinfo is split at the first colon and the whitespace after
            // it, so "Processor : X" gives "X".
            cpuName = array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            cpuName = "unknow";
        } catch (IOException e) {
            e.printStackTrace();
            cpuName = "unknow";
        }

        /** CpuCount */
        try {
            //Count the entries accepted by the CPU filter under the CPU device directory
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFileFilter(this));
            // Counts the entries under /sys/devices/system/cpu/ that CpuFileFilter accepts. If
            // listFiles returns null, the resulting exception sets the count to "unknow".
            cpuCount = files.length + "";
        } catch (Exception e) {
            cpuCount = "unknow";
            e.printStackTrace();
        }

        /** 运行内存总量 */
        try {
            String result = null;
            String mTotalMem = null;

            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);

            // Only the first line is read; in /proc/meminfo it is MemTotal, given in kB.
            result = localBufferedReader.readLine();

            localBufferedReader.close();

            // total Memory
            String[] sTotalMems = result.split("\\s+");
            // Splitting "MemTotal:  3900000 kB" on whitespace puts the number at index 1.
            mTotalMem = sTotalMems[1];

            int totalMemInMb = 0;
            if (mTotalMem != null) {
                // Converts kB to GB and rounds up: 3900000 / 1048576 = 3.72, which becomes 4 and
                // is reported as "4GB".
                totalMemInMb = (int) Math.ceil(new Float(Float.valueOf(mTotalMem) / (1024 * 1024)).doubleValue());
            }
            totalMemory = totalMemInMb + "GB";
        } catch (Exception e) { // 异常时无法获取运行内存
            e.printStackTrace();
        }

        /** 屏幕分辨率 */
        try {
            DisplayMetrics dm = DeviceInfo.context.getResources().getDisplayMetrics();
            screenResolution = dm.widthPixels + "x" + dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 唯一标识符 */
        String id = imei;
        String lidid = androidId;
        UUID uuid = null;

        try {
            {
                // The preferences are opened through ContextHolder's context, not the one passed
                // to init().
                ContextHolder.initContext();

                SharedPreferences sharedPreferences =
                        ContextHolder.context.getSharedPreferences("d_data", Context.MODE_PRIVATE);

                String deviceId = sharedPreferences.getString("key_device_id", null);

                // A previously stored ID takes precedence, so the UUID stays the same across
                // launches. A stored value that is not a valid UUID makes fromString throw, and
                // the outer catch leaves the field null.
                if (deviceId != null) {
                    uuid = UUID.fromString(deviceId);
                    Log.d("show_device_id", uuid + "   UUID.fromString");
                } else {

                    // Without a usable IMEI the UUID is derived from the Android ID. One fixed
                    // Android ID value gets a random UUID instead.
                    if ((id == null) || ("000000000000000".equals(id))) {
                        String androidId = lidid;
                        try {
                            if ("9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.randomUUID();
                            } else {
                                // nameUUIDFromBytes gives a type-3 UUID from an MD5 hash, so the
                                // same input always gives the same UUID.
                                uuid =
                                        UUID.nameUUIDFromBytes(
                                                (androidId + (String) null).getBytes("utf8"));
                            }
                        } catch (Exception localException1) {
                        }

                    } else {
                        uuid = UUID.nameUUIDFromBytes((id + (String) null).getBytes("utf8"));
                        // If the derived UUID equals either fixed value, a random UUID is used
                        // instead.
                        if ((TextUtils.equals(uuid.toString(), "4ba36d23-a78c-3393-b490-0ef38019d8ff"))
                                || (TextUtils.equals(
                                uuid.toString(), "a739e25e-1b02-3ac2-89d8-f5d10fbc8856"))) {
                            uuid = UUID.randomUUID();
                        }
                    }
                    Log.d("show_device_id", uuid + "   no SPUtil");

                }
                // This check runs on both the stored and the derived UUID. If uuid is still null
                // at this point, toString throws and the outer catch leaves this.uuid null.
                if (uuid.toString().equals("d41d8cd9-8f00-3204-a980-0998ecf8427e")) {
                    uuid = UUID.randomUUID();
                }

                String finalDeviceId = uuid.toString();
                ContextHolder.initContext();

                // The ID is written back on every run, even when it was just read. apply() saves
                // it asynchronously.
                SharedPreferences.Editor editor =
                        ContextHolder.context.getSharedPreferences("d_data", Context.MODE_PRIVATE).edit();
                editor.putString("key_device_id", finalDeviceId);
                editor.apply();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The local variable shadows the field, so the field is set only here, after persistence
        // has been attempted.
        this.uuid = uuid;
    }

    /**
     * Check if SDCard is available
     */
    public static boolean isExternalStorageMounted() {
        // Compares against MEDIA_MOUNTED only, so a read-only mount counts as unavailable.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}

/*
 * Checks a server for a newer app build, offers it in a dialog, downloads it into the external
 * cache directory and starts an installer for the finished file. checkUpdate fetches JSON, and
 * handleUpdateInfo picks a forced or optional dialog whose right button calls downloadAPK with the
 * server URL and version string. downloadAPK starts a FileDownloader task with the shared listener
 * and records apkSavePath and apkName. The listener's ʻ(task) handler rebuilds the file from those
 * two fields and launches the install intent. Both fields live on the single shared instance, so a
 * later download overwrites them.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.BaseApplication;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.StringUtils;
import com.appbox.baseutils.NetworkUtils;
import com.appbox.baseutils.LogUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.g.is.AConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 检测apk是否有跟新
 */
public class APKUpdateUtils {

    /**
     * Created lazily on the first instance() call; every caller shares this one object, and with
     * it apkSavePath and apkName.
     */
    private static APKUpdateUtils mInstance = null;

    public static APKUpdateUtils instance() {
        if (mInstance == null) {
            mInstance = new APKUpdateUtils();
        }
        return mInstance;
    }

    /**
     * Set by downloadAPK and read by the listener to find the downloaded file; both stay empty
     * until a download starts.
     */
    private String apkSavePath = "";
    private String apkName = "";

    public void checkUpdate(final Activity activity, final String appId) {
        // The request URL is the configured base, the package name, a decrypted string and appId,
        // concatenated in that order.
        String url = Constants.UPDATE_DOWNLOAD_URL + AConfig.getPackageName() + StringFog.decrypt(new byte[]{},
                new byte[]{}) + appId;
        SimpleCallBack updateCallBack = new SimpleCallBack() {
            @Override
            public void onSuccess(Object model) {
                // The response body is taken as a String and handed on unparsed.
                String json = (String) model;
                handleUpdateInfo(json);
            }

            @Override
            public void onError(ApiException e) {
                // A failed request only logs; no dialog is shown and nothing retries.
                LogUtils.logWithTag(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            public void handleUpdateInfo(String json) {
                LogUtils.logWithTag(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + json);
                // Activity.isDestroyed exists only from API 17, so older devices skip this check;
                // it stops a dialog from being shown on a destroyed activity.
                if (android.os.Build.VERSION.SDK_INT >= 17 && activity != null && activity.isDestroyed()) {
                    return;
                }
                try {
                    // All four keys are read with getString, so a missing key throws
                    // JSONException, lands in the catch below, and no dialog appears.
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.getString(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    String isUpdate = jsonObject.getString(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    String version = jsonObject.getString(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    String newAPKUrl = jsonObject.getString(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    // The result value picks the branch: one constant gives the forced dialog,
                    // another gives the optional one, and any other value shows nothing.
                    if (StringUtils.isEqual(result, StringFog.decrypt(new byte[]{},
                            new byte[]{}))) {
                        //强制更新，左键退出
                        if (NetworkUtils.isAvailable(activity)) {
                            // With no network the forced branch shows nothing at all. isUpdate is
                            // passed as the dialog's text, and the version string later becomes
                            // the APK file name.
                            Dialog showDialog = DialogHelper.showLeftAndRightBtnDialog(activity, StringFog.decrypt(new byte[]{},
                                    new byte[]{}), isUpdate, StringFog.decrypt(new byte[]{},
                                    new byte[]{}), StringFog.decrypt(new byte[]{},
                                    new byte[]{}), R.drawable.new_version, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            }, new DialogHelper.DialogBtnClickListener() {
                                @Override
                                public void clickRightBtn() {
                                    // The version string doubles as the saved file's name in the
                                    // cache directory.
                                    downloadAPK(newAPKUrl, version);
                                }

                                @Override
                                public void clickLeftBtn() {
                                    // Declining a forced update closes the calling activity.
                                    activity.finish();
                                }
                            });
                            // Together these two calls stop the forced dialog from closing by an
                            // outside touch or the back key, so only its buttons can end it.
                            showDialog.setCanceledOnTouchOutside(false);
                            showDialog.setCancelable(false);
                        }


                    } else if (StringUtils.isEqual(result, StringFog.decrypt(new byte[]{},
                            new byte[]{})) && NetworkUtils.isAvailable(activity)) {
                        //可选更新
                        DialogHelper.showLeftAndRightBtnDialog(activity, StringFog.decrypt(new byte[]{},
                                new byte[]{}), isUpdate, StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}), R.drawable.new_dow, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        }, new DialogHelper.DialogBtnClickListener() {
                            @Override
                            public void clickRightBtn() {
                                // This is the same download path as the forced branch; the left
                                // button here does nothing, so the user stays on the current
                                // build.
                                downloadAPK(newAPKUrl, version);
                            }

                            @Override
                            public void clickLeftBtn() {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        RetrofitHttpManager.get(url).execute(updateCallBack);
    }


    /**
     * Shared by every download started through downloadAPK; its handlers only log, except ʻ(task),
     * which installs the file.
     */
    private FileDownloadListener mFileDownloadListener = new FileDownloadListener() {
        @Override
        protected void ʻ(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Only soFarBytes is logged; totalBytes is ignored.
            LogUtils.logWithTag(StringFog.decrypt(new byte[]{},
                    new byte[]{}), "" + soFarBytes);

        }

        @Override
        protected void ʼ(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.logWithTag(StringFog.decrypt(new byte[]{},
                    new byte[]{}), "" + soFarBytes);
        }

        @Override
        protected void ʻ(BaseDownloadTask task) {
            LogUtils.log(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // Rebuilt from the fields downloadAPK set, so it points at the last requested
            // download; if the file is absent, nothing is launched.
            File file = new File(apkSavePath, apkName);
            if (file.exists()) {
                // The intent is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK; without that flag, startActivity throws.
                Intent intent = new Intent(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // 执行禁止奔溃
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 7.0, a file URI handed to another app throws
                // FileUriExposedException, so a FileProvider content URI with a read grant is
                // used. getUriForFile needs the authority to match a declared provider and the
                // file to lie in one of its configured paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配Android 7.0
                    Uri contentUri = FileProvider.getUriForFile(BaseApplication.getContext(), Constants.FILE_PROVIDER_AUTHORITY, file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                } else {//Android 7.0以下
                    // Older versions use the file URI directly, with a MIME type looked up from
                    // the extension.
                    intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
                }
                // Flags 0 returns every activity able to handle the intent; the two passes below
                // pin one of them as an explicit component.
                List<ResolveInfo> resInfoList = BaseApplication.getContext().getPackageManager().queryIntentActivities(intent, 0);
                try {
                    //用反射读取标志位，选出第一个标志为真的应用
                    Field f = ResolveInfo.class.getDeclaredField(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    // The field is not public, so access is forced; if the lookup or a cast fails,
                    // the outer catch drops through to the fallback pass.
                    f.setAccessible(true);
                    for (ResolveInfo resInfo : resInfoList) {
                        boolean isInstaller = false;
                        try {
                            // An access failure leaves isInstaller false, and the loop moves on to
                            // the next handler.
                            isInstaller = (Boolean) f.get(resInfo);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (isInstaller) {
                            intent.setPackage(resInfo.activityInfo.packageName);
                            intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
                            break;
                        }
                    }

                } catch (Exception e) {
                }
                //未选出时，取第一个非本应用的处理者
                try {
                    // Runs only when the reflective pass set no package; this app's own activities
                    // are skipped so it never handles its own install intent.
                    if (intent.getPackage() == null) {
                        for (ResolveInfo resInfo : resInfoList) {
                            if (!resInfo.activityInfo.packageName.equals(BaseApplication.getContext().getPackageName())) {
                                intent.setPackage(resInfo.activityInfo.packageName);
                                intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                LogUtils.log(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // If neither pass found a handler, the intent stays implicit and the system
                // resolves it.
                BaseApplication.getContext().startActivity(intent);
            }
        }

        @Override
        protected void ʽ(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Like error and ʼ(task), this handler only logs; the user gets no message.
            LogUtils.log(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtils.log(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }

        @Override
        protected void ʼ(BaseDownloadTask task) {
            LogUtils.log(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
    };

    /**
     * 下载apk
     */
    public void downloadAPK(String apkUrl, String fileName) {
        String rootPath = BaseApplication.getContext().getExternalCacheDir().getPath();
        // An empty URL shows a toast and downloads nothing.
        if (StringUtils.isEmpty(apkUrl)) {
            Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{},
                    new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }
        // fileName comes from the server's version string, so the resulting path is checked
        // against the cache root before use.
        File file = new File(rootPath, fileName);
        // A rejected path returns silently, with no toast.
        if (!isInsideFolder(rootPath, file)) {
            return;
        }
        // The whole file path is given rather than a directory, so the download lands under
        // exactly the name checked above.
        FileDownloader.getImpl().create(apkUrl)
                .setPath(file.getAbsolutePath(), false)
                .ʻ(40)
                .setListener(mFileDownloadListener)
                .ʽ();
        // Recorded after the task is started; the listener reads these two fields to find the
        // file.
        apkSavePath = rootPath;
        this.apkName = fileName;
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first. With folder /c and
     * fileName 1.0, the file is /c/1.0 and passes. A name of ../x resolves to /x and fails. An
     * empty name resolves to /c itself, which lacks the trailing separator and fails. An
     * IOException also counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String basePath = new File(folder).getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Takes the text after the last occurrence of the decrypted marker string and lower-cases it.
     * If the marker is absent, lastIndexOf gives -1, so the whole name is used. Returns null when
     * MimeTypeMap knows no type for that extension.
     */
    public String getMIMEType(File file) {

        //取得扩展名
        String end =
                file.getName().substring(file.getName().lastIndexOf(StringFog.decrypt(new byte[]{},
                        new byte[]{})) + 1,
                        file.getName().length())
                        .toLowerCase();

        //按扩展名的类型决定MimeType
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;

    }

    /**
     * These accessors let other code read or replace the path and name that the listener uses to
     * locate the file.
     */
    public String getApkSavePath() {
        return apkSavePath;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}

/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.Installer: what BDInstall asks of the installer of a process.
 */
package ms.bz.bd.c;

import android.app.Application;

import com.bytedance.bdinstall.DefaultConfig;
import com.bytedance.bdinstall.InstallInfo;
import com.bytedance.bdinstall.InstallOptions;

public interface Installer {
    void init(InstallOptions options, DefaultConfig config);

    InstallInfo getInstallInfo();

    void release();

    void registerLifecycle(Application application);

    void updateConfig(DefaultConfig config);
}

/*
 * Robolectric tests of the install flow, with time driven by idling the main looper.
 * BDInstall.init, given options holding only the application, must pick an installer that reads
 * install info from InstallStore on request. InstallScheduler must rerun a failing network worker
 * after the delay it returns, and run it early once connectivity changes.
 */
package com.bytedance.bdinstall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BDInstallTest {

    @Test
    public void initPicksTheMainProcessInstallerThatLoadsTheStoredInstallInfo() {
        Application app = RuntimeEnvironment.getApplication();
        BDInstall.init(new InstallOptions(app, null, null, null));
        // Stored after init, as the registration's answer would be; the main-process installer
        // loads it on request.
        InstallStore.getInstance(app).put(InstallStore.KEY_INSTALL_INFO, "{\"install_id\":\"iid-1\",\"device_id\":\"did-1\"}");
        // The info is read on this call, so the value stored after init is what comes back.
        InstallInfo info = BDInstall.getInstallInfo();
        assertEquals("iid-1", info.getInstallId());
        assertEquals("did-1", info.getDeviceId());
    }

    /** A worker that fails for want of network and asks to be run again in a minute. */
    static class OfflineWorker extends InstallWorker {
        int runs;

        @Override
        Result doWork() {
            runs++;
            // The 60 000 ms asks for the rerun a minute later. The test below checks that the
            // rerun lands exactly then.
            return new Result(false, 1, 60_000);
        }

        @Override
        boolean isFinished() {
            return false;
        }

        @Override
        boolean needsNetwork() {
            return true;
        }
    }

    @Test
    public void workerIsRetriedAfterItsDelayAndPulledForwardWhenTheNetworkReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstallScheduler scheduler = new InstallScheduler(app, new DefaultConfig(UrlSet.create("http://127.0.0.1"), true, false), Looper.getMainLooper());
        OfflineWorker worker = new OfflineWorker();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Message 1235 carrying the worker runs it on the scheduler's handler, and one idle gives
        // the first run.
        scheduler.handler.obtainMessage(1235, worker).sendToTarget();
        looper.idle();
        assertEquals(1, worker.runs);
        // At 59 999 ms the retry is not yet due. One more millisecond reaches exactly 60 000 and
        // gives the second run.
        looper.idleFor(Duration.ofMillis(59_999));
        assertEquals(1, worker.runs);
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, worker.runs);

        // The first broadcast after registering (the sticky one) is skipped.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Two broadcasts are sent because the first one after registering is skipped. The second
        // must pull the next run forward long before the minute is up, checked over up to 300
        // idles.
        app.sendBroadcast(change);
        app.sendBroadcast(change);
        for (int i = 0; i < 300 && worker.runs < 3; i++) {
            looper.idle();
            Thread.sleep(10);
        }
        assertEquals(3, worker.runs);
    }
}

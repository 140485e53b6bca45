/*
 * Stands in for the logger (logging.core.TagLogger) that com.vivo.mobilead.log.Logger writes to.
 */
package logging.core;

import android.util.Log;

public class TagLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

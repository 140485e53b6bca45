/*
 * Lazily fills the shared static context from CUtils.getApplicationContext() the first time
 * initContext() runs, so later callers can read ContextHolder.context directly.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.g.is.CUtils;

public class ContextHolder {
    public static Context context;

    public static void initContext() {

       if (context == null) {
           Log.d("Devis","SPUtil.context="+context);
           context = CUtils.getApplicationContext();
           Log.d("Devis","SPUtil.context2="+System.identityHashCode(context));
           // Failing fast here means callers never carry on with a null context.
           if (context == null) {
               throw new RuntimeException("mContext is null，init() method is not execute");
           }
       }
    }
}

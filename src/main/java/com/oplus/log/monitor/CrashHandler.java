/*
 * Records uncaught exceptions as crash log records and then forwards them. install saves the
 * current default handler and puts this object in its place, so any thread without its own handler
 * reaches uncaughtException. That method prints the stack trace into a string and wraps it with
 * the thread name in a LogRecord tagged "crash_info" at level 5. It hands the record to
 * onCrashRecord, then calls the saved handler.
 */
package com.oplus.log.monitor;

import android.content.Context;

import com.oplus.log.core.LogRecord;
import com.oplus.log.listener.LogListener;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private LogListener listener;
    private Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(LogListener logListener) {
        this.listener = logListener;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        if (this.listener != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            // Closing the writer flushes it, so the string read next holds the whole trace.
            printWriter.close();
            String stringWriter2 = stringWriter.toString();
            LogRecord logRecord = new LogRecord("crash_info", stringWriter2, (byte) 5, thread.getName(), null);
            this.listener.onCrashRecord(logRecord);
        }
        // Hand the exception on to the handler that was installed before
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }

    public final void install(Context context) {
        // The previous default is read before it is replaced, so uncaughtException can chain to
        // it; it stays null if none was set.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}

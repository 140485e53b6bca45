/*
 * Stands in for the OPPO log SDK's LogListener: receives crash records and other records.
 */
package com.oplus.log.listener;

import com.oplus.log.core.LogRecord;

public interface LogListener {

    void onCrashRecord(LogRecord record);

    void onRecord(LogRecord record);
}

/*
 * Plain stand-in for the remote log service's producer client that the report engine hands its events to
 * (a log project and log store on a server that can't be reached here). It needs a project and a log store,
 * and writes each log it is given to android.util.Log.
 */
package com.g.is;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.Map;

class LogProducerClient {
    private final String project;
    private final String logStore;

    LogProducerClient(String project, String logStore) {
        if (project == null || project.isEmpty() || logStore == null || logStore.isEmpty()) {
            throw new IllegalArgumentException("project and log store must be set");
        }
        this.project = project;
        this.logStore = logStore;
    }

    synchronized void addLog(Map<String, String> log) {
        Log.d("LogProducerClient", project + "/" + logStore + " " + JSON.toJSONString(log));
    }
}

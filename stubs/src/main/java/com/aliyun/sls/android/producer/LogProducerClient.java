// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer): a log client that keeps
// the records it is sent (there is no log service to send them to); a record without content is invalid.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (log == null || log.getContent().isEmpty()) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        logs.add(log);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public synchronized List<Log> getLogs() {
        return new ArrayList<>(logs);
    }
}

/*
 * Hands out executors that live for the whole process, kept in two concurrent maps. One map holds
 * fixed pools shared by thread count; the other holds per-slot pools keyed by the slot id alone or
 * by the slot id plus a thread count. computeIfAbsent creates at most one pool per key, and
 * nothing here shuts a pool down or removes it.
 */
package com.lannevel.union.sdk.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：按大小共用的固定线程池，按广告位分开的线程池
 */
public final class ExecutorServiceFactory {

    private static final Map<Integer, ExecutorService> POOLS = new ConcurrentHashMap<>();
    private static final Map<String, ExecutorService> SLOT_POOLS = new ConcurrentHashMap<>();

    private ExecutorServiceFactory() {
    }

    /**
     * 给这些广告位先建好线程池（瀑布流请求用）
     */
    public static void createThreadPool(List<Long> slotIds) {
        if (slotIds == null) {
            return;
        }
        for (Long slotId : slotIds) {
            if (slotId != null) {
                getThreadPool(slotId.longValue());
            }
        }
    }

    public static ExecutorService getThreadPool(int threads) {
        // A thread count of zero or below makes newFixedThreadPool throw IllegalArgumentException,
        // and no pool is stored for that key.
        return POOLS.computeIfAbsent(threads,
                k -> Executors.newFixedThreadPool(k, new NamedThreadFactory("union-pool-" + k)));
    }

    /**
     * 广告位的线程池：不限线程数，瀑布流的并行请求在同一个 CyclicBarrier 上等待
     */
    public static ExecutorService getThreadPool(long slotId) {
        // The key is the decimal slot id, for example "42", which cannot clash with keys such as
        // "42-3" used by the fixed-size per-slot overload.
        return SLOT_POOLS.computeIfAbsent(String.valueOf(slotId),
                k -> Executors.newCachedThreadPool(new NamedThreadFactory("union-slot-" + k)));
    }

    public static ExecutorService getThreadPool(long slotId, int threads) {
        // The same slot with a different thread count gets a separate pool.
        return SLOT_POOLS.computeIfAbsent(slotId + "-" + threads,
                k -> Executors.newFixedThreadPool(threads, new NamedThreadFactory("union-slot-" + k)));
    }
}

package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Pairs the core's requests with their answers: each request (by its hash) has a latch the core's
 * thread waits on and the answer filled in meanwhile.
 */
class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    private final Map<String, CountDownLatch> latches = new ConcurrentHashMap<>();
    private final Map<String, RequestResponseData> responses = new ConcurrentHashMap<>();

    static SyncManager getInstance() {
        return INSTANCE;
    }

    /** Registers a request: its latch and an empty answer. */
    void addResponseCountDownLatch(CountDownLatch latch, String hash) {
        latches.put(hash, latch);
        responses.put(hash, new RequestResponseData());
    }

    RequestResponseData getResponseData(String hash) {
        return responses.get(hash);
    }

    CountDownLatch getCountDownLatch(String hash) {
        return latches.get(hash);
    }

    void removeResponseData(String hash) {
        responses.remove(hash);
    }

    void removeResponseCountDownLatch(String hash) {
        latches.remove(hash);
    }

    /** Forgets every request, releasing whoever still waits for an answer. */
    void clearData() {
        for (CountDownLatch latch : latches.values())
            latch.countDown();
        latches.clear();
        responses.clear();
    }
}

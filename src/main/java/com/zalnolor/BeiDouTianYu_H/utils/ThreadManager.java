/*
 * Holds one lazily created fixed-size thread pool for download work, wrapped so callers can only
 * submit tasks.
 */
package com.zalnolor.BeiDouTianYu_H.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadManager {
    private static ThreadPoolProxy sDownloadPool;

    /**
     * 下载（图片加载等）线程池
     */
    public static synchronized ThreadPoolProxy getDownloadPool() {
        if (sDownloadPool == null) {
            sDownloadPool = new ThreadPoolProxy(3);
        }
        return sDownloadPool;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor mExecutor;

        private ThreadPoolProxy(int poolSize) {
            // Core and maximum sizes are both 3. Because the queue is unbounded, extra tasks wait
            // in line and no more than three threads ever run.
            mExecutor = new ThreadPoolExecutor(poolSize, poolSize, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            // Core threads also end after 10 idle seconds, so an unused pool holds no threads.
            mExecutor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable runnable) {
            // A null task is ignored rather than passed to the executor.
            if (runnable != null) {
                mExecutor.execute(runnable);
            }
        }
    }
}

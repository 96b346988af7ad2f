/*
 * Keeps one static cached pool for background work: idle threads are reused, and new ones start
 * when all are busy.
 */
package app.filecache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class ThreadPoolManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}

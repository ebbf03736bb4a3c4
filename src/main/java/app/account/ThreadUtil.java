/*
 * Lazily created singleton around a cached thread pool for background work.
 */
package app.account;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static ThreadUtil instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadUtil getInstance() {
        if (instance == null) {
            instance = new ThreadUtil();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * post also runs the task on a pool thread, not on the main thread.
     */
    public void post(Runnable runnable) {
        execute(runnable);
    }
}

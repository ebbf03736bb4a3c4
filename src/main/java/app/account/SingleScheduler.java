/*
 * Runs RxJava work on one scheduled executor built from a thread factory at construction. Direct
 * calls submit straight to that executor. Each worker from createWorker reuses the same executor
 * but tracks its own tasks in a CompositeDisposable, so the worker can cancel them together. A
 * delay of zero or less means immediate submission. A rejected submission is sent to
 * RxJavaPlugins.onError and answered with an empty disposable.
 */
package app.account;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Scheduler that creates and caches a single thread for scheduling.
 */
public final class SingleScheduler extends Scheduler {

    /**
     * Holds the executor set in the constructor. Direct calls and every new worker read it from
     * here.
     */
    final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<ScheduledExecutorService>();

    /** The name of the system property for setting the thread priority for this Scheduler. */
    private static final String KEY_SINGLE_PRIORITY      = "rx2.single-priority";

    /**
     * A zero-thread pool that is shut down in the static block, so it rejects any task handed to
     * it.
     */
    static final ScheduledExecutorService SHUTDOWN = Executors.newScheduledThreadPool(0);
    static final RxThreadFactory SINGLE_FACTORY;

    static {
        SHUTDOWN.shutdown();
        // Thread priority comes from the rx2.single-priority system property, defaults to
        // NORM_PRIORITY, and is clamped to MIN_PRIORITY..MAX_PRIORITY. For example, a value of 15
        // becomes min(10, 15) = 10, and 0 becomes max(1, 0) = 1.
        SINGLE_FACTORY = new RxThreadFactory("RxSingleScheduler",
            Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger(KEY_SINGLE_PRIORITY, Thread.NORM_PRIORITY))), true);
    }

    /**
     * Creates a SingleScheduler with the {@link #SINGLE_FACTORY} internal {@link RxThreadFactory}.
     */
    public SingleScheduler() {
        this(SINGLE_FACTORY);
    }

    /**
     * Creates a SingleScheduler with the given factory.
     * @param threadFactory thread factory for the internal thread
     */
    public SingleScheduler(ThreadFactory threadFactory) {
        // Creates one executor per SingleScheduler instance; this class never replaces it after
        // construction.
        executor.lazySet(createExecutor(threadFactory));
    }

    /**
     * Delegates to RxJava's SchedulerPoolFactory, which builds the scheduled pool from the given
     * factory.
     */
    static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // The runnable passes through RxJavaPlugins.onSchedule, so any installed hook can wrap it
        // before it is queued.
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));
        try {
            // A delay of zero or less runs as soon as the thread is free; for example, a delay of
            // -5 takes the submit branch.
            Future<?> f = delay <= 0
                    ? executor.get().submit(task)
                    : executor.get().schedule(task, delay, unit);
            // Storing the future lets a dispose of the returned task cancel the pending execution.
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            // A rejection, such as after the executor is shut down, goes to the global error
            // handler instead of being thrown to the caller.
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Every worker gets the same executor, so work from all workers and from direct calls
        // shares one thread.
        return new EventLoopWorker(executor.get());
    }

    /**
     * Worker bound to the shared executor. Its disposed flag is volatile so that schedule calls on
     * other threads see a dispose.
     */
    static final class EventLoopWorker extends Scheduler.Worker {
        final ScheduledExecutorService executor;

        final CompositeDisposable composite;

        volatile boolean disposed;

        EventLoopWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.composite = new CompositeDisposable();
        }

        @Override
        public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {

            // After dispose, new work is dropped and an empty disposable is returned.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            Runnable run = RxJavaPlugins.onSchedule(action);

            // Passing composite ties the task to this worker. Adding it before submission means a
            // dispose that races with submission still reaches it.
            ScheduledRunnable task = new ScheduledRunnable(run, composite);
            composite.add(task);

            try {
                // The cast to Callable selects the submit and schedule overloads that take a
                // Callable.
                Future<?> f = delayTime <= 0
                        ? executor.submit((Callable) task)
                        : executor.schedule((Callable) task, delayTime, unit);
                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException ex) {
                // A rejected task disposes the whole worker and cancels its other pending tasks,
                // so later schedule calls return an empty disposable.
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // The check keeps repeat calls from disposing the composite again.
            if (!disposed) {
                disposed = true;
                composite.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

    }
}

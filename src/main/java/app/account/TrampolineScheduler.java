/*
 * Runs RxJava work on the calling thread instead of a pool. Direct calls run at once, or after
 * sleeping the caller for the delay. A worker queues tasks in a priority queue ordered by due time
 * and then by insertion count. The first enqueue call drains the queue on its own thread; calls
 * made during that drain, including nested ones from running tasks, only add to the queue and are
 * run by the same loop. Delayed worker tasks sleep the draining thread until they are due.
 */
package app.account;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Executes work on the current thread immediately, blocks until the work is done and
 * proceeds.
 */
public final class TrampolineScheduler extends Scheduler {

    /**
     * Shared instance returned by getInstance(). The package-private constructor still lets code
     * in this package create others.
     */
    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    TrampolineScheduler() {
    }

    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // Runs synchronously before returning, so the returned disposable has nothing left to
        // cancel.
        RxJavaPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the whole delay; a delay of zero or less does not
            // sleep.
            unit.sleep(delay);
            RxJavaPlugins.onSchedule(run).run();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and reports the error; the task is not run in this case.
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    /**
     * Wraps a delayed worker task so it waits for its due time on the draining thread. It skips
     * running if the worker is disposed before or after the wait.
     */
    static final class SleepingRunnable implements Runnable {
        private final Runnable       run;
        private final TrampolineWorker worker;
        private final long           execTime;

        SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.run = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (worker.disposed) {
                return;
            }

            long time  = worker.now(TimeUnit.MILLISECONDS);
            long execTime = this.execTime;
            // Example: a task due at 1500 ms with now at 1200 sleeps 300 ms, while a task already
            // past due runs without sleeping.
            if (execTime > time) {
                try {
                    Thread.sleep(execTime - time);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(e);
                    return;
                }
            }
            // Checked again because dispose may happen while this thread sleeps.
            if (worker.disposed) {
                return;
            }
            run.run();
        }
    }

    /**
     * Queue entry holding the task, its due time in ms, and a per-worker sequence number that
     * breaks ties.
     */
    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final Runnable run;
        final long   execTime;
        final int    count;
        /**
         * Set when the caller disposes the entry; the drain loop skips entries that have it set.
         */
        volatile boolean disposed;

        TimedRunnable(Runnable run, Long execTime, int count) {
            this.run = run;
            this.execTime = execTime;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            // Example: two entries due at 100 with counts 3 and 5 compare by count, so count 3
            // runs first. Entries with different due times ignore count.
            int result = ObjectHelper.compare(execTime, that.execTime);
            if (result == 0) {
                // same time: we order by insertion order
                return ObjectHelper.compare(count, that.count);
            }
            return result;
        }
    }

    /**
     * Per-worker trampoline. Tasks from any thread share this worker's queue and run on the thread
     * that first raises wip from 0.
     */
    static final class TrampolineWorker extends Scheduler.Worker implements Disposable {
        final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>();

        /**
         * Counts enqueue calls the drain loop has not yet accounted for. The call that moves it
         * from 0 to 1 becomes the drainer.
         */
        private final AtomicInteger wip = new AtomicInteger();

        /**
         * Source of insertion numbers for TimedRunnable ordering; incrementAndGet makes the first
         * entry 1.
         */
        final AtomicInteger counter = new AtomicInteger();

        volatile boolean disposed;

        @Override
        public Disposable schedule(Runnable run) {
            // An undelayed task is due now, so it runs after any queued tasks due at or before
            // this moment.
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {

            // Due time in ms; for example, now at 1000 with a 2-second delay gives 3000.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // Entering the drain: this call runs every task in the queue before returning,
            // including tasks added by the tasks themselves.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        // Dispose is acted on here: pending entries are dropped and the drain
                        // ends.
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        // When the queue is empty, the enqueue calls seen so far are subtracted.
                        // For example, missed 1 while two nested enqueues raised wip to 3 gives 2,
                        // so the loop polls again. A later empty poll subtracts 2, reaches 0 and
                        // exits.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        polled.run.run();
                    }
                }
            } else {
                // Another call is draining, so the entry waits in the queue. The returned
                // disposable marks the entry and removes it.
                return Disposables.fromRunnable(new RemoveFromQueue(timedRunnable));
            }
        }

        @Override
        public void dispose() {
            // Only sets the flag. The drain loop clears the queue when it sees it, and running
            // SleepingRunnables check it too.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        /**
         * Disposal action for entries queued while another call is draining.
         */
        final class RemoveFromQueue implements Runnable {
            final TimedRunnable timedRunnable;

            RemoveFromQueue(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // Setting the flag as well as removing means a drain loop that has already polled
                // the entry skips it if it checks after this point.
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

}

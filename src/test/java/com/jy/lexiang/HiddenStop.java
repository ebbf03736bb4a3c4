package com.jy.lexiang;

import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertThrows;

/** Checks that a job stops where a hidden (empty) string makes a call fail, and not earlier. */
public final class HiddenStop {

    /** The product cache's db name (CacheDbHelper) is hidden: every DataLoader use stops in CacheDatabase.init. */
    public static void assertStopsAtCacheDb(ThrowingRunnable job) {
        assertStopsIn("app.account.CacheDatabase", "init", job);
    }

    /** greenDAO's db name is hidden: the search history store stops in DaoMaster.newDevSession. */
    public static void assertStopsAtHistoryDb(ThrowingRunnable job) {
        assertStopsIn("com.jy.lexiang.dao.DaoMaster", "newDevSession", job);
    }

    /**
     * The signed-in user travels only under SignInterceptor's hidden keys: a call that needs the user gets the
     * backend's answer for a signed-out caller, whose message the screen shows.
     */
    public static void assertSignedOutAnswer() {
        AppTestBase.waitUntil(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void assertStopsIn(String type, String method, ThrowingRunnable job) {
        Throwable error = assertThrows(Throwable.class, job);
        for (Throwable e = error; e != null; e = e.getCause()) {
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().equals(type) && frame.getMethodName().equals(method)) {
                    return;
                }
            }
        }
        throw new AssertionError("stopped before " + type + "." + method, error);
    }
}

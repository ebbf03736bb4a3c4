package com.jy.lexiang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.wxapi.WXApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.account.AccountApiClient;
import app.account.ApiClient;
import app.account.AppSettings;
import app.account.CacheDatabase;
import app.account.DataLoader;
import app.account.DeviceUtils;
import app.account.FeedCallback;
import app.account.InviteManager;
import app.account.JsonUtil;
import app.account.TabBean;
import app.account.UserAccount;
import app.account.UserSession;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in a fresh app (Robolectric makes the Application from the manifest) against a fresh backend
 * stand-in on the address the app's base-URL setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // the app's singletons outlive a test in this JVM: each test starts with none, as a new process would
        for (Class<?> type : new Class<?>[]{AppSettings.class, ApiClient.class, DataLoader.class, CacheDatabase.class,
                InviteManager.class, UserSession.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Field utdid = DeviceUtils.class.getDeclaredField("utdid");
        utdid.setAccessible(true);
        utdid.set(null, null);
        WXApiHelper.api = null;
        Uri baseUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server = BackendServer.start(baseUrl.getPort());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Runs the main looper, its clock moving, until the condition holds (answers from the backend arrive on other
     * threads; lists lay out and refresh through delayed work).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Signs in as the app does after a login: the backend's answer goes into the app's own user store. */
    protected static void signIn(String phone, String password) {
        signIn(callback -> new AccountApiClient().resetPassword(phone, password, callback));
    }

    /** Signs in as after a WeChat login, whose answer also carries the user's WeChat access token. */
    protected static void signInWithWechat(String wxCode) {
        signIn(callback -> new AccountApiClient().requestResetCode(wxCode, callback));
    }

    private static void signIn(Consumer<FeedCallback<UserAccount>> login) {
        final UserAccount[] result = new UserAccount[1];
        login.accept(new FeedCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount account) {
                result[0] = account;
            }
        });
        waitUntil(() -> result[0] != null);
        assertTrue(result[0].getMessage(), result[0].isSuccess());
        AppSettings.getInstance().applyFeedInfo(result[0]);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name of the next activity the app started. */
    protected static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** The number of rows in the list `lv` under root, or -1 before it has an adapter. */
    protected static int count(View root) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(R.id.lv)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The view of the pager's page at the given position, once it is there. */
    protected static View page(ViewPager pager, int position) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        waitUntil(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** Waits until the list `lv` under root gives way to the no-data view. */
    protected static void assertShowsNoData(View root) {
        waitUntil(() -> root.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.lv).getVisibility());
    }

    /** The laid-out row at position of the list `lv` under root. */
    protected static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.lv);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows a home-tab fragment in the main screen with its tab, as HomeTabFragment hands it over. */
    protected static View host(Fragment fragment, String tabJson) {
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(""), JsonUtil.fromJson(tabJson, TabBean.class));
        fragment.setArguments(args);
        FragmentManager manager = open(MainActivity.class, new Intent()).getSupportFragmentManager();
        manager.beginTransaction().detach(manager.findFragmentByTag("tab0")).add(R.id.fl_main, fragment).commitNow();
        return fragment.getView();
    }
}

/*
 * Resolves GoodInfo by key through three layers: an in-memory map, the CacheDatabase, and a remote
 * detail request through ApiClient. load answers from memory at once; otherwise it starts one
 * background lookup per key and queues later callers in waitingCallbacks. deliver always posts to
 * the main looper, where it fills the memory map, notifies the first caller and then the queued
 * ones, and clears the pending state. Separately, loadedKeys and markLoaded track which keys are
 * marked loaded, backed by CacheDatabase time stamps.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;

import com.jy.lexiang.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataLoader {

    private static DataLoader instance;

    /**
     * Holds only GoodInfo whose isValid was true at delivery.
     */
    private Map<String, GoodInfo> memoryCache = new HashMap<>();
    /**
     * Keys with a lookup in flight; a key leaves this list only when deliver runs on the main
     * thread.
     */
    private List<String> pendingKeys = new ArrayList<>();
    private Map<String, List<Callback>> waitingCallbacks = new HashMap<>();
    private Set<String> loadedKeys = new HashSet<>();
    private CacheDatabase dbCache = CacheDatabase.getInstance();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private DataLoader() {
        // Opens the database here, so AppContext must already hold a context when getInstance is
        // first called.
        dbCache.init(AppContext.getContext());
    }

    public static DataLoader getInstance() {
        if (instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }

    public GoodInfo getCached(String key) {
        return memoryCache.get(key);
    }

    /**
     * Falls back to the database time stamp, then remembers a positive answer in loadedKeys so
     * later checks skip the query.
     */
    public boolean isLoaded(String key) {
        boolean result = loadedKeys.contains(key);
        if (!result && dbCache.isValid(key)) {
            result = true;
            loadedKeys.add(key);
        }
        return result;
    }

    /**
     * pendingKeys and waitingCallbacks are plain, unsynchronized collections that deliver also
     * changes on the main thread.
     */
    public void load(final String key, final String type, final Callback callback) {
        if (memoryCache.containsKey(key)) {
            GoodInfo goodInfo = memoryCache.get(key);
            callback.onResult(key, goodInfo);
            return;
        }

        // Only the first request for a key starts a lookup; later ones just queue their callback,
        // and their type argument is not used.
        if (!pendingKeys.contains(key)) {
            pendingKeys.add(key);
            ThreadUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The type is passed as subKey, matching how put stores records, and a
                    // database hit skips the network.
                    GoodInfo cached = dbCache.get(type, key);
                    if (cached == null) {
                        fetchRemote(key, type, callback);
                    } else {
                        deliver(key, cached, callback);
                    }
                }
            });
        } else {
            if (!waitingCallbacks.containsKey(key)) {
                waitingCallbacks.put(key, new ArrayList<Callback>());
            }
            waitingCallbacks.get(key).add(callback);
        }
    }

    /**
     * Skips both caches and the pending check, so it can overlap a load for the same key; a
     * decoded constant replaces any caller-chosen type.
     */
    public void refresh(final String key, final Callback callback) {
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetchRemote(key, StringDecoder.decode(""), callback);
            }
        });
    }

    /**
     * Writes a fresh time stamp only when the stored one is missing or expired, so repeated calls
     * keep the original time until it lapses.
     */
    public void markLoaded(String key) {
        if (!dbCache.isValid(key)) {
            dbCache.touch(key);
        }
        loadedKeys.add(key);
    }

    private void fetchRemote(final String key, final String type, final Callback callback) {
        ApiCall request = ApiClient.getInstance().api().detailRequest(key, "", AppSettings.getInstance().getAccountId(), type);
        ApiClient.getInstance().enqueue(request, new FeedCallback<ItemResponse<GoodInfo>>() {
            @Override
            public void onSuccess(ItemResponse<GoodInfo> response) {
                GoodInfo info = null;
                int code = response.getCode();
                // Code 200 uses the returned data; 202, any other code, or null data all fall back
                // to an empty GoodInfo. Only an info whose isValid is true is written to the
                // database.
                if (code == 200) {
                    info = response.getData();
                } else if (code == 202) {
                    info = new GoodInfo();
                }
                if (info == null) {
                    info = new GoodInfo();
                }
                info.setKey(key);
                info.setType(type);
                if (info.isValid()) {
                    dbCache.put(info.getKey(), info);
                }
                deliver(info.getKey(), info, callback);
            }

            // On a network failure, an empty GoodInfo is delivered without its key set, so callers
            // still get a result but nothing is cached.
            @Override
            public void onError(Throwable t) {
                GoodInfo info = new GoodInfo();
                info.setType(type);
                deliver(key, info, callback);
            }
        });
    }

    /**
     * Moves to the main thread so the callbacks and shared collections are always touched there;
     * the first caller is notified before the queued ones.
     */
    private void deliver(final String key, final GoodInfo goodInfo, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (goodInfo.isValid()) {
                    memoryCache.put(key, goodInfo);
                }
                callback.onResult(key, goodInfo);
                pendingKeys.remove(key);
                List<Callback> waiting = waitingCallbacks.remove(key);
                if (waiting != null) {
                    for (Callback other : waiting) {
                        other.onResult(key, goodInfo);
                    }
                }
            }
        });
    }
}

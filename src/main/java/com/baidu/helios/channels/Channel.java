/*
 * Defines the base for named, timestamped channels and the value types they exchange. A channel is
 * attached to an Environment2, which gives it a cache handle under the shared config store, and
 * subclasses then answer dispatch, execute and request calls with Marker, Options and CacheOptions
 * in and Outcome or Result2 out. Persistable keeps a per-package JSON record in a cache handle,
 * with a dirty flag that decides whether save writes anything.
 */
package com.baidu.helios.channels;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.helios.common.storage.Storage;
import com.baidu.helios.ids.IdProviderFactory;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Channel {

    // Newest timestamp first; ties are ordered by name.
    public static Comparator<Channel> ORDER = new Comparator<Channel>() {
        @Override
        public int compare(Channel first, Channel second) {
            // For timestamps 200 and 100 the difference is 100, so compare returns -1 and the
            // channel stamped 200 sorts first.
            long diff = first.getTimestamp() - second.getTimestamp();
            if (diff != 0) {
                return diff > 0 ? -1 : 1;
            } else {
                return first.getName().compareTo(second.getName());
            }
        }
    };

    /**
     * Sub-key under the config store root; every attached channel gets its handle from this same
     * key.
     */
    public static final String STORAGE_KEY = "cs";

    public String name;
    public long timestamp;

    public Environment2 environment;
    public Storage.CacheHandle cache;

    public Channel(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    /**
     * Must run before any subclass uses environment or cache, since both stay null until then;
     * env.configStore must already be set.
     */
    public final void attach(Environment2 env) {
        environment = env;
        cache = env.configStore.getRoot().getHandle(STORAGE_KEY);
    }

    public abstract void dispatch(Marker marker);

    public abstract Outcome execute(Options options);

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract Result2 request(String tag, CacheOptions options);

    public abstract static class Persistable {

        public static final String PREFIX = "target-pkg-";
        /**
         * Used for the cache key: a two-byte name encodes to three characters with no trailing '='
         * and no line breaks.
         */
        public static final int BASE64_FLAGS = Base64.NO_PADDING | Base64.NO_WRAP;

        public String packageName;

        public String cacheKey;
        public Storage.CacheHandle cache;

        /**
         * Starts true so a record that was never loaded is still written by the first save.
         */
        public boolean dirty = true;

        public Persistable(Storage.CacheHandle c, String name) {
            cache = c;
            packageName = name;
            // The name is encoded with the platform default charset, so the key is built from
            // whatever bytes getBytes returns for it.
            cacheKey = PREFIX + Base64.encodeToString(name.getBytes(), BASE64_FLAGS);
        }

        public abstract void readFrom(JSONObject data) throws
                JSONException;

        public abstract void writeTo(JSONObject data) throws
                JSONException;

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        /**
         * Returns false on a null or empty stored string, or when parsing or readFrom throws; in
         * those cases dirty keeps its previous value, and readFrom may already have set some
         * fields before it threw.
         */
        public boolean load() {
            String str = cache.readString(cacheKey, true);
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject obj = new JSONObject(str);
                    readFrom(obj);
                    setDirty(false);
                    return true;
                } catch (Exception ignored) {
                }
            }

            return false;
        }

        /**
         * A clean record returns false without writing, just as a failed write does; after a
         * failure dirty stays true, so the next save tries again.
         */
        public boolean save() {
            if (dirty) {
                try {
                    JSONObject obj = new JSONObject();
                    writeTo(obj);
                    String str = obj.toString();
                    cache.writeString(cacheKey, str, true);
                    setDirty(false);
                    return true;
                } catch (Exception ignored) {
                }
            }

            return false;
        }
    }

    public static class Marker {
    }

    public static class Outcome {
        public static final int SUCCESS = 0;
        public static final int FAILURE = -1;
        /**
         * Shares the value 0 with SUCCESS; it marks the value slot as unused.
         */
        public static final int NONE = 0;
        public static final int TIMEOUT = -100;

        public int code;
        public int value;
        public Exception exception;

        public Outcome(int c, int v, Exception e) {
            code = c;
            value = v;
            exception = e;
        }

        public int getCode() {
            return code;
        }

        public int getValue() {
            return value;
        }

        public static Outcome ofException(Exception e) {
            return new Outcome(FAILURE, NONE, e);
        }

        public static Outcome ofValue(int value) {
            // Any outcome built here carries the FAILURE code, with the given number only in the
            // value field.
            return new Outcome(FAILURE, value, null);
        }

        public static Outcome ok() {
            return new Outcome(SUCCESS, NONE, null);
        }

        /**
         * Yields code FAILURE with value 0, through ofValue.
         */
        public static Outcome empty() {
            return ofValue(0);
        }
    }

    public static class Options {
        public boolean enabled;
    }

    public static class Result2 {
        public static final int SUCCESS = 0;
        public static final int ERROR_UNKNOWN = -1;
        public static final int ERROR_CANCELLED = -2;
        public static final int ERROR_TIMEOUT = -100;

        public int errCode;
        public String id;

        public Exception exception;
        /**
         * None of the factory methods set this; callers fill it in after construction.
         */
        public Object payload;

        public Result2(int code, String id, Exception e) {
            errCode = code;
            this.id = id;
            exception = e;
        }

        /**
         * Only errCode is checked; id and exception play no part.
         */
        public boolean isSuccess() {
            return errCode == SUCCESS;
        }

        public static Result2 withCodeAndException(int code, Exception e) {
            return new Result2(code, null, e);
        }

        public static Result2 fromException(Exception e) {
            return new Result2(ERROR_UNKNOWN, null, e);
        }

        public static Result2 fromCode(int code) {
            return new Result2(code, null, null);
        }

        public static Result2 success(String id) {
            return new Result2(SUCCESS, id, null);
        }

        public static Result2 failure() {
            // Same code as fromException, but with a null exception.
            return fromCode(ERROR_UNKNOWN);
        }
    }

    public static class CacheOptions {

        public boolean useCache;
        public boolean allowStale;
    }

    public static class Environment2 {
        public Context context;
        public Storage configStore;
        public IdProviderFactory idProvider;
    }

}

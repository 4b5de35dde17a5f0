/*
 * Gives out ids from a set of id providers and channels that are built once on a background task.
 * init stores the application context, creates a fresh BridgeState and submits initialize to the
 * environment executor. Each public query first blocks on that task's future through awaitInit.
 * initialize runs while holding a file lock and works in steps: it resolves trust subjects, reads
 * id and channel switches from the primary subject's config, and uses them to filter the providers
 * and channels. It then attaches and starts the ones that remain, and may record one id per
 * trusted package in an AidRegistry. Queries then read from the maps kept in BridgeState.
 */
package com.baidu.helios.bridge.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.helios.bridge.BaseBridge;
import com.baidu.helios.channels.Channel;
import com.baidu.helios.channels.ChannelFactory;
import com.baidu.helios.common.storage.Storage;
import com.baidu.helios.common.util.io.IoUtils;
import com.baidu.helios.ids.BaseIdProvider;
import com.baidu.helios.ids.IdProviderFactory;
import com.baidu.helios.trusts.zone.TrustSubject;
import com.baidu.helios.trusts.zone.TrustSubjectManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdBridge extends BaseBridge {


    public static final String TAG = "Helios";

    public static final boolean DEBUG = false;


    public static final String INIT = "init";

    public Context context;

    /**
     * Replaced on each init call; the background task reads it through getState and callers read
     * it after awaitInit.
     */
    public volatile BridgeState state;

    /**
     * Static accessor that the anonymous Callable and Runnables use to reach whichever state is
     * current when they run.
     */
    public static BridgeState getState(IdBridge bridge) {
        return bridge.state;
    }

    /**
     * Fills the given state step by step, and later steps depend on earlier ones: the provider
     * filter and channel filter both read state.trustInfo, and registerAids reads the channel list
     * built here.
     */
    private void initialize(BridgeState state) {

        Storage helper = new Storage(context);
        state.helper = helper;


        Storage.CacheHandle handle = helper.root().child(INIT);
        // The lock file sits in the init directory of this storage, so a second initializer using
        // the same storage waits until this one reaches the finally block.
        FileLocker lock = new FileLocker(handle);

        try {
            // Initialization goes on whatever lock2 returns; if no lock was taken, unlock in the
            // finally block does nothing and returns false.
            lock.lock2();


            // Load trust info from primary & several subjects.
            TrustSubjectManager.ZoneContext zoneContext = new TrustSubjectManager.ZoneContext();
            zoneContext.context = context;
            zoneContext.storeFactory = helper;

            TrustSubjectManager subjectManager = new TrustSubjectManager();
            state.trustManager = subjectManager;

            // The manager is attached, refreshed with the zone file filter, then resolved; the
            // resolved primary and subjects drive every later filter and the sids registration.
            subjectManager.attach(zoneContext);
            subjectManager.refresh(new TrustSubjectManager.ZoneFileFilter());

            TrustSubjectManager.ResolveRequest resolveRequest = new TrustSubjectManager.ResolveRequest();
            TrustSubjectManager.ResolveResult trustInfo = subjectManager.resolve(resolveRequest);
            state.trustInfo = trustInfo;


            // Initialize id-provider factory.
            IdProviderFactory providerFactory = new IdProviderFactory(environment.idProviderSource);
            state.idProviderFactory = providerFactory;


            // Initialize new id-providers.
            BaseIdProvider.Environment idEnv = new BaseIdProvider.Environment();
            idEnv.context = context;
            idEnv.storage = helper;
            idEnv.trustInfo = state.trustInfo;
            idEnv.executor = environment.executor;
            idEnv.workExecutor = environment.workExecutor;

            BaseIdProvider.Settings idSettings = new BaseIdProvider.Settings();
            idSettings.ignoreCache = false;


            List<BaseIdProvider> providers = providerFactory.getProviders();

            List<BaseIdProvider> workingProviders;
            // Providers are copied into a new list so the removals below never touch the factory's
            // own list; a null list is treated as empty.
            if (providers == null) {
                workingProviders = new ArrayList<BaseIdProvider>();
            } else {
                workingProviders = new ArrayList<BaseIdProvider>(providers);
            }


            // config stays null when there is no primary subject, which means every provider is
            // kept and sids registration runs.
            IdConfig config = null;
            if (null != state.trustInfo.primary) {

                config = new IdConfig();
                config.loadConfig(state.trustInfo.primary);

            }


            // If has configuration, clear up the trashes.

            if (workingProviders.size() > 0 && null != config) {

                Iterator<BaseIdProvider> iterator = workingProviders.iterator();

                while (iterator.hasNext()) {

                    BaseIdProvider idProvider = iterator.next();

                    String name = idProvider.getName();
                    IdConfig.IdSwitch setting = config.getSwitch(name);

                    // Only an explicit enable of false removes a provider; a missing entry keeps
                    // it. For ids {"a":{"enable":false},"b":{}}, provider a is removed, b is kept
                    // because optBoolean defaults to true, and an unlisted c is kept.
                    if (null != setting) {
                        if (!setting.enabled) {
                            iterator.remove();
                        }
                    }

                }
            }


            for (BaseIdProvider idProvider : workingProviders) {

                String name = idProvider.getName();

                // The map is keyed by name, so if two providers share a name the later one wins in
                // the map, yet both are attached and configured.
                state.idProviderMap.put(name, idProvider);

                idProvider.attach(idEnv);
                idProvider.configure(idSettings);
            }


            // Initialize new channel factory
            ChannelFactory channelFactory = new ChannelFactory(environment.channelSource);
            state.channelFactory = channelFactory;


            // Init all channels from factory

            Channel.Environment2 channelEnv = new Channel.Environment2();
            channelEnv.context = context;
            // Channels are given the whole provider factory, not the filtered provider list.
            channelEnv.idProvider = providerFactory;
            channelEnv.configStore = helper;

            List<Channel> channels = channelFactory.getChannels();

            List<Channel> allChannels;

            if (null != channels) {
                allChannels = new ArrayList<Channel>(channels);
            } else {
                allChannels = new ArrayList<Channel>();
            }


            // If has configuration, remove channels by configuration.

            if (allChannels.size() > 0 && null != state.trustInfo.primary) {

                ChannelConfig cc = new ChannelConfig();
                cc.loadConfig(state.trustInfo.primary);


                Iterator<Channel> iterator = allChannels.iterator();
                while (iterator.hasNext()) {

                    Channel channel = iterator.next();

                    String name = channel.getName();
                    ChannelConfig.ChannelSetting setting = cc.getSetting(name);

                    if (null != setting) {
                        if (!setting.enabled) {
                            iterator.remove();
                        } else {
                            // A priority read from config replaces the channel's timestamp; a
                            // missing priority key yields -1 and leaves the channel as it was.
                            if (setting.priority > -1) {
                                channel.setTimestamp(setting.priority);
                            }
                        }
                    }

                }
            }


            // Sorting happens after the config overrides. The sorted order is the order channels
            // are attached and started, and the order registerAids asks them for ids.
            Collections.sort(allChannels, Channel.ORDER);

            // One marker and one options object are shared by every channel dispatched and
            // executed in this loop.
            Channel.Marker marker = new Channel.Marker();
            Channel.Options options = new Channel.Options();

            for (Channel channel : allChannels) {


                String name = channel.getName();

                state.channelMap.put(name, channel);

                channel.attach(channelEnv);
                channel.dispatch(marker);
                channel.execute(options);
            }


            // Registration is skipped only when a config exists and has a "sids" switch with
            // enable false; no primary, or no "sids" entry, both lead to registration.
            boolean registerSubjects = null == config || null == config.getSwitch("sids") || config.getSwitch("sids").enabled;

            if (registerSubjects) {
                registerAids(state, allChannels);
            }


        } finally {
            lock.unlock();
        }
    }

    /**
     * For each trusted subject, asks the sorted channels in turn and records the first successful
     * id with the subject's priority; a subject for which no channel succeeds gets no entry. A new
     * registry is always created here, so with null subjects the sids query yields "[]".
     */
    private void registerAids(BridgeState state, List<Channel> channels) {

        List<TrustSubject> subjects = state.trustInfo.subjects;

        Channel.CacheOptions options = new Channel.CacheOptions();
        options.useCache = true;


        state.aidRegistry = new AidRegistry();

        if (null != subjects) {

            for (TrustSubject subject : subjects) {

                String packageName = subject.packageName;

                for (Channel channel : channels) {


                    // Cached results are allowed, as useCache is set on the shared options above.
                    Channel.Result2 result = channel.request(packageName, options);

                    if (null != result && result.isSuccess()) {

                        String id = result.id;
                        state.aidRegistry.add(packageName, id, subject.getPriority());
                        break;
                    }


                }
            }
        }
    }

    /**
     * Static hook that lets the anonymous Callable in init reach the private initialize.
     */
    public static void doInitialize(IdBridge bridge, BridgeState state) {
        bridge.initialize(state);
    }


    /**
     * Blocks until the background initialization ends. A failure or interruption is rethrown as a
     * RuntimeException, so an exception thrown by initialize surfaces in every later query. state
     * is null until init has run.
     */
    private void awaitInit() {
        try {
            state.initTask.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public Result getId(final String type, final Bundle params) {

        awaitInit();

        // A type with no provider yields error -1; this includes a provider dropped by an enable
        // false switch.
        BaseIdProvider provider = state.idProviderMap.get(type);
        if (null != provider) {
            return Result.success(provider.getId());
        } else {
            return Result.error(-1, null);
        }
    }

    @Override
    public void getIdAsync(final String type, final Bundle params, final OnGetResultCallback<String> callback) {


        awaitInit();


        BaseIdProvider provider = state.idProviderMap.get(type);

        if (null != provider) {

            // The provider's callback is wrapped so that its results reach the bridge callback
            // unchanged.
            provider.getIdAsync(new ResultCallback<String>(callback));

        } else {
            // When there is no provider, the answer is always posted to the executor, so in this
            // branch the callback never runs on the caller's thread.
            ExecutorService executor = environment.executor;
            Runnable task;

            if ("sids".equals(type)) {
                task = new Runnable() {
                    @Override
                    public void run() {

                        // aidRegistry is null when registration was skipped by the sids switch.
                        if (null == getState(IdBridge.this).aidRegistry) {
                            callback.onError(-1, null, null);
                        } else {
                            String aidJson = getState(IdBridge.this).aidRegistry.toJson();
                            callback.onResult(aidJson, null);
                        }
                    }
                };

            } else {
                task = new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-1, null, null);
                    }
                };

            }
            executor.submit(task);
        }
    }

    @Override
    public void init(final BaseBridge.InitCallback initCallback) {


        // context and state are set before the task is submitted because the background code reads
        // both. A repeated init replaces state, and an earlier task keeps filling the old state
        // object.
        context = environment.applicationContext;
        state = new BridgeState();


        // The future is kept on the state so awaitInit can wait on it and rethrow its failure.
        state.initTask = environment.executor.submit(new Callable<Boolean>() {

            @Override
            public Boolean call() {
                return initInBackground();
            }

            public Boolean initInBackground() {
                doInitialize(IdBridge.this, getState(IdBridge.this));

                return true;
            }
        });

    }


    @Override
    public boolean isTrustedPackage(String subject) {

        awaitInit();

        // Matches the exact package name against the resolved subjects; with null subjects no
        // package is trusted.
        List<TrustSubject> subjects = state.trustInfo.subjects;

        if (subjects != null) {
            for (TrustSubject trustSubject : subjects) {
                if (trustSubject.packageName.equals(subject)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adapts the provider callback type to the bridge callback type by forwarding each call with
     * the same arguments.
     */
    static class ResultCallback<T> implements BaseIdProvider.OnGetResultCallback<T> {

        public BaseBridge.OnGetResultCallback<T> delegate;

        public ResultCallback(BaseBridge.OnGetResultCallback<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(final T data, Bundle extras) {

            delegate.onResult(data, extras);
        }

        @Override
        public void onError(final int errno, final Exception error, Bundle extras) {

            delegate.onError(errno, error, extras);
        }
    }


    /**
     * Written by the background task and read by callers after Future.get returns, which makes
     * those writes visible. The two maps are plain HashMaps that are filled only during
     * initialization.
     */
    static class BridgeState {
        public volatile Storage helper;
        public volatile IdProviderFactory idProviderFactory;
        public volatile ChannelFactory channelFactory;
        public volatile TrustSubjectManager trustManager;
        public volatile TrustSubjectManager.ResolveResult trustInfo;
        public volatile Map<String, Channel> channelMap = new HashMap<String, Channel>();
        public volatile Map<String, BaseIdProvider> idProviderMap = new HashMap<String, BaseIdProvider>();
        public volatile Future<Boolean> initTask;
        public volatile AidRegistry aidRegistry;
    }


    /**
     * Entries keep insertion order, which follows the resolved subject order.
     */
    static class AidRegistry {

        public static final String KEY_PKG = "pkg";
        public static final String KEY_AID = "aid";
        public static final String KEY_PRIORITY = "priority";

        public List<AidEntry> entries;

        public AidRegistry() {
            entries = new ArrayList<AidEntry>();
        }

        /**
         * Produces an array such as [{"pkg":"a.b","aid":"x1","priority":3}]. If a put fails, the
         * exception is swallowed and the entries added before it are still returned.
         */
        public String toJson() {


            JSONArray data = new JSONArray();
            try {
                for (AidEntry entry : entries) {

                    JSONObject one = new JSONObject();


                    one.put(KEY_PKG, entry.packageName);
                    one.put(KEY_AID, entry.aid);
                    one.put(KEY_PRIORITY, entry.priority);

                    data.put(one);
                }
            } catch (Exception ignored) {
            }

            return data.toString();
        }

        public void add(String packageName, String aid, long priority) {
            entries.add(new AidEntry(packageName, aid, priority));
        }
    }

    static class AidEntry {

        public String packageName;
        public String aid;
        public long priority;

        public AidEntry(String packageName, String aid, long priority) {
            this.packageName = packageName;
            this.aid = aid;
            this.priority = priority;
        }
    }

    static class IdConfig {

        public static final String CONFIG_KEY = "config-ids";
        public static final String IDS_KEY = "ids";
        public static final String ENABLE_KEY = "enable";

        public Map<String, IdSwitch> switches;

        static class IdSwitch {

            public boolean enabled;


            public IdSwitch(boolean enable) {
                this.enabled = enable;
            }

        }

        public IdConfig() {
            switches = new HashMap<String, IdSwitch>();
        }

        /**
         * Expects {"ids":{"<name>":{"enable":bool}}} under the config key. Any parse failure,
         * including an entry that is not an object, ends loading and keeps the switches read so
         * far.
         */
        public void loadConfig(TrustSubject subject) {


            try {
                String info = subject.getConfig(CONFIG_KEY);
                if (!TextUtils.isEmpty(info)) {

                    JSONObject container = new JSONObject(info);
                    JSONObject data = container.optJSONObject(IDS_KEY);

                    if (null != data) {


                        Iterator<String> keys = data.keys();

                        while (keys.hasNext()) {

                            String id = keys.next();
                            JSONObject json = data.getJSONObject(id);

                            boolean enable = json.optBoolean(ENABLE_KEY, true);

                            switches.put(id, new IdSwitch(enable));

                        }


                    }


                }
            } catch (Exception ignored) {
            }

        }

        public IdSwitch getSwitch(String id) {
            return switches.get(id);
        }

    }

    static class ChannelConfig {

        public static final String CONFIG_KEY = "config-cs";

        public static final String CS_KEY = "cs";

        public static final String ENABLE_KEY = "enable";

        public static final String PRIORITY_KEY = "priority";

        public Map<String, ChannelSetting> channels;

        static class ChannelSetting {

            /**
             * Matches the -1 default that loadConfig uses when no priority is given.
             */
            public static final long NO_PRIORITY = -1L;
            public boolean enabled;
            public long priority;

            public ChannelSetting(boolean enable, long priority) {
                this.enabled = enable;
                this.priority = priority;
            }

        }

        public ChannelConfig() {
            channels = new HashMap<String, ChannelSetting>();
        }

        /**
         * Expects {"cs":{"<name>":{"enable":bool,"priority":number}}}. enable defaults to true and
         * priority to -1, and a parse failure keeps the settings read so far.
         */
        public void loadConfig(TrustSubject subject) {


            try {
                String info = subject.getConfig(CONFIG_KEY);
                if (!TextUtils.isEmpty(info)) {

                    JSONObject container = new JSONObject(info);
                    JSONObject data = container.optJSONObject(CS_KEY);

                    if (null != data) {


                        Iterator<String> keys = data.keys();

                        while (keys.hasNext()) {

                            String cs = keys.next();
                            JSONObject one = data.getJSONObject(cs);


                            boolean enable = one.optBoolean(ENABLE_KEY, true);
                            long priority = one.optLong(PRIORITY_KEY, -1L);

                            channels.put(cs, new ChannelSetting(enable, priority));

                        }


                    }


                }
            } catch (Exception ignored) {
            }

        }

        public ChannelSetting getSetting(String cs) {
            return channels.get(cs);
        }

    }


    // Holds an exclusive lock on a file in the init area while initialization runs.
    private static class FileLocker {

        public static final String LOCK_FILE = "lock";

        public Storage.CacheHandle cache;

        public FileLock fileLock;

        public FileOutputStream stream;

        public FileLocker(Storage.CacheHandle cache) {
            this.cache = cache;
        }

        /**
         * Creates the directory, opens the lock file and blocks in FileChannel.lock until the lock
         * is held. On IOException it closes the stream and returns false, leaving fileLock null.
         */
        public boolean lock2() {
            boolean locked = false;

            cache.ensureDirectory();

            File lockFile = cache.getFile(LOCK_FILE);

            try {
                stream = new FileOutputStream(lockFile);
                FileChannel channel = stream.getChannel();
                fileLock = channel.lock();
                locked = true;
            } catch (IOException e) {
                if (null != stream) {
                    IoUtils.closeQuietly(stream);
                    stream = null;
                }
            }

            return locked;
        }

        /**
         * Releases the lock and always closes the stream, then clears both fields so a second call
         * returns false; it also returns false when release throws.
         */
        public boolean unlock() {

            boolean released = false;

            if (null != fileLock) {
                try {
                    fileLock.release();
                    released = true;
                } catch (IOException e) {

                } finally {
                    if (null != stream) {
                        IoUtils.closeQuietly(stream);
                        stream = null;
                    }
                    fileLock = null;
                }
            }

            return released;
        }
    }


}

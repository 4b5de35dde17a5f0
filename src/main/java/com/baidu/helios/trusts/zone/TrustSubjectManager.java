/*
 * Finds the packages in a trust zone, checks each one against a key, and picks one primary subject
 * for the current app. A caller first attaches a ZoneContext, which sets the app Context and a
 * storage handle under child "tz". refresh then builds selfSubject. resolve either queries
 * broadcast receivers for ACTION_HELIOS or walks the package lists declared in each subject's
 * config, starting from selfSubject. Both paths end with the same steps: non-primary subjects are
 * unmarked and cleared, visited subjects are committed, cleaned up and released, cache entries of
 * unlisted packages are deleted, and subjects revoked by the primary's config are filtered out.
 */
package com.baidu.helios.trusts.zone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.helios.common.storage.Storage;
import com.baidu.helios.common.storage.Storage.CacheHandle;
import com.baidu.helios.common.gene.interfaces.HeliosKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 安全凭证对象管理器
 * <p>
 * 负责解析所有已接入的信任域SDK
 */
public class TrustSubjectManager {

    /**
     * 已解析的已接入信任域SDK存储
     */
    public CacheHandle store;

    /**
     * 宿主Application Context
     */
    public Context appContext;

    /**
     * 当前App的安全凭证对象
     */
    public TrustSubject selfSubject;

    /**
     * 上下文参数
     */
    public ZoneContext zoneContext;

    /**
     * 信任域SDK依赖解析入参
     */
    public static class ResolveRequest {
        /**
         * Any value other than MODE_RECEIVERS or MODE_CHAIN, not only MODE_DEFAULT, makes resolve
         * try receivers first and then fall back to the dependency chain.
         */
        public int mode = MODE_DEFAULT;

        public static final int MODE_DEFAULT = 0;

        public static final int MODE_RECEIVERS = 1;

        public static final int MODE_CHAIN = 2;
    }

    /**
     * 信任域SDK依赖解析结果
     */
    public static class ResolveResult {
        // 解析出来的安全凭证对象列表
        public List<TrustSubject> subjects;

        // 可信度最高的安全凭证对象
        public TrustSubject primary;
    }

    /**
     * 安全凭证对象解析入口
     */
    public ResolveResult resolve(ResolveRequest request) {
        // One key is created per call and shared by every checkTrustSelf in that pass. selfSubject
        // must already be set by refresh, since both build paths dereference it.
        HeliosKey key = createKey();
        if (request.mode == ResolveRequest.MODE_RECEIVERS) {
            return buildFromReceivers(key);
        } else if (request.mode == ResolveRequest.MODE_CHAIN) {
            return buildFromDependencies(key);
        }
        // buildFromReceivers always fills subjects with a list, so the fallback runs when that
        // list is empty, for example when no receiver matches or every subject fails
        // checkTrustSelf.
        ResolveResult result = buildFromReceivers(key);
        if (result.subjects == null || result.subjects.size() == 0) {
            result = buildFromDependencies(key);
        }
        return result;
    }

    /**
     * 信任域SDK列表收集入口
     * <p>
     * 通过查询注册了Helios广播的接收者，发现各信任域SDK对应的包
     */
    private ResolveResult buildFromReceivers(HeliosKey zoneKey) {
        ResolveResult result = new ResolveResult();
        PackageManager pm = appContext.getPackageManager();
        Intent intent = new Intent(ACTION_HELIOS);
        List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(intent, 0);
        List<TrustSubject> tmpPrimarySubjects = new ArrayList<>();
        Set<TrustSubject> tmpSubjects = new HashSet<>();
        List<TrustSubject> allSubjects = new ArrayList<>();
        if (resolveInfos != null) {
            for (ResolveInfo ri : resolveInfos) {
                TrustSubject subject;
                // The app's own package reuses selfSubject, already loaded and checked by
                // initSelf, instead of loading a second copy.
                if (ri.activityInfo.packageName.equals(selfSubject.packageName)) {
                    subject = selfSubject;
                } else {
                    subject = new TrustSubject(ri.activityInfo.packageName, appContext, store);
                    subject.load();
                }
                allSubjects.add(subject);
                boolean enable = subject.isEnabled();
                boolean trustSelfChange = false;
                // Trust-self is rechecked only when the cached state cannot be used: the subject
                // is disabled, or its flags give 0 for mask 3. Only a result of 1 admits it to the
                // trusted set.
                if (!enable || subject.getFlags().get(3L) == 0L) {
                    trustSelfChange = true;
                }
                if (trustSelfChange) {
                    subject.checkTrustSelf(zoneKey);
                }
                if (subject.getFlags().get(3L) == 1L) {
                    tmpSubjects.add(subject);
                    boolean trustOthersChange = false;
                    // Trust-others follows the same rule with mask 384, and a result of 128 makes
                    // the subject a primary candidate.
                    if (!enable || subject.getFlags().get(384L) == 0L) {
                        trustOthersChange = true;
                    }
                    if (trustOthersChange) {
                        subject.checkTrustOthers();
                    }
                    if (subject.getFlags().get(384L) == 128L) {
                        tmpPrimarySubjects.add(subject);
                    }
                }
            }
        }

        TrustSubject primary = null;
        // Candidates are tried in CANDIDATE_COMPARATOR order. The first one that passes both the
        // scope check and the self-inclusion check becomes primary, and later candidates are not
        // examined.
        Collections.sort(tmpPrimarySubjects, TrustSubject.CANDIDATE_COMPARATOR);
        for (TrustSubject subject : tmpPrimarySubjects) {

            // 根据缓存的范围标记判断是否需要重新校验范围，范围标记为32的直接跳过
            boolean needsScopeCheck = true;
            // For an enabled subject, scope 32 skips the candidate outright, scope 0 forces
            // checkKeyScope, scope 16 forces it unless mask 64 gives 64, and any other nonzero
            // value trusts the cache. A disabled subject is always rechecked.
            if (subject.isEnabled()) {
                long scope = subject.getFlags().get(48L);
                if (scope == 32L) {
                    continue;
                }
                if (scope != 0L && (scope != 16L || subject.getFlags().get(64L) == 64L)) {
                    needsScopeCheck = false;
                }
            }

            // checkKeyScope runs only when needed. If no candidate passes, primary stays null and
            // result.primary is left unset.
            if ((!needsScopeCheck || subject.checkKeyScope()) && subject.checkSelfIncluded()) {
                primary = subject;
                break;
            }
        }
        // Every subject except the winner loses its primary mark and primary data before commit.
        // commit, cleanup and release then run for each visited subject, the winner included.
        for (TrustSubject subject : allSubjects) {
            if (!subject.equals(primary)) {
                subject.unmarkPrimary();
                subject.clearPrimaryData();
            }
            subject.commit();
            subject.cleanup();
            subject.release();
        }
        // This runs after commit, so cache entries for packages not seen in this pass are deleted.
        // A package that stops registering the receiver loses its cached state here.
        removeStale(allSubjects);
        List<TrustSubject> resolved = new ArrayList<>(tmpSubjects);
        if (primary != null) {
            // The revocation list comes from the primary alone, so with no primary no subject is
            // removed.
            removeRevoked(resolved, primary);
        }
        Collections.sort(resolved, TrustSubject.RESULT_COMPARATOR);
        result.subjects = resolved;
        if (primary != null) {
            // The primary is marked only after every subject has been committed and released.
            primary.markPrimary();
            result.primary = primary;
        }
        return result;
    }

    /**
     * 信任域SDK依赖收集入口
     * <p>
     * 从当前应用出发，接针对每一个信任域SDK中声明的依赖，向下探索信任链
     */
    private ResolveResult buildFromDependencies(HeliosKey zoneKey) {
        ResolveResult result = new ResolveResult();
        TrustSubject current = selfSubject;
        // 如果本应用安全凭证对象无效，直接排除
        if (!selfSubject.isValid()) {
            return result;
        }
        Map<String, TrustSubject> cached = new HashMap<>();
        // 将本应用加入初始列表，设定为起点
        cached.put(current.packageName, current);
        Set<TrustSubject> tmpAllSubjects = new HashSet<>();
        List<TrustSubject> allSubjects = new ArrayList<>();
        if (current.getFlags().get(3L) == 1L) {
            tmpAllSubjects.add(current);
        }
        allSubjects.add(current);
        // 通过查看各个信任域SDK对自身的依赖，迭代的向下探索
        // 直到没有新的依赖或者可信度最高的SDK不再变化
        TrustSubject old = null;
        // Each round reads the package list of current. The loop ends when that list is missing,
        // adds no new names, or has no candidate that beats current. Example: self A lists B and
        // C, and B qualifies with a higher priority, so current becomes B. If B lists only A and
        // C, all of them are already cached and the walk stops with B as primary.
        while (old == null || !old.equals(current)) {
            List<String> requires = null;

            PackageListConfig presult = PackageListConfig.fromSubject(current);
            if (presult != null) {
                requires = presult.getPackages();
            }

            // A null list comes from an empty or unparsable config-pkgs entry.
            if (requires == null || cached.keySet().containsAll(requires)) {
                break;
            }

            List<TrustSubject> tmpPrimarySubjects = new ArrayList<>();
            for (String name : requires) {
                // 在已经收集到的依赖中去重
                if (cached.containsKey(name)) {
                    continue;
                }
                TrustSubject subject;
                if (selfSubject.packageName.equals(name)) {
                    subject = selfSubject;
                } else {
                    subject = new TrustSubject(name, appContext, store);
                }
                cached.put(name, subject);
                // A package rejected by shouldExplore stays in cached, so it is not tried again.
                // It is never loaded or added to allSubjects, though, so removeStale deletes any
                // cache entry it has.
                if (!subject.shouldExplore()) {
                    continue;
                }
                subject.load();
                allSubjects.add(subject);
                boolean enable = subject.isEnabled();
                boolean trustSelfChange = false;
                if (!enable || subject.getFlags().get(3L) == 0L) {
                    trustSelfChange = true;
                }
                if (trustSelfChange) {
                    subject.checkTrustSelf(zoneKey);
                }
                if (subject.getFlags().get(3L) == 1L) {
                    tmpAllSubjects.add(subject);
                    boolean trustOthersChange = false;
                    if (!enable || subject.getFlags().get(384L) == 0L) {
                        trustOthersChange = true;
                    }
                    if (trustOthersChange) {
                        subject.checkTrustOthers();
                    }
                    if (subject.getFlags().get(384L) == 128L) {
                        tmpPrimarySubjects.add(subject);
                    }
                }
            }
            Collections.sort(tmpPrimarySubjects, TrustSubject.CANDIDATE_COMPARATOR);
            // winner defaults to current. A round with no passing candidate, or whose first
            // passing candidate has equal or lower priority, therefore ends the loop at the while
            // check.
            TrustSubject winner = current;
            for (TrustSubject subject : tmpPrimarySubjects) {

                // 根据缓存的范围标记判断是否需要重新校验范围，范围标记为32的直接跳过
                boolean needsScopeCheck = true;
                if (subject.isEnabled()) {
                    long scope = subject.getFlags().get(48L);
                    if (scope == 32L) {
                        continue;
                    }
                    if (scope != 0L && (scope != 16L || subject.getFlags().get(64L) == 64L)) {
                        needsScopeCheck = false;
                    }
                }

                // && binds tighter than ||, so a candidate is skipped when a needed scope check
                // fails or when checkSelfIncluded fails. checkSelfIncluded is not called once a
                // needed scope check has already failed.
                if (needsScopeCheck && !subject.checkKeyScope() || !subject.checkSelfIncluded()) {
                    continue;
                }
                // 只由第一个有效的候选者决定是否替换当前对象
                if (subject.getPriority() > current.getPriority()) {
                    winner = subject;
                }
                break;
            }
            old = current;
            current = winner;
        }
        // These finishing steps match the receiver path, with current as the primary.
        for (TrustSubject subject : allSubjects) {
            if (!subject.equals(current)) {
                subject.unmarkPrimary();
                subject.clearPrimaryData();
            }
            subject.commit();
            subject.cleanup();
            subject.release();
        }
        removeStale(allSubjects);
        List<TrustSubject> resolved = new ArrayList<>(tmpAllSubjects);
        if (current != null) {
            removeRevoked(resolved, current);
        }
        Collections.sort(resolved, TrustSubject.RESULT_COMPARATOR);
        result.subjects = resolved;
        if (current != null) {
            current.markPrimary();
            result.primary = current;
        }
        return result;
    }

    /**
     * 移除在吊销列表中的信任域SDK
     *
     * @param subjects 解析出来的信任域SDK列表
     * @param self     提供吊销列表的可信度最高的安全凭证对象
     */
    private void removeRevoked(List<TrustSubject> subjects, TrustSubject self) {
        // A subject is dropped when any one of its signatures is in the revoked set. The primary
        // itself can be dropped from the list this way and still be returned as primary.
        RevokeSigsConfig revokeConfig = RevokeSigsConfig.fromSubject(self);
        if (revokeConfig == null) {
            return;
        }
        Set<String> revokedSigs = revokeConfig.getRevokedSigs();
        if (revokedSigs == null || revokedSigs.size() <= 0) {
            return;
        }
        // The iterator's remove is used so the list can shrink while it is being walked.
        Iterator<TrustSubject> iterator = subjects.iterator();
        while (iterator.hasNext()) {
            TrustSubject subject = iterator.next();
            Set<String> subjectSigs = subject.getSignatures();
            if (subjectSigs == null || subjectSigs.size() <= 0) {
                continue;
            }

            for (String sig : subjectSigs) {
                if (revokedSigs.contains(sig)) {
                    // break leaves the signature loop right after the removal, so the same element
                    // is never removed twice.
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * 对比当前已录入信任域SDK列表，删除不在列表中的SDK缓存
     *
     * @param subjects 当前已录入信任域SDK列表
     */
    private void removeStale(List<TrustSubject> subjects) {
        // Only package names matter here; a later subject with the same name replaces the earlier
        // map entry with no effect on the outcome.
        Map<String, TrustSubject> oldMap = new HashMap<>();
        for (TrustSubject old : subjects) {
            oldMap.put(old.packageName, old);
        }
        File root = store.getDir();
        if (root == null) {
            return;
        }
        // Only files accepted by CacheFileFilter are considered, and names that parse to an empty
        // package name are left untouched.
        File[] children = root.listFiles(new TrustSubject.CacheFileFilter());
        if (children == null) {
            return;
        }
        for (File child : children) {
            String packageName = TrustSubject.parsePackageName(child.getName());
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (!oldMap.containsKey(packageName)) {
                deleteRecursively(child);
            }
        }
    }

    /**
     * Deletes children depth-first and then the directory itself, since File.delete fails on a
     * non-empty directory. Any exception ends the walk and leaves the remaining files in place.
     */
    public static void deleteRecursively(File subject) {
        try {
            File[] children = subject.listFiles();
            if (children != null) {
                for (File f : children) {
                    if (f.isDirectory()) {
                        deleteRecursively(f);
                    } else {
                        f.delete();
                    }
                }
            }
            subject.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 创建HeliosKey
     *
     * @return HeliosKey
     */
    private HeliosKey createKey() {
        // Built from the fixed TrustZoneKeys SALT and IV. It is called anew for each resolve and
        // each initSelf.
        return com.baidu.helios.common.gene.HeliosKeyFactory.createKey(TrustZoneKeys.SALT, TrustZoneKeys.IV);
    }

    /**
     * 记录当前App安全凭证对象
     */
    private void initSelf() {
        // Uses the same trust-self and trust-others rules as the build paths, but trust-others is
        // checked even if trust-self fails, and key scope is refreshed here rather than during
        // candidate selection.
        TrustSubject subject = new TrustSubject(appContext.getPackageName(), appContext, store);
        subject.load();
        boolean enable = subject.isEnabled();
        boolean trustSelfChange = false;
        if (!enable || subject.getFlags().get(3L) == 0L) {
            trustSelfChange = true;
        }
        if (trustSelfChange) {
            subject.checkTrustSelf(createKey());
        }
        boolean trustOthersChange = false;
        if (!enable || subject.getFlags().get(384L) == 0L) {
            trustOthersChange = true;
        }
        if (trustOthersChange) {
            subject.checkTrustOthers();
        }
        // Disabled gives true, scope 0 gives true, and 16 gives true unless mask 64 gives 64.
        // Scope 32 or any other nonzero value gives false.
        boolean trustExpendChange = false;
        if (enable) {
            long temp = subject.getFlags().get(48L);
            if (temp != 0L) {
                if (temp != 32L) {
                    if (temp == 16L) {
                        if (subject.getFlags().get(64L) != 64L) {
                            trustExpendChange = true;
                        }
                    }
                }
            } else {
                trustExpendChange = true;
            }
        } else {
            trustExpendChange = true;
        }


        if (trustExpendChange) {
            subject.checkKeyScope();
        }
        // The subject is committed and released but not cleaned up. The build paths commit, clean
        // up and release it again whenever they visit it.
        subject.commit();
        subject.release();
        // Assigned last, so selfSubject keeps its previous value if any earlier call throws.
        this.selfSubject = subject;
    }

    /**
     * 吊销列表配置项解析模块
     */
    static class RevokeSigsConfig {

        /**
         * 吊销列表配置项key
         */
        public static final String CONFIG_KEY = "config-revoke-sigs";

        /**
         * 吊销列表JSON字段
         */
        public static final String JSON_KEY = "revoke-sigs";

        public Set<String> revokedSigs;

        public RevokeSigsConfig(Set<String> revokedSigs) {
            this.revokedSigs = revokedSigs;
        }

        /**
         * Expects content like {"revoke-sigs": ["sig1", ...]}. An empty entry, a missing array or
         * any parse error returns null, and duplicate signatures collapse into one in the set.
         */
        public static RevokeSigsConfig fromSubject(TrustSubject subject) {
            try {
                String content = subject.getConfig(CONFIG_KEY);
                if (!TextUtils.isEmpty(content)) {
                    JSONObject object = new JSONObject(content);
                    JSONArray dependencies = object.getJSONArray(JSON_KEY);
                    int length = dependencies.length();
                    Set<String> revokedSigs = new HashSet<>(length);
                    for (int i = 0; i < length; i++) {
                        revokedSigs.add(dependencies.getString(i));
                    }
                    return new RevokeSigsConfig(revokedSigs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Set<String> getRevokedSigs() {
            return revokedSigs;
        }
    }


    static class PackageListConfig {

        /**
         * 依赖的包名列表配置项key
         */
        public static final String CONFIG_KEY = "config-pkgs";
        public List<String> packages;

        public PackageListConfig(List<String> packages) {
            this.packages = packages;
        }

        /**
         * Expects {"value": ["pkg", ...]} under config-pkgs. Order and duplicates are kept, and
         * the cached check later skips the duplicates. Any error returns null, which ends the
         * dependency walk.
         */
        public static PackageListConfig fromSubject(TrustSubject subject) {
            try {
                String content = subject.getConfig(CONFIG_KEY);
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONArray dependencies = jsonObject.getJSONArray("value");
                    final int length = dependencies.length();
                    List<String> packages = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        packages.add(dependencies.getString(i));
                    }
                    return new PackageListConfig(packages);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public List<String> getPackages() {
            return packages;
        }
    }

    static class IntegrityConfig {

        public static final String CONFIG_KEY = "config-trust";

        public static final String INTEGRATION_CHECK_KEY = "integration_check";

        public static final boolean DEFAULT_ENABLED = true;

        /**
         * Stays true when the entry is empty, lacks integration_check or fails to parse, since the
         * field is overwritten only after a successful parse.
         */
        public boolean integrityCheck = DEFAULT_ENABLED;

        public void load(TrustSubject subject) {
            try {
                String content = subject.getConfig(CONFIG_KEY);
                if (!TextUtils.isEmpty(content)) {
                    JSONObject integrationObject = new JSONObject(content);
                    this.integrityCheck = integrationObject.optBoolean(INTEGRATION_CHECK_KEY, DEFAULT_ENABLED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isIntegrityCheck() {
            return integrityCheck;
        }
    }

    public static class IntegrationException extends RuntimeException {

        public IntegrationException(String message) {
            super(message);
        }

        public IntegrationException(String message, Throwable cause) {
            super(message, cause);
        }

        public IntegrationException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Helios广播Intent Action
     */
    public static final String ACTION_HELIOS = "com.baidu.intent.action.HELIOS";

    /**
     * 缓存key
     */
    public static final String ZONE_KEY = "tz";

    /**
     * Fields stay null until attach and refresh run, and resolve and verifyIntegrity need both.
     */
    public TrustSubjectManager() {
    }

    /**
     * 获取当前应用packageName的安全凭证对象
     */
    public TrustSubject getSelf() {
        return selfSubject;
    }

    /**
     * 上下文参数
     */
    public static class ZoneContext {
        /**
         * context becomes appContext, and storeFactory supplies the root Storage that store is
         * taken from.
         */
        public Context context;
        public Storage storeFactory;
    }

    /**
     * TrustSubjectManager入口
     */
    public void attach(ZoneContext context) {
        this.zoneContext = context;
        this.appContext = context.context;
        // The zone's storage lives under child ZONE_KEY of the storage root, and prepare runs
        // before any subject uses store.
        this.store = context.storeFactory.root().child(ZONE_KEY);
        store.prepare();
    }

    /**
     * 重新初始化当前App的安全凭证对象
     */
    public void refresh(ZoneFileFilter filter) {
        // Requires attach first, since initSelf reads appContext and store.
        initSelf();

    }

    /**
     * 完整性校验
     */
    public void verifyIntegrity(TrustSubjectManager.ResolveResult result) {
        // Returns without action when there is no primary, when self's flags give 1 for mask 3,
        // when the app is debuggable, or when the primary's config-trust disables
        // integration_check. The failure is posted only in the remaining case.
        TrustSubject primary = result.primary;
        if (primary == null) {
            return;
        }
        TrustSubject selfSubject = this.getSelf();
        if (selfSubject.getFlags().get(3L) == 1L) {
            return;
        }
        // 可调试的包不做校验
        if ((zoneContext.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return;
        }
        IntegrityConfig config = new IntegrityConfig();
        config.load(primary);
        if (!config.isIntegrityCheck()) {
            return;
        }

        // The exception is thrown from a main-thread message rather than here, so this method
        // returns normally and the caller cannot catch it. Under the default uncaught-exception
        // handler it ends the process.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                throw new IntegrationException("integration check failed, package signature miss match");
            }
        });
    }

    public static class ZoneFileFilter {

    }


}

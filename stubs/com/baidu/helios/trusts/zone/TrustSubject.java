// Stand-in for the device identity SDK (com.baidu.helios): one app of the trust zone, with the
// trust flags TrustSubjectManager reads (mask 3: trusted itself, 1; mask 384: trusts others, 128;
// mask 48: key scope, 16 in and 32 out). Trust between apps is not rebuilt: only this app itself
// is trusted, it trusts no other and no other app's key scope or inclusion holds. The flags and the
// priority are kept in the subject's own folder of the zone's store.
package com.baidu.helios.trusts.zone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.baidu.helios.common.gene.interfaces.HeliosKey;
import com.baidu.helios.common.storage.Storage;

import java.io.File;
import java.io.FileFilter;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class TrustSubject {
    public static final String PREFIX = "subject-";
    private static final String KEY_FLAGS = "flags";
    private static final String KEY_PRIORITY = "priority";
    private static final long PRIMARY = 512L;

    /** Higher priority first. */
    public static final Comparator<TrustSubject> CANDIDATE_COMPARATOR = new Comparator<TrustSubject>() {
        @Override
        public int compare(TrustSubject first, TrustSubject second) {
            return Long.compare(second.getPriority(), first.getPriority());
        }
    };

    /** Higher priority first, then by package name. */
    public static final Comparator<TrustSubject> RESULT_COMPARATOR = new Comparator<TrustSubject>() {
        @Override
        public int compare(TrustSubject first, TrustSubject second) {
            int byPriority = CANDIDATE_COMPARATOR.compare(first, second);
            return byPriority != 0 ? byPriority : first.packageName.compareTo(second.packageName);
        }
    };

    /** The subjects' folders in the zone's store. */
    public static class CacheFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isDirectory() && file.getName().startsWith(PREFIX);
        }
    }

    public static String parsePackageName(String fileName) {
        return fileName != null && fileName.startsWith(PREFIX) ? fileName.substring(PREFIX.length()) : null;
    }

    public static class Flags {
        private long value;

        public long get(long mask) {
            return value & mask;
        }

        void set(long mask, long bits) {
            value = (value & ~mask) | (bits & mask);
        }
    }

    public final String packageName;
    private final Context context;
    private final Storage.CacheHandle cache;
    private final Flags flags = new Flags();
    private long priority;
    private boolean enabled;

    public TrustSubject(String packageName, Context context, Storage.CacheHandle zone) {
        this.packageName = packageName;
        this.context = context;
        this.cache = zone.child(PREFIX + packageName);
    }

    /** Reads the stored flags; a subject seen before is enabled. */
    public void load() {
        String stored = cache.readString(KEY_FLAGS, true);
        enabled = !TextUtils.isEmpty(stored);
        if (enabled) {
            try {
                flags.value = Long.parseLong(stored);
                priority = Long.parseLong(String.valueOf(cache.readString(KEY_PRIORITY, true)));
            } catch (NumberFormatException e) {
                enabled = false;
            }
        }
    }

    public void commit() {
        cache.writeString(KEY_FLAGS, String.valueOf(flags.value), true);
        cache.writeString(KEY_PRIORITY, String.valueOf(priority), true);
    }

    public void cleanup() {
    }

    public void release() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The app is installed on this device. */
    public boolean isValid() {
        return getPackageInfo(0) != null;
    }

    public boolean shouldExplore() {
        return isValid();
    }

    public Flags getFlags() {
        return flags;
    }

    public long getPriority() {
        return priority;
    }

    public void checkTrustSelf(HeliosKey key) {
        flags.set(3L, packageName.equals(context.getPackageName()) ? 1L : 2L);
    }

    public void checkTrustOthers() {
        flags.set(384L, 256L);
    }

    public boolean checkKeyScope() {
        flags.set(48L, 32L);
        return false;
    }

    public boolean checkSelfIncluded() {
        return false;
    }

    public void markPrimary() {
        flags.set(PRIMARY, PRIMARY);
    }

    public void unmarkPrimary() {
        flags.set(PRIMARY, 0L);
    }

    /** This stand-in keeps no data for a primary subject. */
    public void clearPrimaryData() {
    }

    /** A configuration the subject publishes to the zone; none is published here. */
    public String getConfig(String key) {
        return cache.readString(key, true);
    }

    /** SHA-256 of each signing certificate of the app, in hex. */
    public Set<String> getSignatures() {
        Set<String> result = new HashSet<String>();
        PackageInfo info = getPackageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null) {
            return result;
        }
        try {
            for (Signature signature : info.signatures) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                    hex.append(String.format("%02x", b));
                }
                result.add(hex.toString());
            }
        } catch (Exception e) {
            result.clear();
        }
        return result;
    }

    private PackageInfo getPackageInfo(int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrustSubject && packageName.equals(((TrustSubject) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}

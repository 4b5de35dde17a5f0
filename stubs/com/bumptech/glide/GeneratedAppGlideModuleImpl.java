// Stand-in for the class Glide's annotation processor writes into the app: it runs the modules of
// the bundled Glide copy (com.bralatec.glide.module.GlideModule) that the manifest names with
// meta-data of value "GlideModule", as that copy's own manifest parsing did.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private static final String TAG = "GlideModules";
    private final List<com.bralatec.glide.module.GlideModule> modules = new ArrayList<>();

    GeneratedAppGlideModuleImpl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return;
            }
            for (String key : metaData.keySet()) {
                if ("GlideModule".equals(metaData.get(key))) {
                    Object module = Class.forName(key).getDeclaredConstructor().newInstance();
                    if (module instanceof com.bralatec.glide.module.GlideModule) {
                        modules.add((com.bralatec.glide.module.GlideModule) module);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            Log.w(TAG, "glide modules not read", e);
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        for (com.bralatec.glide.module.GlideModule module : modules) {
            module.applyOptions(context, new com.bralatec.glide.GlideBuilder(builder));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        for (com.bralatec.glide.module.GlideModule module : modules) {
            module.registerComponents(context, com.bralatec.glide.GlideAccess.of(glide),
                    new com.bralatec.glide.Registry(registry));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

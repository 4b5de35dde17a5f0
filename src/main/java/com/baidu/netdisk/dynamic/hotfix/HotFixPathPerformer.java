/*
 * Installs, removes and reports on hotfix patches described by DynamicPlugin metadata, acting as
 * the executor for this plugin type. installPlugin copies the downloaded file into a per-tag
 * folder under the app's files directory, applies it through HotFixPatchLoader and records the
 * outcome in the static patchInfoMap. That map is keyed by "id-version" and shared by all
 * instances; needsUpdate and isDownloaded read only its patched flag. getInstalledVersion checks
 * channel and base-version rules and drops the cached entry when the version rule fails. Every
 * method offers its call to the $ic interceptor first and runs its local body only when $ic is
 * null or returns null.
 */
package com.baidu.netdisk.dynamic.hotfix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bralatec.hotfix.patch.HotFixPatchLoader;
import com.bralatec.hotfix.patch.utils.Logger;

import java.io.File;
import java.util.Hashtable;

public class HotFixPathPerformer implements PluginExecutor.SubExecutor {
    public static Interceptable $ic = null;
    public static final String HOTFIX_DIR = "hotfix_patch";
    public static final String TAG = "HotFixPathPerformer";
    /**
     * Static cache of patch info keyed by getPluginKey, created on first store by cachePatchInfo,
     * so it can be null before then; a PatchInfo whose patched flag is true marks a successful
     * install.
     */
    public static Hashtable<String, HotFixPatchLoader.PatchInfo> patchInfoMap;
    public transient FieldHolder $fh;

    static {
        // lets the Titan runtime install an interceptor for this class
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            // The same id and descriptor are passed here and to invokePostClinit below.
            InterceptResult result = interceptable.invokeClinit(-786124801, "Lcom/baidu/netdisk/dynamic/__/__;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    // Only a non-null interceptor replaces $ic, so without one every method runs
                    // its local body.
                    $ic = interceptor;
                }
                // Flag bit 1 asks for the post-initialisation callback.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-786124801, "Lcom/baidu/netdisk/dynamic/__/__;");
                }
            }
        }
    }

    @Override
    public boolean launchInstalledPlugin(Activity activity, Intent intent, DynamicPlugin metaInfo, boolean isRequestLaunch) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{activity, intent, metaInfo, Boolean.valueOf(isRequestLaunch)})) == null) {
            // Without an interceptor, launching reports success and does nothing.
            return true;
        }
        return invokeCommon.booleanValue;
    }

    @Override
    public boolean installPlugin(DynamicPlugin metaInfo, String pluginPath) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(1048577, this, metaInfo, pluginPath)) == null) {
            // Metadata, a non-empty source path and a package name in extInfo are all required; if
            // any is missing, false is returned before any file is touched.
            if (metaInfo != null && !TextUtils.isEmpty(pluginPath)) {
                if (metaInfo.extInfo == null || TextUtils.isEmpty(metaInfo.extInfo.packageName)) {
                    return false;
                }
                String patchFilePath = getPatchFilePath(metaInfo);
                // An existing destination is kept, not overwritten, so installing the same tag and
                // file name again skips the copy.
                if (!new File(patchFilePath).exists()) {
                    FileUtils2.copyFileByPath(pluginPath, patchFilePath);
                }
                boolean patch = new HotFixPatchLoader().patch(BaseApplication.getInstance().getApplicationContext(), patchFilePath, metaInfo.extInfo.packageName, getOrLoadPatchInfo(metaInfo));
                // Success sets patched on the cached info, so needsUpdate turns true; failure
                // drops the cache entry, so the next lookup reloads it from the patch file.
                if (patch) {
                    markPatched(metaInfo);
                } else {
                    removePatchInfo(metaInfo);
                }
                return patch;
            }
            return false;
        }
        return invokeLL.booleanValue;
    }

    @Override
    public boolean removeInstalledPlugin(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(1048578, this, metaInfo)) == null) {
            // Removal needs metadata whose extInfo holds a package name; otherwise false is
            // returned without touching any file.
            if (metaInfo == null || metaInfo.extInfo == null) {
                return false;
            }
            if (TextUtils.isEmpty(metaInfo.extInfo.packageName)) {
                return false;
            }
            String patchFilePath = getPatchFilePath(metaInfo);
            // The cached info is read before removePatchInfo runs; the other order would make
            // getOrLoadPatchInfo reload and cache it again, leaving an entry after removal.
            new HotFixPatchLoader().disPatch(BaseApplication.getInstance().getApplicationContext(), patchFilePath, metaInfo.extInfo.packageName, getOrLoadPatchInfo(metaInfo));
            removePatchInfo(metaInfo);
            // The result reflects only whether the patch file was deleted, not the disPatch call.
            return FileUtils2.delete(patchFilePath);
        }
        return invokeL.booleanValue;
    }

    @Override
    public boolean isInstalled(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(1048579, this, metaInfo)) == null) {
            // Installed means only that autoInstall is set in extInfo; no file or cache is
            // checked.
            return metaInfo != null && metaInfo.extInfo != null && metaInfo.extInfo.autoInstall;
        }
        return invokeL.booleanValue;
    }

    @Override
    public int getInstalledVersion(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(1048580, this, metaInfo)) == null) {
            // A channel list containing AppInfo2.appSecret returns 1208 at once and leaves the
            // cache untouched.
            if (metaInfo != null && metaInfo.extInfo != null && metaInfo.extInfo.disableChannels != null && metaInfo.extInfo.disableChannels.contains(AppInfo2.appSecret)) {
                return 1208;
            }
            // Only when checkHotfixVersion is set: a version-code mismatch, or failing that a
            // version-name mismatch, drops the cached entry and returns 1209; the name check runs
            // only if the code matches.
            if (metaInfo != null && metaInfo.extInfo != null && metaInfo.extInfo.packageName != null && metaInfo.extInfo.checkHotfixVersion && (!isBaseVersionMatch(metaInfo) || !isBaseVersionNameMatch(metaInfo))) {
                removePatchInfo(metaInfo);
                return 1209;
            }
            // 0 is returned when no channel or base-version rule fails.
            return 0;
        }
        return invokeL.intValue;
    }

    @Override
    public boolean isLaunchable(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Without an interceptor answer, a patch is never launchable.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048583, this, metaInfo)) == null) ? false : invokeL.booleanValue;
    }

    @Override
    public int getPluginState(DynamicPlugin p) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Without an interceptor answer, the state is always 0.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048584, this, p)) == null) ? 0 : invokeL.intValue;
    }

    @Override
    public String getPluginPath(DynamicPlugin headsup) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Without an interceptor answer, no plugin path is given.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048585, this, headsup)) == null) ? null : (String) invokeL.objValue;
    }

    @Override
    public boolean isBusy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Without an interceptor answer, the executor always reports busy.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048586, this)) == null) ? true : invokeV.booleanValue;
    }

    @Override
    public boolean isDownloaded(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The negation of needsUpdate, so a patch marked as applied reads as not downloaded.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048581, this, metaInfo)) == null) ? !needsUpdate(metaInfo) : invokeL.booleanValue;
    }

    @Override
    public boolean needsUpdate(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // True only when the cached entry for this id-version has patched set; nothing on disk is
        // consulted.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048582, this, metaInfo)) == null) ? hasPatchedPluginInfo(metaInfo) : invokeL.booleanValue;
    }

    @Override
    public boolean isEnabled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Without an interceptor answer, the executor reports disabled.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048587, this)) == null) ? false : invokeV.booleanValue;
    }

    // compares the app version code with the patch's base version code without its last two digits
    private boolean isBaseVersionMatch(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // For example, a base version of 1234503 gives 12345, which must equal the app's version
        // code.
        return (interceptable == null || (invokeL = interceptable.invokeL(65539, this, metaInfo)) == null) ? VersionUpdateUtils.getVersionCode() == getBaseVersion2(metaInfo) / 100 : invokeL.booleanValue;
    }

    private boolean isBaseVersionNameMatch(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65540, this, metaInfo)) == null) {
            String versionName = AppInfo2.versionName;
            String baseVersionName = getBaseVersionName2(metaInfo);
            // A null or empty base name never matches; otherwise the match is exact and
            // case-sensitive against AppInfo2.versionName.
            return !TextUtils.isEmpty(baseVersionName) && baseVersionName.equals(versionName);
        }
        return invokeL.booleanValue;
    }

    private int getBaseVersion2(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Reads from the file at tempFilePath through the loader, passing the cached or newly
        // loaded info; extInfo must be non-null since packageName is read from it.
        return (interceptable == null || (invokeL = interceptable.invokeL(65541, this, metaInfo)) == null) ? new HotFixPatchLoader().getBaseVersion(BaseApplication.getInstance().getApplicationContext(), metaInfo.tempFilePath, metaInfo.extInfo.packageName, getOrLoadPatchInfo(metaInfo)) : invokeL.intValue;
    }

    private String getBaseVersionName2(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Same lookup as getBaseVersion2, returning the patch's base version name instead.
        return (interceptable == null || (invokeL = interceptable.invokeL(65542, this, metaInfo)) == null) ? new HotFixPatchLoader().getBaseVersionName(BaseApplication.getInstance().getApplicationContext(), metaInfo.tempFilePath, metaInfo.extInfo.packageName, getOrLoadPatchInfo(metaInfo)) : (String) invokeL.objValue;
    }

    private String getTag2(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The tag comes from the same loader lookup and names the folder that getPatchFilePath
        // builds.
        return (interceptable == null || (invokeL = interceptable.invokeL(65543, this, metaInfo)) == null) ? new HotFixPatchLoader().getTag(BaseApplication.getInstance().getApplicationContext(), metaInfo.tempFilePath, metaInfo.extInfo.packageName, getOrLoadPatchInfo(metaInfo)) : (String) invokeL.objValue;
    }

    private String getPatchFilePath(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Builds filesDir/hotfix_patch/<tag>/<name>, where the tag comes from getTag2 and the name
        // is what FileUtils2 takes from tempFilePath; patches with different tags get separate
        // folders.
        return (interceptable == null || (invokeL = interceptable.invokeL(65544, this, metaInfo)) == null) ? BaseApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + HOTFIX_DIR + File.separator + getTag2(metaInfo) + File.separator + FileUtils2.getFileName(metaInfo.tempFilePath) : (String) invokeL.objValue;
    }

    private String getPluginKey(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // For example, id 7 and version 3 give "7-3", so records with the same id and version
        // share one cache entry across all instances.
        return (interceptable == null || (invokeL = interceptable.invokeL(65545, this, metaInfo)) == null) ? metaInfo.id + "-" + metaInfo.version : (String) invokeL.objValue;
    }

    private void markPatched(DynamicPlugin metaInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65546, this, metaInfo) == null) {
            if (metaInfo == null) {
                return;
            }
            // This may load and cache the info first, so marking also fills the cache; if the info
            // is null, nothing is marked, but the call is still logged.
            HotFixPatchLoader.PatchInfo patchInfo = getOrLoadPatchInfo(metaInfo);
            if (patchInfo != null) {
                patchInfo.patched = true;
            }
            Logger.log(TAG, " HFP DBG setHasPatchedPluginInfo :" + getPluginKey(metaInfo) + " patchInfo:" + patchInfo);
        }
    }

    private boolean hasPatchedPluginInfo(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65547, this, metaInfo)) == null) {
            if (metaInfo == null) {
                return false;
            }
            String key = getPluginKey(metaInfo);
            boolean result = false;
            // A missing map, a missing key or a null value all count as not patched.
            if (patchInfoMap != null && patchInfoMap.containsKey(key) && patchInfoMap.get(key) != null && patchInfoMap.get(key).patched) {
                result = true;
            }
            Logger.log(TAG, " HFP DBG hasPatchedPluginInfo :" + key + " result:" + result);
            return result;
        }
        return invokeL.booleanValue;
    }

    private HotFixPatchLoader.PatchInfo getOrLoadPatchInfo(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65548, this, metaInfo)) == null) {
            if (metaInfo == null) {
                return null;
            }
            String key = getPluginKey(metaInfo);
            HotFixPatchLoader.PatchInfo pluginsInfo = null;
            // The cache is checked first; the loader is used only when no entry was found.
            if (patchInfoMap != null && patchInfoMap.containsKey(key)) {
                pluginsInfo = patchInfoMap.get(key);
            }
            // With null extInfo nothing is loaded and null is returned.
            if (pluginsInfo == null && metaInfo.extInfo != null) {
                // The loader gets null as the existing info and reads from tempFilePath; the
                // result is stored under the key so later calls skip the loader.
                pluginsInfo = new HotFixPatchLoader().getPatchInfo(BaseApplication.getInstance().getApplicationContext(), metaInfo.tempFilePath, metaInfo.extInfo.packageName, null);
                cachePatchInfo(metaInfo, pluginsInfo);
            }
            Logger.log(TAG, " HFP DBG getPatchedPluginInfo :" + key + " result:" + pluginsInfo);
            return pluginsInfo;
        }
        return (HotFixPatchLoader.PatchInfo) invokeL.objValue;
    }

    private void cachePatchInfo(DynamicPlugin metaInfo, HotFixPatchLoader.PatchInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65538, this, metaInfo, info) == null) {
            if (metaInfo == null) {
                return;
            }
            String key = getPluginKey(metaInfo);
            if (patchInfoMap == null) {
                // The map is created on first store, and later calls reuse it.
                patchInfoMap = new Hashtable<>();
            }
            Logger.log(TAG, " HFP DBG putPatchedPlugins :" + key);
            patchInfoMap.put(key, info);
        }
    }

    private void removePatchInfo(DynamicPlugin metaInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65549, this, metaInfo) == null) {
            if (metaInfo == null) {
                return;
            }
            String key = getPluginKey(metaInfo);
            if (patchInfoMap != null) {
                // Removing a key that is not present has no effect, and a null map is skipped.
                patchInfoMap.remove(key);
            }
            Logger.log(TAG, " HFP DBG removePatchedPlugins :" + key);
        }
    }

    /**
     * When $ic is set and returns flag bit 1, the interceptor runs the constructor body with
     * thisArg set to this instance.
     */
    public HotFixPathPerformer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }
}

/*
 * Loads a patch dex file through a DexClassLoader, creates the named IPatches class from it, and
 * uses its list of IPatchInfo class names to install or clear patches. Installing creates each
 * IPatchInfo object and stores it, by reflection, in the static IPatchInfo-typed field of the
 * class its target() names. Clearing stores null in that field instead. Each public method first
 * calls getPatchInfo, which reuses the caller's PatchInfo only when its loader, class and instance
 * are all set, and otherwise loads the dex again. No method throws: every Throwable goes to
 * Logger.log and the method returns its default result.
 */
package com.bralatec.hotfix.patch;

import android.content.Context;
import android.text.TextUtils;

import com.bralatec.hotfix.base.IPatchInfo;
import com.bralatec.hotfix.base.IPatches;
import com.bralatec.hotfix.patch.utils.Logger;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Field;

public class HotFixPatchLoader {

    public static final String TAG = "HotFixPatchLoader";

    public HotFixPatchLoader() {
    }

    /**
     * Holds what getPatchInfo builds for one dex: the loader, the loaded IPatches class and its
     * instance. Because this is a non-static inner class, code outside needs a HotFixPatchLoader
     * instance to create one.
     */
    public class PatchInfo {
        public DexClassLoader classLoader;

        public IPatches patches;

        public Class patchesClass;

        public boolean patched;
    }

    /**
     * Returns the given info unchanged when all three fields are set; otherwise it builds a new
     * PatchInfo. The result is never null. If loading fails partway, the new object keeps the
     * fields set before the failure and the rest stay null, so callers test info.patches to see
     * whether loading worked.
     */
    public HotFixPatchLoader.PatchInfo getPatchInfo(Context context, String patchFilePath, String patchesClassName,
                                                    HotFixPatchLoader.PatchInfo info) {
        Logger.log(TAG, " HFP DBG getPatchInfo patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        try {
            if ((info == null) || (info.classLoader == null) || (info.patchesClass == null) || (info.patches == null)) {

                info = new HotFixPatchLoader.PatchInfo();

                // The cache directory serves as the optimized-output directory, and no native
                // library path is given. The parent is this class's loader, and loading asks the
                // parent first, so IPatches, IPatchInfo and any class the app already has resolve
                // to the app's own copies. That lets the cast below succeed and lets patch() write
                // into the class the app is running.
                info.classLoader = new DexClassLoader(patchFilePath, context.getCacheDir().getAbsolutePath(),
                        null, HotFixPatchLoader.class.getClassLoader());

                info.patchesClass = info.classLoader.loadClass(patchesClassName);

                // newInstance needs an accessible no-argument constructor. A class that does not
                // implement IPatches throws ClassCastException, which the Exception clause
                // catches.
                info.patches = (IPatches) info.patchesClass.newInstance();
            }

        } catch (ClassNotFoundException e) {
            Logger.log(TAG, e.getMessage(), e);

        } catch (InstantiationException e) {
            Logger.log(TAG, e.getMessage(), e);

        } catch (IllegalAccessException e) {
            Logger.log(TAG, e.getMessage(), e);

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }

        return info;

    }

    /**
     * Installs every IPatchInfo class named by list() and returns true only if the list is
     * non-empty and every install succeeded. Because &= does not short-circuit, each class is
     * still tried after a failure. For three names where the second fails, result goes true, then
     * true, false, false. A null list throws inside the try and yields false.
     */
    public boolean patch(Context context, String patchFilePath, String patchesClassName, HotFixPatchLoader.PatchInfo info) {

        Logger.log(TAG, " HFP DBG patch patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        boolean result = false;

        try {

            // The reassignment is local. When getPatchInfo builds a new PatchInfo, the caller's
            // reference still points to its old object, so a later call that passes it loads the
            // dex again.
            info = getPatchInfo(context, patchFilePath, patchesClassName, info);

            if (info.patches != null) {
                String[] classNames = info.patches.list();
                result = classNames.length > 0;

                for (String className : classNames) {
                    Logger.log(TAG, " HFP DBG patchInfoClassName:" + className);
                    result &= patch(info.classLoader, className);
                }

            }

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return result;
    }

    /**
     * Creates the named IPatchInfo class from the patch loader and stores the instance in the
     * target class's static IPatchInfo field. It returns false without writing when the object is
     * not an IPatchInfo, when target() returns null, when no such field exists, or when any step
     * throws.
     */
    @SuppressWarnings("rawtypes")
    private boolean patch(ClassLoader classLoader, String patchInfoClassName) {

        boolean result = false;
        try {

            Object patchInfo = classLoader.loadClass(patchInfoClassName.trim()).newInstance();

            if (patchInfo instanceof IPatchInfo) {

                IPatchInfo iPatchInfo = (IPatchInfo) patchInfo;

                String targetClassName = iPatchInfo.target();

                Logger.log(TAG, " HFP DBG targetClassName:" + targetClassName);
                // The target is loaded through the same patch loader, and a class the app already
                // has comes from the parent, so the write below lands in the live class.
                Class targetClass = classLoader.loadClass(targetClassName.trim());
                Field field = null;

                // Look for the static IPatchInfo field declared on the target class
                for (Field f : targetClass.getDeclaredFields()) {

                    Logger.log(TAG, " HFP DBG field.getType().getCanonicalName() :" + f.getType().getCanonicalName());
                    // Types are matched by canonical name rather than by Class identity, and the
                    // first match in getDeclaredFields order wins. Inherited fields are not
                    // searched, because getDeclaredFields covers only this class.
                    if (TextUtils.equals(f.getType().getCanonicalName(), IPatchInfo.class.getCanonicalName())
                            && TextUtils.equals(f.getDeclaringClass().getCanonicalName(), targetClass.getCanonicalName())) {

                        field = f;

                        break;

                    }
                }

                if (field != null) {
                    field.setAccessible(true);
                    // A null receiver works only for a static field. An instance field makes set
                    // throw NullPointerException, which is caught, so the result stays false.
                    field.set(null, patchInfo);
                    result = true;

                } else {

                    Logger.log(TAG, " HFP DBG targetClassField not found ");
                }

            }

        } catch (IllegalAccessException e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (ClassNotFoundException e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (InstantiationException e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }

        return result;
    }

    /**
     * Mirrors the public patch method but clears each target field instead. The same rules apply:
     * the result is true only for a non-empty list where every step succeeds, and the reassignment
     * of info is local.
     */
    public boolean disPatch(Context context, String patchFilePath, String patchesClassName, HotFixPatchLoader.PatchInfo info) {

        Logger.log(TAG, " HFP DBG disPatch patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        boolean result = false;

        try {

            info = getPatchInfo(context, patchFilePath, patchesClassName, info);

            if (info.patches != null) {

                String[] classNames = info.patches.list();
                result = classNames.length > 0;

                for (String className : classNames) {

                    Logger.log(TAG, " HFP DBG patchInfoClassName:" + className);
                    result &= disPatch(info.classLoader, className);
                }

            }

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return result;
    }

    /**
     * Creates the IPatchInfo class only to read target(), then sets the matching static field to
     * null. When getPatchInfo has built a fresh loader, app classes still resolve through the
     * parent, so the field cleared here is the one patch() set.
     */
    @SuppressWarnings("rawtypes")
    private boolean disPatch(ClassLoader classLoader, String patchInfoClassName) {

        boolean result = false;
        try {

            Object patchInfo = classLoader.loadClass(patchInfoClassName.trim()).newInstance();

            if (patchInfo instanceof IPatchInfo) {

                IPatchInfo iPatchInfo = (IPatchInfo) patchInfo;

                String targetClassName = iPatchInfo.target();

                Logger.log(TAG, " HFP DBG targetClassName:" + targetClassName);
                Class targetClass = classLoader.loadClass(targetClassName.trim());
                Field field = null;

                for (Field f : targetClass.getDeclaredFields()) {

                    Logger.log(TAG, " HFP DBG field.getType().getCanonicalName() :" + f.getType().getCanonicalName());
                    if (TextUtils.equals(f.getType().getCanonicalName(), IPatchInfo.class.getCanonicalName())
                            && TextUtils.equals(f.getDeclaringClass().getCanonicalName(), targetClass.getCanonicalName())) {

                        field = f;

                        break;

                    }
                }

                if (field != null) {
                    field.setAccessible(true);
                    field.set(null, null);
                    result = true;

                } else {

                    Logger.log(TAG, " HFP DBG targetClassField not found ");
                }

            }

        } catch (IllegalAccessException e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (ClassNotFoundException e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (InstantiationException e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }

        return result;
    }

    /**
     * Returns the base version from the IPatches object, or -1 when that object could not be
     * loaded or getBaseVersion throws.
     */
    public int getBaseVersion(Context context, String patchFilePath, String patchesClassName, HotFixPatchLoader.PatchInfo info) {

        Logger.log(TAG, " HFP DBG getBaseVersion patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        int result = -1;

        try {

            info = getPatchInfo(context, patchFilePath, patchesClassName, info);

            if (info.patches != null) {

                result = info.patches.getBaseVersion();

            }

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return result;
    }

    /**
     * The empty-string default covers a load failure or a throw. If getBaseVersionName itself
     * returns null, that null is passed through.
     */
    public String getBaseVersionName(Context context, String patchFilePath, String patchesClassName, HotFixPatchLoader.PatchInfo info) {

        Logger.log(TAG, " HFP DBG getBaseVersionName patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        String result = "";

        try {

            info = getPatchInfo(context, patchFilePath, patchesClassName, info);

            if (info.patches != null) {

                result = info.patches.getBaseVersionName();

            }

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return result;
    }

    /**
     * Follows the same pattern as getBaseVersionName but reads tag(): "" on failure, and a null
     * from tag() is passed through.
     */
    public String getTag(Context context, String patchFilePath, String patchesClassName, HotFixPatchLoader.PatchInfo info) {

        Logger.log(TAG, " HFP DBG getTag patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        String result = "";

        try {

            info = getPatchInfo(context, patchFilePath, patchesClassName, info);

            if (info.patches != null) {

                result = info.patches.tag();

            }

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return result;
    }

    /**
     * Follows the same pattern as getBaseVersionName but reads info(): "" on failure, and a null
     * from info() is passed through.
     */
    public String getInfo(Context context, String patchFilePath, String patchesClassName, HotFixPatchLoader.PatchInfo info) {

        Logger.log(TAG, " HFP DBG getInfo patchFilePath:" + patchFilePath + "  patchesClassName:" + patchesClassName);
        String result = "";

        try {

            info = getPatchInfo(context, patchFilePath, patchesClassName, info);

            if (info.patches != null) {

                result = info.patches.info();

            }

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return result;
    }

}

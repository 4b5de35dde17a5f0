/*
 * Static wrappers that pass a find or perform call straight to the given IPatchInfo with the same
 * arguments. Any Throwable, including a NullPointerException from a null patchInfoInstance, goes
 * to Logger.log under TAG. The caller then gets false from find or null from perform, so a null
 * from perform looks the same as a failed call.
 */
package com.bralatec.hotfix.patch;

import com.bralatec.hotfix.base.IPatchInfo;
import com.bralatec.hotfix.patch.utils.Logger;

public class HotFixPatchPerformer {

    public static final String TAG = "FindPatchHelper";

    public HotFixPatchPerformer() {
    }

    public static boolean find(Object[] passFieldArgs, Object targetObject, IPatchInfo patchInfoInstance, String and, boolean skipType) {

        Logger.log(" DBG ", " HotFixPatchHelper findPatch methodKeyString:" + and);
        try {

            return patchInfoInstance.find(passFieldArgs, targetObject, and, skipType);

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }
        return false;
    }

    public static Object perform(Object[] passFieldArgs, Object targetObject, IPatchInfo patchInfoInstance, String and, boolean skipType) {

        Logger.log(" DBG ", " HotFixPatchHelper performPatch methodKeyString:" + and);
        try {

            return patchInfoInstance.perform(passFieldArgs, targetObject, and, skipType);

        } catch (Exception e) {

            Logger.log(TAG, e.getMessage(), e);

        } catch (Throwable e) {

            Logger.log(TAG, e.getMessage(), e);

        }

        return null;
    }

}

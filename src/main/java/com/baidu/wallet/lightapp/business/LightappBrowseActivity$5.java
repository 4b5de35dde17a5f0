/*
 * Lookup table that maps each LifeCycleCbName constant's ordinal to a fixed case number from 1 to
 * 7, OnCreated through OnDestroyed, for switch statements over lifecycle callback names. It is
 * filled once in the static initializer unless a Titan class-init interceptor takes over.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class LightappBrowseActivity$5 {
    /**
     * Indexed by ordinal; the slot for any constant not assigned below stays 0.
     */
    public static int[] $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // Labeled block, so an interceptor result can skip the whole table build with break init.
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-161689229,
                        "Lcom/baidu/wallet/lightapp/business/LightappBrowseActivity$5;");
                // If the interceptor supplies an instance hook, it becomes $ic. If bit 1 of its
                // flags is set, the table is never built and this field stays null.
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-161689229,
                                "Lcom/baidu/wallet/lightapp/business/LightappBrowseActivity$5;");
                        break init;
                    }
                }
            }
            // Sized from values() at run time, so the array always matches the enum actually
            // present.
            $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName = new int[LightappBrowseActivity.LifeCycleCbName.values().length];
            // Each assignment is guarded on its own. A constant missing from the runtime enum
            // raises NoSuchFieldError, which leaves only that slot at 0 while the others still get
            // their numbers.
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnCreated.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnStarted.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnResumed.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnPaused.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnStopped.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnSaveInstanceState.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$baidu$wallet$lightapp$business$LightappBrowseActivity$LifeCycleCbName[LightappBrowseActivity.LifeCycleCbName.OnDestroyed.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
        }
    }
}

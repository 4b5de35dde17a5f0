/*
 * Hands out String keys and tags, int codes and Class objects through static getters, with each
 * value fetched at call time rather than held in the class. Every getter takes the same path. It
 * first offers the call to the Titan interceptor in $ic under a fixed int id and returns that
 * answer if it gets a non-null InterceptResult. Otherwise it asks the CommunicationManager
 * singleton's API factory for an FSConstantApiGen and delegates to that type's method of the same
 * name. When the factory yields nothing, String and Class getters return null and int getters
 * return -1; the only shared state is the static $ic, and nothing is cached between calls.
 */
package com.baidu.component.recyclebin.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Every getter is static, so no instance is needed to read any value; the only instance field is
 * the Titan FieldHolder.
 */
public final class RecycleBinConstantsCaller {
    // Titan hotfix hook; when set, it may replace any method body below
    public static Interceptable $ic;
    /**
     * Declared transient, so standard Java serialization of an instance leaves this holder out.
     */
    public transient FieldHolder $fh;

    /**
     * With $ic null, construction does nothing beyond Object's constructor; with an interceptor
     * installed, invokeUnInit under id 65536 gets the first say over initialization.
     */
    public RecycleBinConstantsCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag set by invokeUnInit means the interceptor runs the body itself: it
            // gets this through thisArg and invokeInitBody, and the return ends construction
            // there. With that bit clear, construction continues normally.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The getters that follow repeat this shape, differing only in the id, the delegated method
     * and the fallback value, so a change to the lookup pattern has to be made in each one.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // $ic is copied into a local once, so the null check and the invokeV call act on the same
        // object even if another thread reassigns the static field in between.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The receiver is null because the method is static. The id 65594 is the only argument
            // that tells this call apart from the other getters' invokeV calls.
            InterceptResult result = interceptable.invokeV(65594, null);
            // A null result means the interceptor declines and control falls through to the
            // provider. A non-null result is returned as is, even when its objValue is null.
            if (result != null) {
                // The cast throws ClassCastException if the interceptor put anything other than a
                // String in objValue.
                return (String) result.objValue;
            }
        }
        // FSConstantApiGen is used without an import, so it lives in this same package. The
        // factory is asked again on every call, so the answer can change between calls if the
        // factory's does.
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPlayListFilePickFragment2ActionPickFiles();
        }
        // A missing implementation is signalled only by this null; nothing is thrown, so callers
        // must handle a null key.
        return null;
    }

    /**
     * Same three steps under id 65595: interceptor first, then getPlayListFilePickFragment2Tag on
     * the provider, then null.
     */
    public static String getPlayListFilePickFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65595, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPlayListFilePickFragment2Tag();
        }
        return null;
    }

    /**
     * Id 65580. A non-null InterceptResult ends the call before CommunicationManager is touched at
     * all, so a hooked getter never reaches the factory.
     */
    public static String getNetdiskFileFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65580, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getNetdiskFileFragment2Tag();
        }
        return null;
    }

    /**
     * Id 65579. Null can reach the caller from two places: the provider's own return value or the
     * fallback when no implementation is created.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65579, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }

    /**
     * Id 65541. With $ic null and the factory returning an implementation, the result is exactly
     * that implementation's getCategoryFileFragment2Tag value, passed through unchanged.
     */
    public static String getCategoryFileFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Id 65540. An interceptor's objValue wins outright; it is cast and returned without being
     * compared to anything the provider would give.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Id 65548. This getter asks for its own FSConstantApiGen instance; nothing obtained by an
     * earlier getter is reused.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * Id 65589. The result is the provider's value, the interceptor's value or null, in that order
     * of precedence reversed: interceptor first, provider second, null last.
     */
    public static String getOpenNetdiskFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65589, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskFragment2Tag();
        }
        return null;
    }

    /**
     * Id 65588. The lookup chain is the same as the other String getters, ending in null when the
     * factory returns no implementation.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65588, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }

    /**
     * Id 65587. No argument is taken and none is passed on, so the value depends only on $ic and
     * on whatever the factory returns at this moment.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65587, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }

    /**
     * Id 65586. Calling this before an FSConstantApiGen is obtainable from the factory yields null
     * unless the interceptor answers.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65586, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Id 65582. Delegates to getOpenNetdiskActivity2ActionOpenFile on the provider; the cast and
     * fallback behave as in the first getter.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65582, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }

    /**
     * Id 65584. Trace: $ic set and its result has objValue holding a String, so that String is
     * returned; $ic null and no provider, so null.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65584, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }

    /**
     * Id 65583. The interceptor is consulted on every call, not once, so installing or clearing
     * $ic takes effect on the next call.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65583, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }

    /**
     * Id 65585. Returns the provider's String, or null when the factory cannot supply an
     * implementation.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65585, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }

    /**
     * Returns a Class object instead of a String. The interceptor's objValue is cast to the raw
     * Class type, so any other object there raises ClassCastException. Id 65581; null when there
     * is no provider.
     */
    public static Class<?> getOpenNetdiskActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65581, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getOpenNetdiskActivity();
        }
        return null;
    }

    /**
     * Id 65578. A String getter following the shared chain: interceptor, FSConstantApiGen, then
     * null.
     */
    public static String getMySafeBoxFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65578, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getMySafeBoxFragment2Tag();
        }
        return null;
    }

    /**
     * Id 65577. The provider's method of the same name supplies the value; this class adds no
     * default beyond null.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65577, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }

    /**
     * Id 65576. As with every getter here, a null InterceptResult and a missing interceptor lead
     * to the same provider lookup.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65576, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Id 65575. The String is passed through unmodified from whichever source answers first.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65575, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }

    /**
     * Class getter under id 65574. A caller that needs the class must check for null, since an
     * absent provider gives null here.
     */
    public static Class<?> getFileManagerProgressActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65574, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerProgressActivity();
        }
        return null;
    }

    /**
     * Int getters read intValue from the InterceptResult and ignore objValue, and fall back to -1
     * instead of null. Id 65603. Trace: an interceptor result with intValue 0 returns 0 without
     * the factory; $ic null and no provider returns -1.
     */
    public static int getSearchFragment2SearchOpenDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65603, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSearchFragment2SearchOpenDir();
        }
        // -1 is returned both when no implementation exists and when the implementation itself
        // returns -1; the caller receives the same number in both cases.
        return -1;
    }

    /**
     * Id 65537. A String getter; null when the factory produces no FSConstantApiGen.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }

    /**
     * Id 65539. The value is the interceptor's String if it answers, else the provider's
     * getBaseNetdiskFragment2ExtraParamFromShareDirectory result.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }

    /**
     * Id 65538. Same chain; nothing here validates or trims the returned String.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }

    /**
     * Id 65564. Delegates to the provider, with a null fallback for a missing implementation.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65564, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }

    /**
     * Id 65563. A non-null InterceptResult is trusted to hold a String in objValue; the cast is
     * unchecked until it fails.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65563, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Class getter under id 65562, returning the provider's Class or null.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65562, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerDupFilesActivity();
        }
        return null;
    }

    /**
     * Class getter under id 65565. The interceptor must store a Class in objValue, not in
     * intValue, for its answer to come back.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65565, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerFailedListActivity();
        }
        return null;
    }

    /**
     * Id 65566. A String getter with the usual interceptor-then-provider order.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65566, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Class getter under id 65590. Each call repeats the factory lookup, so the Class is not
     * remembered here between calls.
     */
    public static Class<?> getPickCloudFileActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65590, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPickCloudFileActivity();
        }
        return null;
    }

    /**
     * Id 65591. Returns the provider's String, or null when the factory returns none.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65591, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }

    /**
     * Id 65592. As in the other getters, the factory is reached through
     * CommunicationManager.getInstance() on every call.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65592, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }

    /**
     * Int getter under id 65600. Trace: $ic null and a provider returning 2, so 2; no provider, so
     * -1.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65600, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }

    /**
     * Int getter under id 65598. A non-null InterceptResult's intValue is returned even if the
     * interceptor left it at 0.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65598, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Int getter under id 65599, with the -1 fallback when no FSConstantApiGen is available.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65599, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }

    /**
     * Int getter under id 65601. The provider's int is returned unchanged; no range is enforced
     * here.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65601, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Int getter under id 65602. Same shape as the other int getters, ending in -1.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65602, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }

    /**
     * String getter under id 65597, falling back to null.
     */
    public static String getPluginDownloadFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65597, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPluginDownloadFragment2Tag();
        }
        return null;
    }

    /**
     * Int getter under id 65596. A provider answer of -1 and the absence of a provider give the
     * same return value.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65596, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }

    /**
     * Int getter under id 65544. The interceptor's intValue is taken as is, before any provider
     * lookup.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }

    /**
     * Int getter under id 65543; -1 when the factory creates no implementation.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }

    /**
     * String getter under id 65547. The provider's getCreateFolderHelper2RenameOldpath supplies
     * the value when $ic does not answer.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }

    /**
     * String getter under id 65546, with null as the fallback.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }

    /**
     * String getter under id 65545. Null comes back if both the interceptor and the factory have
     * nothing.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }

    /**
     * Int getter under id 65567. Trace: $ic set but invokeV returns null, so the factory is asked;
     * if it yields an implementation returning 1, 1 is returned.
     */
    public static int getFileManagerHelper2OpCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65567, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpCopy();
        }
        return -1;
    }

    /**
     * Int getter under id 65569, with the shared -1 fallback.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65569, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }

    /**
     * Int getter under id 65572. The provider's value passes straight through.
     */
    public static int getFileManagerHelper2OpSend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65572, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpSend();
        }
        return -1;
    }

    /**
     * Int getter under id 65568. Nothing here checks that the op codes returned by these getters
     * differ from one another; uniqueness depends on the provider.
     */
    public static int getFileManagerHelper2OpDelete() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65568, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpDelete();
        }
        return -1;
    }

    /**
     * Int getter under id 65570, falling back to -1.
     */
    public static int getFileManagerHelper2OpMove() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65570, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpMove();
        }
        return -1;
    }

    /**
     * Int getter under id 65573. The interceptor, if it answers, overrides the provider entirely.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65573, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }

    /**
     * Int getter under id 65571; -1 when no FSConstantApiGen is produced.
     */
    public static int getFileManagerHelper2OpReSave() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65571, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileManagerHelper2OpReSave();
        }
        return -1;
    }

    /**
     * String getter under id 65551. Null is returned when the factory yields nothing.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }

    /**
     * String getter under id 65604, delegating to getSelectNetdiskFileActivityExtraCurrentFile on
     * the provider.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65604, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }

    /**
     * String getter under id 65605, with the usual null fallback.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65605, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }

    /**
     * Int getter under id 65606. -1 is the fallback, as for every int getter in the class.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65606, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }

    /**
     * String getter under id 65552. The interceptor's objValue is cast to String before return.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }

    /**
     * Returns a String, not a number, so callers get the provider's String or null from here. Id
     * 65553.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }

    /**
     * String getter under id 65554, following the interceptor, provider, null order.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }

    /**
     * String getter under id 65555; a fresh factory lookup happens on this call.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65555, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }

    /**
     * String getter under id 65549, returning the provider's value or null.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }

    /**
     * String getter under id 65550. Nothing links it to getFileCategoryActivity2ExtraChooseLimit;
     * each is looked up separately.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }

    /**
     * Int getter under id 65556, ending in -1 when no implementation exists.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65556, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }

    /**
     * Int getter under id 65557. The interceptor's intValue, when present, is returned without
     * consulting the factory.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65557, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }

    /**
     * Int getter under id 65558, with the -1 fallback.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65558, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }

    /**
     * Int getter under id 65559. The provider's int is returned unchanged.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }

    /**
     * Int getter under id 65560; -1 when the factory supplies nothing.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65560, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }

    /**
     * Int getter under id 65561. It is looked up independently of
     * getFileCategoryActivity2FormPageTransAssist, so the two values can come from different
     * answers.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65561, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }

    /**
     * Int getter under id 65593. Trace: $ic null and no provider, so -1.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65593, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }

    /**
     * Int getter under id 65542. It follows the same interceptor, provider, -1 chain as every
     * other int getter in the class.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen xapi = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (xapi != null) {
            return xapi.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }
}

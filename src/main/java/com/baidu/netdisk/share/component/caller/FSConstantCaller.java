/*
 * Exposes static getters that hand back int, String or Class values by forwarding to an
 * FSConstantApiGen instance built by the communication manager's API factory. Each getter follows
 * the same two-stage path. It first reads the static $ic hook, and if the hook answers its id with
 * a non-null InterceptResult, that answer is returned. Otherwise it asks the factory for the API
 * and returns the API's value, or a fixed fallback when the factory yields null. No state is
 * carried between calls apart from $ic, so the getters can be called in any order and from any
 * number of places.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Reads file-system constants through {@link FSConstantApiGen}; each getter falls back to
 * null or -1 when the API is not available. Every method first gives the Titan hook a chance
 * to supply the result.
 */
public final class FSConstantCaller {
    /**
     * Hook consulted at the start of the constructor and of each getter. When it is null, the hook
     * step is skipped entirely and getters go straight to the API factory. Because it is static
     * and non-final it can be replaced at any moment, which is why each method copies it into a
     * local once: the null check and the invoke then act on the same object.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Construction defers to the hook only when $ic is set. invokeUnInit fills a fresh
     * InitContext, and the flag it leaves decides whether the hook also runs invokeInitBody for
     * this instance. With $ic null, or with the flag test failing, the constructor ends without
     * doing anything else.
     */
    public FSConstantCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only bit 1 of the flag is tested here. Example: a flag of 1 or 3 hands construction
            // to the hook, while a flag of 0 or 2 falls through to the empty end of the
            // constructor.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg is filled before invokeInitBody so that the context passed to the hook
                // carries the object under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Result order is hook, then API, then -1. Example: with $ic null and a factory that yields
     * null, the call returns -1. With a hook result whose intValue is 0, it returns 0 and the
     * factory is never asked.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only this getter's id and a null argument reach the hook, so the id is the one
            // argument that differs between getters' calls. Changing it changes which hook answer
            // this getter receives.
            InterceptResult result = interceptable.invokeV(65544, null);
            // A null result means the hook declined. A non-null result wins outright, even when
            // its intValue is 0 or -1, so the API value is then never read.
            if (result != null) {
                return result.intValue;
            }
        }
        // The API object is fetched again on every call; nothing is cached in this class. Each
        // call therefore repeats the lookup and sees whatever getApiFactory().create returns at that
        // moment.
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        // When the factory yields null, -1 is returned. A caller cannot tell this fallback apart
        // from an API or hook that really supplies -1.
        if (api != null) {
            return api.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }

    /**
     * Same hook-then-API path as the upload variant but with its own hook id, so the hook can
     * answer the two creation sources differently. Both fall back to -1, so with no API available
     * the two sources compare equal.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }

    /**
     * The hook's objValue is cast to String. A hook result holding some other type therefore fails
     * here with ClassCastException rather than at the caller. A result whose objValue is null
     * returns null without the API being asked.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                // A null objValue passes the cast and is returned as is; it does not trigger the
                // API lookup below.
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        // Null is the String fallback, so any caller that uses this value as a key must check for
        // null first.
        return null;
    }

    /**
     * Returns the hook's String when the hook answers, otherwise the API's value, otherwise null.
     * A null here can come from any of the three stages.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }

    /**
     * String getter on the same path. A hook answer is returned unchanged, so the hook can
     * override the API's value for this getter alone without affecting the other getters.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }

    /**
     * The hook is asked with this getter's own id. If the hook declines and the factory returns an
     * API, the API's value is returned even when that value is itself null.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Returns a String from the hook or API, or null. As elsewhere, the API object is discarded
     * after the single method call.
     */
    public static String getCategoryFileFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Same hook-then-API path. The cast of a hook answer is the only type check on the value
     * before it reaches the caller.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * String getter. A caller that reads this together with the new-path getter performs two
     * separate factory lookups and two separate hook calls, and the results can differ if $ic
     * changes between them.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }

    /**
     * Same path as the old-path getter but with a different hook id. Each of the pair falls back
     * to null independently.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }

    /**
     * String getter whose null fallback is shared with the two path getters. With no hook and no
     * API, all three return null together.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }

    /**
     * Int getter with the same -1 fallback as the other int getters. A hook answer is returned as
     * its intValue, and objValue is ignored on this path.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                // Only intValue is read on the int path. A hook that fills objValue alone yields
                // whatever intValue holds in that result.
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }

    /**
     * Returns a Class taken from the hook or API, or null. The cast to Class<?> checks only that a
     * hook answer is some Class, not which one. For example, a hook returning a String fails here
     * with ClassCastException.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65562, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity();
        }
        // Null is returned when no API is available, so a caller building an explicit component
        // from this Class must handle null first.
        return null;
    }

    /**
     * String getter paired with the dup-files Class getter. Each does its own hook call and
     * factory lookup, so one can be non-null while the other is null.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65563, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Same hook-then-API path. If the hook declines and the factory yields null, the result is
     * null.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65564, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }

    /**
     * Class getter on the same path as the dup-files one, with its own id. The hook answer is cast
     * to Class<?> before it is returned.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65565, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerFailedListActivity();
        }
        return null;
    }

    /**
     * String getter paired with the failed-list Class getter. It falls back to null independently
     * of that getter.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65566, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Int getter. If the hook answers, its intValue is returned even when it is the same -1 used
     * as the fallback.
     */
    public static int getFileManagerHelper2OpCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65567, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpCopy();
        }
        return -1;
    }

    /**
     * Int getter with the shared -1 fallback. Example: with no hook answer and no API, both this
     * getter and the copy getter return -1, so code that switches on these values cannot tell the
     * two operations apart in that state.
     */
    public static int getFileManagerHelper2OpDelete() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65568, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpDelete();
        }
        return -1;
    }

    /**
     * Hook-then-API path with its own id. The value is distinct from the plain delete getter only
     * as far as the hook or API make it so; the fallback is the same -1.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65569, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }

    /**
     * Int getter on the shared path. -1 is returned when the factory yields null.
     */
    public static int getFileManagerHelper2OpMove() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65570, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpMove();
        }
        return -1;
    }

    /**
     * Same structure as the other operation getters. The hook's intValue is returned directly,
     * with no range check on it.
     */
    public static int getFileManagerHelper2OpReSave() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65571, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpReSave();
        }
        return -1;
    }

    /**
     * Int getter. Neither the hook answer nor the API value is validated before it is returned.
     */
    public static int getFileManagerHelper2OpSend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65572, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpSend();
        }
        return -1;
    }

    /**
     * Last of the operation getters. Like the others, a missing API makes it return -1, the same
     * value the others return in that state.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65573, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }

    /**
     * Class getter. A hook answer is cast to Class<?>. Otherwise the API's Class or null is
     * returned.
     */
    public static Class<?> getFileManagerProgressActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65574, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerProgressActivity();
        }
        return null;
    }

    /**
     * String getter on the shared path. A hook answer with a null objValue returns null without
     * the API being asked.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65575, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }

    /**
     * Same path with a distinct hook id. Its null fallback matches the other safe-box getters, so
     * they all turn null together when the API is absent.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65576, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * String getter. The hook is checked first, then the API, then null is returned.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65577, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }

    /**
     * Returns the hook's or API's String, or null. A null value must be handled by the caller
     * before it is used as a lookup key.
     */
    public static String getMySafeBoxFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65578, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2Tag();
        }
        return null;
    }

    /**
     * String getter on the same two-stage path. The cast is applied only to a hook answer.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65579, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }

    /**
     * Same path with its own hook id. An API that returns null yields null just as a missing API
     * does.
     */
    public static String getNetdiskFileFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65580, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragment2Tag();
        }
        return null;
    }

    /**
     * Class getter. Like the other Class getters, it returns null when the factory yields no API.
     */
    public static Class<?> getOpenNetdiskActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65581, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity();
        }
        return null;
    }

    /**
     * String getter paired with the activity getter above. Each makes its own hook call and
     * factory lookup.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65582, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }

    /**
     * Same hook-then-API path. Returns null when neither stage supplies a value.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65583, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }

    /**
     * String getter with its own hook id. A hook answer overrides the API for this getter only.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65584, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }

    /**
     * Same path. The API object is fetched afresh, so a change in what the factory returns takes
     * effect on the next call.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65585, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }

    /**
     * String getter. Its null fallback is independent of the activity getters above.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65586, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Same hook-then-API path. A non-null hook result is returned even if its objValue is null.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65587, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }

    /**
     * String getter. Null is returned when the factory yields no API.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65588, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }

    /**
     * Returns a String from the hook or API, or null. The hook id is unique to this getter.
     */
    public static String getOpenNetdiskFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65589, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2Tag();
        }
        return null;
    }

    /**
     * Class getter. The cast accepts any Class from the hook. A non-Class objValue fails with
     * ClassCastException.
     */
    public static Class<?> getPickCloudFileActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65590, null);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity();
        }
        return null;
    }

    /**
     * String getter paired with the pick-file Class getter. It falls back to null on its own.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65591, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }

    /**
     * Same path. Returns the hook's String, then the API's, then null.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65592, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }

    /**
     * Int getter. A hook answer's intValue is returned unchecked, and -1 is returned when there is
     * no API.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65593, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }

    /**
     * String getter on the shared path with its own hook id.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65594, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPlayListFilePickFragment2ActionPickFiles();
        }
        return null;
    }

    /**
     * Same hook-then-API path. Returns null when neither stage supplies a value.
     */
    public static String getPlayListFilePickFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65595, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPlayListFilePickFragment2Tag();
        }
        return null;
    }

    /**
     * Int getter. A caller comparing this value against the request code of a returned result will
     * see -1 when no API is available.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65596, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }

    /**
     * String getter. The hook is checked first, then the API, then the null fallback.
     */
    public static String getPluginDownloadFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65597, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPluginDownloadFragment2Tag();
        }
        return null;
    }

    /**
     * Int getter. Example: with no hook answer and no API, this and the other search-source
     * getters all return -1, so the sources compare equal in that state.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65598, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Same int path with its own hook id. The -1 fallback is shared with the other search getters.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65599, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }

    /**
     * Int getter. The hook's intValue wins whenever the hook returns a non-null result.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65600, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }

    /**
     * Int getter. Falls back to -1, and the value is not range-checked at any stage.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65601, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Same int path as the getter above but with a separate hook id, so the two can be overridden
     * independently.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65602, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }

    /**
     * Int getter. Returns the hook's intValue, otherwise the API value, otherwise -1.
     */
    public static int getSearchFragment2SearchOpenDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65603, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchFragment2SearchOpenDir();
        }
        return -1;
    }

    /**
     * Hook ids are not assigned in declaration order; this group runs downward from here. A
     * getter's id must therefore be read from its own invokeV call, not inferred from where the
     * getter sits. This one is an int getter with the -1 fallback.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65561, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }

    /**
     * Int getter on the shared path. Its id sits just below the previous getter's id despite being
     * declared after it.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65560, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }

    /**
     * Same int path. Returns -1 when the factory yields null.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }

    /**
     * Int getter. A hook result is returned as its intValue without any check.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65558, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }

    /**
     * Int getter with the same -1 fallback as the other form-page values, which therefore compare
     * equal when no API is available.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65557, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }

    /**
     * Last of the form-page int getters. It follows the same hook-then-API path.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65556, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }

    /**
     * String getter. A hook answer is cast to String, and null is returned when no stage supplies
     * a value.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }

    /**
     * Same String path with its own hook id; it is independent of the limit-text getter above.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }

    /**
     * String getter. Returns null when neither the hook nor an API supplies a value.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }

    /**
     * Typed as String even though it is read on the same path as the other String getters. A hook
     * answer must be a String, or the cast fails.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }

    /**
     * String getter. Its hook id is one below the count-max getter's id, although it is declared
     * after it.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }

    /**
     * Same hook-then-API path. Returns null as its fallback.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }

    /**
     * String getter. The hook is checked first, then the API, then null is returned.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65555, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }

    /**
     * String getter with its own hook id. A hook answer with a null objValue returns null without
     * the API being asked.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65604, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }

    /**
     * Same String path. Falls back to null independently of the current-file getter.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65605, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }

    /**
     * Int getter. It returns the hook's intValue, otherwise the API value, otherwise -1, like the
     * other int getters.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65606, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSConstantApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }
}

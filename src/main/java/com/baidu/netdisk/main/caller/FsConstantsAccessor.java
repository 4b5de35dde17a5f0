/*
 * Serves file-service constants (string keys, int codes and activity classes) through static
 * getters, each of which resolves its value in two stages. First it asks the shared Interceptable
 * held in $ic, passing an int key that no other member of the class uses; a non-null
 * InterceptResult is unwrapped and returned at once. Otherwise it obtains an FSConstantApiGen from
 * the CommunicationManager API factory and forwards to the method of the same name on it. The
 * getters share no state beyond $ic, need no setup call and may be called in any order. The
 * constructor runs only the interception handshake, since no getter needs an instance.
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static accessors for file-service constants, resolved through the {@link FSConstantApiGen} component API.
 * String and class lookups fall back to null, int lookups to -1 when the API is unavailable.
 */
public final class FsConstantsAccessor {
    /**
     * Every getter copies this field into a local before testing it, so the null check and the
     * later invokeV call use the same reference. While it is null, every getter goes straight to
     * the component API and the interception stage costs only that one comparison.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When an interceptor is present, construction becomes a two-step handshake under key 65536:
     * invokeUnInit first fills a fresh InitContext, then the flag it leaves decides whether the
     * interceptor also receives the new object. With $ic null the constructor does nothing at all.
     */
    public FsConstantsAccessor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Only bit 1 of the flag selects the hand-over path. For example, a flag of 1 or 3
            // enters the block, while 0 or 2 leaves the constructor with no further work.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg has to be set before invokeInitBody runs, because the context is the
                // only argument that call receives besides the key. Without this assignment the
                // second step would see no instance.
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * This is the first of many getters built the same way: interceptor lookup under its own key,
     * then a fresh component lookup, then a typed fallback. To add a constant, copy this shape,
     * pick a key that no other getter passes, and match the cast or int slot to the return type.
     */
    public static String getNetdiskFileFragment2Tag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Because of &&, invokeV runs only when $ic is non-null. A null InterceptResult is not
        // returned; like a null $ic, it falls through to the component lookup. Example: $ic set
        // but invokeV(65580, null) giving null means the API value is used.
        if (interceptable != null && (invokeV = interceptable.invokeV(65580, null)) != null) {
            // The cast assumes the interceptor put a String in objValue. Any other object type
            // makes this line throw ClassCastException instead of falling back, while a null
            // objValue is returned as null.
            return (String) invokeV.objValue;
        }
        // The API instance is fetched again on every call, not kept in a field. A component that
        // becomes available later is therefore picked up on the next call.
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        // The create result is dereferenced only after this check, so an absent implementation
        // produces the fallback below rather than a NullPointerException. Any exception thrown by
        // create itself, or by the forwarded call, propagates to the caller unchanged.
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getNetdiskFileFragment2Tag();
        }
        return null;
    }

    /**
     * Resolved under key 65579, which is independent of key 65580 used by
     * getNetdiskFileFragment2Tag. The interceptor can therefore answer one of the pair while the
     * other still comes from the API.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65579, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }

    /**
     * Key 65597 is paired with the int getter below under 65596. The two values are fetched by
     * separate calls, so one may come from the interceptor and the other from the component.
     */
    public static String getPluginDownloadFragment2Tag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65597, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPluginDownloadFragment2Tag();
        }
        return null;
    }

    /**
     * Unlike the String getters, this reads an int, so the interceptor must supply the number in
     * its int slot. The same three stages apply under key 65596.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65596, null)) != null) {
            // intValue is read and objValue ignored. A result that carries only an object
            // therefore yields whatever intValue holds, not the object.
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        // -1 can also be a legitimate return from the API itself, so a caller that receives -1
        // cannot tell which branch produced it without checking availability separately.
        return -1;
    }

    /**
     * Resolved under key 65541, separately from the other Tag getters in this class. Equal strings
     * from two Tag getters, if they occur, come from the source and not from anything this class
     * enforces.
     */
    public static String getCategoryFileFragment2Tag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Key 65540. The String cast and null fallback follow the pattern above; a caller using the
     * result as a map or bundle key has to handle null when neither source answers.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Key 65537. Like every getter here, each call repeats the full lookup, so caching the result
     * in a caller freezes whichever source answered first.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }

    /**
     * Key 65538 is one of three BaseNetdiskFragment2 keys (65537 to 65539), each resolved on its
     * own. A caller needing all three makes three full lookups.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }

    /**
     * Key 65539. The interceptor and the API are both consulted again on every call, with nothing
     * remembered from the two sibling getters above.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }

    /**
     * Key 65548. The method forwards with no arguments, so the value cannot depend on any caller
     * context, only on the interceptor and the component present at call time.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65548, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * Key 65551. A second FromPage getter, under key 65605 for SelectNetdiskFileActivity, is
     * looked up independently, so the two strings are not tied to each other by this class.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65551, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }

    /**
     * Key 65552, String result, null fallback. The type and cast match the other String extras, so
     * nothing here converts or checks the content.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65552, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }

    /**
     * Returns a String even though the paired limits nearby differ in type, so the value is
     * forwarded as it comes under key 65553 with no numeric parsing or range check here.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65553, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }

    /**
     * Key 65554. Like each getter, the interceptor stage runs before the component lookup, so a
     * non-null interceptor answer hides the API value entirely.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65554, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }

    /**
     * Key 65555. The null fallback also applies when the API returns null itself; the two cases
     * look the same to the caller.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65555, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }

    /**
     * Key 65549, handled as a String with the usual null fallback; any limit value carried under
     * this key is handled elsewhere.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65549, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }

    /**
     * Key 65550, the text companion of the getter above. The two lookups are independent, so one
     * may be null while the other is not.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65550, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }

    /**
     * First of six FormPage int getters under consecutive keys 65556 to 65561. When the API is
     * absent they all return -1 and compare equal, so a caller choosing a page by equality would
     * treat every one of them as the same page.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65556, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }

    /**
     * Key 65557, int slot. Same fallback of -1, shared with the other FormPage getters.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65557, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }

    /**
     * Key 65558. As with the other int getters, a missing component and a real -1 are
     * indistinguishable to the caller.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65558, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }

    /**
     * Key 65559. Each call repeats the lookup, so comparing this against a value fetched earlier
     * can mix an interceptor answer with an API answer.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65559, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }

    /**
     * Key 65560, paired with the Extra variant under 65561. The two are separate calls that do not
     * consult each other.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65560, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }

    /**
     * Key 65561, the last of the FormPage group. Adding another page code means a new getter and a
     * new unused key, since reusing a key would make two getters share one interceptor answer.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65561, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }

    /**
     * Key 65542, int slot, -1 fallback. The result is forwarded unchanged; no range check is
     * applied here.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }

    /**
     * Key 65543. This and FromUpload below fall back to the same -1, so with no component both
     * origins look alike.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65543, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }

    /**
     * Key 65544. Read from intValue when intercepted; otherwise taken from the same-named API
     * method.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65544, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }

    /**
     * First of three rename strings under keys 65545 to 65547. Each is fetched separately, so a
     * caller building a rename request makes three full lookups.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65545, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }

    /**
     * Key 65546. A null here and a non-null old path from the next getter can occur together when
     * the sources differ between calls.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65546, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }

    /**
     * Key 65547, the last of the rename strings. String cast on the interceptor path, null
     * fallback otherwise.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }

    /**
     * Key 65563. The failed-list activity has a getter of the same extra name under 65566; the two
     * strings are resolved independently.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65563, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Key 65564. A plain String forward; any task-type value is read elsewhere.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65564, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }

    /**
     * Key 65566. Same handling as the dup-files variant, but under its own key, so intercepting
     * one does not affect the other.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65566, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * First of seven operation codes under keys 65567 to 65573. Example: with no interceptor
     * result and no component, OpCopy and OpDelete both return -1, so a switch over these codes
     * would take the same branch for every operation.
     */
    public static int getFileManagerHelper2OpCopy() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65567, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpCopy();
        }
        return -1;
    }

    /**
     * Key 65568. The int value is forwarded as the API returns it.
     */
    public static int getFileManagerHelper2OpDelete() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65568, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpDelete();
        }
        return -1;
    }

    /**
     * Key 65569, fetched independently of OpDelete under 65568, so the two codes may come from
     * different sources.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65569, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }

    /**
     * Key 65570. Same int path and -1 fallback as the other operation codes.
     */
    public static int getFileManagerHelper2OpMove() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65570, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpMove();
        }
        return -1;
    }

    /**
     * Key 65571. Reads intValue on the interceptor path; objValue is not consulted.
     */
    public static int getFileManagerHelper2OpReSave() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65571, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpReSave();
        }
        return -1;
    }

    /**
     * Key 65572. Each call repeats both lookups, so a caller comparing against a stored operation
     * code fetches this again every time.
     */
    public static int getFileManagerHelper2OpSend() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65572, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpSend();
        }
        return -1;
    }

    /**
     * Key 65573, the last operation code. A new operation needs its own getter and a key not used
     * elsewhere in this class.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65573, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }

    /**
     * Key 65591. String result; null when neither the interceptor nor the component answers.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65591, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }

    /**
     * Key 65592. This tag string is separate from the fragment Tag getters and resolved on its
     * own.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65592, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }

    /**
     * Key 65593. The only int in the PickCloudFile group, read from intValue when intercepted.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65593, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }

    /**
     * Key 65594. Forwarded unchanged, with the String cast on the interceptor path.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65594, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPlayListFilePickFragment2ActionPickFiles();
        }
        return null;
    }

    /**
     * Key 65595. Like the other Tag getters, this is resolved on every call with no caching.
     */
    public static String getPlayListFilePickFragment2Tag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65595, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPlayListFilePickFragment2Tag();
        }
        return null;
    }

    /**
     * Key 65604, first of three SelectNetdiskFileActivity getters under 65604 to 65606, each its
     * own lookup.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65604, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }

    /**
     * Key 65605. Independent of the FileCategoryActivity2 FromPage getter under 65551.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65605, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }

    /**
     * Key 65606, int slot, -1 fallback, the highest key used in this class.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65606, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }

    /**
     * First of six search codes under consecutive keys 65598 to 65603. When the component is
     * absent, all six return -1, so any two of them compare equal.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65598, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Key 65599. Read from intValue when intercepted.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65599, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }

    /**
     * Key 65600. Same -1 fallback as its siblings in the search group.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65600, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }

    /**
     * Key 65601. The method name is used as it stands and forwarded to the API method of the same
     * spelling.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65601, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Key 65602, the HomeTitle counterpart of the getter above, fetched separately.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65602, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }

    /**
     * Key 65603. The int is forwarded unchanged from whichever source answers first.
     */
    public static int getSearchFragment2SearchOpenDir() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65603, null)) != null) {
            return invokeV.intValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getSearchFragment2SearchOpenDir();
        }
        return -1;
    }

    /**
     * Returns a Class object, not an instance, resolved under key 65590. The null fallback means a
     * caller that uses it to build an Intent or similar must check for null first.
     */
    public static Class<?> getPickCloudFileActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65590, null)) != null) {
            // The cast is to raw Class, so any Class object passes regardless of what it
            // represents; a non-Class objValue throws ClassCastException here.
            return (Class) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getPickCloudFileActivity();
        }
        return null;
    }

    /**
     * Key 65562. Same Class handling as the getter above.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65562, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerDupFilesActivity();
        }
        return null;
    }

    /**
     * Key 65565. Resolved independently of the string extra for the same activity under 65566.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65565, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerFailedListActivity();
        }
        return null;
    }

    /**
     * Key 65574. Class result with null fallback; no extra string getters for this activity appear
     * in this class.
     */
    public static Class<?> getFileManagerProgressActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65574, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getFileManagerProgressActivity();
        }
        return null;
    }

    /**
     * First of four MySafeBoxFragment2 strings under keys 65575 to 65578, each a separate lookup.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65575, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }

    /**
     * Key 65576. A same-named extra for OpenNetdiskFragment2 uses key 65586; the two are resolved
     * independently.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65576, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Key 65577. String cast and null fallback as usual.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65577, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }

    /**
     * Key 65578. Another Tag getter, resolved freshly on every call.
     */
    public static String getMySafeBoxFragment2Tag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65578, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getMySafeBoxFragment2Tag();
        }
        return null;
    }

    /**
     * First of four OpenNetdiskActivity2 strings under keys 65582 to 65585.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65582, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }

    /**
     * Key 65583. The interceptor answer, when non-null, hides the API value completely.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65583, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }

    /**
     * Key 65584. Forwarded unchanged; no path normalisation happens here.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65584, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }

    /**
     * Key 65585. Same String handling as the other extras.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65585, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }

    /**
     * Key 65586, first of four OpenNetdiskFragment2 strings under 65586 to 65589.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65586, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Key 65587. Null when neither source supplies a value.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65587, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }

    /**
     * Key 65588. Fetched on each call with no memory of earlier answers.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65588, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }

    /**
     * Key 65589. Resolved independently of the other Tag getters in this class.
     */
    public static String getOpenNetdiskFragment2Tag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65589, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskFragment2Tag();
        }
        return null;
    }

    /**
     * Key 65581, the Class counterpart of the OpenNetdiskActivity2 strings above. Like every
     * getter here, it makes a fresh component lookup on each call.
     */
    public static Class<?> getOpenNetdiskActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65581, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSConstantApiGen fSConstantApiGen = CommunicationManager.getInstance().getApiFactory().create(FSConstantApiGen.class);
        if (fSConstantApiGen != null) {
            return fSConstantApiGen.getOpenNetdiskActivity();
        }
        return null;
    }
}

/*
 * Exposes constants and Class objects owned by the class named in @Caller, one getter per value.
 * This package reads them through calls rather than through compile-time fields. Every getter
 * takes no arguments and returns a String, an int or a Class<?>. The values are whatever the
 * provider returns at run time, so nothing here fixes them.
 */
package com.baidu.component.recyclebin.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
@Keep
public interface FSConstantApiGen {

    /**
     * The String tag and the int request code after it are separate calls, even though both carry
     * the same owner prefix.
     */
    @CompApiMethod
    String getPluginDownloadFragment2Tag();

    @CompApiMethod
    int getPluginDownloadFragment2RequestCodeOpenCategory();

    /**
     * This and the six getters after it return one operation code each. Because the values come
     * from method calls, they are not compile-time constants and cannot be switch case labels, so
     * compare them with if/else or equals checks.
     */
    @CompApiMethod
    int getFileManagerHelper2OpDeleteRecord();

    @CompApiMethod
    int getFileManagerHelper2OpSend();

    @CompApiMethod
    int getFileManagerHelper2OpMove();

    @CompApiMethod
    int getFileManagerHelper2OpReSave();

    @CompApiMethod
    int getFileManagerHelper2OpWithdraw();

    @CompApiMethod
    int getFileManagerHelper2OpDelete();

    @CompApiMethod
    int getFileManagerHelper2OpCopy();

    /**
     * The search source and statistics getters are plain int results. Caching one in a field is
     * only sound if the provider always returns the same value.
     */
    @CompApiMethod
    int getSearchActivity2SourceFromHomeCategory();

    @CompApiMethod
    int getSearchFragment2SearchOpenDir();

    @CompApiMethod
    int getSearchActivity2SourceFromFilelistTitle();

    @CompApiMethod
    int getSearchActivity2SourceFromHomeTitle();

    @CompApiMethod
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    @CompApiMethod
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    @CompApiMethod
    String getDirectorInfoActivity2ExtraKeyFile();

    @CompApiMethod
    String getFileCategoryActivity2ExtraFromPage();

    @CompApiMethod
    String getFileCategoryActivity2ExtraMessageType();

    @CompApiMethod
    String getFileCategoryActivity2ExtraShowGuide();

    /**
     * The six FormPage getters return ints, while the Extra getters around them return Strings.
     * Mixing the two types up is caught at compile time.
     */
    @CompApiMethod
    int getFileCategoryActivity2FormPagePlatformPicker();

    @CompApiMethod
    int getFileCategoryActivity2FormPageConversation();

    @CompApiMethod
    int getFileCategoryActivity2FormPageShareList();

    @CompApiMethod
    int getFileCategoryActivity2FormPageTransAssist();

    @CompApiMethod
    int getFileCategoryActivity2FormPageTransAssistExtra();

    @CompApiMethod
    int getFileCategoryActivity2FormPageGuide();

    @CompApiMethod
    String getFileCategoryActivity2ExtraChooseLimit();

    @CompApiMethod
    String getFileCategoryActivity2ExtraChooseLimitText();

    @CompApiMethod
    String getFileCategoryActivity2ExtraLocalFiles();

    @CompApiMethod
    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    /**
     * Returns a Class object, not an instance, so this package gets the activity type without
     * importing it. It can be passed with a Context to the Intent(Context, Class) constructor.
     * Five getters in this interface return Class<?> this way.
     */
    @CompApiMethod
    Class<?> getFileManagerProgressActivity();

    @CompApiMethod
    Class<?> getFileManagerFailedListActivity();

    @CompApiMethod
    String getFileManagerFailedListActivity2ExtraFromNotification();

    @CompApiMethod
    Class<?> getFileManagerDupFilesActivity();

    @CompApiMethod
    String getFileManagerDupFilesActivity2ExtraTaskType();

    @CompApiMethod
    String getFileManagerDupFilesActivity2ExtraFromNotification();

    @CompApiMethod
    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    @CompApiMethod
    String getNetdiskFileFragment2Tag();

    @CompApiMethod
    String getCategoryFileFragment2CategoryExtra();

    @CompApiMethod
    String getCategoryFileFragment2Tag();

    @CompApiMethod
    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    @CompApiMethod
    String getMySafeBoxFragment2InSafeBoxExtra();

    @CompApiMethod
    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    @CompApiMethod
    String getMySafeBoxFragment2Tag();

    @CompApiMethod
    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    @CompApiMethod
    String getSelectNetdiskFileActivityExtraCurrentFile();

    @CompApiMethod
    int getSelectNetdiskFileActivityFormPageSelectFile();

    @CompApiMethod
    String getSelectNetdiskFileActivityExtraFromPage();

    @CompApiMethod
    String getPlayListFilePickFragment2ActionPickFiles();

    @CompApiMethod
    String getPlayListFilePickFragment2Tag();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraFromRecent();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    @CompApiMethod
    String getOpenNetdiskFragment2Tag();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraDirectory();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraNeedListFiles();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraOpenDirPath();

    @CompApiMethod
    String getOpenNetdiskActivity2ActionOpenFile();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    @CompApiMethod
    Class<?> getOpenNetdiskActivity();

    /**
     * The two CreateFolder...From getters return ints, while the three Rename getters declared
     * between them return Strings.
     */
    @CompApiMethod
    int getCreateFolderHelper2CreateFolderFromMenu();

    @CompApiMethod
    String getCreateFolderHelper2RenameNewFileName();

    @CompApiMethod
    String getCreateFolderHelper2RenameNewpath();

    @CompApiMethod
    String getCreateFolderHelper2RenameOldpath();

    @CompApiMethod
    int getCreateFolderHelper2CreateFolderFromUpload();

    @CompApiMethod
    String getPickCloudFileActivity2ExtraCallbackInfo();

    @CompApiMethod
    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    @CompApiMethod
    Class<?> getPickCloudFileActivity();

    @CompApiMethod
    int getPickCloudFileFragment2PickCloudFile();
}

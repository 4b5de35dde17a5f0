/*
 * Hands callers outside the file-system component the tags, intent extra keys, request codes,
 * source codes and activity classes it defines, read through the provider class named in @Caller.
 * No values are held here, so callers get each constant by calling its getter and never copy it.
 * Names follow Owner2Kind, where the part before 2 is the screen or helper the value belongs to.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
@Keep
public interface FSConstantApiGen {

    /**
     * The *Tag getters return strings, which a caller can use as fragment tags to find or tell
     * apart the fragments made in FSCreateObjectApiGen.
     */
    @CompApiMethod
    String getMySafeBoxFragment2Tag();

    @CompApiMethod
    String getCategoryFileFragment2Tag();

    /**
     * Returns an extra key name, not a category value.
     */
    @CompApiMethod
    String getCategoryFileFragment2CategoryExtra();

    @CompApiMethod
    String getNetdiskFileFragment2Tag();

    @CompApiMethod
    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    @CompApiMethod
    String getPluginDownloadFragment2Tag();

    /**
     * Request codes are ints, so compare them with the code received in a result, not as strings.
     */
    @CompApiMethod
    int getPluginDownloadFragment2RequestCodeOpenCategory();

    @CompApiMethod
    String getOpenNetdiskFragment2Tag();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraFromRecent();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    @CompApiMethod
    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    @CompApiMethod
    String getPickCloudFileActivity2ExtraCallbackInfo();

    @CompApiMethod
    int getPickCloudFileFragment2PickCloudFile();

    @CompApiMethod
    String getDirectorInfoActivity2ExtraKeyFile();

    /**
     * The Class<?> getters return activity classes, so a caller can target them in an Intent
     * without a compile-time dependency on them.
     */
    @CompApiMethod
    Class<?> getOpenNetdiskActivity();

    @CompApiMethod
    String getOpenNetdiskActivity2ActionOpenFile();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraOpenDirPath();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraNeedListFiles();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    @CompApiMethod
    Class<?> getPickCloudFileActivity();

    /**
     * Each *Extra getter returns a key name, and the caller supplies the value that goes under it.
     */
    @CompApiMethod
    String getFileCategoryActivity2ExtraChooseLimit();

    @CompApiMethod
    String getFileCategoryActivity2ExtraChooseLimitText();

    @CompApiMethod
    String getFileCategoryActivity2ExtraFromPage();

    @CompApiMethod
    String getFileCategoryActivity2ExtraShowGuide();

    @CompApiMethod
    String getFileCategoryActivity2ExtraLocalFiles();

    @CompApiMethod
    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    @CompApiMethod
    String getFileCategoryActivity2ExtraMessageType();

    /**
     * The FormPage ints are source codes meant to be stored under the key from
     * getFileCategoryActivity2ExtraFromPage.
     */
    @CompApiMethod
    int getFileCategoryActivity2FormPageConversation();

    @CompApiMethod
    int getFileCategoryActivity2FormPagePlatformPicker();

    @CompApiMethod
    int getFileCategoryActivity2FormPageShareList();

    @CompApiMethod
    int getFileCategoryActivity2FormPageGuide();

    @CompApiMethod
    int getFileCategoryActivity2FormPageTransAssist();

    @CompApiMethod
    int getFileCategoryActivity2FormPageTransAssistExtra();

    @CompApiMethod
    String getSelectNetdiskFileActivityExtraFromPage();

    @CompApiMethod
    String getSelectNetdiskFileActivityExtraCurrentFile();

    /**
     * Pairs with the key from getSelectNetdiskFileActivityExtraFromPage in the same way.
     */
    @CompApiMethod
    int getSelectNetdiskFileActivityFormPageSelectFile();

    @CompApiMethod
    Class<?> getFileManagerProgressActivity();

    @CompApiMethod
    Class<?> getFileManagerDupFilesActivity();

    @CompApiMethod
    String getFileManagerDupFilesActivity2ExtraTaskType();

    @CompApiMethod
    String getFileManagerDupFilesActivity2ExtraFromNotification();

    @CompApiMethod
    String getFileManagerFailedListActivity2ExtraFromNotification();

    /**
     * The Op ints name operation types. Compare them only with values from these same getters and
     * never with literals.
     */
    @CompApiMethod
    int getFileManagerHelper2OpMove();

    @CompApiMethod
    int getFileManagerHelper2OpCopy();

    @CompApiMethod
    int getFileManagerHelper2OpDelete();

    @CompApiMethod
    int getFileManagerHelper2OpDeleteRecord();

    @CompApiMethod
    int getFileManagerHelper2OpWithdraw();

    @CompApiMethod
    int getFileManagerHelper2OpReSave();

    @CompApiMethod
    int getFileManagerHelper2OpSend();

    /**
     * These two ints are the createFrom codes that createFolderHelper in FSCreateObjectApiGen
     * accepts.
     */
    @CompApiMethod
    int getCreateFolderHelper2CreateFolderFromUpload();

    @CompApiMethod
    int getCreateFolderHelper2CreateFolderFromMenu();

    /**
     * The three rename keys are strings for the old path, the new path and the new file name of a
     * rename result.
     */
    @CompApiMethod
    String getCreateFolderHelper2RenameOldpath();

    @CompApiMethod
    String getCreateFolderHelper2RenameNewpath();

    @CompApiMethod
    String getCreateFolderHelper2RenameNewFileName();

    @CompApiMethod
    String getMySafeBoxFragment2InSafeBoxExtra();

    @CompApiMethod
    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    @CompApiMethod
    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    /**
     * The SourceFrom ints and the Statictis ints are separate sets, even where their names refer
     * to the same title bar.
     */
    @CompApiMethod
    int getSearchActivity2SourceFromFilelistTitle();

    @CompApiMethod
    int getSearchActivity2SourceFromHomeTitle();

    @CompApiMethod
    int getSearchActivity2SourceFromHomeCategory();

    @CompApiMethod
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    @CompApiMethod
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    /**
     * The BaseNetdiskFragment extras carry a directory and source markers for audio play lists and
     * shared directories.
     */
    @CompApiMethod
    String getBaseNetdiskFragment2ExtraDirectory();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    @CompApiMethod
    String getPlayListFilePickFragment2Tag();

    @CompApiMethod
    String getPlayListFilePickFragment2ActionPickFiles();

    /**
     * Returns an int operation code for moving files within the cloud disk.
     */
    @CompApiMethod
    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    @CompApiMethod
    Class<?> getFileManagerFailedListActivity();

    /**
     * Returns an int code under the SearchFragment owner for opening a directory from search.
     */
    @CompApiMethod
    int getSearchFragment2SearchOpenDir();
}

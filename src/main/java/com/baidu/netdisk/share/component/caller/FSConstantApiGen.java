/*
 * Exposes values that callers need from the file-system component: String keys named after extras,
 * tags and actions; integer codes for pages, operations, request codes and search sources; and
 * Class objects for several activities. Every method takes no arguments and is marked
 * @CompApiMethod. The interface keeps no state, so the calls can be made in any order. Because
 * these are method results rather than static final fields, javac does not inline the values into
 * calling code. They are read at run time from whatever implements the interface, through the
 * provider named in @Caller.
 */
package com.baidu.netdisk.share.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
@Keep
public interface FSConstantApiGen {

    /**
     * String getters start here, and the text each one returns is set by the implementation. Code
     * that writes an extra with one key and reads it back elsewhere should call the same getter on
     * both sides rather than copying the literal.
     */
    @CompApiMethod
    String getCategoryFileFragment2CategoryExtra();

    @CompApiMethod
    String getCategoryFileFragment2Tag();

    @CompApiMethod
    String getSelectNetdiskFileActivityExtraCurrentFile();

    @CompApiMethod
    String getSelectNetdiskFileActivityExtraFromPage();

    @CompApiMethod
    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    @CompApiMethod
    String getPickCloudFileActivity2ExtraCallbackInfo();

    @CompApiMethod
    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    @CompApiMethod
    String getMySafeBoxFragment2InSafeBoxExtra();

    @CompApiMethod
    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    @CompApiMethod
    String getMySafeBoxFragment2Tag();

    @CompApiMethod
    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    @CompApiMethod
    String getNetdiskFileFragment2Tag();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraFromRecent();

    @CompApiMethod
    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    @CompApiMethod
    String getOpenNetdiskFragment2Tag();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraOpenDirPath();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    @CompApiMethod
    String getOpenNetdiskActivity2ActionOpenFile();

    @CompApiMethod
    String getOpenNetdiskActivity2ExtraNeedListFiles();

    @CompApiMethod
    String getFileCategoryActivity2ExtraFromPage();

    @CompApiMethod
    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    @CompApiMethod
    String getFileCategoryActivity2ExtraLocalFiles();

    @CompApiMethod
    String getFileCategoryActivity2ExtraMessageType();

    @CompApiMethod
    String getFileCategoryActivity2ExtraShowGuide();

    @CompApiMethod
    String getFileCategoryActivity2ExtraChooseLimit();

    @CompApiMethod
    String getFileCategoryActivity2ExtraChooseLimitText();

    /**
     * Integer codes start here. Treat them as opaque values to compare with ==, since this
     * interface fixes no numbers and two getters may return equal values.
     */
    @CompApiMethod
    int getFileCategoryActivity2FormPageConversation();

    @CompApiMethod
    int getFileCategoryActivity2FormPageGuide();

    @CompApiMethod
    int getFileCategoryActivity2FormPagePlatformPicker();

    @CompApiMethod
    int getFileCategoryActivity2FormPageShareList();

    @CompApiMethod
    int getFileCategoryActivity2FormPageTransAssist();

    @CompApiMethod
    int getFileCategoryActivity2FormPageTransAssistExtra();

    @CompApiMethod
    int getSelectNetdiskFileActivityFormPageSelectFile();

    /**
     * The seven FileManagerHelper operation getters form one set. A switch over them must be
     * written as if-else, because Java case labels need compile-time constants and these are
     * method results.
     */
    @CompApiMethod
    int getFileManagerHelper2OpCopy();

    @CompApiMethod
    int getFileManagerHelper2OpMove();

    @CompApiMethod
    int getFileManagerHelper2OpWithdraw();

    @CompApiMethod
    int getFileManagerHelper2OpReSave();

    @CompApiMethod
    int getFileManagerHelper2OpSend();

    @CompApiMethod
    int getFileManagerHelper2OpDelete();

    @CompApiMethod
    int getFileManagerHelper2OpDeleteRecord();

    @CompApiMethod
    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    @CompApiMethod
    int getPickCloudFileFragment2PickCloudFile();

    @CompApiMethod
    int getCreateFolderHelper2CreateFolderFromMenu();

    @CompApiMethod
    int getCreateFolderHelper2CreateFolderFromUpload();

    /**
     * Three more String getters for rename paths and the new file name; they sit beside the
     * CreateFolderHelper int codes above.
     */
    @CompApiMethod
    String getCreateFolderHelper2RenameNewpath();

    @CompApiMethod
    String getCreateFolderHelper2RenameNewFileName();

    @CompApiMethod
    String getCreateFolderHelper2RenameOldpath();

    @CompApiMethod
    int getSearchActivity2SourceFromHomeCategory();

    @CompApiMethod
    int getSearchActivity2SourceFromHomeTitle();

    @CompApiMethod
    int getSearchActivity2SourceFromFilelistTitle();

    @CompApiMethod
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    @CompApiMethod
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    @CompApiMethod
    String getPlayListFilePickFragment2ActionPickFiles();

    @CompApiMethod
    String getPlayListFilePickFragment2Tag();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    @CompApiMethod
    String getBaseNetdiskFragment2ExtraDirectory();

    @CompApiMethod
    String getDirectorInfoActivity2ExtraKeyFile();

    @CompApiMethod
    int getPluginDownloadFragment2RequestCodeOpenCategory();

    @CompApiMethod
    String getPluginDownloadFragment2Tag();

    /**
     * Return Class objects for activities, so a caller can build an explicit Intent or check a
     * type without this interface importing those classes.
     */
    @CompApiMethod
    Class<?> getOpenNetdiskActivity();

    @CompApiMethod
    Class<?> getPickCloudFileActivity();

    @CompApiMethod
    Class<?> getFileManagerProgressActivity();

    @CompApiMethod
    Class<?> getFileManagerDupFilesActivity();

    @CompApiMethod
    Class<?> getFileManagerFailedListActivity();

    /**
     * Extra keys for the duplicate-files and failed-list activities whose Class objects are
     * returned just above.
     */
    @CompApiMethod
    String getFileManagerDupFilesActivity2ExtraTaskType();

    @CompApiMethod
    String getFileManagerDupFilesActivity2ExtraFromNotification();

    @CompApiMethod
    String getFileManagerFailedListActivity2ExtraFromNotification();

    @CompApiMethod
    int getSearchFragment2SearchOpenDir();
}

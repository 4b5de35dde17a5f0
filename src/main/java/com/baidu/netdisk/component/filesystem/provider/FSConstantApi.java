/*
 * Serves a fixed set of string keys, tag names, activity classes and int codes through instance
 * getters marked @CompApiMethod, under the @Provider name of this class. Every getter and the
 * constructor first read the static Interceptable $ic. When it is set, the call goes to it with an
 * id of its own, and a non-null InterceptResult replaces the built-in value. When $ic is null, or
 * the interceptor gives back null, the hard-coded literal is returned. The getters keep no
 * instance state, so they can be called in any order and on any instance.
 */
package com.baidu.netdisk.component.filesystem.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerProgressActivity;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Provider("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
@Keep
public class FSConstantApi {
    /**
     * $ic is static, so a single interceptor, once set, covers every instance. Each method copies
     * it into a local once, so a change to the field between the null check and the call can't
     * cause a null dereference.
     */
    public static Interceptable $ic;
    /**
     * transient keeps $fh out of default Java serialization of an instance.
     */
    public transient FieldHolder $fh;

    /**
     * With no interceptor the constructor does nothing beyond Object's. With one, it calls
     * invokeUnInit first, and the flag that call leaves in the InitContext decides whether the
     * interceptor also runs the body through invokeInitBody.
     */
    public FSConstantApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // invokeUnInit runs before the instance is handed out and fills context.flag, which
            // the branch below tests.
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only bit 0 decides the branch. Example: flag 3 (binary 11) has bit 0 set and takes
            // the interceptor path, while flag 2 (binary 10) has it clear and falls through.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg has to be set before invokeInitBody, because the context is the only way
                // that call receives the instance under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                // Returning here skips the rest of the constructor. No statements follow the if,
                // so both paths leave $fh at its default null.
                return;
            }
        }
    }

    /**
     * The getters below all share this shape: read $ic, call invokeV with the getter's id and
     * this, and return the result's value if one came back, otherwise the literal. Callers that
     * test a returned value should call the getter rather than copy its literal, because an
     * interceptor can change the result.
     */
    @CompApiMethod
    public String getCreateFolderHelper2RenameOldpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV receives only the id and this, so the id is the only thing that tells the
            // interceptor which getter is asking. Each getter passes a different one.
            InterceptResult invokeV = interceptable.invokeV(1048586, this);
            // While an interceptor is set, a null result is the only way to reach the built-in
            // literal.
            if (invokeV != null) {
                // A non-String objValue makes this cast throw ClassCastException. A null objValue
                // is returned as null and is not replaced by the literal.
                return (String) invokeV.objValue;
            }
        }
        // Reached when there is no interceptor or it returned null. A string literal is interned,
        // so repeated calls return the same String instance.
        return "rename_oldPath";
    }

    /**
     * Pairs with the old-path key above. The two literals differ only in their suffix,
     * rename_oldPath versus rename_newPath.
     */
    @CompApiMethod
    public String getCreateFolderHelper2RenameNewpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048585, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "rename_newPath";
    }

    /**
     * String keys compare case-sensitively, so the mixed-case rename_newFileName has to be used
     * exactly as written.
     */
    @CompApiMethod
    public String getCreateFolderHelper2RenameNewFileName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048584, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "rename_newFileName";
    }

    /**
     * Int getters read invokeV.intValue and don't cast objValue. Example: with no interceptor this
     * returns 2. If the interceptor returns a result whose intValue is 7, the caller gets 7.
     */
    @CompApiMethod
    public int getCreateFolderHelper2CreateFolderFromMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048582, this);
            if (invokeV != null) {
                // Only the int field of the result is read here; objValue is ignored for this
                // getter.
                return invokeV.intValue;
            }
        }
        return 2;
    }

    @CompApiMethod
    public String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_param_from_audio_play_list";
    }

    /**
     * The default is 0, the same number returned by getFileManagerHelper2OpDelete,
     * getFileCategoryActivity2FormPageConversation and
     * getPluginDownloadFragment2RequestCodeOpenCategory, so a bare 0 does not show which getter
     * produced it.
     */
    @CompApiMethod
    public int getCreateFolderHelper2CreateFolderFromUpload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048583, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 0;
    }

    /**
     * This literal and the two other MySafeBoxFragment keys, dir_path_safe_box_extra and
     * extra_embed_in_main_tab, are all different, so each one stays distinct as a key.
     */
    @CompApiMethod
    public String getMySafeBoxFragment2InSafeBoxExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048616, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "in_safe_box_extra";
    }

    /**
     * Unlike the lowercase keys nearby, this literal is all uppercase, and lookups have to use
     * EXTRA_DIRECTORY exactly.
     */
    @CompApiMethod
    public String getBaseNetdiskFragment2ExtraDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "EXTRA_DIRECTORY";
    }

    /**
     * Most tag getters return the fragment name found in the getter name.
     * getOpenNetdiskFragment2Tag differs and returns OpenNetdiskDirFragment.
     */
    @CompApiMethod
    public String getCategoryFileFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048580, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "CategoryFileFragment";
    }

    /**
     * Each tag literal is different, so no two tag getters return the same name by default.
     */
    @CompApiMethod
    public String getMySafeBoxFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048617, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "MySafeBoxFragment";
    }

    /**
     * Class getters return a class literal by default. An interceptor result's objValue is cast to
     * Class instead, so it can name any other type.
     */
    @CompApiMethod
    public Class<?> getFileManagerDupFilesActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048601, this);
            if (invokeV != null) {
                // The raw Class cast checks only that objValue is some Class. Any class passes,
                // and a non-Class object throws ClassCastException.
                return (Class) invokeV.objValue;
            }
        }
        return FileManagerDupFilesActivity.class;
    }

    /**
     * Codes from the getFileCategoryActivity2FormPage getters run Conversation 0, Guide 1,
     * PlatformPicker 2, ShareList 3, TransAssist 4 and TransAssistExtra 5, so by default no two of
     * them are equal.
     */
    @CompApiMethod
    public int getFileCategoryActivity2FormPageGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048596, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 1;
    }

    /**
     * The default is 4, the same number as getFileCategoryActivity2FormPageTransAssist. Nothing in
     * this class links the two values.
     */
    @CompApiMethod
    public int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048581, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 4;
    }

    /**
     * The dotted FileCategoryActivity literals are plain strings. Returning them loads and checks
     * no class.
     */
    @CompApiMethod
    public String getFileCategoryActivity2ExtraShowGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048594, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE";
    }

    @CompApiMethod
    public int getFileCategoryActivity2FormPagePlatformPicker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048597, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 2;
    }

    /**
     * The literal ends in EXTRA_FORM_PAGE. The returned string, not the getter name, is the key
     * that matches.
     */
    @CompApiMethod
    public String getFileCategoryActivity2ExtraFromPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048590, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE";
    }

    /**
     * The default is 100, outside the 0 to 5 range of the FileCategoryActivity form-page codes.
     * The two sets come from separate getters.
     */
    @CompApiMethod
    public int getSelectNetdiskFileActivityFormPageSelectFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048645, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 100;
    }

    /**
     * The tag literal here is OpenNetdiskDirFragment, with a Dir that the getter name lacks.
     */
    @CompApiMethod
    public String getOpenNetdiskFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048628, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "OpenNetdiskDirFragment";
    }

    @CompApiMethod
    public String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048624, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_refresh_after_open";
    }

    @CompApiMethod
    public String getFileCategoryActivity2ExtraMessageType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048593, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_MESSAGE_TYPE";
    }

    /**
     * The key literal is KEY_FILE_WRAPPER, so the key text does not follow the getter name.
     */
    @CompApiMethod
    public String getDirectorInfoActivity2ExtraKeyFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048587, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "KEY_FILE_WRAPPER";
    }

    @CompApiMethod
    public String getOpenNetdiskFragment2ExtraFromRecent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048626, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_from_recent";
    }

    /**
     * Codes from the getFileManagerHelper2Op getters are Delete 0, Move 1, Copy 3, DeleteRecord 5,
     * Send 6, Withdraw 7 and ReSave 8. None of them returns 2 or 4 by default.
     */
    @CompApiMethod
    public int getFileManagerHelper2OpDelete() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048607, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 0;
    }

    @CompApiMethod
    public String getFileCategoryActivity2ExtraChooseLimitText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048589, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT_TEXT";
    }

    @CompApiMethod
    public String getNetdiskFileFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048619, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "NetdiskFileFragment";
    }

    @CompApiMethod
    public String getSelectNetdiskFileActivityExtraFromPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048644, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_FORM_PAGE";
    }

    @CompApiMethod
    public int getFileManagerHelper2OpWithdraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048612, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 7;
    }

    /**
     * The default is 10081, far above the other search codes. Like every int here it comes from
     * intValue when intercepted, so any int can replace it.
     */
    @CompApiMethod
    public int getSearchFragment2SearchOpenDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048642, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 10081;
    }

    @CompApiMethod
    public Class<?> getOpenNetdiskActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048620, this);
            if (invokeV != null) {
                return (Class) invokeV.objValue;
            }
        }
        return OpenNetdiskActivity.class;
    }

    @CompApiMethod
    public String getFileManagerDupFilesActivity2ExtraTaskType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048603, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_task_type";
    }

    /**
     * The literal ends in EXTRA_CURRENT_FOLDER_FILE, while the getter says CurrentFile. The
     * returned text is what has to match.
     */
    @CompApiMethod
    public String getSelectNetdiskFileActivityExtraCurrentFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048643, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_CURRENT_FOLDER_FILE";
    }

    @CompApiMethod
    public String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048627, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_title_align_left";
    }

    /**
     * The two start-action codes are 10 (home title) and 11 (file-list title). They are separate
     * from the source codes 1, 2 and 3 returned by the getSearchActivity2SourceFrom getters.
     */
    @CompApiMethod
    public int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048640, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 11;
    }

    /**
     * Returns the same literal as getMySafeBoxFragment2ExtraEmbedInMainTab. Each getter has its
     * own id, so an interceptor can change one result without the other.
     */
    @CompApiMethod
    public String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048625, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_embed_in_main_tab";
    }

    @CompApiMethod
    public Class<?> getFileManagerFailedListActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048604, this);
            if (invokeV != null) {
                return (Class) invokeV.objValue;
            }
        }
        return FileManagerFailedListActivity.class;
    }

    /**
     * Returns the same extra_from_notification literal as
     * getFileManagerDupFilesActivity2ExtraFromNotification. The two ids differ, so they can be
     * overridden separately.
     */
    @CompApiMethod
    public String getFileManagerFailedListActivity2ExtraFromNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048605, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_from_notification";
    }

    @CompApiMethod
    public String getOpenNetdiskActivity2ActionOpenFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048621, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "action_open_file";
    }

    /**
     * An uppercase action literal with no dotted prefix, unlike the FileCategoryActivity keys.
     */
    @CompApiMethod
    public String getPlayListFilePickFragment2ActionPickFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048633, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "ACTION_PICK_FILES";
    }

    @CompApiMethod
    public int getFileCategoryActivity2FormPageShareList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048598, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 3;
    }

    @CompApiMethod
    public String getPlayListFilePickFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048634, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "PlayListFilePickFragment";
    }

    @CompApiMethod
    public int getFileCategoryActivity2FormPageTransAssist() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048599, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 4;
    }

    @CompApiMethod
    public int getFileCategoryActivity2FormPageTransAssistExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048600, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 5;
    }

    @CompApiMethod
    public int getFileManagerHelper2OpCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048606, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 3;
    }

    @CompApiMethod
    public int getFileManagerHelper2OpDeleteRecord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048608, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 5;
    }

    @CompApiMethod
    public int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048641, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 10;
    }

    @CompApiMethod
    public String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048592, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX";
    }

    @CompApiMethod
    public int getFileManagerHelper2OpMove() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048609, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 1;
    }

    @CompApiMethod
    public int getFileManagerHelper2OpReSave() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048610, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 8;
    }

    @CompApiMethod
    public String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048614, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "dir_path_safe_box_extra";
    }

    /**
     * Source codes are HomeTitle 1, FilelistTitle 2 and HomeCategory 3, which are distinct by
     * default.
     */
    @CompApiMethod
    public int getSearchActivity2SourceFromHomeTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048639, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 1;
    }

    @CompApiMethod
    public int getFileCategoryActivity2FormPageConversation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048595, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 0;
    }

    @CompApiMethod
    public String getFileCategoryActivity2ExtraLocalFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048591, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES";
    }

    @CompApiMethod
    public int getFileManagerHelper2OpSend() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048611, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 6;
    }

    @CompApiMethod
    public int getSearchActivity2SourceFromFilelistTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048637, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 2;
    }

    @CompApiMethod
    public Class<?> getFileManagerProgressActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048613, this);
            if (invokeV != null) {
                return (Class) invokeV.objValue;
            }
        }
        return FileManagerProgressActivity.class;
    }

    @CompApiMethod
    public String getOpenNetdiskActivity2ExtraOpenDirPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048623, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_open_dir_path";
    }

    @CompApiMethod
    public int getSearchActivity2SourceFromHomeCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048638, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 3;
    }

    /**
     * The default is 0 unless an interceptor supplies another intValue.
     */
    @CompApiMethod
    public int getPluginDownloadFragment2RequestCodeOpenCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048635, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 0;
    }

    @CompApiMethod
    public Class<?> getPickCloudFileActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048629, this);
            if (invokeV != null) {
                return (Class) invokeV.objValue;
            }
        }
        return PickCloudFileActivity.class;
    }

    @CompApiMethod
    public String getPickCloudFileActivity2ExtraCallbackInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048630, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "EXTRA_CALLBACK_INFO";
    }

    /**
     * The default is 1111, and an intercepted result replaces it like any other int code.
     */
    @CompApiMethod
    public int getPickCloudFileFragment2PickCloudFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048632, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 1111;
    }

    @CompApiMethod
    public String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048631, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_target_fragment_tag";
    }

    @CompApiMethod
    public String getPluginDownloadFragment2Tag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048636, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "PluginDownloadFragment";
    }

    @CompApiMethod
    public String getCategoryFileFragment2CategoryExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048579, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "category_extra";
    }

    @CompApiMethod
    public String getFileCategoryActivity2ExtraChooseLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048588, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT";
    }

    /**
     * Returns the same literal as getOpenNetdiskFragment2ExtraEmbedInMainTab, under a different
     * id.
     */
    @CompApiMethod
    public String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048615, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_embed_in_main_tab";
    }

    /**
     * The key carries a dotted prefix ending in EXTRA_HIDE_BOTTOM_EMPTY_VIEW, unlike the bare keys
     * of the other NetdiskFileFragment getters.
     */
    @CompApiMethod
    public String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048618, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "com.baidu.netdisk.EXTRA_HIDE_BOTTOM_EMPTY_VIEW";
    }

    /**
     * This key is uppercase, while getBaseNetdiskFragment2ExtraParamFromAudioPlayList returns a
     * lowercase one. The two differ in case as well as in wording.
     */
    @CompApiMethod
    public String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048578, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "EXTRA_PARAM_FROM_SHARE_DIRECTORY";
    }

    @CompApiMethod
    public String getOpenNetdiskActivity2ExtraNeedListFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048622, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_need_list_files";
    }

    /**
     * Shares its literal with getFileManagerFailedListActivity2ExtraFromNotification. A caller
     * holding only the string can't tell which getter produced it.
     */
    @CompApiMethod
    public String getFileManagerDupFilesActivity2ExtraFromNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048602, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "extra_from_notification";
    }
}

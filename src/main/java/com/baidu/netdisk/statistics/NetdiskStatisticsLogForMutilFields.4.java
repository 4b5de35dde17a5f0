package com.baidu.netdisk.statistics;

/**
 * Holds the statistics key strings in the nested StatisticsKeys interface; the outer class
 * declares nothing of its own. Fields in an interface are implicitly public, static and final, and
 * each one is set from a string literal, so it is a compile-time constant. The Java compiler
 * copies such values into every class that reads them. After a value is edited here, a class
 * compiled against the old value keeps sending the old key until it is rebuilt too. Nothing here
 * checks that keys are unique: noteFavoriteMenuShareClick and noteFavoriteMenuShareClickSecond
 * hold the same string, and so do dlnaEnableOperation and dlnaEnableOperationSecond. Each value is
 * the snake_case form of its field name, apart from a few spelled as they stand (for example
 * "sucess" and "clock").
 */
public class NetdiskStatisticsLogForMutilFields {

    // 共有字段, 统一的key
    public interface StatisticsKeys {
        // CLOUD_IMAGE_PAGE_DURATION
        public static final String cloudImagePageDuration = "cloud_image_page_duration";
        // cloud_image_page_total_time
        public static final String cloudImagePageTotalTime = "cloud_image_page_total_time";
        // ENTER_CLOUD_IMAGE_PAGE
        public static final String enterCloudImagePage = "enter_cloud_image_page";


        // FULL_SCREEN_IMAGE_LOAD_TIME_DURATION
        public static final String fullScreenImageLoadTimeDuration = "full_screen_image_load_time_duration";
        // FULL_SCREEN_IMAGE_LOAD_TIME
        public static final String fullScreenImageLoadTime = "full_screen_image_load_time";
        // FULL_SCREEN_IMAGE_LOAD
        public static final String fullScreenImageLoad = "full_screen_image_load";


        // TIMELINE_SCROLL_SCREEN_COUNT
        public static final String timelineScrollScreenCount = "timeline_scroll_screen_count";

        // PLAY_EXIT_ANIMATE_FINISH_PREVIEW
        public static final String playExitAnimateFinishPreview = "play_exit_animate_finish_preview";

        // DRAG_SELECT_USER_COUNT
        public static final String dragSelectUserCount = "drag_select_user_count";

        // LONG_CLICK_TO_MULTI_CHOICE_STATE
        public static final String longClickToMultiChoiceState = "long_click_to_multi_choice_state";

        // ALL_SELECT_AND_DELETE_CLICK
        public static final String allSelectAndDeleteClick = "all_select_and_delete_click";



        // VIDEO_PAUSE_CLOSE_CLICK
        public static final String videoPauseCloseClick = "video_pause_close_click";

        // VIDEO_PAUSE_CLICK
        public static final String videoPauseClick = "video_pause_click";

        // VIDEO_PAUSE_SHOW
        public static final String videoPauseShow = "video_pause_show";

        //OPEN_FILE_BY_3RD
        public static final String openFileBy3rd = "open_file_by_3rd";

        // SHOW_MARK_OTHER_GUIDE
        public static final String showMarkOtherGuide = "show_mark_other_guide";
        // CLICK_CLOSE_MARK_OTHER_GUIDE
        public static final String clickCloseMarkOtherGuide = "click_close_mark_other_guide";
        // MARK_FACE_SUCCESS_IN_MARK_OTHER_GUIDE
        public static final String markFaceSuccessInMarkOtherGuide = "mark_face_success_in_mark_other_guide";
        // CLICK_VIEW_MARKED_PERSONS_IN_MARK_OTHER_GUIDE
        public static final String clickViewMarkedPersonsInMarkOtherGuide = "click_view_marked_persons_in_mark_other_guide";

        // PERSON_TIMELINE_SHARE_CLICK
        public static final String personTimelineShareClick = "person_timeline_share_click";
        // PERSON_TIMELINE_REMOVE_PERSON_CLICK
        public static final String personTimelineRemovePersonClick = "person_timeline_remove_person_click";
        // IMAGE_PREVIEW_REMOVE_PERSON_CLICK
        public static final String imagePreviewRemovePersonClick = "image_preview_remove_person_click";
        // PERSON_TIMELINE_REMOVE_PERSON_EXCEED_LIMIT
        public static final String personTimelineRemovePersonExceedLimit = "person_timeline_remove_person_exceed_limit";
        // PERSON_TIMELINE_CHANGE_COVER
        public static final String personTimelineChangeCover = "person_timeline_change_cover";
        // PERSON_TIMELINE_MARK_NAME
        public static final String personTimelineMarkName = "person_timeline_mark_name";
        // PERSON_TIMELINE_MARK_RELATION
        public static final String personTimelineMarkRelation = "person_timeline_mark_relation";
        // PERSON_TIMELINE_INVITE_CLICK
        public static final String personTimelineInviteClick = "person_timeline_invite_click";

        // property_album
        public static final String propertyAlbum = "property_album";
        // mark_person_name_click
        public static final String markPersonNameClick = "mark_person_name_click";
        // mark_person_relation_click
        public static final String markPersonRelationClick = "mark_person_relation_click";
        // mark_name_select_marked_person
        public static final String markNameSelectMarkedPerson = "mark_name_select_marked_person";

        // merge person progressdialog sucess
        public static final String mergePersonSucess = "merge_person_sucess";
        // merge person progressdialog failed
        public static final String mergePersonFailed = "merge_person_failed";
        // merge person dialog cancel button click
        public static final String mergePersonDlgCancelClick = "merge_person_dlg_cancel_click";
        // mark person name use search
        public static final String markPersonNameUseSearch = "mark_person_name_use_search";

        // PERSON_TIMELINE_TOTAL_TIME
        public static final String personTimelineTotalTime = "person_timeline_total_time";
        //PERSON_TIMELINE_TIME
        public static final String personTimelineTime = "person_timeline_time";


        // IMAGE_PREVIEW_TOTAL_COUNT_80
        public static final String imagePreviewTotalCount80 = "image_preview_total_count_80";
        // PHOTO_FILE_SUCCESS_ALL_80
        public static final String photoFileSuccessAll80 = "photo_file_success_all_80";


        // SHOW_GUIDE_NEW_VERSION
        public static final String showGuideNewVersion = "show_guide_new_version";


        // SHOW_GUIDE_ALL_NETDISK_NORMAL_ALBUM
        public static final String showGuideAllNetdiskNormalAlbum = "show_guide_all_netdisk_normal_album";

        // SEND_SHARE_DIR_LINK_WITH_WEIXIN
        public static final String sendShareDirLinkWithWeixin = "send_share_dir_link_with_weixin";


        // SEND_SHARE_DIR_LINK
        public static final String sendShareDirLink = "send_share_dir_link";


        // CLICK_ADD_SHARE_DIR_MEMBER
        public static final String clickAddShareDirMember = "click_add_share_dir_member";
        // CLICK_REMOVE_SHARE_DIR_MEMBER
        public static final String clickRemoveShareDirMember = "click_remove_share_dir_member";
        // CLICK_ACCEPT_SHARE_DIR_MEMBER
        public static final String clickAcceptShareDirMember = "click_accept_share_dir_member";
        // CLICK_SHARE_DIR_OPERATION_LOG
        public static final String clickShareDirOperationLog = "click_share_dir_operation_log";
        // CREATE_SHARE_DIRECTORY_SUCCESS
        public static final String createShareDirectorySuccess = "create_share_directory_success";
        // CLICK_MOVE_IN_SHARE_DIRECTORY
        public static final String clickMoveInShareDirectory = "click_move_in_share_directory";
        // CLICK_COPY_SHARE_DIRECTORY
        public static final String clickCopyShareDirectory = "click_copy_share_directory";
        // CLICK_MODIFY_RELATION
        public static final String clickModifyRelation = "click_modify_relation";

        /**
         * This is the follow half of the pair with clickDeleteFollowButtonFromShareDirectory on
         * the next line. Both values end in "_from_share_directory", unlike the "share_dir"
         * spelling used by the member and link keys above.
         */
        public static final String clickFollowButtonFromShareDirectory = "click_follow_button_from_share_directory";
        // click_delete_follow_button_from_share_directory
        public static final String clickDeleteFollowButtonFromShareDirectory = "click_delete_follow_button_from_share_directory";
        // click_share_directory_detail
        public static final String clickShareDirectoryDetail = "click_share_directory_detail";
        // click_cancel_share_directory
        public static final String clickCancelShareDirectory = "click_cancel_share_directory";



        // CHANGE_DIR_TYPE_OPERATION
        public static final String changeDirTypeOperation = "change_dir_type_operation";
        // CHANGE_TO_BABY_DIR_TYPE_OPERATION
        public static final String changeToBabyDirTypeOperation = "change_to_baby_dir_type_operation";
        // CHANGE_TO_TRAVEL_DIR_TYPE_OPERATION
        public static final String changeToTravelDirTypeOperation = "change_to_travel_dir_type_operation";
        // CHANGE_TO_PHOTO_DIR_TYPE_OPERATION
        public static final String changeToPhotoDirTypeOperation = "change_to_photo_dir_type_operation";
        // CHANGE_TO_NORMAL_DIR_TYPE_OPERATION
        public static final String changeToNormalDirTypeOperation = "change_to_normal_dir_type_operation";



        // SHOW_MARK_MYSELF_GUIDE
        public static final String showMarkMyselfGuide = "show_mark_myself_guide";
        // CLICK_CLOSE_MARK_MYSELF_GUIDE
        public static final String clickCloseMarkMyselfGuide = "click_close_mark_myself_guide";
        // CLICK_FIRST_SIX_FACE_IN_MARK_MYSELF_GUIDE
        public static final String clickFirstSixFaceInMarkMyselfGuide = "click_first_six_face_in_mark_myself_guide";
        // CLICK_NON_OF_THESE_IN_MARK_MYSELF_GUIDE
        public static final String clickNonOfTheseInMarkMyselfGuide = "click_non_of_these_in_mark_myself_guide";
        // NEED_MERGE_FACE_IN_MARK_MYSELF_GUIDE
        public static final String needMergeFaceInMarkMyselfGuide = "need_merge_face_in_mark_myself_guide";
        // MARK_SINGLE_FACE_FAILED_IN_MARK_MYSELF_GUIDE
        public static final String markSingleFaceFailedInMarkMyselfGuide = "mark_single_face_failed_in_mark_myself_guide";
        // MERGE_FACE_FAILED_IN_MARK_MYSELF_GUIDE
        public static final String mergeFaceFailedInMarkMyselfGuide = "merge_face_failed_in_mark_myself_guide";






        //card_package_import_dialog_one_click_btn
        public static final String cardPackageImportDialogOneClickBtn = "card_package_import_dialog_one_click_btn";
        //card_package_import_dialog_one_show
        public static final String cardPackageImportDialogOneShow = "card_package_import_dialog_one_show";
        // card_package_import_dialog_three_show
        public static final String cardPackageImportDialogThreeShow = "card_package_import_dialog_three_show";
        //card_package_import_dialog_three_click_btn
        public static final String cardPackageImportDialogThreeClickBtn = "card_package_import_dialog_three_click_btn";
        // start_package_from_import_guide
        public static final String startPackageFromImportGuide = "start_package_from_import_guide";
        //add_package_success_from_import_guide
        public static final String addPackageSuccessFromImportGuide = "add_package_success_from_import_guide";
        //card_list_import_head_guide_show
        public static final String cardListImportHeadGuideShow = "card_list_import_head_guide_show";
        //card_list_import_head_guide_click_confirm_btn
        public static final String cardListImportHeadGuideClickConfirmBtn = "card_list_import_head_guide_click_confirm_btn";
        //card_list_import_head_guide_click_close_btn
        public static final String cardListImportHeadGuideClickCloseBtn = "card_list_import_head_guide_click_close_btn";
        //card_list_empty_view_click_import_btn
        public static final String cardListEmptyViewClickImportBtn = "card_list_empty_view_click_import_btn";
        //importing_card_dialog_show
        public static final String importingCardDialogShow = "importing_card_dialog_show";
        //importing_card_dialog_click_btn
        public static final String importingCardDialogClickBtn = "importing_card_dialog_click_btn";
        //import_card_success_count
        public static final String importCardSuccessCount = "import_card_success_count";

        //recognize_card_from_verify_show
        public static final String recognizeCardFromVerifyShow = "recognize_card_from_verify_show";
        //recognize_card_from_verify_click_move_btn
        public static final String recognizeCardFromVerifyClickMoveBtn = "recognize_card_from_verify_click_move_btn";
        //recognize_card_from_verify_click_next_btn
        public static final String recognizeCardFromVerifyClickNextBtn = "recognize_card_from_verify_click_next_btn";


        // edit_card_from_verify_show
        public static final String editCardFromVerifyShow = "edit_card_from_verify_show";
        //edit_card_from_verify_add_success
        public static final String editCardFromVerifyAddSuccess = "edit_card_from_verify_add_success";

        //card_package_head_view_click
        public static final String cardPackageHeadViewClick = "card_package_head_view_click";
        //card_package_list_show
        public static final String cardPackageListShow = "card_package_list_show";

        //second_pwd_set_activity_show
        public static final String secondPwdSetActivityShow = "second_pwd_set_activity_show";
        //second_pwd_set_password_success
        public static final String secondPwdSetPasswordSuccess = "second_pwd_set_password_success";

        //second_pwd_unlock_activity_show
        public static final String secondPwdUnlockActivityShow = "second_pwd_unlock_activity_show";
        //second_pwd_unlock_failed_by_password
        public static final String secondPwdUnlockFailedByPassword = "second_pwd_unlock_failed_by_password";
        // second_pwd_back_key_click
        public static final String secondPwdBackKeyClick = "second_pwd_back_key_click";
        //lock_card_package_by_overdue
        public static final String lockCardPackageByOverdue = "lock_card_package_by_overdue";
        // card_list_add_card_click_btn
        public static final String cardListAddCardClickBtn = "card_list_add_card_click_btn";

        // click_guide_ok_all_netdisk_normal_album
        public static final String clickGuideOkAllNetdiskNormalAlbum = "click_guide_ok_all_netdisk_normal_album";
        // click_guide_close_all_netdisk_normal_album
        public static final String clickGuideCloseAllNetdiskNormalAlbum = "click_guide_close_all_netdisk_normal_album";
        // fail_guide_all_netdisk_normal_album
        public static final String failGuideAllNetdiskNormalAlbum = "fail_guide_all_netdisk_normal_album";

        // show_guide_sub_dir_normal_album
        public static final String showGuideSubDirNormalAlbum = "show_guide_sub_dir_normal_album";
        // click_guide_ok_sub_dir_normal_album
        public static final String clickGuideOkSubDirNormalAlbum = "click_guide_ok_sub_dir_normal_album";
        // click_guide_close_sub_dir_normal_album
        public static final String clickGuideCloseSubDirNormalAlbum = "click_guide_close_sub_dir_normal_album";


        // click_guide_all_netdisk_normal_album_form_sub_dir
        public static final String clickGuideAllNetdiskNormalAlbumFormSubDir = "click_guide_all_netdisk_normal_album_form_sub_dir";
        // click_guide_close_all_netdisk_normal_album_form_sub_dir
        public static final String clickGuideCloseAllNetdiskNormalAlbumFormSubDir = "click_guide_close_all_netdisk_normal_album_form_sub_dir";


        // show_guide_baby_album
        public static final String showGuideBabyAlbum = "show_guide_baby_album";
        // click_guide_create_baby_album
        public static final String clickGuideCreateBabyAlbum = "click_guide_create_baby_album";
        // click_guide_close_create_baby_album
        public static final String clickGuideCloseCreateBabyAlbum = "click_guide_close_create_baby_album";

        // fail_guide_create_dir_baby_album
        public static final String failGuideCreateDirBabyAlbum = "fail_guide_create_dir_baby_album";

        // fail_guide_copy_file_baby_album
        public static final String failGuideCopyFileBabyAlbum = "fail_guide_copy_file_baby_album";

        // fail_guide_switch_property_baby_album
        public static final String failGuideSwitchPropertyBabyAlbum = "fail_guide_switch_property_baby_album";

        // success_create_baby_album
        public static final String successCreateBabyAlbum = "success_create_baby_album";


        // show_create_baby_album_total_time
        public static final String showCreateBabyAlbumTotalTime = "show_create_baby_album_total_time";

        // show_share_guide_normal_album
        public static final String showShareGuideNormalAlbum = "show_share_guide_normal_album";
        // show_share_guide_baby_album
        public static final String showShareGuideBabyAlbum = "show_share_guide_baby_album";
        // show_share_guide_travel_album
        public static final String showShareGuideTravelAlbum = "show_share_guide_travel_album";

        // click_ok_share_guide_album
        public static final String clickOkShareGuideAlbum = "click_ok_share_guide_album";


        //card_add_volume_guide_dialog_show
        public static final String cardAddVolumeGuideDialogShow = "card_add_volume_guide_dialog_show";
        //card_new_user_guide_dialog_show
        public static final String cardNewUserGuideDialogShow = "card_new_user_guide_dialog_show";
        //card_add_volume_guide_dialog_click_btn
        public static final String cardAddVolumeGuideDialogClickBtn = "card_add_volume_guide_dialog_click_btn";
        // start_package_from_add_volume_guide
        public static final String startPackageFromAddVolumeGuide = "start_package_from_add_volume_guide";
        //add_package_success_from_add_volume_guide
        public static final String addPackageSuccessFromAddVolumeGuide = "add_package_success_from_add_volume_guide";


        // new_user_guide_dialog_show_time
        public static final String newUserGuideDialogShowTime = "new_user_guide_dialog_show_time";
        // new_version_guide_dialog_show_time
        public static final String newVersionGuideDialogShowTime = "new_version_guide_dialog_show_time";


        //new_image_detail_drawer_show
        public static final String newImageDetailDrawerShow = "new_image_detail_drawer_show";
        //new_image_detail_more_location
        public static final String newImageDetailMoreLocation = "new_image_detail_more_location";
        //new_image_detail_more_date
        public static final String newImageDetailMoreDate = "new_image_detail_more_date";
        //new_image_detail_more_folder
        public static final String newImageDetailMoreFolder = "new_image_detail_more_folder";

        //image_detail_person_click
        public static final String imageDetailPersonClick = "image_detail_person_click";
        //image_detail_thing_click
        public static final String imageDetailThingClick = "image_detail_thing_click";

        //cloud_image_all_person_click
        public static final String cloudImageAllPersonClick = "cloud_image_all_person_click";

        //cloud_image_person_click
        public static final String cloudImagePersonClick = "cloud_image_person_click";

        //cloud_image_person_click_distribution
        public static final String cloudImagePersonClickDistribution = "cloud_image_person_click_distribution";

        //property_album_all_person_click
        public static final String propertyAlbumAllPersonClick = "property_album_all_person_click";

        //property_album_person_click
        public static final String propertyAlbumPersonClick = "property_album_person_click";

        //property_album_person_click_distribution
        public static final String propertyAlbumPersonClickDistribution = "property_album_person_click_distribution";

        //cloud_image_classification_tab_click
        public static final String cloudImageClassificationTabClick = "cloud_image_classification_tab_click";
        //property_album_classification_tab_click
        public static final String propertyAlbumClassificationTabClick = "property_album_classification_tab_click";
        //property_album_latest_image_tab_click
        public static final String propertyAlbumLatestImageTabClick = "property_album_latest_image_tab_click";

        //baby_album_classification_click
        public static final String babyAlbumClassificationClick = "baby_album_classification_click";
        //travel_album_classification_click
        public static final String travelAlbumClassificationClick = "travel_album_classification_click";
        //classification_thing_click
        public static final String classificationThingClick = "classification_thing_click";

        //all
        public static final String all = "all";
        // image_category
        public static final String imageCategory = "image_category";

        // normal_album
        public static final String normalAlbum = "normal_album";

        // shared_directory
        public static final String sharedDirectory = "shared_directory";

        // classification_things_timeline_preview
        public static final String classificationThingsTimelinePreview = "classification_things_timeline_preview";
        // classification_things_timeline_remove_tag
        public static final String classificationThingsTimelineRemoveTag = "classification_things_timeline_remove_tag";

        // card_list_empty_view_add_click_btn
        public static final String cardListEmptyViewAddClickBtn = "card_list_empty_view_add_click_btn";

        //card_type_list_show
        public static final String cardTypeListShow = "card_type_list_show";

        //recognize_card_from_add_show
        public static final String recognizeCardFromAddShow = "recognize_card_from_add_show";
        //recognize_card_add_image
        public static final String recognizeCardAddImage = "recognize_card_add_image";

        //add_image_from_camera
        public static final String addImageFromCamera = "add_image_from_camera";
        //add_image_from_gallery
        public static final String addImageFromGallery = "add_image_from_gallery";
        //add_image_from_netdisk
        public static final String addImageFromNetdisk = "add_image_from_netdisk";
        //recognize_card_from_add_next_click_btn
        public static final String recognizeCardFromAddNextClickBtn = "recognize_card_from_add_next_click_btn";

        //edit_card_from_add_show
        public static final String editCardFromAddShow = "edit_card_from_add_show";
        //edit_card_from_add_back_key_click
        public static final String editCardFromAddBackKeyClick = "edit_card_from_add_back_key_click";
        //edit_card_from_add_confirm_click_btn
        public static final String editCardFromAddConfirmClickBtn = "edit_card_from_add_confirm_click_btn";
        //edit_card_from_add_add_card_success
        public static final String editCardFromAddAddCardSuccess = "edit_card_from_add_add_card_success";

        //card_list_item_click
        public static final String cardListItemClick = "card_list_item_click";

        //card_detail_show
        public static final String cardDetailShow = "card_detail_show";
        //card_detail_delete_click_btn
        public static final String cardDetailDeleteClickBtn = "card_detail_delete_click_btn";
        //card_detail_download_click_btn
        public static final String cardDetailDownloadClickBtn = "card_detail_download_click_btn";
        //card_detail_move_click_btn
        public static final String cardDetailMoveClickBtn = "card_detail_move_click_btn";
        //card_detail_circular_click
        public static final String cardDetailCircularClick = "card_detail_circular_click";
        //card_list_pull_down_refresh
        public static final String cardListPullDownRefresh = "card_list_pull_down_refresh";
        //card_preview_image_download
        public static final String cardPreviewImageDownload = "card_preview_image_download";

        //card_list_verify_card_item_click
        public static final String cardListVerifyCardItemClick = "card_list_verify_card_item_click";


        /**
         * This value is a prefix of newVersionGuideDialogShowTime
         * ("new_version_guide_dialog_show_time"). Only an exact match on the key keeps the show
         * count apart from the show-time key. The same holds for the key pair that ends in
         * "_back_and_close_click" and "_confirm_btn_click" below.
         */
        public static final String newVersionGuideDialogShow = "new_version_guide_dialog_show";

        //new_version_guide_dialog_back_and_close_click
        public static final String newVersionGuideDialogBackAndCloseClick = "new_version_guide_dialog_back_and_close_click";

        //new_version_guide_dialog_confirm_btn_click
        public static final String newVersionGuideDialogConfirmBtnClick = "new_version_guide_dialog_confirm_btn_click";


        /**
         * 引导dialog停留时长
         */
        public static final String addVolumeGuideDialogShowTime = "add_volume_guide_dialog_show_time";
        /**
         * The 引导dialog停留时长 Javadoc above attaches only to addVolumeGuideDialogShowTime, so this
         * field has no doc of its own. Its value ends in "_show_time", like the other dwell-time
         * keys, for example newUserGuideDialogShowTime.
         */
        public static final String importGuideDialogOneShowTime = "import_guide_dialog_one_show_time";


        //video_subtitle_adjust
        public static final String videoSubtitleAdjust = "video_subtitle_adjust";


        //probationary_guide_purchase_end_has_task
        public static final String probationaryGuidePurchaseEndHasTask = "probationary_guide_purchase_end_has_task";




        //note_editor_page_show
        public static final String noteEditorPageShow = "note_editor_page_show";
        //create_note_from_home_entry
        public static final String createNoteFromHomeEntry = "create_note_from_home_entry";
        //note_home_title_click
        public static final String noteHomeTitleClick = "note_home_title_click";
        //note_main_switch_tag
        public static final String noteMainSwitchTag = "note_main_switch_tag";
        //note_main_tools_edit_tag_click
        public static final String noteMainToolsEditTagClick = "note_main_tools_edit_tag_click";
        //note_tag_sheets_manage_button_click
        public static final String noteTagSheetsManageButtonClick = "note_tag_sheets_manage_button_click";
        //note_tag_delete
        public static final String noteTagDelete = "note_tag_delete";
        //note_tag_delete_dialog_confirm
        public static final String noteTagDeleteDialogConfirm  = "note_tag_delete_dialog_confirm";
        //note_tag_create
        public static final String noteTagCreate  = "note_tag_create";
        //note_editor_page_more_tag_manage_click
        public static final String noteEditorPageMoreTagManageClick  = "note_editor_page_more_tag_manage_click";
        //note_tag_sheets_update_button_click
        public static final String noteTagSheetsUpdateButtonClick  = "note_tag_sheets_update_button_click";
        //note_favorite_view_origin_click
        public static final String noteFavoriteViewOriginClick  = "note_favorite_view_origin_click";
        // note_favorite_menu_share_click
        public static final String noteFavoriteMenuShareClick = "note_favorite_menu_share_click";
        // note_favorite_menu_share_click-2
        public static final String noteFavoriteMenuShareClickSecond = "note_favorite_menu_share_click";
        //note_editor_font_click
        public static final String noteEditorFontClick  = "note_editor_font_click";
        //note_editor_font_bold_click
        public static final String noteEditorFontBoldClick  = "note_editor_font_bold_click";
        //note_editor_font_head_click
        public static final String noteEditorFontHeadClick  = "note_editor_font_head_click";
        //note_editor_font_list_click
        public static final String noteEditorFontListClick  = "note_editor_font_list_click";
        //note_editor_font_center_click
        public static final String noteEditorFontCenterClick  = "note_editor_font_center_click";

        //note_create_shortcut_click
        public static final String noteCreateShortcutClick  = "note_create_shortcut_click";
        //note_shortcut_click
        public static final String noteShortcutClick  = "note_shortcut_click";

        //note_share_favorite_to_weixin
        public static final String noteShareFavoriteToWeixin  = "note_share_favorite_to_weixin";
        //note_share_favorite_to_weixin_circle
        public static final String noteShareFavoriteToWeixinCircle  = "note_share_favorite_to_weixin_circle";
        //note_share_favorite_to_qq
        public static final String noteShareFavoriteToQq  = "note_share_favorite_to_qq";
        //note_share_favorite_to_qqzone
        public static final String noteShareFavoriteToQqzone  = "note_share_favorite_to_qqzone";

        //pan_code_copy_link_text
        public static final String panCodeCopyLinkText = "pan_code_copy_link_text";

        //小程序拉起客户端页面打点
        //wap_small_program_launch_app_page
        public static final String wapSmallProgramLaunchAppPage  = "wap_small_program_launch_app_page";
        //wap_small_program_pcode_launch_app_page
        public static final String wapSmallProgramPcodeLaunchAppPage  = "wap_small_program_pcode_launch_app_page";
        //wap_small_program_pcode_launch_app_page_click
        public static final String wapSmallProgramPcodeLaunchAppPageClick  = "wap_small_program_pcode_launch_app_page_click";


        //小程序拉起客户端时账号弹窗打点
        //wap_small_program_scheme_launch_app_account_dialog
        public static final String wapSmallProgramSchemeLaunchAppAccountDialog = "wap_small_program_scheme_launch_app_account_dialog";
        //wap_small_program_pcode_launch_app_account_dialog
        public static final String wapSmallProgramPcodeLaunchAppAccountDialog = "wap_small_program_pcode_launch_app_account_dialog";
        //wap_small_program_scheme_launch_app_account_dialog_click
        public static final String wapSmallProgramSchemeLaunchAppAccountDialogClick = "wap_small_program_scheme_launch_app_account_dialog_click";
        //wap_small_program_pcode_launch_app_account_dialog_click
        public static final String wapSmallProgramPcodeLaunchAppAccountDialogClick = "wap_small_program_pcode_launch_app_account_dialog_click";


        /**
         * “我”页面左上角扫一扫入口
         * aboutMeLeftTopScan
         */
        public static final String aboutMeLeftTopScan = "about_me_left_top_scan";

        /**
         * “我”页面右上角设置入口
         * aboutMeRightTopSetting
         */
        public static final String aboutMeRightTopSetting = "about_me_right_top_setting";


        /**
         * hybrid接口异常日志打点--VIP相关
         * 1、VIP hybrid 接口的funcname参数为不支持的类型
         * vipHybridFuncnameError
         * 2、VIP hybrid 接口缺少参数
         * vipHybridParamError
         * 3、hybrid接口中window.open("action://")类型的url中缺少要求的参数
         * vipHybridActionParamError
         */
        public static final String vipHybridFuncnameError = "vip_hybrid_funcname_error";
        /**
         * This is item 2 of the list in the Javadoc above: the VIP hybrid call is missing a
         * parameter. That Javadoc attaches only to vipHybridFuncnameError, so this field carries
         * no doc of its own.
         */
        public static final String vipHybridParamError = "vip_hybrid_param_error";
        public static final String vipHybridActionParamError = "vip_hybrid_action_param_error";

        /**
         * “分段延长”功能指标监控
         * 1.有机会点击的场景显示
         * probationaryGuideIncentiveShow
         * 2.待开始场景显示
         * probationaryGuidePrebeginShow
         * 3.进行中场景显示
         * probationaryGuideRunningShow
         * 4.进行中场景立即消耗
         * probationaryGuideConsumeClick
         * 5.进行中场景立即开通
         * probationaryGuideRunningBuySvipClick
         * 6.延长结束场景显示
         * probationaryGuideEndShow
         * 7.延长结束场景立即开通
         * probationaryGuideEndBuySvipClick
         * 8.延长结束场景立即开通特权
         * probationaryGuideEndBuyPrivilegeClick
         * 9.点击特权无进行中任务
         * probationaryPrivilegeClickNoRunningTask
         * 10.购买结束场景显示
         * probationaryGuidePurchaseEndShow
         * 11.购买结束场景立即开通
         * probationaryGuidePurchaseEndBuySvipClick
         * 12.购买结束场景立即开通特权
         * probationaryGuidePurchaseEndBuyPrivilegeClick
         * 13.购买结束场景关闭按钮
         * probationaryGuidePurchaseEndCloseClick
         */
        public static final String probationaryGuideIncentiveShow = "probationary_guide_incentive_show";
        /**
         * This is item 2 of the numbered list above: the pending-start scene is shown. The list's
         * Javadoc attaches only to probationaryGuideIncentiveShow. The remaining items, 3 to 13,
         * follow in list order, one field per line.
         */
        public static final String probationaryGuidePrebeginShow = "probationary_guide_prebegin_show";
        /**
         * This is item 3: the running scene is shown.
         */
        public static final String probationaryGuideRunningShow = "probationary_guide_running_show";
        /**
         * This is item 4: "consume now" is pressed in the running scene.
         */
        public static final String probationaryGuideConsumeClick = "probationary_guide_consume_click";
        /**
         * This is item 5: "activate now" is pressed in the running scene.
         */
        public static final String probationaryGuideRunningBuySvipClick = "probationary_guide_running_buy_svip_click";
        /**
         * This is item 6: the scene shown after the extension ends.
         */
        public static final String probationaryGuideEndShow = "probationary_guide_end_show";
        /**
         * This is item 7: "activate now" is pressed after the extension ends.
         */
        public static final String probationaryGuideEndBuySvipClick = "probationary_guide_end_buy_svip_click";
        /**
         * This is item 8: "activate privilege now" is pressed after the extension ends.
         */
        public static final String probationaryGuideEndBuyPrivilegeClick = "probationary_guide_end_buy_privilege_click";
        /**
         * This is item 9: the privilege is clicked while no task is running.
         */
        public static final String probationaryPrivilegeClickNoRunningTask = "probationary_privilege_click_no_running_task";
        /**
         * This is item 10: the purchase-ended scene is shown. probationaryGuidePurchaseEndHasTask,
         * declared earlier in the file, shares this prefix but is not part of the numbered list.
         */
        public static final String probationaryGuidePurchaseEndShow = "probationary_guide_purchase_end_show";
        /**
         * This is item 11: "activate now" is pressed in the purchase-ended scene.
         */
        public static final String probationaryGuidePurchaseEndBuySvipClick = "probationary_guide_purchase_end_buy_svip_click";
        /**
         * This is item 12: "activate privilege now" is pressed in the purchase-ended scene.
         */
        public static final String probationaryGuidePurchaseEndBuyPrivilegeClick = "probationary_guide_purchase_end_buy_privilege_click";
        /**
         * This is item 13: the close button in the purchase-ended scene.
         */
        public static final String probationaryGuidePurchaseEndCloseClick = "probationary_guide_purchase_end_close_click";

        /**
         * 音频服务入口
         * 排序方式选择“按时间排序”
         * fileSortByTime
         * 点击进入“歌单详情”
         * audioServiceEntryPlaylistDetailClick
         * 点击进入“全部歌单”
         * audioServiceEntryAllPlaylistClick
         * 点击“创建歌单”
         * audioServiceEntryCreatePlaylist
         * 点击“更多“按钮
         * serviceMenuMoreClick
         */
        public static final String fileSortByTime = "file_sort_by_time";
        /**
         * This is the second entry of the audio-service list above: opening the playlist detail.
         * That Javadoc attaches only to fileSortByTime. fileSortByName, its counterpart, is
         * declared much further down under the 文件列表排序 heading. sortByTimeInPlaylistDetail is a
         * separate key for sorting inside the playlist detail page.
         */
        public static final String audioServiceEntryPlaylistDetailClick = "audio_service_entry_playlist_detail_click";
        /**
         * This is the list's third entry: opening "all playlists".
         */
        public static final String audioServiceEntryAllPlaylistClick = "audio_service_entry_all_playlist_click";
        /**
         * This is the list's fourth entry: "create playlist". Creating a playlist from the
         * add-to-playlist flow is logged under createPlaylistInAudioIntoPlaylist, and
         * playListCreate below is a third key; each records a distinct string.
         */
        public static final String audioServiceEntryCreatePlaylist = "audio_service_entry_create_playlist";
        /**
         * This is the list's last entry: the "more" button.
         */
        public static final String serviceMenuMoreClick = "service_menu_more_click";

        // 选择文件加入歌单
        public static final String audioIntoPlaylist = "audio_into_playlist";

        // 选择文件加入歌单->创建歌单
        public static final String createPlaylistInAudioIntoPlaylist = "create_playlist_in_audio_into_playlist";

        // 歌单详情页 播放全部音频
        public static final String playAllInPlaylistDetail = "play_all_in_playlist_detail";

        // 歌单详情页 下载全部音频
        public static final String downloadAllInPlaylistDetail = "download_all_in_playlist_detail";

        // 歌单详情页 按时间排序
        public static final String sortByTimeInPlaylistDetail = "sort_by_time_in_playlist_detail";

        // 歌单详情页 按名称排序
        public static final String sortByNameInPlaylistDetail = "sort_by_name_in_playlist_detail";

        // 歌单详情页 移出和删除
        public static final String moveDeleteFromPlaylistDetail = "move_delete_from_playlist_detail";

        // 歌单详情页 添加文件
        public static final String addFileInPlaylistDetail = "add_file_in_playlist_detail";

        /**
         * 歌单、音频列表、播放器部分打点
         */

        public static final String playListCreate = "play_list_create";

        /**
         * The 歌单、音频列表、播放器 heading above is a Javadoc with no field directly after it, and it ends
         * up attached to playListCreate. This field and the ones below in this group have no doc.
         */
        public static final String playListEditMode = "play_list_edit_mode";

        /**
         * This key belongs to the same playlist group as playListCreate.
         */
        public static final String playListPlayAudio = "play_list_play_audio";

        /**
         * This key belongs to the same playlist group. playAllInPlaylistDetail and the other
         * "_in_playlist_detail" keys above are separate strings for actions taken inside that
         * page.
         */
        public static final String playListOpenDetailPage = "play_list_open_detail_page";

        /**
         * This key is the player-side entry of the same group.
         */
        public static final String audioPlayerOpenAudioList = "audio_player_open_audio_list";

        /**
         * This key also comes from the player, for the alarm dialog's cancel button.
         */
        public static final String audioPlayerSetAlarmDialogCancel = "audio_player_set_alarm_dialog_cancel";


        /*
        * 夜间模式
        * skin_switch_to_dark 进入夜间模式点击数
        * skin_switch_to_day 退出夜间模式点击数
        */
        public static final String skinSwitchToDark = "skin_switch_to_dark";
        /**
         * This is the exit half of the night-mode pair. The note above it is a plain block
         * comment, not Javadoc, so tools do not show it for either field.
         */
        public static final String skinSwitchToDay = "skin_switch_to_day";

        /**
        * 快速设置
        */
        //quick_settings_has_no_video_compress_config_but_support_video_compress
        public static final String quickSettingsHasNoVideoCompressConfigButSupportVideoCompress = "quick_settings_has_no_video_compress_config_but_support_video_compress";

        /**
         * 首页有一张swan
         * 用户至少有一张swan的展现次数
         * homePageRecentShowOneSwanInfo
         * 点击直接打开工具的次数
         * homePageRecentClickOpenOneSwan
         */
        //homePageRecentShowOneSwanInfo
        public static final String homePageRecentShowOneSwanInfo = "home_page_recent_show_one_swan_info";
        //homePageRecentClickOpenOneSwan
        public static final String homePageRecentClickOpenOneSwan = "home_page_recent_click_open_one_swan";
        /*
        * p2p助手 pmall链接点击
        */
        public static final String p2pAssistantPmallUrlClick = "p2p_assistant_pmall_url_click";

        /**
         * 搜索阿拉丁界面展示时打点
         * searchAladdinShowInfo
         */
        public static final String searchAladdinShowInfo = "search_aladdin_show_info";

        /**
         * There is no heading here. This key shares the "note_share_favorite_" prefix with the
         * WeChat and QQ share keys declared earlier.
         */
        public static final String noteShareFavoriteCopyLink = "note_share_favorite_copy_link";
        /**
         * This key shares the same prefix as the other note-share keys.
         */
        public static final String noteShareFavoriteSinaWeibo = "note_share_favorite_sina_weibo";
        /**
         * The word order here is "ad_card". The close and show keys further down use "card_ad"
         * (homeStoryCardAdClose, homeStoryCardAdShow). A search for the prefix
         * "home_story_card_ad" therefore finds those two keys but not this one.
         */
        public static final String homeStoryAdCardLaunchPage = "home_story_ad_card_launch_page";
        /**
         * This value is unrelated by prefix to taskNotCompleteDoTask
         * ("task_not_complete_do_task"). The two keys are matched only by exact string.
         */
        public static final String schemeDoTask = "scheme_do_task";


        /**
         * DLAN 播放
         * dlna_set_urls_error 设置url失败
         * dlna_enable_operation 启用DLAN功能
         */
        public static final String dlnaSetUrlsError = "dlna_set_urls_error";
        /**
         * The "dlna_enable_operation 启用DLAN功能" line in the Javadoc above describes this key. The
         * "vast_dlna_" keys further down form a parallel set, for example
         * vastDlnaShowDeviceListDialog alongside dlnaShowDeviceListDialog. Each of those has its
         * own string, so the two sets are counted separately.
         */
        public static final String dlnaEnableOperation = "dlna_enable_operation";
        /**
         * Holds exactly the same string as dlnaEnableOperation above. An event logged through
         * either field produces an identical key, so the output cannot tell the two call sites
         * apart. Editing one value does not change the other.
         */
        public static final String dlnaEnableOperationSecond = "dlna_enable_operation";

        /**
         * 获取同局域网设备的总数
         */
        public static final String dlnaScanDeviceCount = "dlna_scan_device_count";
        /**
         * 设备列表dialog, 找到设备的数量
         */
        public static final String dlnaFindDeviceSize = "dlna_find_device_size";
        /**
         * 显示设备列表Dialog
         */
        public static final String dlnaShowDeviceListDialog = "dlna_show_device_list_dialog";
        /**
         * 点击设备列表dialog, 点击确定按钮的次数
         */
        public static final String dlnaClickDeviceListDialogOkButton = "dlna_click_device_list_dialog_ok_button";
        /**
         * 点击设备列表dialog, 点击取消按钮的次数
         */
        public static final String dlnaClickDeviceListDialogCancelButton = "dlna_click_device_list_dialog_cancel_button";
        /**
         * 显示controller界面
         */
        public static final String dlnaShowControllerActivity = "dlna_show_controller_activity";
        /**
         * 选定的DLAN, 渲染成功
         */
        public static final String dlnaSelectDeviceRenderSuccess = "dlna_select_device_render_success";
        /**
         * 选定的DLAN, 渲染失败
         */
        public static final String dlnaSelectDeviceRenderFailed = "dlna_select_device_render_failed";
        /**
         * 设置视频的媒体资源, 成功
         */
        public static final String dlnaSetDeviceMediaSuccess = "dlna_set_device_media_success";
        /**
         * 设置视频的媒体资源, 失败
         */
        public static final String dlnaSetDeviceMediaFailed = "dlna_set_device_media_failed";
        /**
         * 开始播放视频
         */
        public static final String dlnaDeviceBeginPlayVideo = "dlna_device_begin_play_video";
        /**
         * 暂停视频
         */
        public static final String dlnaDevicePauseVideo = "dlna_device_pause_video";
        /**
         * 恢复播放
         */
        public static final String dlnaDeviceResumeVideo = "dlna_device_resume_video";
        /**
         * 播放回调成功
         */
        public static final String dlnaDevicePlayCallbackSuccess = "dlna_device_play_callback_success";
        /**
         * 播放回调失败
         */
        public static final String dlnaDevicePlayCallbackFailed = "dlna_device_play_callback_failed";

        /*
        * 音频
        */
        public static final String audioHomePlay = "audio_home_play";
        /**
         * This is the pause half of the audioHomePlay pair. It is a separate string from
         * clickAudioCirclePauseBtn, which is logged from the audio circle.
         */
        public static final String audioHomePause = "audio_home_pause";
        /**
         * 文件列表排序
         * audio_service_sort_click
         * file_sort_by_name
         */
        //audio_service_sort_click
        public static final String audioServiceSortClick = "audio_service_sort_click";
        //file_sort_by_name
        public static final String fileSortByName = "file_sort_by_name";

        //quick_settings_album_backup_dialog_show
        public static final String quickSettingsAlbumBackupDialogShow = "quick_settings_album_backup_dialog_show";
        //quick_settings_album_backup_dialog_cancel_click
        public static final String quickSettingsAlbumBackupDialogCancelClick = "quick_settings_album_backup_dialog_cancel_click";
        //quick_settings_album_backup_dialog_start_click
        public static final String quickSettingsAlbumBackupDialogStartClick = "quick_settings_album_backup_dialog_start_click";

        //new_quick_settings_album_backup_dialog_show
        public static final String newQuickSettingsAlbumBackupDialogShow = "new_quick_settings_album_backup_dialog_show";
        //new_quick_settings_album_backup_dialog_cancel_click
        public static final String newQuickSettingsAlbumBackupDialogCancelClick = "new_quick_settings_album_backup_dialog_cancel_click";
        //new_quick_settings_album_backup_dialog_start_click
        public static final String newQuickSettingsAlbumBackupDialogStartClick = "new_quick_settings_album_backup_dialog_start_click";

        /**
         * 管理空间
         */
        //capacity_bar_manage_space_show
        public static final String capacityBarManageSpaceShow = "capacity_bar_manage_space_show";

        //capacity_bar_manage_space_click
        public static final String capacityBarManageSpaceClick = "capacity_bar_manage_space_click";

        /**
         *Story和ImageBrowser入口 引导点击
         */
        //"story_detail_youa_guide_click";
        public static final String storyDetailYouaGuideClick = "story_detail_youa_guide_click";
        //"story_list_youa_guide_click";
        public static final String storyListYouaGuideClick = "story_list_youa_guide_click";
        //"image_pager_youa_guide_click";
        public static final String imagePagerYouaGuideClick = "image_pager_youa_guide_click";


        //vip_right_button_show
        public static final String vipRightButtonShow = "vip_right_button_show";

        //vip_right_button_click
        public static final String vipRightButtonClick = "vip_right_button_click";

        //novel_reader_contents_show
        public static final String novelReaderContentsShow = "novel_reader_contents_show";
        //novel_reader_contents_click
        public static final String novelReaderContentsClick = "novel_reader_contents_click";
        //novel_reader_bookmark_tab_click
        public static final String novelReaderBookmarkTabClick = "novel_reader_bookmark_tab_click";
        //novel_reader_bookmarks_click
        public static final String novelReaderBookmarksClick = "novel_reader_bookmarks_click";
        //novel_reader_more_auto_trans_click
        public static final String novelReaderMoreAutoTransClick = "novel_reader_more_auto_trans_click";
        //novel_reader_more_full_search_click
        public static final String novelReaderMoreFullSearchClick = "novel_reader_more_full_search_click";
        //novel_reader_day_or_night_mode_click
        public static final String novelReaderDayOrNightModeClick = "novel_reader_day_or_night_mode_click";
        //novel_reader_eye_peotection_mode_click
        public static final String novelReaderEyePeotectionModeClick = "novel_reader_eye_peotection_mode_click";
        //novel_reader_setting_click
        public static final String novelReaderSettingClick = "novel_reader_setting_click";
        //novel_reader_setting_plus_text_size_click
        public static final String novelReaderSettingPlusTextSizeClick = "novel_reader_setting_plus_text_size_click";
        //novel_reader_setting_reduce_text_size_click
        public static final String novelReaderSettingReduceTextSizeClick = "novel_reader_setting_reduce_text_size_click";
        //novel_reader_setting_spacing_click
        public static final String novelReaderSettingSpacingClick = "novel_reader_setting_spacing_click";
        //novel_reader_setting_brightness_bar_sliding
        public static final String novelReaderSettingBrightnessBarSliding = "novel_reader_setting_brightness_bar_sliding";

        //open_trade_product_detail_page_by_pcode
        public static final String openTradeProductDetailPageByPcode = "open_trade_product_detail_page_by_pcode";

        //task_score_message_open_turn_na
        public static final String taskScoreMessageOpenTurnNa = "task_score_message_open_turn_na";


        //image_pager_share_tip_show-1
        public static final String imagePagerShareTipShow = "image_pager_share_tip_show";
        //image_pager_share_from_story-2
        public static final String imagePagerShareFromStory = "image_pager_share_from_story";

        //拉起客户端时的账号弹窗
        public static final String launchAppAccountDialog = "launch_app_account_dialog";

        /**
         * 用户反馈页面打点
         * show_new_feed_back
         */
        public static final String showNewFeedBack = "show_new_feed_back";

        /**
         * audio 添加列表
         *
         * add_to_play_list_button_click
         */
        public static final String addToPlayListButtonClick = "add_to_play_list_button_click";
        /**
         * The Javadoc above names only add_to_play_list_button_click, and it attaches only to
         * addToPlayListButtonClick. This key, editAddToPlayList and audioIntoPlaylist are further
         * separate strings for adding audio to a playlist.
         */
        public static final String selectAddToPlayListButtonClick = "select_add_to_play_list_button_click";
        // audio_number_over_1000
        public static final String audioNumberOver1000 = "audio_number_over_1000";
        // audio_edit_more_click
        public static final String audioEditMoreClick = "audio_edit_more_click";
        // edit_add_to_play_list
        public static final String editAddToPlayList = "edit_add_to_play_list";
        // delete_audio_play_list
        public static final String deleteAudioPlayList = "delete_audio_play_list";

        /**
         * 添加好友页面
         */
        public static final String addFriendPushClick = "add_friend_push_click";

        /**
         * “用户信息页”展示打点
         */
        public static final String userInfoPageShow = "user_info_page_show";

        /**
         * wap链接保存页面
         */
        //wap_link_save_page_show
        public static final String wapLinkSavePageShow = "wap_link_save_page_show";
        //wap_link_save_page_click_save
        public static final String wapLinkSavePageClickSave = "wap_link_save_page_click_save";
        //wap_link_down_page_show
        public static final String wapLinkDownPageShow = "wap_link_down_page_show";
        //wap_link_down_page_click_down
        public static final String wapLinkDownPageClickDown = "wap_link_down_page_click_down";

        /**
         * 网盘资料馆
         */
        //preview_trade_product_thumbnail
        public static final String previewTradeProductThumbnail = "preview_trade_product_thumbnail";

        /**
         * “我”页面会员、活动等Bar
         */
        //about_me_personal_member_and_activity_bar_ilevel_show
        public static final String aboutMePersonalMemberAndActivityBarIlevelShow = "about_me_personal_member_and_activity_bar_ilevel_show";
        //about_me_personal_member_and_activity_bar_ilevel_click
        public static final String aboutMePersonalMemberAndActivityBarIlevelClick = "about_me_personal_member_and_activity_bar_ilevel_click";


        //open_local_asset_vip_page
        public static final String openLocalAssetVipPage = "open_local_asset_vip_page";


        // 任务未完成, 去做任务
        public static final String taskNotCompleteDoTask = "task_not_complete_do_task";

        //点击关闭故事卡片广告
        public static final String homeStoryCardAdClose = "home_story_card_ad_close";
        //故事卡片广告展示
        public static final String homeStoryCardAdShow = "home_story_card_ad_show";

        // 绑定下载服务失败
        public static final String p2pBindDownloadServiceFail = "p2p_bind_download_service_fail";

        /**
         * This key is declared apart from addNetdiskNovelClick, which sits further down next to
         * addLocalNovelClick. Its local counterpart, addLocalNovelMultipleClick, follows the same
         * "_multiple_click" shape.
         */
        public static final String addNetdiskNovelMultipleClick = "add_netdisk_novel_multiple_click";

        /**
         * The local counterpart of this key is addLocalNovelShowEmpty, declared further down.
         */
        public static final String addNetdiskNovelShowEmpty = "add_netdisk_novel_show_empty";

        /**
         * 通过提取码打开详情页
         */
        public static final String openAlbumOrProductDetailPageByPcode = "open_album_or_product_detail_page_by_pcode";
        /**
         * The 通过提取码打开详情页 Javadoc attaches only to openAlbumOrProductDetailPageByPcode. This key
         * and openTradeProductDetailPageByPcode are further pcode-open keys with values of their
         * own.
         */
        public static final String openStoreDetailPageByPcode = "open_store_detail_page_by_pcode";

        /**
         * 对照组的打点内容"open"
         */
        public static final String similarityOpen = "similarity_open";
        /**
         * 相似图片过滤
         */
        public static final String similarityFilterImages = "similarity_filter_images";
        /**
         * 视频播放时点击设置同局域网dlna按钮打点
         */
        public static final String vastVideoDlnaClick = "vast_video_dlna_click";
        /**
         * 设备列表dialog, 用户搜索结果为空
         */
        public static final String vastDlnaRenderEmpty = "vast_dlna_render_empty";
        /**
         * 设备列表dialog, 用户能搜到设备
         */
        public static final String vastDlnaRenderList = "vast_dlna_render_list";
        /**
         * 展示dlna提示dialog
         */
        public static final String vastDlnaShowDlnaPromptDialog = "vast_dlna_show_dlna_prompt_dialog";
        /**
         * 出现渲染设备列表dialog
         */
        public static final String vastDlnaShowDeviceListDialog = "vast_dlna_show_device_list_dialog";
        /*
        * 选中设备这列, 点击确定button的打点
        */
        public static final String vastDlnaClickDeviceListDialogOkButton = "vast_dlna_click_device_list_dialog_ok_button";
        /**
         * 选中设备这列, 点击取消button的打点
         */
        public static final String vastDlnaClickDeviceListDialogCancelButton = "vast_dlna_click_device_list_dialog_cancel_button";
        /**
         * 设备列表dialog出现后, 展示controller的界面
         */
        public static final String vastDlnaShowControllerActivity = "vast_dlna_show_controller_activity";
        /**
         * setAVTransportURI, 成功打点
         */
        public static final String vastDlnaSetDeviceUrlSuccess = "vast_dlna_set_device_url_success";
        /**
         * setAVTransportURI, 失败打点
         */
        public static final String vastDlnaSetDeviceUrlFail = "vast_dlna_set_device_url_fail";
        /**
         * 播放接口, 成功打点
         */
        public static final String vastDlnaPlaySuccess = "vast_dlna_play_success";
        /**
         * 播放接口, 失败打点
         */
        public static final String vastDlnaPlayFail = "vast_dlna_play_fail";
        /**
         * 暂停接口, 成功打点
         */
        public static final String vastDlnaPauseSuccess = "vast_dlna_pause_success";
        /**
         * 暂停接口, 失败打点
         */
        public static final String vastDlnaPauseFail = "vast_dlna_pause_fail";
        /**
         * 停止接口, 成功打点
         */
        public static final String vastDlnaStopSuccess = "vast_dlna_stop_success";
        /**
         * 停止接口, 失败打点
         */
        public static final String vastDlnaStopFail = "vast_dlna_stop_fail";
        /** 点击播放次数打点 */
        public static final String vastDlnaClickPlay = "vast_dlna_click_play";
        /** 点击暂停次数打点 */
        public static final String vastDlnaClickPause = "vast_dlna_click_pause";
        /** 点击音量+次数打点 */
        public static final String vastDlnaClickVolumeUp = "vast_dlna_click_volume_up";
        /** 点击音量-次数打点 */
        public static final String vastDlnaClickVolumeDown = "vast_dlna_click_volume_down";

        // novel_reader_setting_background_click
        public static final String novelReaderSettingBackgroundClick = "novel_reader_setting_background_click";

        // novel_reader_setting_read_percent_click
        public static final String novelReaderSettingReadPercentClick = "novel_reader_setting_read_percent_click";

        // novel_shelf_show
        public static final String novelShelfShow = "novel_shelf_show";
        // novel_shelf_novel_click
        public static final String novelShelfNovelClick = "novel_shelf_novel_click";
        // novel_shelf_local_novel_click
        public static final String novelShelfLocalNovelClick = "novel_shelf_local_novel_click";
        // novel_shelf_cloud_novel_click
        public static final String novelShelfCloudNovelClick = "novel_shelf_cloud_novel_click";
        // novel_shelf_edit_share_click
        public static final String novelShelfEditShareClick = "novel_shelf_edit_share_click";
        // novel_shelf_edit_upload_click
        public static final String novelShelfEditUploadClick = "novel_shelf_edit_upload_click";
        // novel_shelf_edit_rename_click
        public static final String novelShelfEditRenameClick = "novel_shelf_edit_rename_click";
        // novel_shelf_edit_remove_click
        public static final String novelShelfEditRemoveClick = "novel_shelf_edit_remove_click";
        // novel_add_btn_click
        public static final String novelAddBtnClick = "novel_add_btn_click";
        // novel_add_local_btn_click
        public static final String novelAddLocalBtnClick = "novel_add_local_btn_click";
        // novel_add_netdisk_btn_click
        public static final String novelAddNetdiskBtnClick = "novel_add_netdisk_btn_click";

        // novel_shelf_more_clock
        public static final String novelShelfMoreClock = "novel_shelf_more_clock";

        // novel_shelf_empty_page_show
        public static final String novelShelfEmptyPageShow = "novel_shelf_empty_page_show";

        // novel_shelf_empty_page_add_novel_clock
        public static final String novelShelfEmptyPageAddNovelClock = "novel_shelf_empty_page_add_novel_clock";

        // novel_shelf_search_click
        public static final String novelShelfSearchClick = "novel_shelf_search_click";

        // album_timeline_more_add_shortcut
        public static final String albumTimelineMoreAddShortcut = "album_timeline_more_add_shortcut";

        // album_timeline_activity_from_shortcut
        public static final String albumTimelineActivityFromShortcut = "album_timeline_activity_from_shortcut";

        // open_local_novel_click
        public static final String openLocalNovelClick = "open_local_novel_click";

        // open_cloud_novel_click
        public static final String openCloudNovelClick = "open_cloud_novel_click";

        // open_cloud_and_local_novel_click
        public static final String openCloudAndLocalNovelClick = "open_cloud_and_local_novel_click";


        // add_local_novel_click
        public static final String addLocalNovelClick = "add_local_novel_click";
        // add_local_novel_multiple_click
        public static final String addLocalNovelMultipleClick = "add_local_novel_multiple_click";
        // add_local_novel_show_empty
        public static final String addLocalNovelShowEmpty = "add_local_novel_show_empty";
        // add_netdisk_novel_click
        public static final String addNetdiskNovelClick = "add_netdisk_novel_click";


        // reader_duration_between_30_and_60_mins
        public static final String readerDurationBetween30And60Mins = "reader_duration_between_30_and_60_mins";
        // reader_duration_more_than_60_mins
        public static final String readerDurationMoreThan60Mins = "reader_duration_more_than_60_mins";
        // reader_click_add_shelf
        public static final String readerClickAddShelf = "reader_click_add_shelf";
        // reader_click_move_shelf
        public static final String readerClickMoveShelf = "reader_click_move_shelf";
        // reader_click_more_reader
        public static final String readerClickMoreReader = "reader_click_more_reader";
        // switch_shelf_view
        public static final String switchShelfView = "switch_shelf_view";


        // go_to_bdreader_activity
        public static final String goToBdreaderActivity = "go_to_bdreader_activity";

        // show_novel_context_over
        public static final String showNovelContextOver = "show_novel_context_over";

        // open_bdreader_failed_or_sucessed
        public static final String openBdreaderFailedOrSucessed = "open_bdreader_failed_or_sucessed";

        //video_playing_page_switch_video
        public static final String videoPlayingPageSwitchVideo = "video_playing_page_switch_video";


        // 从音频圆圈进入音频播放器
        public static final String enterAudioPlayerFromAudioCircle = "enter_audio_player_from_audio_circle";

        // 拖动音频圆圈
        public static final String moveAudioCircle = "move_audio_circle";


        // 点击播放按钮
        public static final String clickAudioCirclePlayBtn = "click_audio_circle_play_btn";


        // 点击暂停按钮
        public static final String clickAudioCirclePauseBtn = "click_audio_circle_pause_btn";

    }

}

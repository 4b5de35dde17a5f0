/*
 * Builds a lookup table, once when the class is initialized, that turns each listed
 * ServerConfigKey.ConfigType constant's ordinal into a fixed case number from 1 to 146. The
 * numbers follow the order of the blocks below, not the order in which the enum declares its
 * constants. The table is a public static int array with one slot per enum constant present at run
 * time. Slots for constants that are not listed, or that are absent from the loaded enum, keep the
 * default 0. Before any of that, the static initializer offers control to the Titan runtime
 * through ClassClinitInterceptorStorage, and the returned flags decide whether the table is built
 * at all. The class has no methods, so all of its work happens in that one initializer.
 */
package com.baidu.netdisk.base.storage.config;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * Carries only static state set up by the initializer below, and the initializer writes each
 * static field at most once. Both static fields are public and non-final, so values stored here
 * can still be replaced by other code after initialization finishes.
 */
public class ServerConfigKey$1 {
    /**
     * Indexed by ConfigType ordinal, it holds 1 to 146 for listed constants and 0 everywhere else.
     * It stays null if the Titan runtime claims the initializer, because the early break happens
     * before the array is created. Example: if the loaded enum has 150 constants, the array has
     * 150 slots, and at least four of them stay 0, since only 146 constants are listed.
     */
    public static int[] $SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType;
    /**
     * Receives the interceptor returned by invokeClinit, and only when that interceptor is
     * non-null; otherwise it keeps its default null. It is assigned before the flag test, so it
     * can be set on both the skip path and the build path.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The Titan runtime may take over this static initializer and skip the table setup.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // Labeled so that one break can leave the whole initializer early. Everything after the
        // interception check sits inside this block, including creating the array, and no
        // statement follows the block.
        l1: {
            // A null hook means no Titan runtime is installed, so control goes straight to
            // building the table.
            if (interceptable != null) {
                // Passes an identifier together with this class's JVM type descriptor.
                // invokePostClinit below receives the very same pair, so the two calls must be
                // kept in step if either one is changed.
                InterceptResult result = interceptable.invokeClinit(1459937938,
                        "Lcom/baidu/netdisk/base/storage/config/ServerConfigKey$1;");
                // A null result counts as no interception: neither $ic nor the skip decision is
                // touched, and the table is built as usual.
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    // A result can carry flags without an interceptor; in that case $ic keeps
                    // whatever value it already had.
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Only the lowest flag bit decides whether the build is skipped, and other
                    // bits are ignored here. Example: flags 3 gives 3 & 1 = 1, so the build is
                    // skipped. Flags 2 gives 2 & 1 = 0, so the table is built, even though an
                    // interceptor may already be stored in $ic.
                    if ((result.flags & 1) != 0) {
                        // The post-initializer notification is sent only on the skip path. When
                        // the table is built normally, nothing in this class calls
                        // invokePostClinit.
                        interceptable.invokePostClinit(1459937938,
                                "Lcom/baidu/netdisk/base/storage/config/ServerConfigKey$1;");
                        // Jumps past every statement that follows, so the switch-map field stays
                        // null and this class reads none of the enum constants.
                        break l1;
                    }
                }
            }
            // Sizing by values().length makes every ordinal of the loaded enum a valid index,
            // because an enum ordinal is always below that length, so none of the writes below can
            // go out of bounds. new int[] starts every slot at 0, which becomes the value for any
            // constant that gets no number. This call also initializes the enum class before any
            // constant is read below.
            $SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType = new int[ServerConfigKey.ConfigType.values().length];
            // Each assignment has its own try so that a constant missing from the loaded enum
            // costs only its own slot. Resolving a static enum field that no longer exists raises
            // NoSuchFieldError. The empty catch absorbs it, that slot stays 0, and the next block
            // still runs. Any other error is not caught and ends this class's initialization with
            // an error.
            try {
                // Worked case: if SYSTEM_LIMIT is declared first in the enum, its ordinal is 0 and
                // slot 0 becomes 1. If it were declared third, slot 2 would become 1 instead. The
                // number stays with the constant, not with its position.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SYSTEM_LIMIT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                // Numbers come from the order of these blocks, not from ordinal order, so
                // LEVEL_PRIVILEGE gets 2 wherever it sits in the enum declaration. Reordering the
                // enum's constants changes which slots are filled but not which number each
                // constant receives.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LEVEL_PRIVILEGE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.BUY_VIP_GUIDE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.BUY_VIP_RESOURCES.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                // The numbers are fixed literals rather than a running counter, so a missing
                // constant leaves a gap instead of shifting the ones after it. Example: if
                // LAUNCH_PERMISSION were absent, no slot would hold 5, yet QUICK_SETTING_NEW would
                // still receive 6 in the next block.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LAUNCH_PERMISSION.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.QUICK_SETTING_NEW.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.QUICK_SETTING_NEW_TEXT_CONFIG.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                // Every enum constant has its own ordinal, so no block overwrites a slot written
                // by another block. Each slot is written at most once, which keeps the table
                // one-to-one between present listed constants and their numbers. Here NEWS_FEED's
                // slot becomes 8.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.NEWS_FEED.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LAUNCH_APP_PERMISSION.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                // Reading MINOS_AGENT does not re-run the enum's static setup, because values()
                // above already initialized the enum class and the JVM initializes a class only
                // once. What remains is a static field read followed by ordinal().
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.MINOS_AGENT.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PERFORMANCE_TRACE.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.GUIDE_TIP.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SAMPLE_CONFIG.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                // The JVM runs this initializer once, and other threads that touch this class wait
                // until it finishes. Readers going through normal class access therefore never see
                // a half-filled table; by then VIDEO_PRELOAD's slot already holds 14.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_PRELOAD.ordinal()] = 14;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SHIXIANG_CONFIG.ordinal()] = 15;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SEARCH_BOX.ordinal()] = 16;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.MISSION_CENTER.ordinal()] = 17;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WEB_VIEW.ordinal()] = 18;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SPLASH_SCREEN.ordinal()] = 19;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CLOUD_IMAGE.ordinal()] = 20;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SHARE_INFO.ordinal()] = 21;
            } catch (NoSuchFieldError e) {}
            try {
                // A slot value of 0 can never be mistaken for a listed constant, because numbering
                // starts at 1. A reader who finds 0 knows the constant got no number, either
                // because it is not listed here or because its block hit NoSuchFieldError.
                // WECHAT_INFO, when present, reads back as 22.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WECHAT_INFO.ordinal()] = 22;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LOGIN_INFO.ordinal()] = 23;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.MORETOOLS_CONFIG.ordinal()] = 24;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LONG_IMAGE_DEF.ordinal()] = 25;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DEVICE_MODEL.ordinal()] = 26;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PERMISSION_INFO.ordinal()] = 27;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.NEW_GRIDLAYOUT_CONFIG.ordinal()] = 28;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.NEW_MORE_SERVICE_CONFIG.ordinal()] = 29;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIP_CENTER.ordinal()] = 30;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.COVER_INSTALL_CONFIG.ordinal()] = 31;
            } catch (NoSuchFieldError e) {}
            try {
                // A constant added to the enum without a matching block here gets a slot that
                // stays 0. Giving it a number takes a new block with an unused literal, such as
                // 147 after the last block. Reusing an existing number would make two constants
                // share one number and become indistinguishable in the table.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.BACKUP_CONFIG.ordinal()] = 32;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.ALERT_TEXT_INFO.ordinal()] = 33;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOWNLOAD_SDK_CONFIG.ordinal()] = 34;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.ACTIVITY_INFO.ordinal()] = 35;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SMART_DEVICE.ordinal()] = 36;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.ACTIVITY_SETTINGS.ordinal()] = 37;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CHAIN_SHARE_TEXT.ordinal()] = 38;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.FREE_PRIVILEGE.ordinal()] = 39;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.FILE_APPEAL.ordinal()] = 40;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PUSH_INFO.ordinal()] = 41;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.GIVE_FREE_SPACE_ACTIVITY.ordinal()] = 42;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.STORY.ordinal()] = 43;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.MY_POINTS.ordinal()] = 44;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PERSONAL_VIP_CENTER.ordinal()] = 45;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.HOLIDAY.ordinal()] = 46;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DYNAMIC_TIPS.ordinal()] = 47;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WECHAT_BACKUP.ordinal()] = 48;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WECHAT_SCAN.ordinal()] = 49;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CRASH_LOG.ordinal()] = 50;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.AIAPPS.ordinal()] = 51;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DIALOG_CONFIG.ordinal()] = 52;
            } catch (NoSuchFieldError e) {}
            try {
                // The table keeps no link between ordinal and number beyond this single
                // assignment. Example: if the enum declares two unlisted constants before
                // ADVERTISE_CONFIG, its ordinal rises by two, yet it still receives 53 here.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.ADVERTISE_CONFIG.ordinal()] = 53;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.BUY_VIP_PAY_RESULT.ordinal()] = 54;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.FILE_COLLECTION.ordinal()] = 55;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.ACCOUNT_MANAGER.ordinal()] = 56;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.THUMBNAIL_PRELOAD.ordinal()] = 57;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LOCAL_PUSH_FOR_AUTO_BACKUP.ordinal()] = 58;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.TERMINAL_COMPRESS_IMAGE_CONFIG.ordinal()] = 59;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.INCENTIVE_VIDEO_CONFIG.ordinal()] = 60;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SMALL_PROGRAME_PLANE.ordinal()] = 61;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.JOINT_VIP.ordinal()] = 62;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_COMPRESS_UPLOAD.ordinal()] = 63;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.INCENTIVE_VIDEO_PRIVATE_CONFIG.ordinal()] = 64;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PRE_LOAD_WEB_DATA.ordinal()] = 65;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SERVICE_CHANNEL_CONFIG.ordinal()] = 66;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.EXTERNAL_COMPONENT_CONFIG.ordinal()] = 67;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.FEEDBACK_CONFIG.ordinal()] = 68;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.IMAGE_SHARE_TIP_CONFIG.ordinal()] = 69;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SAME_IMAGE_CONFIG.ordinal()] = 70;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WALLET_DOMAINS_CONFIG.ordinal()] = 71;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.ICE_BREAKING_CONFIG.ordinal()] = 72;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.BUSINESS_CLOUD_UNZIP_CONFIG.ordinal()] = 73;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.NOVEL_CONFIG.ordinal()] = 74;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG.ordinal()] = 75;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.YOUA_GUIDE.ordinal()] = 76;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG.ordinal()] = 77;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_RESOLUTION.ordinal()] = 78;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.GARBAGE_FILE_CONFIG.ordinal()] = 79;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CHAIN_FRIEND.ordinal()] = 80;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG.ordinal()] = 81;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PAY_RESULT_CONFIG.ordinal()] = 82;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.BAIDU_SEARCH_CONFIG.ordinal()] = 83;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_QUALITY_CONFIG.ordinal()] = 84;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.USER_PERSONALITY_LABEL_CONFIG.ordinal()] = 85;
            } catch (NoSuchFieldError e) {}
            try {
                // The constant name is used exactly as the enum declares it, spelling included.
                // The field reference is resolved by name when this line first runs, so renaming
                // the constant in the enum without updating this line leaves its slot at 0 through
                // the catch. The rest of the table is still built.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SEARCH_LABEL_RECOMMED_CONFIG.ordinal()] = 86;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.H5_OFFLINE_SETTING_CONFIG.ordinal()] = 87;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.H5_DOMAIN_WHITE_CONFIG.ordinal()] = 88;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SEARCH_LABEL_ENTRY_CONFIG.ordinal()] = 89;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.IMAGE_BOTTOM_MORE_OPERATION.ordinal()] = 90;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.QUOTA_LIMIT_CONFIG.ordinal()] = 91;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.NOVEL_SHELF_CONFIG.ordinal()] = 92;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.QUICK_SETTING_SAFE_CONFIG.ordinal()] = 93;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PDF_READ_CONFIG.ordinal()] = 94;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WORD_READ_CONFIG.ordinal()] = 95;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PPT_READ_CONFIG.ordinal()] = 96;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.EXCEL_READ_CONFIG.ordinal()] = 97;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PDF_SWITCH_WORD_CONFIG.ordinal()] = 98;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.FILE_BACKUP_FREE_CONFIG.ordinal()] = 99;
            } catch (NoSuchFieldError e) {}
            try {
                // This is the first three-digit number. The literals rise by exactly one per
                // block, so the last literal, 146, equals the number of constants listed.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.C2C_RELEASE_CONFIG.ordinal()] = 100;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_MAIN_SWITCH_CONFIG.ordinal()] = 101;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_MORE_SHOW_TIME_CONFIG.ordinal()] = 102;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PICTURE_TO_WORD_CONFIG.ordinal()] = 103;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_WORD_CONFIG.ordinal()] = 104;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_PPT_CONFIG.ordinal()] = 105;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_EXCEL_CONFIG.ordinal()] = 106;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_IMAGE_CONFIG.ordinal()] = 107;
            } catch (NoSuchFieldError e) {}
            try {
                // QQ_INFO's slot becomes 108 only if the constant resolves. Entries on either side
                // are unaffected whether or not this block succeeds, because each block has its
                // own try.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.QQ_INFO.ordinal()] = 108;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PDF_CONVERSION_SINGLE_PAY_CONFIG.ordinal()] = 109;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.RECYCLE_BIN_GUIDE_CONFIG.ordinal()] = 110;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SHARE_LINK_CONFIG.ordinal()] = 111;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CLIENT_COMPUTE_CONFIG.ordinal()] = 112;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SHOW_SAFE_ABILITY.ordinal()] = 113;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WORD_SWITCH_PDF_PAY_CONFIG.ordinal()] = 114;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.EXCEL_SWITCH_PDF_PAY_CONFIG.ordinal()] = 115;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PPT_SWITCH_PDF_PAY_CONFIG.ordinal()] = 116;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.OFFICE_TO_PDF_COMMON_CONFIG.ordinal()] = 117;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.TYPE_OCR_PAY_CONFIG.ordinal()] = 118;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO.ordinal()] = 119;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.TYPE_VIDEO_MARK.ordinal()] = 120;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_TRANSLATE.ordinal()] = 121;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_TOOLS_GRID_CONFIG.ordinal()] = 122;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PICTURE_TO_PDF_CONFIG.ordinal()] = 123;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_FEEDBACK_DIALOG_CONFIG.ordinal()] = 124;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG.ordinal()] = 125;
            } catch (NoSuchFieldError e) {}
            try {
                // Worked case: if IDENTITY_MARK has ordinal 125, slot 125 becomes 126. If the enum
                // had placed it at ordinal 3, slot 3 would hold 126, and whichever listed constant
                // sits at ordinal 125 would get its own number in its own block instead.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.IDENTITY_MARK.ordinal()] = 126;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PDF_MERGE.ordinal()] = 127;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.DOCUMENT_PDF_MERGE_PAY_CONFIG.ordinal()] = 128;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SVIP_FIX_AD.ordinal()] = 129;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.MY_BIRTHDAY.ordinal()] = 130;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.APP_ICON_SET.ordinal()] = 131;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.USER_CENTER_PRIVILEGE.ordinal()] = 132;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LIMIT_SHARE_ENTRY_CONFIG.ordinal()] = 133;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.UFO_ENTER_CONFIG.ordinal()] = 134;
            } catch (NoSuchFieldError e) {}
            try {
                // The value is a plain int, so the whole table costs one int per enum constant
                // present at run time, whatever the number of listed entries. Here
                // UBC_LOG_CONFIG's slot becomes 135.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.UBC_LOG_CONFIG.ordinal()] = 135;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.THIRD_PARTY_LINK_SOURCE.ordinal()] = 136;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.USER_ACTIVITIES.ordinal()] = 137;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.CHAIN_SKIN_GUIDE.ordinal()] = 138;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_ERRNO_MSG_CONFIG.ordinal()] = 139;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.SEARCH_RECOGNITION_OPERATOR_CONFIG.ordinal()] = 140;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.TRANSFER_LIST_TITLE.ordinal()] = 141;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.LOGIN_PHOTO_CONFIG.ordinal()] = 142;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.VIDEO_SPEEDUP.ordinal()] = 143;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.AUDIO_VIDEO_ENJOY_GUIDE.ordinal()] = 144;
            } catch (NoSuchFieldError e) {}
            try {
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.WP_DOCUMENT_CONFIG.ordinal()] = 145;
            } catch (NoSuchFieldError e) {}
            try {
                // This is the last entry; after it the labeled block ends and the initializer
                // returns. If the loaded enum has exactly these 146 constants and all of them
                // resolve, every slot is now nonzero. Each extra constant, and each listed one
                // that failed to resolve, leaves one slot at 0.
                ServerConfigKey$1.$SwitchMap$com$baidu$netdisk$base$storage$config$ServerConfigKey$ConfigType[ServerConfigKey.ConfigType.PROJECTION_CONFIG.ordinal()] = 146;
            } catch (NoSuchFieldError e) {}
        }
    }
}

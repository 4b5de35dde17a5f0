/*
 * Translates an integer feature code into a string key. A FeatureCodeMapper is built with a
 * nullable code, which it stores in the public mutable field code. keyForCode reads that field at
 * call time and matches it against constants from FeatureCodes. It returns a fixed key, a key
 * built from the code itself, or null. The object holds no state beyond that one field, so the
 * only ordering rule is that code must hold the wanted value before keyForCode is called.
 */
package com.baidu.netdisk.featureflags

import com.baidu.netdisk.featureflags.FeatureCodes.CODE_2
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_3
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_4
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_5
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_6
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_7
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_8
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_9
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_10
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_11
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_12
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_13
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_14
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_15
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_16
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_17
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_18
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_19
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_20
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_21
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_22
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_23
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_24
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_25
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_26
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_27
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_28
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_29
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_30
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_31
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_32
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_33
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_34
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_35
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_37
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_41
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_44
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_45
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_47
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_48
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_49
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_50
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_51
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_52
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_53
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_54
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_55
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_56
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_58
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_59
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_60
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_61
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_62
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_63
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_64
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_65
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_66
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_69
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_70
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_71
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_72
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_73
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_74
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_75
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_76
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_77
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_78
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_80
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_81
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_83
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_84
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_85
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_86
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_87
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_88
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_89
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_90
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_91
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_92
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_93
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_94
import com.baidu.netdisk.featureflags.FeatureCodes.CODE_95

/**
 * The constructor accepts null or any Int, including values with no constant in FeatureCodes.
 * Nothing is checked here, so an unknown or null value only shows up later, when keyForCode
 * returns null.
 */
class FeatureCodeMapper(from: Int?) {
    @JvmField
    var code: Int? = null

    /**
     * The init block copies the constructor argument into code. Because code is a var, later
     * assignments replace it and keyForCode follows the newest value: built with 2 and then set to
     * 7, it gives "expire" rather than "speedup".
     */
    init {
        code = from
    }

    /** Returns the key string for [code], or null for codes without a mapping. */
    fun keyForCode(): String? {
        // The subject is an Int? and every branch compares it against a non-null constant, so a
        // null code falls through to else and returns null. Each FeatureCodes constant equals the
        // number in its name, so code 2 matches CODE_2 and yields "speedup". The branches are not
        // in numeric order, which does not change any result because all the listed constants are
        // distinct.
        return when (code) {
            CODE_2 ->
                "speedup"
            CODE_22 ->
                "unzip"
            CODE_3 ->
                "fastsetvideo"
            CODE_4 ->
                "fastsetfolder"
            CODE_5 ->
                "backupsetvideo"
            CODE_6 ->
                "backupsetfolder"
            CODE_7 ->
                "expire"
            CODE_8 ->
                "buyvideo"
            CODE_9 ->
                "buyfolder"
            CODE_10 ->
                "speedup1"
            CODE_11 ->
                "fastsetvideo1"
            CODE_12 ->
                "fastsetfolder1"
            CODE_13 ->
                "backupsetvideo1"
            CODE_14 ->
                "backupsetfolder1"
            CODE_15 ->
                "fastsetbanner"
            CODE_16 ->
                "backupsetbanner"
            CODE_17 ->
                "deletefile"
            CODE_18 ->
                "deletefile0"
            CODE_19 ->
                "recyclebin"
            CODE_20 ->
                "recyclebin1"
            CODE_21 ->
                "recyclebin2"
            CODE_23 ->
                "myvip"
            CODE_24 ->
                "qianbao"
            CODE_25 ->
                "hicon"
            CODE_26 ->
                "mbox-transfer-file"
            CODE_27 ->
                "link-transfer-file"
            CODE_29 ->
                "information"
            // Four different codes, 28, 44, 45 and 56, all yield "myvip2". A key therefore cannot
            // be mapped back to a single code.
            CODE_28, CODE_44, CODE_45, CODE_56 ->
                "myvip2"
            CODE_30 ->
                "plugin"
            // Keys keep their exact mixed case, as in "BA_video" here and "Audioplayback" and
            // "videoToaudio" below. String equality in Kotlin is case-sensitive by default, so any
            // comparison with these keys must use the same spelling.
            CODE_31 ->
                "BA_video"
            CODE_32 ->
                "BA_vip"
            CODE_33 ->
                "BA_svip"
            CODE_34 ->
                "BA_overdue_vip"
            CODE_35 ->
                "singkilcard"
            CODE_37 ->
                "videoplayback"
            CODE_41 ->
                "Audioplayback"
            CODE_81 ->
                "xpan_nas_speed"
            CODE_83 ->
                "mallcenter"
            CODE_84 ->
                "mallprice"
            CODE_58 ->
                "iqiyi"
            CODE_59 ->
                "speedup_singlepay"
            CODE_85 ->
                "hidden_quota_0"
            CODE_86 ->
                "hidden_quota_1"
            CODE_60 ->
                "video_definition"
            CODE_69 ->
                "pdftoword5"
            CODE_71 ->
                "pdftoexcel1"
            CODE_72 ->
                "pdftoppt1"
            CODE_73 ->
                "pdftoword10"
            CODE_70 ->
                "pdftoword1"
            CODE_75 ->
                "pdftopic1"
            CODE_76 ->
                "ocr1"
            CODE_61 ->
                "duplicate_cleaner_1"
            CODE_62 ->
                "duplicate_cleaner_2"
            // Codes 63, 64 and 65 share "empty_folder_1", in the same way as the "myvip2" group
            // above.
            CODE_63, CODE_64, CODE_65 ->
                "empty_folder_1"
            CODE_66 ->
                "feedback"
            CODE_74 ->
                "album_upload_video"
            CODE_77 ->
                "officetopdf1"
            CODE_78 ->
                "pdftoword13"
            CODE_87 ->
                "videoToaudio"
            CODE_88 ->
                "videoTriplespeed"
            CODE_89 ->
                "splashFixAd"
            CODE_80 ->
                "pdfmerge"
            // These ten codes form the only key that is built at run time: the fixed prefix
            // followed by the decimal form of code. For example, CODE_47 (0x2f) gives
            // "na_space_full_47" and CODE_94 (0x5E) gives "na_space_full_94". CODE_94 sits between
            // CODE_49 and CODE_50 in this list, but its position has no effect on the result.
            CODE_47, CODE_48, CODE_49, CODE_94, CODE_50, CODE_51, CODE_52, CODE_53, CODE_54, CODE_55 ->
                "na_space_full_" + code
            CODE_90 ->
                "mbox-transfer-space"
            CODE_91 ->
                "chain_skin"
            CODE_92 ->
                "devicelimit"
            CODE_93 ->
                "speedup_transferlist"
            // This is the last mapped code. Eight codes have a constant in FeatureCodes but no
            // branch here: CODE_1, CODE_46, CODE_57, CODE_79, CODE_82, CODE_131, CODE_132 and
            // CODE_MINUS_1. These codes, and any number without a constant, reach else and return
            // null, the same result as a null code.
            CODE_95 ->
                "video_marker"
            else -> null
        }
    }
}

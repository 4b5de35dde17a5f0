/*
 * Answers whether a numbered type may be used, either alone or for a given cloud file. Both checks
 * send the codes 1 to 7, 11 and 12 to private per-type getters, and each of those getters returns
 * true. The answer therefore depends only on whether the code is one of those nine. For the file
 * check, the file must also be non-null and have a name that FileType recognizes as PDF, Word,
 * Excel, PPT or Pand. The class keeps no state, so any instance gives the same answers.
 */
package com.baidu.netdisk.document

import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile

/**
 * 文档类型过滤器
 * <br/>
 * 负责判断是否允许进行特定类型的文档转换
 */
class DocumentTypeFilter {
    // ==================== 核心判断接口 ====================
    /**
     * 根据类型判断是否允许使用
     *
     * @param type 类型编号
     * @return true表示允许使用，false表示不允许使用
     */
    fun isSupportedByType(type: Int): Boolean {
        // 根据类型返回对应的判断结果
        return when (type) {
            // Each listed code maps to its own getter, and all of them return true. Codes 1 to 7,
            // 11 and 12 give true, while a code such as 0, 8 or 13 gives false.
            1 -> isType1Allowed
            2 -> isType2Allowed
            3 -> isType3Allowed
            4 -> isType4Allowed
            5 -> isType5Allowed
            6 -> isType6Allowed
            7 -> isType7Allowed
            11 -> isType11Allowed
            12 -> isType12Allowed
            // 默认情况：不允许使用
            else -> false
        }
    }

    // ==================== 文件类型判断方法 ====================
    /**
     * 根据文件类型判断是否允许使用
     *
     * @param cloudFile 云文件对象
     * @param type    类型编号
     * @return true表示允许使用，false表示不允许使用
     */
    fun isCloudFileSupported(cloudFile: CloudFile?, type: Int): Boolean {
        // 判断文件是否为文档类型
        if (cloudFile != null && isDocumentFile(cloudFile)) {
            // 先处理类型11和12
            if (type == 11) {
                // Codes 11 and 12 are answered here because the when below lists only 1 to 7;
                // without this branch, both codes would fall through to false for document files.
                return isType11Allowed
            } else if (type == 12) {
                return isType12Allowed
            }
            // 根据类型调用对应的判断方法
            return when (type) {
                // For a document file, codes 1 to 7 give the same answers as isSupportedByType.
                1 -> this.isType1Allowed
                2 -> this.isType2Allowed
                3 -> this.isType3Allowed
                4 -> this.isType4Allowed
                5 -> this.isType5Allowed
                6 -> this.isType6Allowed
                7 -> this.isType7Allowed
                else -> false
            }
        }
        // 文件无效或不是文档类型，不允许使用
        return false
    }

    /**
     * 判断是否为文档文件
     *
     * @param cloudFile 云文件对象
     * @return true表示是文档文件，false表示不是文档文件
     */
    private fun isDocumentFile(cloudFile: CloudFile): Boolean {
        // A name that passes any of the five FileType checks counts as a document. A name that
        // fails all five makes isCloudFileSupported return false before the type is looked at.
        return FileType.isPDF(cloudFile.filename) ||
                FileType.isWord(cloudFile.getFileName()) ||
                FileType.isExcel(cloudFile.getFileName()) ||
                FileType.isPpt(cloudFile.getFileName()) ||
                FileType.isPand(cloudFile.getFileName())
    }

    // ==================== 各类型支持判断方法 ====================
    /**
     * 判断是否允许使用类型1
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType1Allowed: Boolean
        get() {
            // Returning false here would make both isSupportedByType and isCloudFileSupported
            // reject type 1, while the other codes stay unaffected.
            return true
        }

    /**
     * 判断是否允许使用类型2
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType2Allowed: Boolean
        get() {
            // Changing this body changes the answer for code 2 in both dispatchers, and also
            // matters for the pair (4, 2) that isCombinationAllowed accepts.
            return true
        }

    /**
     * 判断是否允许使用类型3
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType3Allowed: Boolean
        get() {
            return true
        }

    /**
     * 判断是否允许使用类型4
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType4Allowed: Boolean
        get() {
            return true
        }

    /**
     * 判断是否允许使用类型5
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType5Allowed: Boolean
        get() {
            return true
        }

    /**
     * 判断是否允许使用类型7
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType7Allowed: Boolean
        get() {
            return true
        }

    /**
     * 判断是否允许使用类型6
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType6Allowed: Boolean
        get() {
            return true
        }

    /**
     * 判断是否允许使用类型11
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType11Allowed: Boolean
        get() {
            // Code 11 reaches this getter from the early branch in isCloudFileSupported and from
            // the when in isSupportedByType.
            return true
        }

    /**
     * 判断是否允许使用类型12
     *
     * @return true表示允许使用，false表示不允许使用
     */
    private val isType12Allowed: Boolean
        get() {
            // Code 12 is reached through the same two routes as code 11.
            return true
        }

    // ==================== 集合操作方法 ====================
    /**
     * 判断文件列表中是否包含文档文件，当前始终返回false
     *
     * @param cloudFileList 文件列表
     * @return 始终为false
     */
    fun hasDocumentFiles(cloudFileList: List<CloudFile>): Boolean {
        return false
    }

    /**
     * 判断是否是类型一
     *
     * @param type 类型
     * @return true表示是类型一，false表示不是
     */
    fun isTypeOne(type: Int): Boolean {
        // 直接判断是否为类型1
        return type == 1
    }

    /**
     * 判断两个类型是否允许组合使用
     *
     * @param firstType  第一个类型
     * @param secondType 第二个类型
     * @return true表示允许组合，false表示不允许组合
     */
    fun isCombinationAllowed(firstType: Int, secondType: Int): Boolean {
        // 第一个类型为4时，只有第二个类型为2才允许
        // 其他组合默认允许
        return if (firstType == 4) {
            // Only the ordered pair matters, since only firstType is compared with 4. So (4, 2)
            // gives true and (4, 3) gives false, while (3, 4) and (2, 4) give true.
            secondType == 2
        } else {
            true
        }
    }
}

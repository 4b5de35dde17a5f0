/*
 * Constants naming which appearance of the new-user guide is meant: the second, third or fourth.
 */
package com.baidu.netdisk.filenum;

public interface GuideImageCode {

    /**
     * 新手引导类型:第二次出现
     */
    int GUIDE_TYPE_SECOND = 2;

    /**
     * 新手引导类型:第三次出现
     */
    int GUIDE_TYPE_THIRD = 3;

    /**
     * 新手引导类型:第四次出现
     */
    int GUIDE_TYPE_FOURTH = 4;
}

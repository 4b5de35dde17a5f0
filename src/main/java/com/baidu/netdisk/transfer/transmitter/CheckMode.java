/*
 * Turns an integer check-mode code into two boolean flags, strict and loose, which callers read
 * through the getters.
 */
package com.baidu.netdisk.transfer.transmitter;

/**
 * 文件校验策略。提供严格校验和弱校验支持。
 */
public class CheckMode {

    /** 不使用校验 */
    public static final int NO_CHECK = 0;

    /** 严格校验 */
    public static final int STRICT_CHECK = 1;

    /** 部分校验 */
    public static final int LOOSE_CHECK = 2;

    /** 是否启用严格校验 */
    public boolean strictCheck;

    /** 是否启用弱校验 */
    public boolean looseCheck;

    /**
     * 创建 CheckMode.
     * 
     * @param mode 校验模式
     */
    public CheckMode(int mode) {
        // Both flags start false, so NO_CHECK, or any other value such as 7, leaves all checking
        // off.
        strictCheck = false;
        looseCheck = false;
        // The else-if means at most one flag is ever true, so strict and loose never apply
        // together.
        if (mode == STRICT_CHECK) {
            strictCheck = true;
        } else if (mode == LOOSE_CHECK) {
            looseCheck = true;
        }
    }

    /**
     * 返回是否需要进行严格校验
     * 
     * @return 是否严格校验
     */
    public boolean isStrictCheck() {
        return this.strictCheck;
    }

    /**
     * 返回是否使用弱校验
     */
    public boolean isLooseCheck() {
        return this.looseCheck;
    }
}

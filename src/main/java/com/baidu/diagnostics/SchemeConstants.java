/*
 * Shared string constants for a demo name and the scheme experiment key.
 */
package com.baidu.diagnostics;

public final class SchemeConstants {
    public SchemeConstants() {}

    public static final String DEMO_NAME = "demo";

    public static final String SCHEME_EXP_KEY = "scheme_exp";
}

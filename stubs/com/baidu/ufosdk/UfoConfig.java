/*
 * Stand-in for the feedback (UFO) SDK's look: the colours its dialogs use.
 */
package com.baidu.ufosdk;

public final class UfoConfig {
    public static int dialogBackgroundColor = 0xFFFFFFFF;
    public static int buttonTextColor = 0xFF3C76FF;
    public static int buttonPressedTextColor = 0xFF1A4FCC;

    private UfoConfig() {
    }
}

package com.baidu.netdisk.toolset.model

data class CornerMark (
    val redDotDisappearType: Int, // red dot manner type 0=timeout-disappearing, 1=Click-disappearing
    val redDotType: Int, // Red dot display mode
    val redDotStartTime: Long, // Online time (timestamp) (seconds)
    val redDotCornerEndTime: Long, // Go offline time (timestamp) (seconds)
    val redDotText: String, // Display text
    val clickTime: Long,
    val forceDisplay: Boolean) {

    // Returns redDotType while the mark is to be shown, -1 otherwise
    fun getDisplayType(): Int {
        if (forceDisplay) {
            return redDotType
        } else {
            // Seconds, matching the stored times; both window bounds count as shown.
            val now = System.currentTimeMillis() / 1000
            if (now > redDotCornerEndTime || now < redDotStartTime) {
                return -1
            } else {
                if (redDotDisappearType == 0) {
                    return redDotType
                } else if (redDotDisappearType == 1) {
                    // A click hides the mark only if made at least one second after start and
                    // before end.
                    return if (redDotStartTime + 1 <= clickTime && redDotCornerEndTime > clickTime) {
                        -1
                    } else {
                        redDotType
                    }
                }
            }
        }
        // Unknown redDotDisappearType values hide the mark.
        return -1
    }
}

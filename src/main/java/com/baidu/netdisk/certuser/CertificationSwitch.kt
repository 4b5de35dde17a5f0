/*
 * Treats any non-zero stored entry switch as open; a missing key reads as 0, so it counts as
 * closed.
 */
package com.baidu.netdisk.certuser

import com.baidu.netdisk.config.PersonalConfig

class CertificationSwitch {

    fun isOpen(): Boolean {
        return PersonalConfig.getInstance().getInt("certification_user_enter_switch", 0) != 0
    }
}

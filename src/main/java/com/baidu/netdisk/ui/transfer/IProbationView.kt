/*
 * Lets a screen expose its fragment, probation view and page name, and be told whether probation
 * applies and, if it does, whether the item was purchased.
 */
package com.baidu.netdisk.ui.transfer

import androidx.fragment.app.Fragment
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView

interface IProbationView {
    val fragment: Fragment
    val probationView: DownloadProbationaryView
    fun pageName(): String
    fun onProbation(isPurchased: Boolean)
    fun onNoProbation()
}

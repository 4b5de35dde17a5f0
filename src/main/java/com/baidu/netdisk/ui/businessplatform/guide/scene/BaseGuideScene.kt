/*
 * Picks and shows the guide dialog for a scene. It first runs the config's products through
 * getValidProducts. If a config exists and at least one product is valid, it builds a product
 * dialog; otherwise it builds a fallback dialog from guideData. Once the dialog is shown, the
 * action receives the dialog and a style summary, and dismissal is forwarded to the action.
 * Subclasses override the three open methods to change the filtering or either dialog.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.businessplatform.guide.BusinessBottomSVipGuideDialog
import com.baidu.netdisk.businessplatform.guide.GuideDialogBuilder
import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle
import com.baidu.netdisk.businessplatform.guide.scene.IGuideScene
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

open class BaseGuideScene(
    val guideData: GuideData,
    val action: VipGuideAction
) : IGuideScene {

    /**
     * Returns null when the config or its product list is null, and an empty list when no product
     * passes valid().
     */
    open fun getValidProducts(config: GuideConfig?): List<ProductConfig>? {
        return config?.products?.filter {
            it.valid()
        }
    }

    override fun showGuide(activity: FragmentActivity, config: GuideConfig?) {
        val productList = getValidProducts(config)
        // Takes the fallback when there is no config or no valid product, for example when every
        // product fails valid() and the filtered list is empty.
        val dialog = if (config == null || productList.isNullOrEmpty()) {
            createDialog(activity)
        } else {
            createProductDialog(activity, config, productList)
        }
        // If the chosen factory returns null, nothing is shown and neither action callback runs.
        dialog?.let {
            // Only show while the activity is still alive
            if (!activity.isFinishing
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed)
            ) {
                it.show(activity)
                // cid falls back to -1 when config is null; isDiscount is true when any valid
                // product reports disCount().
                action.onActionClick(
                    it, GuideDialogStyle(
                        sid = guideData.sid,
                        cid = config?.cid ?: -1,
                        isDiscount = productList?.firstOrNull { product -> product.disCount() } != null
                    )
                )
                it.setOnDismissListener {
                    action.onDismiss()
                }
            }
        }
    }

    open fun createProductDialog(
        context: Context,
        config: GuideConfig,
        data: List<ProductConfig>
    ): IBusinessDialog? {
        return GuideDialogBuilder(
            context = context,
            config = config,
            configs = data,
            subTitle = guideData.subTitle,
            clickAction = action
        ).buildDialog(0)
    }

    open fun createDialog(context: Context): IBusinessDialog? {
        return BusinessBottomSVipGuideDialog(
            context,
            guideData.icon,
            guideData.svipTitle ?: "",
            guideData.subTitle,
            action
        )
    }
}

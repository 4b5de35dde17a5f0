/*
 * Fetches a product's cluster for the current account and hands it once to the caller's observer.
 * The credentials go to BusinessServiceClient, and its LiveData is watched under the activity's
 * lifecycle. With useLast set, fresh results are cached as JSON and a null result falls back to
 * that cache.
 */
package com.baidu.netdisk.ui.businessplatform.product

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.cloudfile.io.model.ProductCluster
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.google.gson.Gson

@Tag("BusinessProductViewModel")
class BusinessProductViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val PRODUCT_CONFIG_PRE = "PRODUCT_CONFIG_PRE_"
    }

    fun getProductState(
        activity: FragmentActivity,
        product: String,
        observer: Observer<ProductCluster?>,
        useLast: Boolean = false
    ) {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        // If either credential is null or empty, both Evidence fields are sent blank rather than
        // pairing one real value with a missing one.
        val evidence: Evidence = if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            Evidence("", "")
        } else {
            Evidence(uid, bduss)
        }
        val data =
            BusinessServiceClient(activity).getProductCluster(evidence, product)
        data.observe(activity) { result ->
            data.removeObservers(activity)
            var cluster = result?.data
            if (useLast) {
                val key = PRODUCT_CONFIG_PRE + product
                val config = PersonalConfig.getInstance()
                // Exceptions from writing or parsing are swallowed; a failed parse leaves cluster
                // null, while a failed write still delivers the fresh cluster.
                runCatching {
                    if (cluster != null) {
                        config.putString(key, Gson().toJson(cluster))
                    } else {
                        val json = config.getString(key)
                        cluster = if (!json.isNullOrEmpty()) {
                            Gson().fromJson(json, ProductCluster::class.java)
                        } else {
                            null
                        }
                    }
                }
            }
            observer.onChanged(cluster)
        }
    }
}

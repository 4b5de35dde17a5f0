/*
 * Queries two node lists, personal assets and settings, from content-provider views keyed by the
 * signed-in user's uid, and returns a LiveData for each. A public getter checks the account state
 * and then calls a private query method. That method selects a fixed column list, wraps a row
 * mapper in a cursor mapper, and registers loader callbacks with a LoaderManager tied to the
 * owner. The returned MutableLiveData is handed only to those callbacks, so if any check fails the
 * caller gets a LiveData that stays null or unset.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.database.extension.LifecycleViewModelStoreOwner
import com.baidu.netdisk.kotlin.database.extension.select
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNodeContract
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNodeContract
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode

class MiddleListRepository {

    /**
     * Returns a LiveData holding null when uid or bduss is null or empty, because no query is
     * started in that case; otherwise returns the loader-backed LiveData for the personal-assets
     * view of that uid.
     */
    fun getPersonalAssetsNodes(owner: LifecycleOwner): LiveData<ArrayList<MiddleNode>?> {
        var result: LiveData<ArrayList<MiddleNode>?> = MutableLiveData(null)
        val accountUtils = AccountUtils.getInstance()
        if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
            // Evidence is built from both values, but only its uid is read here.
            val evidence  = Evidence(accountUtils.uid, accountUtils.bduss)
            result = queryPersonalAssetsNodes(ContentProvider.V_VIEW_MY_PERSONAL_ASSETS(evidence.uid), owner)
        }
        return result
    }

    /**
     * Uses the same account check and null fallback as getPersonalAssetsNodes, but targets the
     * settings view.
     */
    fun getSettingsNodes(owner: LifecycleOwner): LiveData<ArrayList<MiddleNode>?> {
        var result: LiveData<ArrayList<MiddleNode>?> = MutableLiveData(null)
        val accountUtils = AccountUtils.getInstance()
        if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
            val evidence  = Evidence(accountUtils.uid, accountUtils.bduss)
            result = querySettingsNodes(ContentProvider.V_VIEW_MY_SETTINGS(evidence.uid), owner)
        }
        return result
    }

    private fun querySettingsNodes(uri: Uri, owner: LifecycleOwner): LiveData<ArrayList<MiddleNode>?> {
        // SettingsNodeMapper reads this column order by index: 0 key, 1 name, 2 protocol, 3 to 7
        // red-dot fields, 8 hint, 9 click time. Reordering or inserting a column shifts every
        // read.
        val query = select(
            uri = uri,
            columns = arrayOf(
                SettingsToolNodeContract.nodeKey,
                SettingsToolNodeContract.nodeName,
                SettingsToolNodeContract.protocol,
                SettingsToolNodeContract.redDotCornerDisappearType,
                SettingsToolNodeContract.redDotCornerType,
                SettingsToolNodeContract.redDotCornerText,
                SettingsToolNodeContract.redDotCornerStartTime,
                SettingsToolNodeContract.redDotCornerEndTime,
                SettingsToolNodeContract.nodeHint,
                NodeTaskContract.clickTimeColumn))

        // The row mapper is wrapped so the loader can turn a whole cursor into a list; the wrapper
        // resolves its own context from owner each time it runs.
        val something = SettingsCursorMapper(query, owner, SettingsNodeMapper)
        // Left with no value; only the loader callbacks below receive it, so a failed check leaves
        // it unset.
        val result = MutableLiveData<ArrayList<MiddleNode>?>()

        // LoaderManager needs a ViewModelStoreOwner; without one the error is only logged and the
        // unset LiveData is returned.
        if (owner !is ViewModelStoreOwner) {
            e("owner must implement ViewModelStoreOwner")
        } else {
            // A Fragment gives its current context, which is null when detached, and an activity
            // gives its application context. Any other owner logs an error and yields null, so no
            // loader starts.
            val context = when (owner) {
                is Fragment -> owner.context
                is FragmentActivity -> owner.applicationContext
                else -> null.apply { e("owner must be Fragment or FragmentActivity") }
            }
            if (context != null) {
                // Because the id is drawn from the full Int range, initLoader almost never finds
                // an existing loader with that id, so each call registers a new loader instead of
                // reusing one.
                val id = (Int.MIN_VALUE..Int.MAX_VALUE).random()
                with(LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))) {
                    // The same query serves as both sort source and query, and oneShot is false,
                    // so the callbacks keep the loader alive after its first result.
                    initLoader(id, null, SettingsLoaderCallbacks(query, query, context, result, something, false, this))
                }
            }
        }
        return result
    }

    /**
     * Mirrors querySettingsNodes; only the view, column list, mapper and callbacks class differ.
     */
    private fun queryPersonalAssetsNodes(uri: Uri, owner: LifecycleOwner): LiveData<ArrayList<MiddleNode>?> {
        // PersonalAssetsNodeMapper reads these by index: 0 to 7 as in the settings list, then 8
        // dark icon URL, 9 icon URL and 10 click time.
        val query = select(
            uri = uri,
            columns = arrayOf(
                PersonalAssetsToolNodeContract.nodeKeyColumn,
                PersonalAssetsToolNodeContract.nodeNameColumn,
                PersonalAssetsToolNodeContract.protocolColumn,
                PersonalAssetsToolNodeContract.redDotCornerDisappearTypeColumn,
                PersonalAssetsToolNodeContract.redDotCornerTypeColumn,
                PersonalAssetsToolNodeContract.redDotCornerTextColumn,
                PersonalAssetsToolNodeContract.redDotCornerStartTimeColumn,
                PersonalAssetsToolNodeContract.redDotCornerEndTimeColumn,
                PersonalAssetsToolNodeContract.iconDarkUrlColumn,
                PersonalAssetsToolNodeContract.iconUrlColumn,
                NodeTaskContract.clickTimeColumn))

        val something = PersonalAssetsCursorMapper(query, owner, PersonalAssetsNodeMapper)
        val result = MutableLiveData<ArrayList<MiddleNode>?>()

        if (owner !is ViewModelStoreOwner) {
            e("owner must implement ViewModelStoreOwner")
        } else {
            val context = when (owner) {
                is Fragment -> owner.context
                is FragmentActivity -> owner.applicationContext
                else -> null.apply { e("owner must be Fragment or FragmentActivity") }
            }
            if (context != null) {
                val id = (Int.MIN_VALUE..Int.MAX_VALUE).random()
                with(LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))) {
                    initLoader(id, null, PersonalAssetsLoaderCallbacks(query, query, context, result, something, false, this))
                }
            }
        }
        return result
    }
}

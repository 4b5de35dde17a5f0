/*
 * Extensions for starting activities by a reified class, running single-operation fragment
 * transactions, and fetching ViewModels. Each FragmentActivity transaction helper begins a
 * transaction on supportFragmentManager, applies one operation and commits with
 * commitAllowingStateLoss. This means it does not throw after state is saved, but the change can
 * be lost if the activity is restored. showDialogFragment builds on removeFragment to clear an
 * earlier fragment with the same tag.
 */
package com.baidu.netdisk.platform.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * Activity Fragment 间通信扩展
 */

/**
 * 启动activity,并传递Bundle信息
 * @param data 如果不需要传递Bundle,可以在调用时传递Bundle.EMPTY
 */
inline fun <reified T> Activity.startActivity(data: Bundle = Bundle.EMPTY,
                                              intent: Intent = Intent(this, T::class.java)) {
    // When a caller passes its own intent, that intent's target is used and T only supplies the
    // default. Extras from data are copied into the intent.
    startActivity(intent.putExtras(data))
}

inline fun <reified T> Activity.startActivity() {
    val intent = Intent(this, T::class.java)
    // Starts T with no extras added.
    startActivity(intent)
}

/**
 * 启动activity,并传递Bundle信息
 * @param data 如果不需要传递Bundle,可以在调用时传递Bundle.EMPTY
 */
inline fun <reified T> Fragment.startActivity(data: Bundle = Bundle.EMPTY) {
    // Starting through the fragment rather than its activity routes the launch via the fragment.
    val intent = Intent(context, T::class.java)
    startActivity(intent.putExtras(data))
}

/**
 * Fragment
 */
fun FragmentActivity.getFragmentByTag(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)

fun FragmentActivity.addFragment(fragment: Fragment, @IdRes resId: Int) {
    supportFragmentManager.beginTransaction().apply {
        add(resId, fragment)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.addFragment(fragment: Fragment, @IdRes resId: Int, tag: String) {
    supportFragmentManager.beginTransaction().apply {
        add(resId, fragment, tag)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes resId: Int) {
    supportFragmentManager.beginTransaction().apply {
        replace(resId, fragment)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes resId: Int, tag: String) {
    supportFragmentManager.beginTransaction().apply {
        replace(resId, fragment, tag)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        remove(fragment)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.showFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        show(fragment)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.hideFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        hide(fragment)
    }.commitAllowingStateLoss()
}

fun FragmentActivity.showDialogFragment(fragment: DialogFragment, tag: String) {
    val lastFragment = supportFragmentManager.findFragmentByTag(tag)
    if (lastFragment != null) {
        // The old fragment with this tag is removed first, so at most one fragment is added under
        // the tag. The removal is queued before the transaction that show commits.
        removeFragment(lastFragment)
    }
    fragment.show(supportFragmentManager, tag)
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T =
        ViewModelProviders.of(this).get(T::class.java)

/**
 * Fragment中addFragment
 */
fun Fragment.addFragment(fragment: Fragment, @IdRes resId: Int) {
    // fragmentManager is the manager holding this fragment, not its child manager. If the fragment
    // is not attached it is null and nothing is added.
    fragmentManager?.beginTransaction()?.apply {
        add(resId, fragment)
    }?.commitAllowingStateLoss()
}

inline fun <reified VM : ViewModel> FragmentActivity.viewModelProvider(provider:
                                                                       ViewModelProvider.Factory): VM =
        ViewModelProviders.of(this, provider).get(VM::class.java)

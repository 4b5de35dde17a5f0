/*
 * Helpers for fragments that run a transaction in one block, fetch ViewModels scoped to the
 * fragment or its activity, and write values into the fragment's arguments. handleArguments lends
 * out a bundle and stores it back, and putToArguments uses it to choose the typed Bundle put call
 * from the reified type.
 */
package com.baidu.netdisk.platform.extension

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    beginTransaction().let {
        func(it)
        // Commits without checking saved state, so a transaction run after onSaveInstanceState
        // does not throw but may be lost on restore.
        it.commitAllowingStateLoss()
    }
}

inline fun <reified T : ViewModel> Fragment.getViewModel(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.getActivityViewModel(): T? {
    // Null while the fragment is detached; otherwise the ViewModel lives in the activity's store
    // and is shared by that activity's fragments.
    return activity?.run {
        ViewModelProviders.of(this).get(T::class.java)
    }
}

fun Fragment.handleArguments(handle: (Bundle) -> Unit) {
    val bundle = arguments ?: Bundle()
    handle(bundle)
    // Needed so a newly created Bundle is kept; setting arguments after the fragment's state is
    // saved throws.
    arguments = bundle
}

inline fun <reified T> Fragment.putToArguments(key: String, o: T) {
    handleArguments { bundle ->
        when (T::class) {
            Boolean::class -> bundle.putBoolean(key, o as Boolean)
            Byte::class -> bundle.putByte(key, o as Byte)
            Char::class -> bundle.putChar(key, o as Char)
            Short::class -> bundle.putShort(key, o as Short)
            Int::class -> bundle.putInt(key, o as Int)
            Long::class -> bundle.putLong(key, o as Long)
            Float::class -> bundle.putFloat(key, o as Float)
            Double::class -> bundle.putDouble(key, o as Double)
            String::class -> bundle.putString(key, o as String)
            CharSequence::class -> bundle.putCharSequence(key, o as CharSequence)
            java.io.Serializable::class -> bundle.putSerializable(key, o as java.io.Serializable)


            BooleanArray::class -> bundle.putBooleanArray(key, o as BooleanArray)
            ByteArray::class -> bundle.putByteArray(key, o as ByteArray)
            ShortArray::class -> bundle.putShortArray(key, o as ShortArray)
            CharArray::class -> bundle.putCharArray(key, o as CharArray)
            IntArray::class -> bundle.putIntArray(key, o as IntArray)
            LongArray::class -> bundle.putLongArray(key, o as LongArray)
            FloatArray::class -> bundle.putFloatArray(key, o as FloatArray)
            DoubleArray::class -> bundle.putDoubleArray(key, o as DoubleArray)
            Array<String>::class -> bundle.putStringArray(key, o as Array<out String>)
            Array<CharSequence>::class -> bundle.putCharSequenceArray(key, o as Array<CharSequence>)

            android.os.Parcelable::class -> bundle.putParcelable(key, o as android.os.Parcelable)
            Array<android.os.Parcelable>::class -> bundle.putParcelableArray(key, o as Array<out android.os.Parcelable>)
            Bundle::class -> bundle.putBundle(key, o as Bundle)
            else -> when (o) {
                is android.os.Parcelable -> bundle.putParcelable(key, o)
                is java.io.Serializable -> bundle.putSerializable(key, o)
                else -> throw IllegalArgumentException(" unsupported Type ")
            }
        }
    }
}



inline fun <reified VM : ViewModel> Fragment.getViewModelWithFactory(provider: ViewModelProvider.Factory): VM {
    // The factory is used only when this fragment has no ViewModel of that class yet.
    return ViewModelProviders.of(this, provider).get(VM::class.java)
}

/*
 * Helpers for creating, reading and observing LiveData, including one shared instance that never
 * emits and non-null variants that throw on null.
 */
package cn.dradanor.utils.ktx

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.support.annotation.MainThread

/**
 * No value is ever set on this instance, so observers of it never fire.
 */
private val EMPTY_LIVE_DATA: LiveData<Any> = object : LiveData<Any>() {}

@Suppress("UNCHECKED_CAST")
fun <T> emptyLiveDataOf(): LiveData<T> = EMPTY_LIVE_DATA as LiveData<T>

/**
 * Throws NullPointerException when no value has been set or the value is null.
 */
fun <T> MutableLiveData<T>.getOrThrow(): T = value!!

@MainThread
fun <T> liveDataOf(initValue: T): MutableLiveData<T> {
    // The value is set synchronously, which is why the caller must be on the main thread.
    return MutableLiveData<T>().apply { value = initValue }
}

// Throws if a null value is emitted.
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) {
        observer(it!!)
    }
}

/**
 * Starts with no value, so getOrThrow on it throws until one is set.
 */
fun <T> liveDataOf() = MutableLiveData<T>()

/*
 * Extensions over Android fragments, bundles, views and handlers that shorten resource-id
 * assignment, typed bundle reads, visibility toggling and thread-aware running.
 */
package cn.dradanor.utils.ktx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Fails with IllegalStateException while the fragment is not attached to an activity.
 */
val Fragment.application: Application
    get() = activity?.application ?: error("获取Application失败")

// Write-only: reading the resource id back is not supported.
var ImageView.imageId: Int
    get() = throw UnsupportedOperationException()
    set(value) = setImageResource(value)

@Suppress("UNCHECKED_CAST")
fun <T> Bundle?.getOrDefault(key: String, default: T): T = (this?.get(key) ?: default) as T

@Suppress("UNCHECKED_CAST")
fun <T> Bundle?.getOrNull(key: String): T? = (this?.get(key)) as T?

var TextView.textId: Int
    get() = throw UnsupportedOperationException()
    set(value) = setText(value)

var Activity.titleId: Int
    get() = throw UnsupportedOperationException()
    set(value) = setTitle(value)


inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False maps to GONE, so the view takes no layout space; an INVISIBLE view also reads as
        // false.
        visibility = if (value) View.VISIBLE else View.GONE
    }

inline fun Handler.runOnSelf(crossinline block: () -> Unit) {
    // Runs the block at once on this handler's looper thread; otherwise it is queued and runs
    // later.
    if (Looper.myLooper() == looper) block()
    else post {
        block()
    }
}

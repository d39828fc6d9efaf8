/*
 * Wraps a creator lambda in a ViewModelProvider.Factory that ignores the requested class and
 * returns whatever the lambda builds, cast unchecked.
 */
package cn.dradanor.utils.ktx

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

object ViewModelProviderFactories {
    @JvmStatic
    inline fun <TT : ViewModel> create(crossinline creator: () -> TT) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return creator() as T
        }

    }
}

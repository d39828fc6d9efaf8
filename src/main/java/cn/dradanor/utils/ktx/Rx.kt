package cn.dradanor.utils.ktx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable

object Rx {
    fun nothing() {}
    /**
     * No-op callbacks for places that need a handler but ignore the value.
     */
    fun nothing(t: Any?) {}
}

/**
 * Emits every broadcast of the action while subscribed; the receiver is registered on subscribe
 * and unregistered on dispose.
 */
fun Context.rxReceiver(action: String): Observable<Intent> = Observable.create { emitter ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            emitter.onNext(intent)
        }
    }
    registerReceiver(receiver, IntentFilter(action))
    emitter.setCancellable { unregisterReceiver(receiver) }
}

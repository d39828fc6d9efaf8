package cn.dradanor.utils.ktx

object Rx {
    fun nothing() {}
    /**
     * No-op callbacks for places that need a handler but ignore the value.
     */
    fun nothing(t: Any?) {}
}

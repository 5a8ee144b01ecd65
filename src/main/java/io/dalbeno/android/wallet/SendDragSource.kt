package io.dalbeno.android.wallet

/**
 * Drag source for the send screen that consumes nothing: always returns 0.
 */
internal object SendDragSource : (Float) -> Float {
    /**
     * Returns 0 for every delta, so no drag is ever consumed.
     */
    override fun invoke(delta: Float): Float = 0f
}

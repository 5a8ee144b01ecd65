package io.dalbeno.android.wallet

/**
 * No-op callback used by XChainScreen.
 */
internal object XChainScreen1 {
    /**
     * The operator form lets the object be called like a function: XChainScreen1().
     */
    operator fun invoke() { }
}

package io.dalbeno.android.wallet

/**
 * Hex decoder that delegates to [TxLifecycle.inputOutpoints].
 */
object TxHexDecoder {
    /**
     * No checks are added; empty or malformed hex gets whatever TxLifecycle returns or throws.
     */
    fun inputOutpoints(hex: String): List<String> = TxLifecycle.inputOutpoints(hex)
}

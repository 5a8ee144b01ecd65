/*
 * Adapts a suspend function so that invoking it returns that function's result.
 */
package io.dalbeno.android.wallet.lending

internal class TxidSupplier(private val sendPrepared: suspend () -> String) : suspend () -> String {
    override suspend operator fun invoke(): String = sendPrepared()
}

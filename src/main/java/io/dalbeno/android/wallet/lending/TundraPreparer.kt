/*
 * Dispatches a prepare call to the FFI function for its action, passing the network, phrase,
 * market, fee and sub on every route.
 */
package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraActionKindFfi
import uniffi.dalbeno_wallet_ffi.TundraPreparationFfi
import uniffi.dalbeno_wallet_ffi.TundraPrepareCallFfi
import uniffi.dalbeno_wallet_ffi.prepareTundraBorrow
import uniffi.dalbeno_wallet_ffi.prepareTundraClose
import uniffi.dalbeno_wallet_ffi.prepareTundraRepay
import uniffi.dalbeno_wallet_ffi.prepareTundraSupply
import uniffi.dalbeno_wallet_ffi.prepareTundraWithdraw

// Turns the form's prepare call into a TundraPreparation through the FFI
// call matching its action.
class TundraPreparer(
    private val call: TundraPrepareCallFfi,
    private val network: FfiNetwork,
    private val phrase: String,
    private val marketId: String,
    private val fee: Float,
    private val ffiKind: FfiAddressKind,
    private val sub: UInt,
) {
    /**
     * Each branch forwards a different subset of the call's fields, and only supply and withdraw
     * receive the address kind.
     */
    suspend fun invoke(): TundraPreparationFfi =
        when (call.action) {
            // Supply and withdraw use the same argument order.
            TundraActionKindFfi.SUPPLY -> prepareTundraSupply(
                network, phrase, marketId, call.amount, fee, ffiKind, sub,
            )
            TundraActionKindFfi.WITHDRAW -> prepareTundraWithdraw(
                network, phrase, marketId, call.amount, fee, ffiKind, sub,
            )
            // Borrow alone passes call.collateral, ahead of the amount.
            TundraActionKindFfi.BORROW -> prepareTundraBorrow(
                network, phrase, marketId,
                call.collateral, call.amount, fee, sub,
            )
            // Repay passes the amount but no address kind.
            TundraActionKindFfi.REPAY -> prepareTundraRepay(
                network, phrase, marketId, call.amount, fee, sub,
            )
            // Close passes neither an amount nor an address kind.
            TundraActionKindFfi.CLOSE -> prepareTundraClose(
                network, phrase, marketId, fee, sub,
            )
        }
}

package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.MultisendRecipientFfi

/**
 * Classification of one Bulk Send row: nothing to send, an asset that can't be sent,
 * an amount that doesn't fit at the row's decimals, or a ready [MultisendRecipientFfi].
 */
internal sealed interface MultisendRowMapping {
    /** The row asks to send nothing. */
    data object Zero : MultisendRowMapping

    /** The row's asset is not sendable. */
    data class NotSendable(val assetSym: String) : MultisendRowMapping

    /** The amount doesn't fit at the row's decimals. */
    data class DoesntFit(val decimals: Int) : MultisendRowMapping

    /** Happy path — carries the [MultisendRecipientFfi] for the row. */
    data class Ok(
        val ffi: MultisendRecipientFfi,
        val decimals: Int,
    ) : MultisendRowMapping
}

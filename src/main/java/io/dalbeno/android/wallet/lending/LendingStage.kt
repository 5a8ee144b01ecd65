package io.dalbeno.android.wallet.lending

import io.dalbeno.android.wallet.dieselfee.DieselPreview
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.TundraPreparationFfi
import uniffi.dalbeno_wallet_ffi.TundraPrepareCallFfi
import uniffi.dalbeno_wallet_ffi.TundraTextFfi

/**
 * Stages of the lending flow.
 */
internal sealed interface LendingStage {
    /**
     * Holds no state, so returning to the form carries nothing over from an earlier review or
     * failure.
     */
    data object Form : LendingStage

    /** A failure with its message; [held] marks a held rather than a hard failure. */
    data class Failed(val message: String, val held: Boolean = false) : LendingStage

    /** A prepared request awaiting review. */
    data class Review(
        val prep: TundraPreparationFfi,
        val call: TundraPrepareCallFfi,
        val marketId: String,
        val label: TundraTextFfi,
        val historyLabel: TundraTextFfi,
    ) : LendingStage

    /** A review that carries a Diesel fee session and its preview. */
    data class DieselReview(
        val session: DieselFeeSession,
        val preview: DieselPreview,
        val phrase: String,
        val call: TundraPrepareCallFfi,
        val marketId: String,
        val label: TundraTextFfi,
        val historyLabel: TundraTextFfi,
    ) : LendingStage

    /**
     * Keeps only the txid; the market, labels and fee session from review are not kept in this
     * stage.
     */
    data class Sent(val txid: String) : LendingStage
}

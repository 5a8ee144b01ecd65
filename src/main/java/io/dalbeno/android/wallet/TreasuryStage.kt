/*
 * Stages of a treasury claim; Review and Broadcasting carry the prepared claim, while Form and
 * Preparing hold no data.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi

sealed interface TreasuryStage {
    data object Form : TreasuryStage
    data object Preparing : TreasuryStage
    data class Review(val p: TreasuryClaimPreparedFfi) : TreasuryStage
    data class Broadcasting(val p: TreasuryClaimPreparedFfi) : TreasuryStage
}

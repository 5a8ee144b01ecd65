package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.TundraFeeModeFfi
import uniffi.dalbeno_wallet_ffi.TundraFormTextsFfi
import uniffi.dalbeno_wallet_ffi.TundraLendViewFfi
import uniffi.dalbeno_wallet_ffi.TundraNavFfi
import uniffi.dalbeno_wallet_ffi.TundraSingleModeFfi
import uniffi.dalbeno_wallet_ffi.TundraTextSlotFfi

/**
 * What the user has DONE on this screen: view, mode, market, fee mode and the
 * editable amounts. It holds NO derived truth — that lives in the Rust core.
 */
data class LendingForm(
    val view: TundraLendViewFfi = TundraLendViewFfi.BORROW,
    val mode: TundraSingleModeFfi = TundraSingleModeFfi.SUPPLY,
    /// The editable amount texts, one per TundraTextSlotFfi.
    val texts: TundraFormTextsFfi = EMPTY_TEXTS,
    /// The selected market id.
    val chosenMarket: String = "",
    val feeMode: TundraFeeModeFfi = TundraFeeModeFfi.BTC,
) {
    /// Projects a slot out of the FFI record.
    fun text(slot: TundraTextSlotFfi): String =
        when (slot) {
            // The when has no else, so a new slot fails to compile here and in withText until it
            // is handled.
            TundraTextSlotFfi.BORROW -> texts.borrow
            TundraTextSlotFfi.COLLATERAL -> texts.collateral
            TundraTextSlotFfi.REPAY -> texts.repay
            TundraTextSlotFfi.SUPPLY -> texts.supply
            TundraTextSlotFfi.WITHDRAW -> texts.withdraw
        }

    /// Copies the record with one slot replaced.
    fun withText(
        slot: TundraTextSlotFfi,
        text: String,
    ): LendingForm =
        copy(
            texts = when (slot) {
                // Only the named slot changes; the other four texts are kept.
                TundraTextSlotFfi.BORROW -> texts.copy(borrow = text)
                TundraTextSlotFfi.COLLATERAL -> texts.copy(collateral = text)
                TundraTextSlotFfi.REPAY -> texts.copy(repay = text)
                TundraTextSlotFfi.SUPPLY -> texts.copy(supply = text)
                TundraTextSlotFfi.WITHDRAW -> texts.copy(withdraw = text)
            },
        )

    /// Moves to the target's view and mode, and to its market when it carries one.
    fun withNav(target: TundraNavFfi): LendingForm {
        // View and mode change first, then withMarket clears the texts only if the market differs.
        // A target without a market keeps the current market and texts.
        val f = copy(view = target.view, mode = target.mode)
        return target.marketId?.let { f.withMarket(it) } ?: f
    }

    /// Choose a market; a CHANGED market clears the texts, so a value never
    /// rides onto a different market.
    fun withMarket(id: String): LendingForm =
        if (id == chosenMarket) this else copy(chosenMarket = id, texts = EMPTY_TEXTS)

    companion object {
        // One empty string per slot, used both as the default and when the market changes.
        val EMPTY_TEXTS = TundraFormTextsFfi("", "", "", "", "")
    }
}

/*
 * Maps asset tickers to FFI enums and derives the flow's decisions from the current ValueOutStage
 * plus caller-held flags (clearing, cancelPreparing, approving, reviewSendTried). The result of
 * busy is meant to be passed into back, where it suppresses navigation. stageFor turns a prepared
 * result into the stage to show, and reviewing and mayCheck compare a txid against the stage's
 * stash. No function keeps state.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ValueOutCancelFfi
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi
import uniffi.dalbeno_wallet_ffi.ValueOutSourceFfi
import uniffi.dalbeno_wallet_ffi.ValueOutStableFfi

/** Pure helpers + transitions for the Value-Out flow. */
object ValueOutFlow {
    /**
     * The match is case-sensitive and falls through to DIESEL, so "btc" or an empty string gives
     * DIESEL.
     */
    fun source(sourceAsset: String): ValueOutSourceFfi = when (sourceAsset) {
        "BTC" -> ValueOutSourceFfi.BTC
        "frBTC" -> ValueOutSourceFfi.FRBTC
        else -> ValueOutSourceFfi.DIESEL
    }

    /**
     * Any ticker other than "usdt" in any case, including an empty one, gives USDC.
     */
    fun stable(toTicker: String): ValueOutStableFfi =
        if (toTicker.lowercase() == "usdt") ValueOutStableFfi.USDT else ValueOutStableFfi.USDC

    fun busy(stage: ValueOutStage, clearing: Boolean, cancelPreparing: Boolean, approving: Boolean): Boolean =
        stage is ValueOutStage.Broadcasting || stage is ValueOutStage.Cancelling || clearing || cancelPreparing || approving

    /**
     * busy is checked first, so a back press during any busy state is ignored whatever the stage.
     */
    fun back(stage: ValueOutStage, busy: Boolean, reviewSendTried: Boolean): ValueOutBack = when {
        busy -> ValueOutBack.Ignore
        stage is ValueOutStage.Preparing -> ValueOutBack.CancelPrepare
        // Once a send was tried from Review, back leaves the flow instead of reopening the Form.
        stage is ValueOutStage.Review ->
            if (reviewSendTried) ValueOutBack.Leave else ValueOutBack.To(ValueOutStage.Form)
        // The cancel data c is dropped, and the same prepared p is shown again.
        stage is ValueOutStage.CancelReview -> ValueOutBack.To(ValueOutStage.Review(stage.p))
        else -> ValueOutBack.Leave
    }

    fun stageFor(found: ValueOutPreparedFfi): ValueOutStage {
        val cancelTxid = found.cancelTxid
        return when {
            // A non-null cancelTxid means a cancel was already issued, so review is skipped.
            cancelTxid != null -> ValueOutStage.CancelSent(found, cancelTxid)
            else -> ValueOutStage.Review(found)
        }
    }

    fun reviewing(stage: ValueOutStage, txid: String): Boolean =
        (stage as? ValueOutStage.Review)?.p?.txid == txid

    /**
     * Stages other than Review or CancelSent yield null, which never equals the non-null txid.
     */
    fun mayCheck(stage: ValueOutStage, txid: String, clearing: Boolean, cancelPreparing: Boolean): Boolean =
        ((stage as? ValueOutStage.Review)?.p?.txid ?: (stage as? ValueOutStage.CancelSent)?.p?.txid) == txid &&
            !clearing && !cancelPreparing

    fun reviewed(stage: ValueOutStage): ValueOutPreparedFfi? = when (stage) {
        is ValueOutStage.Review -> stage.p
        is ValueOutStage.Broadcasting -> stage.p
        else -> null
    }

    fun cancelReviewed(stage: ValueOutStage): Pair<ValueOutPreparedFfi, ValueOutCancelFfi>? = when (stage) {
        is ValueOutStage.CancelReview -> stage.p to stage.c
        is ValueOutStage.Cancelling -> stage.p to stage.c
        else -> null
    }

    /**
     * A null fee rate or one of 0 returns false, and so does any stage other than Form.
     */
    fun mayPrepare(ctaEnabled: Boolean, feeRate: Float?, stage: ValueOutStage): Boolean =
        ctaEnabled && feeRate != null && feeRate > 0 && stage is ValueOutStage.Form
}

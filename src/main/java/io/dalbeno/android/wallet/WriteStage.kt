package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.ArbTxQuote
import uniffi.dalbeno_wallet_ffi.ArbTxSpec

/**
 * Stages of the alkane-transaction write flow:
 * Form, Estimating, Quoted, Broadcasting, Done or Failed(message).
 */
internal sealed interface WriteStage {
    /**
     * Stages carrying no data are singletons.
     */
    object Form : WriteStage
    object Estimating : WriteStage

    /** A fetched quote together with the spec it was built from. */
    data class Quoted(val quote: ArbTxQuote, val spec: ArbTxSpec) : WriteStage

    object Broadcasting : WriteStage
    data class Done(val txid: String) : WriteStage
    /**
     * Holds the message to show for a failed stage.
     */
    data class Failed(val message: String) : WriteStage
}

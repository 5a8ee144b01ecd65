package uniffi.dalbeno_wallet_ffi

/**
 * One position card. `title` + `rows` are the key/value face, `health` is the
 * structured health display, `release` is the release button with its optional
 * `releasePrepare` call, and `repay` is the optional repay action.
 */
data class TundraPositionCardFfi (
    var `title`: TundraTextFfi, 
    var `rows`: List<TundraRowFfi>, 
    var `health`: TundraHealthDisplayFfi, 
    var `release`: TundraButtonFfi, 
    var `releasePrepare`: TundraPrepareCallFfi?, 
    var `repay`: TundraPositionActionFfi?
) {
    /**
     * The empty companion object allows extension functions; `release` stays non-null even when
     * `releasePrepare` is null.
     */
    companion object
}

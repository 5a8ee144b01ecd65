/*
 * Gathers one screen's state into a single mutable value, with notices, pills, cards, form
 * details, fee, button, positions and stats read together by callers.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Equality, hashCode and copy cover all nineteen properties; nullable ones like mode, button and
 * prepare may be absent.
 */
data class TundraScreenFfi (
    var notices: TundraNoticesFfi, 
    var loading: kotlin.Boolean, 
    var chosenMarket: kotlin.String?, 
    var view: TundraLendViewFfi, 
    var mode: TundraSingleModeFfi?, 
    var pills: List<TundraModePillFfi>, 
    var middle: TundraMiddleFfi?, 
    var cards: List<TundraCardFfi>, 
    var formBlocker: TundraTextFfi?, 
    var details: TundraDetailsFfi, 
    var fee: TundraFeeStateFfi, 
    var button: TundraButtonFfi?, 
    var prepare: TundraPrepareCallFfi?, 
    var positionsTitle: TundraTextFfi, 
    var position: TundraPositionCardFfi?, 
    var supplied: List<TundraSuppliedLineFfi>, 
    var positionFailures: List<TundraTextFfi>, 
    var statsTitle: TundraTextFfi, 
    var stats: List<TundraStatsRowFfi>
) {
    /**
     * Empty, but lets extension functions be declared on TundraScreenFfi.Companion.
     */
    companion object
}

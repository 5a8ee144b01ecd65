/*
 * Mutable value record of thirteen fields; nine are nullable, steps is a non-null list of
 * TrackStepFfi, and watch and fastRefresh are plain booleans.
 */
package uniffi.dalbeno_wallet_ffi

data class TrackScreenFfi(
    var `status`: TrackStatusFfi?, 
    var `title`: UiTextFfi, 
    var `gone`: UiTextFfi?, 
    var `headline`: UiTextFfi?, 
    var `deliveredTo`: UiTextFfi?, 
    var `steps`: List<TrackStepFfi>, 
    var `viewPayout`: TrackLinkFfi?, 
    var `reopen`: TrackLinkFfi?, 
    var `leaveNote`: UiTextFfi?, 
    var `stop`: UiTextFfi?, 
    var `expiredNote`: UiTextFfi?, 
    var `watch`: kotlin.Boolean, 
    var `fastRefresh`: kotlin.Boolean
) {
    companion object
}

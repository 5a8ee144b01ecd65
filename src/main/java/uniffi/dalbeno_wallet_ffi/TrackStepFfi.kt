/*
 * Mutable data holder pairing a step state with title and subtitle texts.
 */
package uniffi.dalbeno_wallet_ffi

data class TrackStepFfi(
    var `state`: TrackStepStateFfi, 
    var `title`: UiTextFfi, 
    var `subtitle`: UiTextFfi
) {
    
    companion object
}

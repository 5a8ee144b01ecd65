/*
 * Pairs an ActivityActionFfi with a UiTextFfi label in one mutable record.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityAnswerFfi(
    var `action`: ActivityActionFfi, 
    var `label`: UiTextFfi
) {
    
    companion object
}

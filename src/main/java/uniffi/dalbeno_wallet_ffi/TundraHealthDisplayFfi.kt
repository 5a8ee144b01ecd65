/*
 * Groups what a health readout shows: its kind, value text, band, caption and a numeric marker.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraHealthDisplayFfi (
    var `kind`: TundraHealthKindFfi, 
    var `valueText`: `kotlin`.String, 
    var `band`: TundraBandFfi, 
    var `caption`: TundraTextFfi, 
    var `marker`: `kotlin`.Double
) {
    companion object
}

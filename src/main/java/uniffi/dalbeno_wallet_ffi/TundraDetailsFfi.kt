/*
 * Mutable record that collects the rows, health displays and texts for a details view, along with
 * a visibility flag.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Both health displays are nullable and independent of each other, while the three row lists share
 * one row type.
 */
data class TundraDetailsFfi (
    var `visible`: kotlin.Boolean, 
    var `summary`: kotlin.collections.List<TundraRowFfi>, 
    var `rows`: kotlin.collections.List<TundraRowFfi>, 
    var `opened`: kotlin.collections.List<TundraRowFfi>, 
    var `healthAfter`: TundraHealthDisplayFfi?, 
    var `healthAfterPinned`: TundraHealthDisplayFfi?, 
    var `healthAfterTitle`: TundraTextFfi, 
    var `expandedCd`: TundraTextFfi, 
    var `collapsedCd`: TundraTextFfi, 
    var `gearCd`: TundraTextFfi
) {
    
    
    companion object
}

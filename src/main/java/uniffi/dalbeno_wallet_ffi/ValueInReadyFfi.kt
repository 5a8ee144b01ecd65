/*
 * Holds thirteen mutable properties for one screen state: texts, an address, two row lists and two
 * link strings. Nullable ones may be absent. As a data class, equality and copy cover all of them.
 */
package uniffi.dalbeno_wallet_ffi

data class ValueInReadyFfi (
    var `toLabel`: UiTextFfi, 
    var `toAddress`: kotlin.String, 
    var `copied`: UiTextFfi?, 
    var `partialTitle`: UiTextFfi?, 
    var `partialNote`: kotlin.String?, 
    var `rows`: kotlin.collections.List<UiRowFfi>, 
    var `detailsToggle`: UiTextFfi, 
    var `details`: kotlin.collections.List<UiRowFfi>, 
    var `primary`: UiTextFfi, 
    var `primaryLink`: kotlin.String, 
    var `fallbackLink`: kotlin.String, 
    var `secondary`: UiTextFfi?, 
    var `afterHint`: UiTextFfi
) {
    /**
     * The empty companion lets extension functions attach to the type itself.
     */
    companion object
}

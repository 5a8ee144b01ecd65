/*
 * Bundles six mutable UiTextFfi values into one data record, compared and copied field by field by
 * the generated data-class members.
 */
package uniffi.dalbeno_wallet_ffi

public data class PoolFirstLpFfi (
    public var `priceTitle`: UiTextFfi, 
    public var `forward`: UiTextFfi, 
    public var `inverse`: UiTextFfi, 
    public var `expectedTitle`: UiTextFfi, 
    public var `expected`: UiTextFfi, 
    public var `note`: UiTextFfi
) {
    public companion object
}

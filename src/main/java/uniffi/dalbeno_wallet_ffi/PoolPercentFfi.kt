/*
 * Pairs a UiTextFfi label with LP text held as a string.
 */
package uniffi.dalbeno_wallet_ffi

public data class PoolPercentFfi (
    public var `label`: UiTextFfi, 
    public var `lpText`: String
) {
    public companion object
}

/*
 * Mutable data record wrapping one json string, so equality compares that string.
 */
package uniffi.dalbeno_wallet_ffi

public data class WcPlaintext(
    var `json`: kotlin.String
) {
    public companion object
}

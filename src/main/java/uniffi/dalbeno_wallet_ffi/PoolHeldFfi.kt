/*
 * Pairs an id with an amount, both held as plain strings.
 */
package uniffi.dalbeno_wallet_ffi

public data class PoolHeldFfi (
    public var `id`: String, 
    public var `amount`: String
) {
    public companion object
}

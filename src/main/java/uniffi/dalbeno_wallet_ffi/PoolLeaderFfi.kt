/*
 * Three-way choice among A, B and LP, with ordinals zero to two.
 */
package uniffi.dalbeno_wallet_ffi

public enum class PoolLeaderFfi {
    A,
    B,
    LP;
    public companion object
}

/*
 * Lists the five outcome kinds a StableToBtcDecomposedFfi result can report.
 */
package uniffi.dalbeno_wallet_ffi

public enum class StableToBtcLocalKind {
    OK,
    BELOW_FLAT_FEE,
    BELOW_DUST,
    POOL_RAMPING,
    UNQUOTABLE;
    public companion object
}

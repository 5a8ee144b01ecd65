/*
 * Lists the three outcomes an add-liquidity quote can report.
 */
package uniffi.dalbeno_wallet_ffi

public enum class BtcusdAddLiquidityKind {
    
    OK,
    POOL_RAMPING,
    UNQUOTABLE;
    public companion object
}

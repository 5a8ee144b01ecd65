/*
 * Enumerates the three assets: BTC, FRBTC and FRUSD.
 */
package uniffi.dalbeno_wallet_ffi

public enum class BtcusdAsset {
    
    BTC,
    FRBTC,
    FRUSD;
    public companion object
}

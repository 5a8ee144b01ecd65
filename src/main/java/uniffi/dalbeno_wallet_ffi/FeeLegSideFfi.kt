/*
 * Lists the three asset sides a fee leg can sell.
 */
package uniffi.dalbeno_wallet_ffi

enum class FeeLegSideFfi {
    BTC,
    FRBTC,
    FRUSD;
    companion object
}

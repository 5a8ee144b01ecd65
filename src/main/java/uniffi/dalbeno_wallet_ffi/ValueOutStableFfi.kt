/*
 * Enumerates the two stablecoin options, each a plain constant carrying no data.
 */
package uniffi.dalbeno_wallet_ffi

enum class ValueOutStableFfi {
    USDC,
    USDT;

    companion object
}

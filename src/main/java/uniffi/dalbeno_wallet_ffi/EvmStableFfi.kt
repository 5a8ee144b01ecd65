/*
 * Lists two stablecoin choices, USDC and USDT, each with no extra data.
 */
package uniffi.dalbeno_wallet_ffi

enum class EvmStableFfi {
    USDC,
    USDT;

    companion object
}

/*
 * Enumerates five network choices; the empty companion lets extension members attach to it.
 */
package uniffi.dalbeno_wallet_ffi

enum class FfiNetwork {
    MAINNET,
    SIGNET,
    REGTEST,
    DEVNET,
    TESTNET4;
    companion object
}

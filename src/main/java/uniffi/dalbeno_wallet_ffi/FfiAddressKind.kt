/*
 * Enumerates four Bitcoin address script types a wallet can use.
 */
package uniffi.dalbeno_wallet_ffi

public enum class FfiAddressKind {
    
    /**
     * Native segwit.
     */
    SEGWIT_P2WPKH,
    /**
     * Taproot.
     */
    TAPROOT_P2TR,
    /**
     * Nested segwit.
     */
    NESTED_SEGWIT_P2SH_P2WPKH,
    /**
     * Legacy pay-to-public-key-hash.
     */
    LEGACY_P2PKH;
    companion object
}

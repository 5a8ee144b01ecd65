package uniffi.dalbeno_wallet_ffi

/**
 * Account xpubs handed to a WalletConnect dapp.
 */
data class WcAccountXpubs(
    /** JSON-serialized xpubs. */
    var `xpubsJson`: kotlin.String,
    /** Hex-encoded fingerprint. */
    var `fingerprintHex`: kotlin.String
)

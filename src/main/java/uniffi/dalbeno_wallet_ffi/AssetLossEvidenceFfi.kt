package uniffi.dalbeno_wallet_ffi

/**
 * Raw transactions for one inscription. Each hex field is null when it
 * is not available.
 */
data class AssetLossEvidenceFfi (
        /**
         * The inscription these transactions were captured for.
         */var `inscriptionId`: kotlin.String, 
        /**
         * Reveal transaction hex.
         */var `revealTxHex`: kotlin.String?, 
        /**
         * Commit transaction hex.
         */var `commitTxHex`: kotlin.String?) {
    
    /**
     * Either hex field may be null independently, so check reveal and commit separately before
     * decoding.
     */
    companion object
}

package uniffi.dalbeno_wallet_ffi

/**
 * Why an inscription burn still needs handling afterwards.
 */
enum class InscriptionBurnKind {
    /**
     * The parent spends the inscribed UTXO and reveals it.
     */
    PARENT_REVEALS_INSCRIPTION,
    /**
     * An inscription involved in the burn is not indexed yet.
     */
    NOT_INDEXED_YET;
    
    /**
     * Empty; extensions on this companion act like static helpers on the enum.
     */
    companion object
}

package uniffi.dalbeno_wallet_ffi

/**
 * An action on a position: its label and the navigation target ([TundraNavFfi])
 * it leads to.
 */
data class TundraPositionActionFfi (
    var `label`: TundraTextFfi, 
    var `target`: TundraNavFfi
) {
    /**
     * The empty companion object gives extension functions declared elsewhere somewhere to attach.
     */
    companion object
}

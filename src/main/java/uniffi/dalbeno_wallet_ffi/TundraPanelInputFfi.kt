package uniffi.dalbeno_wallet_ffi

/**
 * Panel inputs. `tab` selects Supply vs. Borrow; `amount` and `collateral`
 * are the entered field values.
 */
data class TundraPanelInputFfi (
    var `tab`: TundraPanelTab, 
    var `amount`: kotlin.String, 
    var `collateral`: kotlin.String
) {
    /**
     * The empty companion object lets other files declare extension functions on it.
     */
    companion object
}

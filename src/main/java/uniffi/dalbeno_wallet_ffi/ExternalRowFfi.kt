package uniffi.dalbeno_wallet_ffi

/**
 * One row in the exchange list.
 */
data class ExternalRowFfi (
    var `exchangeId`: kotlin.String, 
    var `direction`: ExternalDirectionFfi, 
    /**
     * Localised headline.
     */
    var `title`: UiTextFfi, 
    /**
     * Subtitle text.
     */
    var `subtitle`: UiTextFfi, 
    /**
     * Amount column text.
     */
    var `amount`: kotlin.String, 
    var `fromTicker`: kotlin.String, 
    var `fromNetwork`: kotlin.String, 
    var `amountIn`: kotlin.String, 
    var `amountOut`: kotlin.String
) {
    
    /**
     * Empty companion lets extension functions attach to the type itself, as
     * ExternalRowFfi.name(), without changing this class.
     */
    companion object
}

package uniffi.dalbeno_wallet_ffi

/**
 * An amount field in the pane.
 */
data class TundraAmountFieldFfi (
    /**
     * The typed token's slot, or `null` when there is none.
     */
    var slot: TundraTextSlotFfi?, 
    /**
     * Whether the field accepts input.
     */
    var editable: Boolean, 
    /**
     * Whether the amount is locked against input.
     */
    var locked: Boolean, 
    /**
     * The amount as shown.
     */
    var shown: String, 
    var symbol: String, 
    /**
     * The number of decimals of the amount's unit.
     */
    var decimals: UInt) {
    
    /**
     * Every field is a var that feeds equals and hashCode, so mutating an instance held in a hash
     * set or map loses it.
     */
    companion object
}

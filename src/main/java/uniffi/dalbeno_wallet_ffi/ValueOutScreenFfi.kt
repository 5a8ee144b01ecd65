package uniffi.dalbeno_wallet_ffi

/**
 * Fields are mutable vars and data-class equality covers all of them, so changing one in place
 * changes equals and hashCode. ctaEnabled and ctaBlocker are set independently, so a false
 * ctaEnabled can come with a null ctaBlocker.
 */
public data class ValueOutScreenFfi (
    public var `title`: UiTextFfi, 
    public var `priceLine`: UiTextFfi?, 
    /**
     * What goes out. Always present.
     */
    public var `pay`: UiRowFfi, 
    /**
     * Recipient field.
     */
    public var `recipientLabel`: UiTextFfi, 
    public var `recipientError`: UiTextFfi?, 
    public var `recipientOk`: kotlin.Boolean, 
    public var `body`: ValueOutBodyFfi, 
    /**
     * ETH→BTC card, when present.
     */
    public var `eth`: ValueOutEthCardFfi?, 
    /**
     * The freeze slice (`Quoted/...`) to show on the confirm
     * page. None until quoted.
     */
    public var `priceSlice`: kotlin.String?, 
    /**
     * Inline send error caption, if the last attempt failed.
     */
    public var `sendError`: UiTextFfi?, 
    public var `cta`: UiTextFfi, 
    public var `ctaEnabled`: kotlin.Boolean, 
    /**
     * Why Confirm is disabled, when there is a single reason to show.
     */
    public var `ctaBlocker`: UiTextFfi?, 
    public var `footer`: UiTextFfi, 
    /**
     * Post-broadcast confirmation, when a send just landed.
     */
    public var `done`: ValueOutDoneFfi?, 
    /**
     * Live ETH→BTC call-in-progress panel, present while an
     * execution is in flight.
     */
    public var `call`: ValueOutCallFfi?
) {
    public companion object
}

package uniffi.dalbeno_wallet_ffi

/**
 * The full warning for one attempted deletion.
 */
public data class AssetLossWarningFfi(
    /**
     * Raw tier.
     */
    public var level: AssetLossLevelFfi,
    /**
     * Whether the warning was built from incomplete data.
     */
    public var incomplete: Boolean,
    /**
     * Pre-rendered plain-language alarm title. `None` at [AssetLossLevel::None]
     */
    public var title: UiTextFfi?,
    /**
     * The body lines the user has to read, in order.
     */
    public var body: List<UiTextFfi>,
    /**
     * Label for the confirm button. `None` unless the tier allows Proceed.
     */
    public var confirm: UiTextFfi?,
    /**
     * Label for the cancel button.
     */
    public var cancel: UiTextFfi?,
    /**
     * Closed assets only. Empty at [AssetLossLevel::None].
     */
    public var assets: List<AssetLossAssetFfi>,
    /**
     * Counts for the headline.
     */
    public var counts: AssetLossCountsFfi
) {
    /**
     * Empty, but it lets callers add extension functions on AssetLossWarningFfi.Companion. As a
     * data class, equality and hashing cover all eight var fields, so changing any field changes
     * the hash.
     */
    public companion object
}

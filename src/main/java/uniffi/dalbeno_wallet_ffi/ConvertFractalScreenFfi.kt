/*
 * Holds one snapshot of a conversion screen's display state: UiTextFfi texts, Boolean flags beside
 * some of them, and nullable texts that may be null.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Every field is var, so values can be changed in place, while copy and equality come from the
 * data class.
 */
data class ConvertFractalScreenFfi(
        var `flow`: ConvertFractalFlowFfi,
        var `cta`: UiTextFfi,
        var `ctaEnabled`: kotlin.Boolean,
        var `opens`: ConvertFractalOpensFfi,
        var `amountPlaceholder`: UiTextFfi,
        var `fromNote`: UiTextFfi?,
        var `fromNetwork`: UiTextFfi?,
        var `fromBadge`: kotlin.Boolean,
        var `toNetwork`: UiTextFfi?,
        var `toBadge`: kotlin.Boolean,
        var `receive`: UiTextFfi,
        var `receiveIsPlaceholder`: kotlin.Boolean,
        var `belowMin`: UiTextFfi?,
        var `feeSweep`: UiTextFfi?,
        var `feeMint`: UiTextFfi?,
        var `showsRecipient`: kotlin.Boolean,
        /**
     * The spend amount in whole sats, or null when there is none.
     */
        var `amountSats`: kotlin.ULong?
) {
    companion object {
    }
}

package uniffi.dalbeno_wallet_ffi

/** A section's USD total together with its display string. */
public data class SectionUsdTotalFfi(
    var `totalUsd`: kotlin.Double,
    var `display`: kotlin.String?
) {
    /**
     * The empty companion object lets extension functions be declared on the type itself.
     */
    public companion object
}

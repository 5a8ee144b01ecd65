package uniffi.dalbeno_wallet_ffi

/** One labelled line of a review summary. */
data class TundraReviewLineFfi(
    /** Label identifier. */
    var `label`: TundraTextFfi, 
    /** Value shown for the label. */
    var `value`: kotlin.String
) {
    /**
     * Empty, but lets extensions be declared on TundraReviewLineFfi.Companion.
     */
    companion object
}

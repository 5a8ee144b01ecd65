package uniffi.dalbeno_wallet_ffi

/**
 * FFI error for the external claim.
 */
sealed class DieselExternalException: kotlin.Exception() {
    
    /**
     * Turns the error buffer of a failed Rust call into a DieselExternalException, delegating the
     * decoding to FfiConverterTypeDieselExternalError.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<DieselExternalException> {
        override fun lift(error_buf: RustBuffer.ByValue): DieselExternalException = FfiConverterTypeDieselExternalError.lift(error_buf)
    }

    
    /**
     * This is the only subclass of the sealed class, so an exhaustive when needs just this branch.
     */
    class Refused(
        /**
         * The refusal code.
         */
        val code: kotlin.String, 
        /**
         * Text key of the refusal message.
         */
        val textKey: kotlin.String, 
        /**
         * Arguments for the text key.
         */
        val textArgs: List<kotlin.String>, 
        /**
         * Details of the underlying cause.
         */
        val detail: kotlin.String, 
        /**
         * Whether the caller may fall back to BTC.
         */
        val fallsBackToBtc: kotlin.Boolean, 
        /**
         * Whether the refusal happened after funding.
         */
        val funded: kotlin.Boolean, 
        /**
         * The expected txid, if any.
         */
        val expectedTxid: kotlin.String?
    ) : DieselExternalException() {
        /**
         * Every field is included, and an absent expectedTxid prints as "null".
         */
        override val message: String
            get() = "code=${ code }, textKey=${ textKey }, textArgs=${ textArgs }, detail=${ detail }, fallsBackToBtc=${ fallsBackToBtc }, funded=${ funded }, expectedTxid=${ expectedTxid }"
    }

}

/*
 * Models inline text as one of five sealed variants that each hold their text, so a `when` over
 * InlineSpan covers every case once all five are handled.
 */
package uniffi.dalbeno_wallet_ffi

sealed class InlineSpan {
    data class Text(
        val `text`: kotlin.String
    ) : InlineSpan() {
        companion object
    }
    data class Strong(
        val `text`: kotlin.String
    ) : InlineSpan() {
        companion object
    }
    data class Emphasis(
        val `text`: kotlin.String
    ) : InlineSpan() {
        companion object
    }
    data class Code(
        val `text`: kotlin.String
    ) : InlineSpan() {
        companion object
    }
    /**
     * Link is the only variant with a second field: `text` plus its `url`.
     */
    data class Link(
        val `text`: kotlin.String, 
        val `url`: kotlin.String
    ) : InlineSpan() {
        companion object
    }
    
    companion object
}

/*
 * Represents each outcome of decoding a factory swap: Swap carries the decoded FactorySwapFfi,
 * while the other four variants carry no swap, and only UnknownOp and Malformed carry details.
 */
package uniffi.dalbeno_wallet_ffi

sealed class FactorySwapDecodeFfi {
    data class Swap(val `swap`: FactorySwapFfi) : FactorySwapDecodeFfi() {
        companion object
    }

    object AmbiguousFactory : FactorySwapDecodeFfi()

    data class UnknownOp(
        val `venue`: kotlin.String,
        val `factory`: kotlin.String,
        val `opcode`: kotlin.String,
    ) : FactorySwapDecodeFfi() {
        companion object
    }

    /**
     * Only reason is always present, and any of the other fields may be null.
     */
    data class Malformed(
        val `venue`: kotlin.String?,
        val `opcode`: kotlin.String?,
        val `reason`: kotlin.String,
        val `index`: kotlin.ULong?,
        val `offset`: kotlin.ULong?,
        val `len`: kotlin.String?,
    ) : FactorySwapDecodeFfi() {
        companion object
    }

    object NotAFactoryCall : FactorySwapDecodeFfi()

    companion object
}

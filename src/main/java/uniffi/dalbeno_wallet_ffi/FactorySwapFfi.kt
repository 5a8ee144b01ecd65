/*
 * Holds one decoded swap with its amounts and deadline as strings; all four amount fields are
 * nullable, while path and the other fields are required.
 */
package uniffi.dalbeno_wallet_ffi

data class FactorySwapFfi(
    var `venue`: kotlin.String,
    var `factory`: kotlin.String,
    var `opcode`: kotlin.String,
    var `kind`: kotlin.String,
    var `path`: List<kotlin.String>,
    var `amountIn`: kotlin.String?,
    var `amountOutMin`: kotlin.String?,
    var `amountOut`: kotlin.String?,
    var `amountInMax`: kotlin.String?,
    var `deadline`: kotlin.String,
) {
    companion object
}

/*
 * Kotlin entry points into the native wallet core for the DeFi screens. Each function lowers its
 * arguments with the matching FfiConverter and calls one exported native symbol through
 * UniffiLib.INSTANCE inside uniffiRustCallWithError, then lifts the returned value into a Kotlin
 * type. FfiException.ErrorHandler turns a failed call status into a thrown FfiException, so errors
 * never come back as return values. The two converter objects at the end build on existing element
 * converters, so a list result and a nullable result can be lifted.
 */
package uniffi.dalbeno_wallet_ffi

// Exported functions of the wallet core that the DeFi screens call, written in the style of
// dalbeno_wallet_ffi.kt. Move them there if that file starts generating the same names.

fun simulateTx(network: FfiNetwork, txHex: String) = FfiConverterTypeSimulatedTx.lift(uniffiRustCallWithError(FfiException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_func_simulate_tx(FfiConverterTypeFfiNetwork.lower(network), FfiConverterString.lower(txHex), it) })
fun estimateAlkaneExecuteTwoInput(params: AlkaneExecuteTwoInputParams) = FfiConverterTypeAlkaneExecuteQuote.lift(uniffiRustCallWithError(FfiException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_execute_two_input(FfiConverterTypeAlkaneExecuteTwoInputParams.lower(params), it) })
/**
 * Takes the same params type as estimateAlkaneExecuteTwoInput, so one value can be passed to both.
 * reviewedUnsignedTxid is lowered as a plain string, and the core's answer is lifted as a String.
 */
fun executeAlkaneTwoInput(params: AlkaneExecuteTwoInputParams, reviewedUnsignedTxid: String) = FfiConverterString.lift(uniffiRustCallWithError(FfiException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_func_execute_alkane_two_input(FfiConverterTypeAlkaneExecuteTwoInputParams.lower(params), FfiConverterString.lower(reviewedUnsignedTxid), it) })
fun tundraScreen(input: TundraScreenInputFfi) = FfiConverterTypeTundraScreenFfi.lift(uniffiRustCallWithError(FfiException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_func_tundra_screen(FfiConverterTypeTundraScreenInputFfi.lower(input), it) })
fun tundraReviewLines(action: TundraActionKindFfi, prep: TundraPreparationFfi) = FfiConverterSequenceTypeTundraReviewLineFfi.lift(uniffiRustCallWithError(FfiException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_func_tundra_review_lines(FfiConverterTypeTundraActionKindFfi.lower(action), FfiConverterTypeTundraPreparationFfi.lower(prep), it) })
/**
 * fromId and toId may be null and go through the optional string converter. The result is lifted
 * by FfiConverterOptionalTypeAmmQuote, so the caller gets null when the core returns no quote.
 */
fun quoteAmm(pools: List<RealtimePool>, fromSym: String, toSym: String, fromId: String?, toId: String?, amountIn: Double) = FfiConverterOptionalTypeAmmQuote.lift(uniffiRustCallWithError(FfiException.ErrorHandler) { UniffiLib.INSTANCE.uniffi_dalbeno_wallet_ffi_fn_func_quote_amm(FfiConverterSequenceTypeRealtimePool.lower(pools), FfiConverterString.lower(fromSym), FfiConverterString.lower(toSym), FfiConverterOptionalString.lower(fromId), FfiConverterOptionalString.lower(toId), FfiConverterDouble.lower(amountIn), it) })

/**
 * Lifts a list result by applying FfiConverterTypeTundraReviewLineFfi to each element.
 */
public object FfiConverterSequenceTypeTundraReviewLineFfi : FfiConverterSequence<TundraReviewLineFfi>(FfiConverterTypeTundraReviewLineFfi)
public object FfiConverterOptionalTypeAmmQuote : FfiConverterOptional<AmmQuote>(FfiConverterTypeAmmQuote)

/*
 * Decodes the Rust buffer through a sequence converter, producing a List of
 * SimulatedProtostoneTrace values.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Lifts the result of simulateTraceTunnel.
internal object SimulateTraceTunnel5: Function1<RustBuffer.ByValue, List<SimulatedProtostoneTrace>> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeSimulatedProtostoneTrace.lift(it)
}

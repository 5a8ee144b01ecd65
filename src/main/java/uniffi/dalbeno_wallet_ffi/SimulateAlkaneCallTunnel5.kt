/*
 * Turns the completed Rust buffer into a SimulateAlkaneCallFfi value using
 * FfiConverterTypeSimulateAlkaneCallFfi.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Lifts the result of simulateAlkaneCallTunnel.
internal object SimulateAlkaneCallTunnel5: Function1<RustBuffer.ByValue, SimulateAlkaneCallFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeSimulateAlkaneCallFfi.lift(it)
}

/*
 * Lifts the completed buffer into an identity ephemeral key value through its type converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayMintIdentityEphemeralKey5 : Function1<RustBuffer.ByValue, PayIdentityEphemeralKeyFfi> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterTypePayIdentityEphemeralKeyFfi.lift(buffer)
}

/*
 * Wraps the native Pointer from completion in a DieselFeeSession through
 * FfiConverterTypeDieselFeeSession.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import kotlin.jvm.functions.Function1

// Lifts the result of startTundraDiesel.
internal object StartTundraDiesel5: Function1<Pointer, DieselFeeSession> {
    override fun invoke(it: Pointer) = FfiConverterTypeDieselFeeSession.lift(it)
}

/*
 * Converts PayMasterPasswordVerifyFfi to and from a ByteBuffer as two booleans, ok then
 * passwordSet. Both fields have the same type. If only one of read or write swapped their order,
 * decoding would still succeed without error, but the two flags would be exchanged.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayMasterPasswordVerifyFfi: FfiConverterRustBuffer<PayMasterPasswordVerifyFfi> {
    override fun read(buf: ByteBuffer): PayMasterPasswordVerifyFfi {
        return PayMasterPasswordVerifyFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PayMasterPasswordVerifyFfi) = (
            FfiConverterBoolean.allocationSize(value.ok) +
            FfiConverterBoolean.allocationSize(value.passwordSet)
    )

    override fun write(value: PayMasterPasswordVerifyFfi, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.ok, buf)
            FfiConverterBoolean.write(value.passwordSet, buf)
    }
}

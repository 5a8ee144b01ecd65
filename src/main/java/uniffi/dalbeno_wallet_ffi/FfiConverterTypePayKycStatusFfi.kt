/*
 * Encodes each PayKycStatusFfi variant as a single four-byte integer, which matches the fixed
 * allocationSize of 4.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayKycStatusFfi: FfiConverterRustBuffer<PayKycStatusFfi> {
    // Variants are numbered from 1 on the wire.
    override fun read(buf: ByteBuffer) = try {
        // A tag of 0, a negative tag, or one past the last variant produces a bad index and
        // surfaces as a RuntimeException.
        PayKycStatusFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PayKycStatusFfi) = 4UL

    override fun write(value: PayKycStatusFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

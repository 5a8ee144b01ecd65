/*
 * Round-trips FfiAddressStateSource through a single one-based 4-byte integer. write emits ordinal
 * + 1 and read subtracts 1 before indexing values(). Any integer outside 1 to the number of
 * constants fails with a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiAddressStateSource: FfiConverterRustBuffer<FfiAddressStateSource> {
    override fun read(buf: ByteBuffer): FfiAddressStateSource = try {
        FfiAddressStateSource.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FfiAddressStateSource) = 4UL

    override fun write(value: FfiAddressStateSource, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

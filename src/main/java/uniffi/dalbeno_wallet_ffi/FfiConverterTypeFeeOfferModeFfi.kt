/*
 * Maps FeeOfferModeFfi to a 4-byte int equal to its ordinal plus one and back again, so the first
 * constant is 1 and reordering the constants changes their encoded values.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeOfferModeFfi: FfiConverterRustBuffer<FeeOfferModeFfi> {
    override fun read(buf: ByteBuffer) = try {
        FeeOfferModeFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FeeOfferModeFfi) = 4UL

    override fun write(value: FeeOfferModeFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

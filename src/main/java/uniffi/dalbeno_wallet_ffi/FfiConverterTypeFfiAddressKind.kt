/*
 * Maps FfiAddressKind to a one-based 4-byte integer and back. read indexes values() with that
 * integer minus one, so the order of the constants must match the numbering the other side uses.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiAddressKind: FfiConverterRustBuffer<FfiAddressKind> {
    override fun read(buf: ByteBuffer): FfiAddressKind = try {
        FfiAddressKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * The size is 4 because read and write each move exactly one Int.
     */
    override fun allocationSize(value: FfiAddressKind) = 4UL

    override fun write(value: FfiAddressKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

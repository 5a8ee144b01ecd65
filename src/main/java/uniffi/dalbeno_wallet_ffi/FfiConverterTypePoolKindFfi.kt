/*
 * Encodes each PoolKindFfi constant as a 4-byte int equal to its ordinal plus one, so the first
 * constant is sent as 1; read subtracts one, and 0 or any int past the last constant raises a
 * RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolKindFfi : FfiConverterRustBuffer<PoolKindFfi> {
    override fun read(buf: ByteBuffer) = try {
        PoolKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PoolKindFfi) = 4UL

    override fun write(value: PoolKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

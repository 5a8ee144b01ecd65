/*
 * Maps each TreasuryFfi constant to a 4-byte tag equal to its ordinal plus one, and back; a tag
 * outside 1 to the constant count raises a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTreasuryFfi: FfiConverterRustBuffer<TreasuryFfi> {
    override fun read(buf: ByteBuffer) = try {
        TreasuryFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TreasuryFfi) = 4UL

    override fun write(value: TreasuryFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

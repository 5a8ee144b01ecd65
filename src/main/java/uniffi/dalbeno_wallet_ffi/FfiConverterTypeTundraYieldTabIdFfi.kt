/*
 * Maps TundraYieldTabIdFfi constants to fixed 4-byte integers.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraYieldTabIdFfi: FfiConverterRustBuffer<TundraYieldTabIdFfi> {
    override fun read(buf: ByteBuffer) = try {
        // Decoding subtracts one from the stored integer to index values(), so an encoded 2 gives
        // the second constant, and 0 or a value that is too large raises an error.
        TundraYieldTabIdFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraYieldTabIdFfi) = 4uL

    override fun write(value: TundraYieldTabIdFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

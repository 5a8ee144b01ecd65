/*
 * Encodes TundraPrimaryKind as a four-byte int equal to its ordinal plus one, so the order in
 * which the constants are declared fixes their wire values.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPrimaryKind: FfiConverterRustBuffer<TundraPrimaryKind> {
    override fun read(buf: ByteBuffer): TundraPrimaryKind {
        return try {
            // Enum discriminants are 1-based on the wire.
            TundraPrimaryKind.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            // A wire value of 0 gives index -1 and ends up here, as does any value above the
            // number of constants.
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: TundraPrimaryKind) = 4UL

    override fun write(value: TundraPrimaryKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertRouteKindFfi: FfiConverterRustBuffer<ConvertRouteKindFfi> {
    /**
     * A 0, a negative number, or a value past the last constant falls outside values() and
     * surfaces as a RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        ConvertRouteKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ConvertRouteKindFfi) = 4UL

    override fun write(value: ConvertRouteKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

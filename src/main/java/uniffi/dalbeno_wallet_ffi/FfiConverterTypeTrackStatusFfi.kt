/*
 * Maps TrackStatusFfi to a four-byte integer and back. write stores the ordinal plus one, and read
 * subtracts one, rejecting 0 or any number past the last constant.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeTrackStatusFfi: FfiConverterRustBuffer<TrackStatusFfi> {
    override fun read(buf: ByteBuffer) = try {
        TrackStatusFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TrackStatusFfi) = 4UL

    override fun write(value: TrackStatusFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

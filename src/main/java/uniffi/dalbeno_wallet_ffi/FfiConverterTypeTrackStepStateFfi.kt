/*
 * Encodes TrackStepStateFfi as a four-byte integer equal to its ordinal plus one, so the first
 * constant is 1. read reverses this and turns out-of-range numbers into a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeTrackStepStateFfi: FfiConverterRustBuffer<TrackStepStateFfi> {
    override fun read(buf: ByteBuffer) = try {
        TrackStepStateFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TrackStepStateFfi) = 4UL

    override fun write(value: TrackStepStateFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

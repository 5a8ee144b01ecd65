/*
 * Lists five value tones, each encoded as a 4-byte int equal to its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * The semantic tone of a UI value.
 */
enum class UiToneFfi {
    NORMAL,
    MUTED,
    ACCENT,
    CAUTION,
    DANGER;
    companion object
}

public object FfiConverterTypeUiToneFfi : FfiConverterRustBuffer<UiToneFfi> {
    override fun read(buf: ByteBuffer) = try {
        // Undoes the +1 offset: wire value 3 gives index 2, ACCENT; 0 or anything above 5 misses
        // the array and is rethrown as RuntimeException.
        UiToneFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: UiToneFfi) = 4UL

    override fun write(value: UiToneFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/*
 * Maps FractalAbsorbedReasonFfi values to fixed-size integers and back, using each variant's
 * position in values() rather than its name.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalAbsorbedReasonFfi: FfiConverterRustBuffer<FractalAbsorbedReasonFfi> {
    // Enum variants are encoded as 1-based 32-bit indices.
    override fun read(buf: ByteBuffer) = try {
        // A zero, or a value larger than the variant count, indexes outside the array. For
        // example, 0 becomes -1, which ends in the RuntimeException below.
        FractalAbsorbedReasonFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * This is constant because write stores only one putInt.
     */
    override fun allocationSize(value: FractalAbsorbedReasonFfi) = 4UL

    override fun write(value: FractalAbsorbedReasonFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

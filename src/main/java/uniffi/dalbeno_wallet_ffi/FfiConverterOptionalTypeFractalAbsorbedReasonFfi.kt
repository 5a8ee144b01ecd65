/*
 * Writes and reads an optional FractalAbsorbedReasonFfi with a one-byte marker, 0 for null or 1
 * before the value encoded by FfiConverterTypeFractalAbsorbedReasonFfi; sizing adds the marker to
 * the inner size.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFractalAbsorbedReasonFfi: FfiConverterRustBuffer<FractalAbsorbedReasonFfi?> {
    override fun read(buf: ByteBuffer): FractalAbsorbedReasonFfi? {
        // A 0 stops the read after one byte; any other value means present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFractalAbsorbedReasonFfi.read(buf)
    }

    override fun allocationSize(value: FractalAbsorbedReasonFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFractalAbsorbedReasonFfi.allocationSize(value)
        }
    }

    override fun write(value: FractalAbsorbedReasonFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFractalAbsorbedReasonFfi.write(value, buf)
        }
    }
}

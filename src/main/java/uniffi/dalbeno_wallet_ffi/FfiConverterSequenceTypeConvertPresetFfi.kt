/*
 * Moves List<ConvertPresetFfi> across a byte buffer as a count prefix followed by each preset's
 * encoding back to back. read must consume exactly what write emitted.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeConvertPresetFfi : FfiConverterRustBuffer<List<ConvertPresetFfi>> {
    override fun allocationSize(value: List<ConvertPresetFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeConvertPresetFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<ConvertPresetFfi> {
        val len = buf.getInt()
        // Elements are read one after another from the shared buffer position, so each must be
        // fully consumed before the next begins.
        return List<ConvertPresetFfi>(len) {
            FfiConverterTypeConvertPresetFfi.read(buf)
        }
    }

    override fun write(value: List<ConvertPresetFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeConvertPresetFfi.write(it, buf)
        }
    }
}

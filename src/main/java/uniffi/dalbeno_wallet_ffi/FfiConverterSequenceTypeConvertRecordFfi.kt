/*
 * Packs a list of ConvertRecordFfi into a buffer as an Int count plus each record in list order,
 * and unpacks it the same way. Each record is handed to FfiConverterTypeConvertRecordFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeConvertRecordFfi : FfiConverterRustBuffer<List<ConvertRecordFfi>> {
    override fun allocationSize(value: List<ConvertRecordFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeConvertRecordFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<ConvertRecordFfi> {
        val len = buf.getInt()
        return List<ConvertRecordFfi>(len) {
            FfiConverterTypeConvertRecordFfi.read(buf)
        }
    }

    override fun write(value: List<ConvertRecordFfi>, buf: ByteBuffer) {
        // The count goes first so that read knows how many records follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeConvertRecordFfi.write(it, buf)
        }
    }
}

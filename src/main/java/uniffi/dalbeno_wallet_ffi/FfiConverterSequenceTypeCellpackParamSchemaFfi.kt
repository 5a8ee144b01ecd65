/*
 * Serializes a list of CellpackParamSchemaFfi values into a byte buffer and back. The layout is a
 * 4-byte element count followed by each element in list order.
 * FfiConverterTypeCellpackParamSchemaFfi does the work for each element.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeCellpackParamSchemaFfi : FfiConverterRustBuffer<List<CellpackParamSchemaFfi>> {
    override fun allocationSize(value: List<CellpackParamSchemaFfi>): ULong {
        val sizeForLength = 4UL
        // An empty list sums to 0, so the total is just the 4 count bytes.
        val sizeForItems = value.sumOf { FfiConverterTypeCellpackParamSchemaFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<CellpackParamSchemaFfi> {
        val len = buf.getInt()
        return List<CellpackParamSchemaFfi>(len) {
            FfiConverterTypeCellpackParamSchemaFfi.read(buf)
        }
    }

    override fun write(value: List<CellpackParamSchemaFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeCellpackParamSchemaFfi.write(it, buf)
        }
    }
}

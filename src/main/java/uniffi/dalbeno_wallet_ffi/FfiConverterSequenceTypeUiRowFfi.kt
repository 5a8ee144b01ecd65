/*
 * Reads and writes a List<UiRowFfi> as an element count followed by each row encoded via
 * FfiConverterTypeUiRowFfi, and allocationSize reports the byte total that write emits.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeUiRowFfi: FfiConverterRustBuffer<List<UiRowFfi>> {
    override fun read(buf: ByteBuffer): List<UiRowFfi> {
        val len = buf.getInt()
        return List<UiRowFfi>(len) {
            FfiConverterTypeUiRowFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<UiRowFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeUiRowFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<UiRowFfi>, buf: ByteBuffer) {
        // The count goes first because read needs it before it can decode any row.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeUiRowFfi.write(it, buf)
        }
    }
}

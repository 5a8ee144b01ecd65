/*
 * Handles lists of AlkaneHolderFfi in a byte buffer: allocationSize sums 4 bytes plus each
 * element's size, write puts the count then the elements, and read rebuilds the list in that
 * order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeAlkaneHolderFfi: FfiConverterRustBuffer<List<AlkaneHolderFfi>> {
    override fun read(buf: ByteBuffer): List<AlkaneHolderFfi> {
        val len = buf.getInt()
        return List<AlkaneHolderFfi>(len) {
            FfiConverterTypeAlkaneHolderFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<AlkaneHolderFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeAlkaneHolderFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AlkaneHolderFfi>, buf: ByteBuffer) {
        // A zero count writes only these 4 bytes, and the loop below adds nothing.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAlkaneHolderFfi.write(it, buf)
        }
    }
}

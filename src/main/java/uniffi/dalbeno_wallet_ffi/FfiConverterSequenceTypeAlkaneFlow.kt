/*
 * Converts a list of AlkaneFlow values to and from a count-prefixed byte sequence, with each
 * element handled by FfiConverterTypeAlkaneFlow.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeAlkaneFlow: FfiConverterRustBuffer<List<AlkaneFlow>> {
    override fun read(buf: ByteBuffer): List<AlkaneFlow> {
        // Reading the 4-byte count advances the buffer position, so the first element read starts
        // right after it.
        val len = buf.getInt()
        return List<AlkaneFlow>(len) {
            FfiConverterTypeAlkaneFlow.read(buf)
        }
    }

    override fun allocationSize(value: List<AlkaneFlow>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeAlkaneFlow.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AlkaneFlow>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAlkaneFlow.write(it, buf)
        }
    }
}

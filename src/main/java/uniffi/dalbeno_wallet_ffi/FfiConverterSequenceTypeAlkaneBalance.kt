/*
 * Reads and writes a list of AlkaneBalance values as a length-prefixed sequence, delegating each
 * element to FfiConverterTypeAlkaneBalance and summing those element sizes to size the buffer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeAlkaneBalance: FfiConverterRustBuffer<List<AlkaneBalance>> {
    override fun read(buf: ByteBuffer): List<AlkaneBalance> {
        val len = buf.getInt()
        return List<AlkaneBalance>(len) {
            FfiConverterTypeAlkaneBalance.read(buf)
        }
    }

    override fun allocationSize(value: List<AlkaneBalance>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeAlkaneBalance.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AlkaneBalance>, buf: ByteBuffer) {
        // The count must come before the elements because read takes it first to know how many to
        // decode.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAlkaneBalance.write(it, buf)
        }
    }
}

/*
 * Moves a list of AddressTx values through a byte buffer: write emits the element count as an int
 * and then each element, and read consumes the same layout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeAddressTx: FfiConverterRustBuffer<List<AddressTx>> {
    override fun read(buf: ByteBuffer): List<AddressTx> {
        val len = buf.getInt()
        return List<AddressTx>(len) {
            FfiConverterTypeAddressTx.read(buf)
        }
    }

    override fun allocationSize(value: List<AddressTx>): ULong {
        val sizeForLength = 4UL
        // For example, two elements needing 10 and 12 bytes give 4 + 22 = 26.
        val sizeForItems = value.sumOf { FfiConverterTypeAddressTx.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AddressTx>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAddressTx.write(it, buf)
        }
    }
}

/*
 * Reads and writes List<CoordinatorPayout> as a 4-byte count followed by every payout's bytes in
 * order. Sizing, reading and writing for each payout are left to
 * FfiConverterTypeCoordinatorPayout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeCoordinatorPayout : FfiConverterRustBuffer<List<CoordinatorPayout>> {
    override fun allocationSize(value: List<CoordinatorPayout>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeCoordinatorPayout.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<CoordinatorPayout> {
        val len = buf.getInt()
        return List<CoordinatorPayout>(len) {
            FfiConverterTypeCoordinatorPayout.read(buf)
        }
    }

    override fun write(value: List<CoordinatorPayout>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // The iteration order here fixes the order in which read rebuilds the list.
        value.forEach {
            FfiConverterTypeCoordinatorPayout.write(it, buf)
        }
    }
}

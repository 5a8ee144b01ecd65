/*
 * Reads and writes lists of SimulatedInput as a 4-byte count followed by each input, using
 * FfiConverterTypeSimulatedInput for every element.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeSimulatedInput : FfiConverterRustBuffer<List<SimulatedInput>> {
    override fun read(buf: ByteBuffer): List<SimulatedInput> {
        val len = buf.getInt()
        return List<SimulatedInput>(len) {
            FfiConverterTypeSimulatedInput.read(buf)
        }
    }

    override fun allocationSize(value: List<SimulatedInput>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeSimulatedInput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SimulatedInput>, buf: ByteBuffer) {
        // The count goes first so read knows how many inputs follow, and the elements are written
        // in list order to match read's index order.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSimulatedInput.write(it, buf)
        }
    }
}

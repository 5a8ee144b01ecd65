/*
 * Handles lists of SimulatedOutput in a buffer as an Int count followed by the elements, each
 * encoded by FfiConverterTypeSimulatedOutput.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeSimulatedOutput : FfiConverterRustBuffer<List<SimulatedOutput>> {
    override fun read(buf: ByteBuffer): List<SimulatedOutput> {
        val len = buf.getInt()
        return List<SimulatedOutput>(len) {
            FfiConverterTypeSimulatedOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<SimulatedOutput>): ULong {
        val sizeForLength = 4UL
        // Sizes are summed per element because each element is measured separately; two outputs of
        // 8 and 20 bytes give 4 + 28 = 32.
        val sizeForItems = value.map { FfiConverterTypeSimulatedOutput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SimulatedOutput>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSimulatedOutput.write(it, buf)
        }
    }
}

/*
 * Moves List<TxInput> across a byte buffer as an Int count and then the inputs in list order,
 * using FfiConverterTypeTxInput for each input.
 */
package uniffi.dalbeno_wallet_ffi

public object FfiConverterSequenceTypeTxInput: FfiConverterRustBuffer<List<TxInput>> {
    override fun read(buf: java.nio.ByteBuffer): List<TxInput> {
        val len = buf.getInt()
        return List<TxInput>(len) {
            FfiConverterTypeTxInput.read(buf)
        }
    }

    override fun allocationSize(value: List<TxInput>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTxInput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxInput>, buf: java.nio.ByteBuffer) {
        // The Int prefix is one of the 4 bytes counted by allocationSize. For three inputs it
        // holds 3.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTxInput.write(it, buf)
        }
    }
}

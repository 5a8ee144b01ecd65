/*
 * Moves a List<TxTraceNode> across the FFI boundary as an Int length prefix plus each node's
 * encoding, delegating per-node work to FfiConverterTypeTxTraceNode.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTxTraceNode: FfiConverterRustBuffer<List<TxTraceNode>> {
    override fun read(buf: ByteBuffer): List<TxTraceNode> {
        val len = buf.getInt()
        return List<TxTraceNode>(len) {
            FfiConverterTypeTxTraceNode.read(buf)
        }
    }

    override fun allocationSize(value: List<TxTraceNode>): ULong {
        // Four bytes hold the Int count that write puts first, so an empty list needs exactly 4
        // bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTxTraceNode.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TxTraceNode>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTxTraceNode.write(it, buf)
        }
    }
}

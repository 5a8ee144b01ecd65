/*
 * Converts a SimulatedProtostoneTrace to and from the byte layout shared with Rust: a UInt, then a
 * sequence of TxTraceNode values, then an optional error string. read consumes fields in exactly
 * the order write produces them, and allocationSize sums the same three parts so that a buffer
 * sized from it holds everything write puts in.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSimulatedProtostoneTrace: FfiConverterRustBuffer<SimulatedProtostoneTrace> {
    override fun read(buf: ByteBuffer): SimulatedProtostoneTrace {
        return SimulatedProtostoneTrace(
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeTxTraceNode.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: SimulatedProtostoneTrace): ULong {
        return (
            FfiConverterUInt.allocationSize(value.`traceVout`) +
            FfiConverterSequenceTypeTxTraceNode.allocationSize(value.`nodes`) +
            FfiConverterOptionalString.allocationSize(value.`error`)
        )
    }

    override fun write(value: SimulatedProtostoneTrace, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`traceVout`, buf)
        FfiConverterSequenceTypeTxTraceNode.write(value.`nodes`, buf)
        FfiConverterOptionalString.write(value.`error`, buf)
    }
}

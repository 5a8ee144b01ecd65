/*
 * Serializes an ArbTxSpec by chaining the matching converters over one byte buffer. The record
 * holds lists of BTC outputs, input edicts and protostones, a fee rate and an optional outer
 * pointer. read, allocationSize and write share this fixed field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArbTxSpec: FfiConverterRustBuffer<ArbTxSpec> {
    override fun read(buf: ByteBuffer): ArbTxSpec {
        // Each list converter consumes all of its elements, for example every nested ArbProtostone
        // with its own edicts, before the next field starts.
        return ArbTxSpec(
            FfiConverterSequenceTypeArbBtcOutput.read(buf),
            FfiConverterSequenceTypeArbEdict.read(buf),
            FfiConverterSequenceTypeArbProtostone.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    override fun allocationSize(value: ArbTxSpec) = (
            FfiConverterSequenceTypeArbBtcOutput.allocationSize(value.`outputs`) +
            FfiConverterSequenceTypeArbEdict.allocationSize(value.`inputEdicts`) +
            FfiConverterSequenceTypeArbProtostone.allocationSize(value.`protostones`) +
            FfiConverterFloat.allocationSize(value.`feeRateSatPerVb`) +
            FfiConverterOptionalUInt.allocationSize(value.`outerPointer`)
    )

    override fun write(value: ArbTxSpec, buf: ByteBuffer) {
            FfiConverterSequenceTypeArbBtcOutput.write(value.`outputs`, buf)
            FfiConverterSequenceTypeArbEdict.write(value.`inputEdicts`, buf)
            FfiConverterSequenceTypeArbProtostone.write(value.`protostones`, buf)
            // The fee rate is written as a Float, so fractional rates such as 1.5 sat/vB can be
            // sent.
            FfiConverterFloat.write(value.`feeRateSatPerVb`, buf)
            FfiConverterOptionalUInt.write(value.`outerPointer`, buf)
    }
}

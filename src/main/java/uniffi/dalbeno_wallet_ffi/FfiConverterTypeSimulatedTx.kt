/*
 * Serializes a SimulatedTx, a ten-field record that nests sequences of inputs, outputs,
 * protostones, traces and flows, each handled by its own converter. read passes values to the
 * constructor by position, so its call order must match both the constructor's parameter order and
 * the order write uses. allocationSize must add up the same ten parts so the caller's buffer fits
 * everything write appends.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSimulatedTx: FfiConverterRustBuffer<SimulatedTx> {
    /**
     * Arguments are positional, so swapping two reads of the same type, such as the two Strings,
     * would still compile but put txid and overallStatus into each other's slot.
     */
    override fun read(buf: ByteBuffer): SimulatedTx {
        return SimulatedTx(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeSimulatedInput.read(buf),
            FfiConverterSequenceTypeSimulatedOutput.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterSequenceTypeDecodedProtostone.read(buf),
            FfiConverterSequenceTypeAlkaneTrace.read(buf),
            FfiConverterSequenceTypeAlkaneFlow.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SimulatedTx): ULong {
        return (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterUInt.allocationSize(value.`sizeBytes`) +
            FfiConverterSequenceTypeSimulatedInput.allocationSize(value.`inputs`) +
            FfiConverterSequenceTypeSimulatedOutput.allocationSize(value.`outputs`) +
            FfiConverterOptionalUInt.allocationSize(value.`outerPointer`) +
            FfiConverterSequenceTypeDecodedProtostone.allocationSize(value.`protostones`) +
            FfiConverterSequenceTypeAlkaneTrace.allocationSize(value.`traces`) +
            FfiConverterSequenceTypeAlkaneFlow.allocationSize(value.`alkaneFlows`) +
            FfiConverterString.allocationSize(value.`overallStatus`)
        )
    }

    override fun write(value: SimulatedTx, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterUInt.write(value.`sizeBytes`, buf)
        FfiConverterSequenceTypeSimulatedInput.write(value.`inputs`, buf)
        FfiConverterSequenceTypeSimulatedOutput.write(value.`outputs`, buf)
        // outerPointer is optional, so it costs a one-byte presence flag plus four bytes when set;
        // null writes only the flag.
        FfiConverterOptionalUInt.write(value.`outerPointer`, buf)
        FfiConverterSequenceTypeDecodedProtostone.write(value.`protostones`, buf)
        FfiConverterSequenceTypeAlkaneTrace.write(value.`traces`, buf)
        FfiConverterSequenceTypeAlkaneFlow.write(value.`alkaneFlows`, buf)
        FfiConverterString.write(value.`overallStatus`, buf)
    }
}

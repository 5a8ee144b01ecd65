/*
 * Encodes and decodes TxDetail, a transaction record with nested lists of inputs, outputs and
 * protostones, through a RustBuffer. read builds the record from thirteen fields taken in a fixed
 * order, allocationSize adds up their encoded sizes, and write emits them in that same order. Each
 * list and the optional field is handled by its own converter, so its layout is defined there.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTxDetail: FfiConverterRustBuffer<TxDetail> {
    override fun read(buf: ByteBuffer): TxDetail {
        // Three ULongs sit next to each other here, followed by three numeric fields of mixed
        // widths. Because the constructor is positional, reordering any of them would shift the
        // reading of every later field.
        return TxDetail(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeTxInput.read(buf),
            FfiConverterSequenceTypeTxOutput.read(buf),
            FfiConverterSequenceTypeTxProtostone.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The variable parts are txid, overallStatus, the three lists and the optional outerPointer.
     * The rest is fixed under uniffi's widths: 1 + 3×8 + 3×4 = 37 bytes.
     */
    override fun allocationSize(value: TxDetail) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterBoolean.allocationSize(value.confirmed) +
            FfiConverterULong.allocationSize(value.blockHeight) +
            FfiConverterULong.allocationSize(value.blockTime) +
            FfiConverterULong.allocationSize(value.feeSats) +
            FfiConverterUInt.allocationSize(value.sizeBytes) +
            FfiConverterInt.allocationSize(value.version) +
            FfiConverterUInt.allocationSize(value.lockTime) +
            FfiConverterSequenceTypeTxInput.allocationSize(value.inputs) +
            FfiConverterSequenceTypeTxOutput.allocationSize(value.outputs) +
            FfiConverterSequenceTypeTxProtostone.allocationSize(value.protostones) +
            FfiConverterOptionalUInt.allocationSize(value.outerPointer) +
            FfiConverterString.allocationSize(value.overallStatus)
    )

    override fun write(value: TxDetail, buf: ByteBuffer) {
            FfiConverterString.write(value.txid, buf)
            FfiConverterBoolean.write(value.confirmed, buf)
            FfiConverterULong.write(value.blockHeight, buf)
            FfiConverterULong.write(value.blockTime, buf)
            FfiConverterULong.write(value.feeSats, buf)
            FfiConverterUInt.write(value.sizeBytes, buf)
            FfiConverterInt.write(value.version, buf)
            FfiConverterUInt.write(value.lockTime, buf)
            FfiConverterSequenceTypeTxInput.write(value.inputs, buf)
            FfiConverterSequenceTypeTxOutput.write(value.outputs, buf)
            FfiConverterSequenceTypeTxProtostone.write(value.protostones, buf)
            FfiConverterOptionalUInt.write(value.outerPointer, buf)
            FfiConverterString.write(value.overallStatus, buf)
    }
}

/*
 * Moves AlkaneOutpoint values across the FFI buffer as nine fields in a fixed sequence: txid,
 * vout, value, the alkane balance list, blockHeight, three asset statuses and assetStatusVersion.
 * Each field goes to its own converter, and read, allocationSize and write must agree on that
 * sequence, since fields are told apart only by position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneOutpoint: FfiConverterRustBuffer<AlkaneOutpoint> {
    override fun read(buf: ByteBuffer): AlkaneOutpoint {
        // vout and assetStatusVersion are read as UInt while value and blockHeight are ULong, so
        // the widths differ and each field needs its matching converter.
        return AlkaneOutpoint(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeAlkaneBalance.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterTypeFfiAssetStatus.read(buf),
            FfiConverterTypeFfiAssetStatus.read(buf),
            FfiConverterTypeFfiAssetStatus.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneOutpoint) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterUInt.allocationSize(value.`vout`) +
            FfiConverterULong.allocationSize(value.`value`) +
            FfiConverterSequenceTypeAlkaneBalance.allocationSize(value.`alkanes`) +
            FfiConverterULong.allocationSize(value.`blockHeight`) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.`inscriptionStatus`) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.`runeStatus`) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.`alkaneStatus`) +
            FfiConverterUInt.allocationSize(value.`assetStatusVersion`)
    )

    override fun write(value: AlkaneOutpoint, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterUInt.write(value.`vout`, buf)
        FfiConverterULong.write(value.`value`, buf)
        FfiConverterSequenceTypeAlkaneBalance.write(value.`alkanes`, buf)
        FfiConverterULong.write(value.`blockHeight`, buf)
        // The three statuses share one type and differ only by position, so reordering these
        // writes would swap them with no error on read.
        FfiConverterTypeFfiAssetStatus.write(value.`inscriptionStatus`, buf)
        FfiConverterTypeFfiAssetStatus.write(value.`runeStatus`, buf)
        FfiConverterTypeFfiAssetStatus.write(value.`alkaneStatus`, buf)
        FfiConverterUInt.write(value.`assetStatusVersion`, buf)
    }
}

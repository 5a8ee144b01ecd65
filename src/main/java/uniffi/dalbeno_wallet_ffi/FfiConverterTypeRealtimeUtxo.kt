/*
 * Converts RealtimeUtxo records to and from the flat byte layout carried in a RustBuffer across
 * the native boundary. read decodes twelve fields in a fixed sequence. allocationSize adds up each
 * field's encoded size so a buffer can be sized before encoding. write emits the same fields in
 * the same sequence. No field tags are written for the record, so the three members must stay in
 * step with each other and with the native definition.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeRealtimeUtxo: FfiConverterRustBuffer<RealtimeUtxo> {
    /**
     * Fields are taken strictly by stream position, and the argument order here decides the
     * decoding. Swapping two lines of the same type, such as the three status fields, would
     * silently mix their values rather than fail.
     */
    override fun read(buf: ByteBuffer): RealtimeUtxo {
        return RealtimeUtxo(
            txid = FfiConverterString.read(buf),
            vout = FfiConverterUInt.read(buf),
            valueSats = FfiConverterULong.read(buf),
            scriptHex = FfiConverterString.read(buf),
            hasInscription = FfiConverterBoolean.read(buf),
            hasAlkane = FfiConverterBoolean.read(buf),
            alkanes = FfiConverterSequenceTypeRealtimeAlkane.read(buf),
            blockHeight = FfiConverterULong.read(buf),
            inscriptionStatus = FfiConverterTypeFfiAssetStatus.read(buf),
            runeStatus = FfiConverterTypeFfiAssetStatus.read(buf),
            alkaneStatus = FfiConverterTypeFfiAssetStatus.read(buf),
            assetStatusVersion = FfiConverterUInt.read(buf),
            )
    }

    /**
     * The fixed-width parts total 26 bytes: vout 4, valueSats 8, the two booleans 1 each,
     * blockHeight 8 and assetStatusVersion 4. The strings, the alkane sequence and the three
     * statuses add their own sizes on top.
     */
    override fun allocationSize(value: RealtimeUtxo) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterUInt.allocationSize(value.vout) +
            FfiConverterULong.allocationSize(value.valueSats) +
            FfiConverterString.allocationSize(value.scriptHex) +
            FfiConverterBoolean.allocationSize(value.hasInscription) +
            FfiConverterBoolean.allocationSize(value.hasAlkane) +
            FfiConverterSequenceTypeRealtimeAlkane.allocationSize(value.alkanes) +
            FfiConverterULong.allocationSize(value.blockHeight) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.inscriptionStatus) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.runeStatus) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.alkaneStatus) +
            FfiConverterUInt.allocationSize(value.assetStatusVersion)
    )

    override fun write(value: RealtimeUtxo, buf: ByteBuffer) {
        FfiConverterString.write(value.txid, buf)
        FfiConverterUInt.write(value.vout, buf)
        FfiConverterULong.write(value.valueSats, buf)
        FfiConverterString.write(value.scriptHex, buf)
        FfiConverterBoolean.write(value.hasInscription, buf)
        FfiConverterBoolean.write(value.hasAlkane, buf)
        FfiConverterSequenceTypeRealtimeAlkane.write(value.alkanes, buf)
        FfiConverterULong.write(value.blockHeight, buf)
        FfiConverterTypeFfiAssetStatus.write(value.inscriptionStatus, buf)
        FfiConverterTypeFfiAssetStatus.write(value.runeStatus, buf)
        FfiConverterTypeFfiAssetStatus.write(value.alkaneStatus, buf)
        FfiConverterUInt.write(value.assetStatusVersion, buf)
    }
}

/*
 * Serializes AssetLossCoinFfi field by field in one fixed order shared by read, allocationSize and
 * write, so reordering one method without the others shifts every later field. The record mixes
 * strings, unsigned ints, booleans, two asset statuses and two lists, and each kind goes through
 * its own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossCoinFfi: FfiConverterRustBuffer<AssetLossCoinFfi> {
    override fun read(buf: ByteBuffer): AssetLossCoinFfi {
        // The two FfiConverterTypeFfiAssetStatus reads come one after the other, and as write
        // shows, the first fills inscriptionStatus and the second runeStatus. Because both have
        // the same type, the bytes cannot show which is which.
        return AssetLossCoinFfi(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeFfiAssetStatus.read(buf),
            FfiConverterTypeFfiAssetStatus.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeAssetLossRuneFfi.read(buf),
        )
    }

    override fun allocationSize(value: AssetLossCoinFfi) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterUInt.allocationSize(value.`vout`) +
            FfiConverterBoolean.allocationSize(value.`hasInscription`) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.`inscriptionStatus`) +
            FfiConverterTypeFfiAssetStatus.allocationSize(value.`runeStatus`) +
            FfiConverterUInt.allocationSize(value.`assetStatusVersion`) +
            FfiConverterSequenceString.allocationSize(value.`inscriptionIds`) +
            FfiConverterBoolean.allocationSize(value.`inscriptionIdsRead`) +
            FfiConverterSequenceTypeAssetLossRuneFfi.allocationSize(value.`runes`)
    )

    /**
     * vout and assetStatusVersion both go through the unsigned int converter, so allocationSize
     * counts each of them at that converter's width and their values do not change the total.
     */
    override fun write(value: AssetLossCoinFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterUInt.write(value.`vout`, buf)
            FfiConverterBoolean.write(value.`hasInscription`, buf)
            FfiConverterTypeFfiAssetStatus.write(value.`inscriptionStatus`, buf)
            FfiConverterTypeFfiAssetStatus.write(value.`runeStatus`, buf)
            FfiConverterUInt.write(value.`assetStatusVersion`, buf)
            FfiConverterSequenceString.write(value.`inscriptionIds`, buf)
            FfiConverterBoolean.write(value.`inscriptionIdsRead`, buf)
            FfiConverterSequenceTypeAssetLossRuneFfi.write(value.`runes`, buf)
    }
}

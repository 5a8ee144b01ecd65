/*
 * Converts a FeeOfferInputFfi record to and from a byte buffer field by field, with no tags or
 * lengths of its own between fields. read rebuilds the record from fourteen values in a fixed
 * order, write emits the properties in that same order, and allocationSize adds up their sizes so
 * that a buffer can be sized before writing. The three methods share only that order, so adding,
 * removing or moving a field means changing all three together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeOfferInputFfi: FfiConverterRustBuffer<FeeOfferInputFfi> {
    override fun read(buf: ByteBuffer): FeeOfferInputFfi {
        // This is a positional constructor call, so the sequence surface, network, isHardware,
        // recipients, fromSym, toSym, fromId, toId, hasCurveLeg, fleet, mode, note, connecting,
        // busy must match both the constructor and write.
        return FeeOfferInputFfi(
            FfiConverterTypeFeeOfferSurfaceFfi.read(buf),
            FfiConverterTypeFfiNetwork.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterTypeFeeOfferModeFfi.read(buf),
            FfiConverterOptionalTypeFeeNoteFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Sums per-field sizes in write's order; the strings and optional fields make the total depend
     * on the record's contents, so it is computed for each value rather than fixed.
     */
    override fun allocationSize(value: FeeOfferInputFfi) = (
            FfiConverterTypeFeeOfferSurfaceFfi.allocationSize(value.`surface`) +
            FfiConverterTypeFfiNetwork.allocationSize(value.`network`) +
            FfiConverterBoolean.allocationSize(value.`isHardware`) +
            FfiConverterUInt.allocationSize(value.`recipients`) +
            FfiConverterString.allocationSize(value.`fromSym`) +
            FfiConverterString.allocationSize(value.`toSym`) +
            FfiConverterOptionalString.allocationSize(value.`fromId`) +
            FfiConverterOptionalString.allocationSize(value.`toId`) +
            FfiConverterBoolean.allocationSize(value.`hasCurveLeg`) +
            FfiConverterOptionalBoolean.allocationSize(value.`fleet`) +
            FfiConverterTypeFeeOfferModeFfi.allocationSize(value.`mode`) +
            FfiConverterOptionalTypeFeeNoteFfi.allocationSize(value.`note`) +
            FfiConverterBoolean.allocationSize(value.`connecting`) +
            FfiConverterBoolean.allocationSize(value.`busy`)
    )

    override fun write(value: FeeOfferInputFfi, buf: ByteBuffer) {
        FfiConverterTypeFeeOfferSurfaceFfi.write(value.`surface`, buf)
        FfiConverterTypeFfiNetwork.write(value.`network`, buf)
        FfiConverterBoolean.write(value.`isHardware`, buf)
        // recipients goes through the unsigned-int converter, so it is carried as a UInt rather
        // than an Int.
        FfiConverterUInt.write(value.`recipients`, buf)
        FfiConverterString.write(value.`fromSym`, buf)
        FfiConverterString.write(value.`toSym`, buf)
        FfiConverterOptionalString.write(value.`fromId`, buf)
        FfiConverterOptionalString.write(value.`toId`, buf)
        FfiConverterBoolean.write(value.`hasCurveLeg`, buf)
        FfiConverterOptionalBoolean.write(value.`fleet`, buf)
        FfiConverterTypeFeeOfferModeFfi.write(value.`mode`, buf)
        FfiConverterOptionalTypeFeeNoteFfi.write(value.`note`, buf)
        FfiConverterBoolean.write(value.`connecting`, buf)
        FfiConverterBoolean.write(value.`busy`, buf)
    }
}

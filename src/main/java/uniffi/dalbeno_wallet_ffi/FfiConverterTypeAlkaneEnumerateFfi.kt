/*
 * Serializes an AlkaneEnumerateFfi record field by field into a ByteBuffer and rebuilds it in the
 * same ten-field order. Sequence converters handle the opcode and method lists, and an optional
 * converter handles implPointer. allocationSize totals the field sizes, and read passes the values
 * by position to the constructor. write must keep that same order for a round trip to work.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneEnumerateFfi: FfiConverterRustBuffer<AlkaneEnumerateFfi> {
    override fun read(buf: ByteBuffer): AlkaneEnumerateFfi {
        // Positions two and three are lists whose converters read their own elements. Position
        // eight may come back as null.
        return AlkaneEnumerateFfi(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeDiscoveredOpcodeFfi.read(buf),
            FfiConverterSequenceTypeAlkaneMethodFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            )
    }

    override fun allocationSize(value: AlkaneEnumerateFfi) = (
            FfiConverterString.allocationSize(value.`resolvedId`) +
            FfiConverterSequenceTypeDiscoveredOpcodeFfi.allocationSize(value.`opcodes`) +
            FfiConverterSequenceTypeAlkaneMethodFfi.allocationSize(value.`methods`) +
            FfiConverterString.allocationSize(value.`source`) +
            FfiConverterString.allocationSize(value.`codehash`) +
            FfiConverterString.allocationSize(value.`coveredRanges`) +
            FfiConverterULong.allocationSize(value.`refreshedAtMs`) +
            FfiConverterOptionalString.allocationSize(value.`implPointer`) +
            FfiConverterString.allocationSize(value.`implKind`) +
            FfiConverterBoolean.allocationSize(value.`implUpgradeable`)
    )

    /**
     * opcodes and then methods come before the plain string fields. Swapping them would make read
     * decode method entries with the opcode converter.
     */
    override fun write(value: AlkaneEnumerateFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`resolvedId`, buf)
        FfiConverterSequenceTypeDiscoveredOpcodeFfi.write(value.`opcodes`, buf)
        FfiConverterSequenceTypeAlkaneMethodFfi.write(value.`methods`, buf)
        FfiConverterString.write(value.`source`, buf)
        FfiConverterString.write(value.`codehash`, buf)
        FfiConverterString.write(value.`coveredRanges`, buf)
        FfiConverterULong.write(value.`refreshedAtMs`, buf)
        // implPointer may be null, and FfiConverterOptionalString encodes both the present and the
        // absent case, so no placeholder string is needed.
        FfiConverterOptionalString.write(value.`implPointer`, buf)
        FfiConverterString.write(value.`implKind`, buf)
        // implUpgradeable is the last field, so any new field added after it must also be added
        // last in read and allocationSize.
        FfiConverterBoolean.write(value.`implUpgradeable`, buf)
    }
}

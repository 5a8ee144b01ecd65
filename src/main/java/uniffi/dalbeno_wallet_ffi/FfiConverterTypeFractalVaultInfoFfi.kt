/*
 * Serialises a FractalVaultInfoFfi record of twelve fields, eleven of them optional, through the
 * buffer. write emits the fields in a fixed order, and allocationSize sizes each one with the same
 * converter. read takes the fields back in that order to build the record positionally.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalVaultInfoFfi : FfiConverterRustBuffer<FractalVaultInfoFfi> {
    override fun read(buf: ByteBuffer): FractalVaultInfoFfi {
        // Several adjacent fields share a converter: two optional strings open the record, and
        // three optional UInts close it. A reordering among them would decode silently into the
        // wrong fields rather than fail.
        return FractalVaultInfoFfi(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    /**
     * Each optional field's size depends on whether it is null, so the total varies per value. It
     * must be computed with the same converters write uses, or the buffer sized from it will not
     * match what write puts in.
     */
    override fun allocationSize(value: FractalVaultInfoFfi) = (
            FfiConverterOptionalString.allocationSize(value.`vaultScript`) +
                    FfiConverterOptionalString.allocationSize(value.`signerXonly`) +
                    FfiConverterOptionalUInt.allocationSize(value.`sweepFee`) +
                    FfiConverterOptionalULong.allocationSize(value.`minDepositSats`) +
                    FfiConverterOptionalBoolean.allocationSize(value.`sweepsEnabled`) +
                    FfiConverterOptionalString.allocationSize(value.`peer`) +
                    FfiConverterOptionalString.allocationSize(value.`tipAddress`) +
                    FfiConverterOptionalUInt.allocationSize(value.`minConfs`) +
                    FfiConverterString.allocationSize(value.`rawJson`) +
                    FfiConverterOptionalUInt.allocationSize(value.`pinQuantum`) +
                    FfiConverterOptionalUInt.allocationSize(value.`pinMargin`) +
                    FfiConverterOptionalUInt.allocationSize(value.`extraConf`)
            )

    override fun write(value: FractalVaultInfoFfi, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`vaultScript`, buf)
        FfiConverterOptionalString.write(value.`signerXonly`, buf)
        FfiConverterOptionalUInt.write(value.`sweepFee`, buf)
        FfiConverterOptionalULong.write(value.`minDepositSats`, buf)
        FfiConverterOptionalBoolean.write(value.`sweepsEnabled`, buf)
        FfiConverterOptionalString.write(value.`peer`, buf)
        FfiConverterOptionalString.write(value.`tipAddress`, buf)
        FfiConverterOptionalUInt.write(value.`minConfs`, buf)
        // rawJson is the only non-optional field, so it always writes a full string and cannot be
        // null. It sits ninth, between minConfs and pinQuantum.
        FfiConverterString.write(value.`rawJson`, buf)
        FfiConverterOptionalUInt.write(value.`pinQuantum`, buf)
        FfiConverterOptionalUInt.write(value.`pinMargin`, buf)
        FfiConverterOptionalUInt.write(value.`extraConf`, buf)
    }
}

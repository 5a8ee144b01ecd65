/*
 * Encodes and decodes a swap record as ten consecutive fields in one fixed order: venue, factory,
 * opcode, kind, path, four optional amounts, then deadline. The buffer carries no field names or
 * tag for this record, so read, allocationSize and write must all walk the fields in that same
 * order. Amounts and deadline travel as strings rather than numbers.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFactorySwapFfi : FfiConverterRustBuffer<FactorySwapFfi> {
    override fun read(buf: ByteBuffer): FactorySwapFfi {
        // Arguments are positional, so their order must match the constructor's parameter order as
        // well as the write sequence. Swapping two same-typed string reads would still decode
        // without error but would put values in the wrong fields.
        return FactorySwapFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the byte count write produces, because each term comes from the same converter
     * that write uses for that field.
     */
    override fun allocationSize(value: FactorySwapFfi) = (
            FfiConverterString.allocationSize(value.venue)
            + FfiConverterString.allocationSize(value.factory)
            + FfiConverterString.allocationSize(value.opcode)
            + FfiConverterString.allocationSize(value.kind)
            + FfiConverterSequenceString.allocationSize(value.path)
            + FfiConverterOptionalString.allocationSize(value.amountIn)
            + FfiConverterOptionalString.allocationSize(value.amountOutMin)
            + FfiConverterOptionalString.allocationSize(value.amountOut)
            + FfiConverterOptionalString.allocationSize(value.amountInMax)
            + FfiConverterString.allocationSize(value.deadline)
    )

    /**
     * This sequence is the wire layout, so reordering it without changing read in step shifts
     * every later field.
     */
    override fun write(value: FactorySwapFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.venue, buf)
        FfiConverterString.write(value.factory, buf)
        FfiConverterString.write(value.opcode, buf)
        FfiConverterString.write(value.kind, buf)
        FfiConverterSequenceString.write(value.path, buf)
        FfiConverterOptionalString.write(value.amountIn, buf)
        FfiConverterOptionalString.write(value.amountOutMin, buf)
        FfiConverterOptionalString.write(value.amountOut, buf)
        FfiConverterOptionalString.write(value.amountInMax, buf)
        FfiConverterString.write(value.deadline, buf)
    }
}

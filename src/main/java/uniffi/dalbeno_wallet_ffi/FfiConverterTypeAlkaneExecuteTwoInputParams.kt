/*
 * Encodes AlkaneExecuteTwoInputParams to a ByteBuffer and back in one fixed thirteen-field order.
 * The fields are the network, phrase and address, a target id with its opcode and CSV params, two
 * input token ids each with an amount, a fee rate, an address kind and a subaccount. The enum and
 * AlkaneId fields use their own converters, the amounts stay strings and the fee rate goes as a
 * Float. read, write and allocationSize must list the fields in the same order with the same
 * converters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneExecuteTwoInputParams: FfiConverterRustBuffer<AlkaneExecuteTwoInputParams> {
    override fun read(buf: ByteBuffer): AlkaneExecuteTwoInputParams {
        // The values go to the constructor by position. The AlkaneIds in positions four, seven and
        // nine must match target, inputTokenA and inputTokenB, and because all three share a type,
        // a mix-up among them would still compile.
        return AlkaneExecuteTwoInputParams(
            FfiConverterTypeFfiNetwork.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeAlkaneId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeAlkaneId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeAlkaneId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterTypeFfiAddressKind.read(buf),
            FfiConverterUInt.read(buf),
            )
    }

    /**
     * This sums each field's size through the same converters write uses. A field written but not
     * counted here would leave the buffer short.
     */
    override fun allocationSize(value: AlkaneExecuteTwoInputParams) = (
            FfiConverterTypeFfiNetwork.allocationSize(value.`network`) +
            FfiConverterString.allocationSize(value.`phrase`) +
            FfiConverterString.allocationSize(value.`address`) +
            FfiConverterTypeAlkaneId.allocationSize(value.`target`) +
            FfiConverterString.allocationSize(value.`opcode`) +
            FfiConverterString.allocationSize(value.`paramsCsv`) +
            FfiConverterTypeAlkaneId.allocationSize(value.`inputTokenA`) +
            FfiConverterString.allocationSize(value.`inputAmountA`) +
            FfiConverterTypeAlkaneId.allocationSize(value.`inputTokenB`) +
            FfiConverterString.allocationSize(value.`inputAmountB`) +
            FfiConverterFloat.allocationSize(value.`feeRateSatPerVb`) +
            FfiConverterTypeFfiAddressKind.allocationSize(value.`kind`) +
            FfiConverterUInt.allocationSize(value.`subaccount`)
    )

    override fun write(value: AlkaneExecuteTwoInputParams, buf: ByteBuffer) {
        FfiConverterTypeFfiNetwork.write(value.`network`, buf)
        FfiConverterString.write(value.`phrase`, buf)
        FfiConverterString.write(value.`address`, buf)
        FfiConverterTypeAlkaneId.write(value.`target`, buf)
        FfiConverterString.write(value.`opcode`, buf)
        FfiConverterString.write(value.`paramsCsv`, buf)
        // Each input token is followed right away by its amount, so the A pair comes before the B
        // pair, and read depends on that interleaving.
        FfiConverterTypeAlkaneId.write(value.`inputTokenA`, buf)
        FfiConverterString.write(value.`inputAmountA`, buf)
        FfiConverterTypeAlkaneId.write(value.`inputTokenB`, buf)
        FfiConverterString.write(value.`inputAmountB`, buf)
        // feeRateSatPerVb goes through FfiConverterFloat, so it can carry fractional sat-per-vbyte
        // rates rather than only whole numbers.
        FfiConverterFloat.write(value.`feeRateSatPerVb`, buf)
        FfiConverterTypeFfiAddressKind.write(value.`kind`, buf)
        // subaccount is the last field, so any new field added after it must also be added last in
        // read and allocationSize.
        FfiConverterUInt.write(value.`subaccount`, buf)
    }
}

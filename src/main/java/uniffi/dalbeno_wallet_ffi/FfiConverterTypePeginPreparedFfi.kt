/*
 * Moves a prepared pegin bundle between its Kotlin object and a flat byte buffer shared with
 * native code by handing each field to that field's own converter in a fixed sequence. read
 * rebuilds the object from the buffer's current position, write appends the same fields, and
 * allocationSize adds up the space that write needs. The nested quote and intent converters handle
 * their own sub-fields inline, so the whole tree is one contiguous run of bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginPreparedFfi: FfiConverterRustBuffer<PeginPreparedFfi> {
    override fun read(buf: ByteBuffer): PeginPreparedFfi {
        // The arguments are positional and the bytes carry no field names, so this order must
        // match both the constructor's parameter order and the write sequence below; for example,
        // swapping two of the three strings would quietly exchange intentHash and depositAddress.
        return PeginPreparedFfi(
            FfiConverterTypePeginQuoteFfi.read(buf),
            FfiConverterTypePeginIntentFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypePeginGaslessFfi.read(buf),
            FfiConverterOptionalTypePeginCctpFfi.read(buf),
            FfiConverterOptionalTypePeginSourceDepositFfi.read(buf),
            FfiConverterOptionalTypePeginDirectDepositFfi.read(buf),
        )
    }

    override fun allocationSize(value: PeginPreparedFfi) = (
            FfiConverterTypePeginQuoteFfi.allocationSize(value.quote) +
            FfiConverterTypePeginIntentFfi.allocationSize(value.intent) +
            FfiConverterString.allocationSize(value.intentHash) +
            FfiConverterString.allocationSize(value.depositAddress) +
            FfiConverterString.allocationSize(value.registerCalldata) +
            FfiConverterOptionalTypePeginGaslessFfi.allocationSize(value.gasless) +
            FfiConverterOptionalTypePeginCctpFfi.allocationSize(value.cctp) +
            FfiConverterOptionalTypePeginSourceDepositFfi.allocationSize(value.sourceDeposit) +
            FfiConverterOptionalTypePeginDirectDepositFfi.allocationSize(value.directDeposit)
    )

    override fun write(value: PeginPreparedFfi, buf: ByteBuffer) {
        FfiConverterTypePeginQuoteFfi.write(value.quote, buf)
        FfiConverterTypePeginIntentFfi.write(value.intent, buf)
        FfiConverterString.write(value.intentHash, buf)
        FfiConverterString.write(value.depositAddress, buf)
        FfiConverterString.write(value.registerCalldata, buf)
        FfiConverterOptionalTypePeginGaslessFfi.write(value.gasless, buf)
        FfiConverterOptionalTypePeginCctpFfi.write(value.cctp, buf)
        FfiConverterOptionalTypePeginSourceDepositFfi.write(value.sourceDeposit, buf)
        FfiConverterOptionalTypePeginDirectDepositFfi.write(value.directDeposit, buf)
    }
}

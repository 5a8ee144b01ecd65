/*
 * Converts WcOwnedInput to and from a ByteBuffer as four fields: inputIndex, address, kind and
 * subaccount. The two integers go through the unsigned-int converter and the two texts through the
 * string converter. read, allocationSize and write all follow this one order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcOwnedInput: FfiConverterRustBuffer<WcOwnedInput> {
    override fun read(buf: ByteBuffer): WcOwnedInput {
        return WcOwnedInput(
            inputIndex = FfiConverterUInt.read(buf),
            address = FfiConverterString.read(buf),
            kind = FfiConverterString.read(buf),
            subaccount = FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: WcOwnedInput) = (
            FfiConverterUInt.allocationSize(value.inputIndex) +
            FfiConverterString.allocationSize(value.address) +
            FfiConverterString.allocationSize(value.kind) +
            FfiConverterUInt.allocationSize(value.subaccount)
    )

    override fun write(value: WcOwnedInput, buf: ByteBuffer) {
        // inputIndex comes first here, whereas WcAddressOwner starts with address. A reader of
        // this record depends on that leading integer.
        FfiConverterUInt.write(value.inputIndex, buf)
        FfiConverterString.write(value.address, buf)
        FfiConverterString.write(value.kind, buf)
        FfiConverterUInt.write(value.subaccount, buf)
    }
}

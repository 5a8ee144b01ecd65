/*
 * Converts WcAddressOwner to and from a ByteBuffer as address, kind and subaccount, in that order.
 * read takes the fields in the same sequence that write emits them, so reordering only one side
 * would misalign every later field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcAddressOwner: FfiConverterRustBuffer<WcAddressOwner> {
    override fun read(buf: ByteBuffer): WcAddressOwner {
        return WcAddressOwner(
            address = FfiConverterString.read(buf),
            kind = FfiConverterString.read(buf),
            subaccount = FfiConverterUInt.read(buf),
        )
    }

    /**
     * Must count each field that write emits.
     */
    override fun allocationSize(value: WcAddressOwner) = (
            FfiConverterString.allocationSize(value.address) +
            FfiConverterString.allocationSize(value.kind) +
            FfiConverterUInt.allocationSize(value.subaccount)
    )

    override fun write(value: WcAddressOwner, buf: ByteBuffer) {
        FfiConverterString.write(value.address, buf)
        FfiConverterString.write(value.kind, buf)
        FfiConverterUInt.write(value.subaccount, buf)
    }
}

/*
 * Converts WcPin to and from a ByteBuffer as an address string followed by an unsigned-int
 * subaccount. WcRequest's converter also stores a sequence of these pins.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcPin: FfiConverterRustBuffer<WcPin> {
    override fun read(buf: ByteBuffer): WcPin {
        return WcPin(
            address = FfiConverterString.read(buf),
            subaccount = FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: WcPin) = (
            FfiConverterString.allocationSize(value.address) +
            FfiConverterUInt.allocationSize(value.subaccount)
    )

    override fun write(value: WcPin, buf: ByteBuffer) {
        // subaccount is written after address, which matches the order in which read takes them.
        FfiConverterString.write(value.address, buf)
        FfiConverterUInt.write(value.subaccount, buf)
    }
}

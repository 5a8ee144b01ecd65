/*
 * Converts PeginFeesFfi, a string flatFee followed by an unsigned 16-bit protocolFeeBps, to and
 * from a buffer; read, allocationSize and write must all keep that two-field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginFeesFfi: FfiConverterRustBuffer<PeginFeesFfi> {
    override fun read(buf: ByteBuffer): PeginFeesFfi {
        return PeginFeesFfi(
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
        )
    }

    override fun allocationSize(value: PeginFeesFfi) = (
            FfiConverterString.allocationSize(value.flatFee) +
            FfiConverterUShort.allocationSize(value.protocolFeeBps)
    )

    override fun write(value: PeginFeesFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.flatFee, buf)
        FfiConverterUShort.write(value.protocolFeeBps, buf)
    }
}

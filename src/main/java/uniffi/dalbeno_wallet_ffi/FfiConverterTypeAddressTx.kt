/*
 * Converts an AddressTx to and from a byte buffer by passing each field to a per-type converter in
 * one fixed order: txid, blockHeight, timestamp, confirmed, netSat, feeSat. The buffer holds no
 * field tags, so read, write and allocationSize must keep that same field set and order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeAddressTx : FfiConverterRustBuffer<AddressTx> {
    /**
     * Arguments are positional, so each read fills the constructor parameter at that position;
     * netSat is the only field read with the signed Long converter.
     */
    override fun read(buf: ByteBuffer): AddressTx {
        return AddressTx(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: AddressTx) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterULong.allocationSize(value.`blockHeight`) +
            FfiConverterULong.allocationSize(value.`timestamp`) +
            FfiConverterBoolean.allocationSize(value.`confirmed`) +
            FfiConverterLong.allocationSize(value.`netSat`) +
            FfiConverterULong.allocationSize(value.`feeSat`)
    )

    override fun write(value: AddressTx, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterULong.write(value.`blockHeight`, buf)
        FfiConverterULong.write(value.`timestamp`, buf)
        FfiConverterBoolean.write(value.`confirmed`, buf)
        FfiConverterLong.write(value.`netSat`, buf)
        FfiConverterULong.write(value.`feeSat`, buf)
    }
}

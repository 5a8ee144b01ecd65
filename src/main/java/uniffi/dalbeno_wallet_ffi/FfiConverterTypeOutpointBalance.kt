/*
 * Serializes an OutpointBalance as a ULong for sats followed by the alkanes sequence, and reads it
 * back in that same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOutpointBalance: FfiConverterRustBuffer<OutpointBalance> {
    override fun read(buf: ByteBuffer): OutpointBalance {
        return OutpointBalance(
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeAlkaneBalance.read(buf),
        )
    }

    override fun allocationSize(value: OutpointBalance) = (
            FfiConverterULong.allocationSize(value.sats) +
            FfiConverterSequenceTypeAlkaneBalance.allocationSize(value.alkanes)
    )

    /**
     * sats has to go before alkanes, because read takes the ULong first and then the list.
     */
    override fun write(value: OutpointBalance, buf: ByteBuffer) {
        FfiConverterULong.write(value.sats, buf)
        FfiConverterSequenceTypeAlkaneBalance.write(value.alkanes, buf)
    }
}

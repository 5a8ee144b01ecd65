/*
 * Converts an ArbBtcOutput as an address string followed by an unsigned long sats amount.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeArbBtcOutput: FfiConverterRustBuffer<ArbBtcOutput> {
    override fun read(buf: ByteBuffer): ArbBtcOutput {
        return ArbBtcOutput(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: ArbBtcOutput): ULong = (
            FfiConverterString.allocationSize(value.`address`) +
            FfiConverterULong.allocationSize(value.`sats`)
    )

    override fun write(value: ArbBtcOutput, buf: ByteBuffer) {
            FfiConverterString.write(value.`address`, buf)
            // The address is written first, so read must take the string before the sats value;
            // reversing them would misread the buffer.
            FfiConverterULong.write(value.`sats`, buf)
    }
}

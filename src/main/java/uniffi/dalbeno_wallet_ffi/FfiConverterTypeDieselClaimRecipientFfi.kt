/*
 * Converts a claim recipient to and from the native buffer layout. Its three fields are an address
 * string, an amount string and an unsigned long seed amount in sats, read and written in that same
 * order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeDieselClaimRecipientFfi: FfiConverterRustBuffer<DieselClaimRecipientFfi> {
    override fun read(buf: ByteBuffer): DieselClaimRecipientFfi {
        return DieselClaimRecipientFfi(
            address = FfiConverterString.read(buf),
            dieselAmount = FfiConverterString.read(buf),
            btcSeedSats = FfiConverterULong.read(buf),
        )
    }

    /**
     * The size grows with both string lengths, so it is computed for each value.
     */
    override fun allocationSize(value: DieselClaimRecipientFfi) = (
            FfiConverterString.allocationSize(value.address) +
            FfiConverterString.allocationSize(value.dieselAmount) +
            FfiConverterULong.allocationSize(value.btcSeedSats)
    )

    override fun write(value: DieselClaimRecipientFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.address, buf)
            FfiConverterString.write(value.dieselAmount, buf)
            FfiConverterULong.write(value.btcSeedSats, buf)
    }
}

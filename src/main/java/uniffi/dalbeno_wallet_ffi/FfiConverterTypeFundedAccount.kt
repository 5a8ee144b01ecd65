/*
 * Turns a FundedAccount into bytes in a Rust buffer and back. read, allocationSize and write all
 * handle index, kinds, utxos and sats in that fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeFundedAccount: FfiConverterRustBuffer<FundedAccount> {
    override fun read(buf: ByteBuffer): FundedAccount {
        return FundedAccount(
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeFfiAddressKind.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * The three fixed-width fields add 4 + 4 + 8 = 16 bytes, so only the kinds sequence makes the
     * total vary between accounts.
     */
    override fun allocationSize(value: FundedAccount) = (
            FfiConverterUInt.allocationSize(value.index) +
            FfiConverterSequenceTypeFfiAddressKind.allocationSize(value.kinds) +
            FfiConverterUInt.allocationSize(value.utxos) +
            FfiConverterULong.allocationSize(value.sats)
    )

    override fun write(value: FundedAccount, buf: ByteBuffer) {
        FfiConverterUInt.write(value.index, buf)
        FfiConverterSequenceTypeFfiAddressKind.write(value.kinds, buf)
        FfiConverterUInt.write(value.utxos, buf)
        FfiConverterULong.write(value.sats, buf)
    }
}

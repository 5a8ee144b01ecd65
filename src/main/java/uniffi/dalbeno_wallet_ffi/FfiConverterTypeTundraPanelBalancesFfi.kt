/*
 * Encodes and decodes TundraPanelBalancesFfi through a byte buffer: three optional strings for
 * loan, collateral and poolShares, then an optional unsigned long for taprootBtcSats. The three
 * string fields share one converter, so their order must match exactly in read, allocationSize and
 * write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPanelBalancesFfi: FfiConverterRustBuffer<TundraPanelBalancesFfi> {
    override fun read(buf: ByteBuffer): TundraPanelBalancesFfi {
        return TundraPanelBalancesFfi(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    override fun allocationSize(value: TundraPanelBalancesFfi): ULong = (
            FfiConverterOptionalString.allocationSize(value.`loan`)
            + FfiConverterOptionalString.allocationSize(value.`collateral`)
            + FfiConverterOptionalString.allocationSize(value.`poolShares`)
            + FfiConverterOptionalULong.allocationSize(value.`taprootBtcSats`)
    )

    override fun write(value: TundraPanelBalancesFfi, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`loan`, buf)
        FfiConverterOptionalString.write(value.`collateral`, buf)
        FfiConverterOptionalString.write(value.`poolShares`, buf)
        // This field is written last, so read must take the optional ULong after the three
        // strings.
        FfiConverterOptionalULong.write(value.`taprootBtcSats`, buf)
    }
}

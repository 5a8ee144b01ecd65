/*
 * Encodes and decodes TundraPanelInputFfi through a byte buffer: the tab enum first, then the
 * amount and collateral strings, in the same order in read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPanelInputFfi: FfiConverterRustBuffer<TundraPanelInputFfi> {
    override fun read(buf: ByteBuffer): TundraPanelInputFfi {
        return TundraPanelInputFfi(
            FfiConverterTypeTundraPanelTab.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TundraPanelInputFfi): ULong = (
            FfiConverterTypeTundraPanelTab.allocationSize(value.`tab`)
            + FfiConverterString.allocationSize(value.`amount`)
            + FfiConverterString.allocationSize(value.`collateral`)
    )

    override fun write(value: TundraPanelInputFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraPanelTab.write(value.`tab`, buf)
        // amount and collateral are both plain, non-optional strings that share one converter, so
        // only their position tells them apart.
        FfiConverterString.write(value.`amount`, buf)
        FfiConverterString.write(value.`collateral`, buf)
    }
}

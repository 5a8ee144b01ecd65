/*
 * Encodes a TundraYieldTabFfi as its tab id followed by its label text, nesting the tab-id
 * converter and the text converter over one buffer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraYieldTabFfi: FfiConverterRustBuffer<TundraYieldTabFfi> {
    override fun read(buf: ByteBuffer): TundraYieldTabFfi {
        return TundraYieldTabFfi(
            FfiConverterTypeTundraYieldTabIdFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
        )
    }

    /**
     * The size is 4 bytes for the tab id plus the label's variable size, which comes from its key
     * and args.
     */
    override fun allocationSize(value: TundraYieldTabFfi) = (
            FfiConverterTypeTundraYieldTabIdFfi.allocationSize(value.`tab`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`label`)
    )

    override fun write(value: TundraYieldTabFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraYieldTabIdFfi.write(value.`tab`, buf)
        FfiConverterTypeTundraTextFfi.write(value.`label`, buf)
    }
}

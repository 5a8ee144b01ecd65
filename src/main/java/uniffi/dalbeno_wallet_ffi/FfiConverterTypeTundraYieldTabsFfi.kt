/*
 * Encodes a TundraYieldTabsFfi as its tab list followed by the id of the open tab.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraYieldTabsFfi: FfiConverterRustBuffer<TundraYieldTabsFfi> {
    override fun read(buf: ByteBuffer): TundraYieldTabsFfi {
        return TundraYieldTabsFfi(
            FfiConverterSequenceTypeTundraYieldTabFfi.read(buf),
            FfiConverterTypeTundraYieldTabIdFfi.read(buf),
        )
    }

    /**
     * A list of two tabs needs the sequence's size for both tabs plus a fixed 4 bytes for open,
     * because the tab-id converter always reports 4.
     */
    override fun allocationSize(value: TundraYieldTabsFfi) = (
            FfiConverterSequenceTypeTundraYieldTabFfi.allocationSize(value.`tabs`) +
            FfiConverterTypeTundraYieldTabIdFfi.allocationSize(value.`open`)
    )

    override fun write(value: TundraYieldTabsFfi, buf: ByteBuffer) {
        FfiConverterSequenceTypeTundraYieldTabFfi.write(value.`tabs`, buf)
        FfiConverterTypeTundraYieldTabIdFfi.write(value.`open`, buf)
    }
}

/*
 * Converts a position action to and from a flat byte buffer by handing the label to the text
 * converter and then the target to the nav converter. The buffer carries no field tags, so read
 * and write must keep this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPositionActionFfi: FfiConverterRustBuffer<TundraPositionActionFfi> {
    override fun read(buf: ByteBuffer): TundraPositionActionFfi {
        return TundraPositionActionFfi(
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraNavFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraPositionActionFfi) = (
            FfiConverterTypeTundraTextFfi.allocationSize(value.`label`) +
            FfiConverterTypeTundraNavFfi.allocationSize(value.`target`)
    )

    override fun write(value: TundraPositionActionFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraTextFfi.write(value.`label`, buf)
            FfiConverterTypeTundraNavFfi.write(value.`target`, buf)
    }
}

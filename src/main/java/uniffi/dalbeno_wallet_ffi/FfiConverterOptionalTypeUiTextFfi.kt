/*
 * Serializes an optional UiTextFfi into a buffer: a leading byte says whether a value follows, and
 * FfiConverterTypeUiTextFfi handles the value itself.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeUiTextFfi: FfiConverterRustBuffer<UiTextFfi?> {
    override fun read(buf: ByteBuffer): UiTextFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeUiTextFfi.read(buf)
    }

    override fun allocationSize(value: UiTextFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, a value whose own encoding takes 10 bytes needs 11 here.
            return 1UL + FfiConverterTypeUiTextFfi.allocationSize(value)
        }
    }

    override fun write(value: UiTextFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeUiTextFfi.write(value, buf)
        }
    }
}

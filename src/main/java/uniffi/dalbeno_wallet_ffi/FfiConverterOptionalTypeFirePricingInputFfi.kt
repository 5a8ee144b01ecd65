/*
 * Wraps FirePricingInputFfi's converter so it can carry null: write and read agree on a single tag
 * byte first, and allocationSize counts that byte so the buffer fits both tag and payload.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFirePricingInputFfi: FfiConverterRustBuffer<FirePricingInputFfi?> {
    override fun read(buf: ByteBuffer): FirePricingInputFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFirePricingInputFfi.read(buf)
    }

    override fun allocationSize(value: FirePricingInputFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFirePricingInputFfi.allocationSize(value)
        }
    }

    override fun write(value: FirePricingInputFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The flag must come before the payload, since read checks it first.
            buf.put(1)
            FfiConverterTypeFirePricingInputFfi.write(value, buf)
        }
    }
}

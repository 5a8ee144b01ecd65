package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertRouteFfi: FfiConverterRustBuffer<ConvertRouteFfi> {
    override fun read(buf: ByteBuffer): ConvertRouteFfi {
        return ConvertRouteFfi(
            FfiConverterTypeConvertRouteKindFfi.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The kind is encoded by its enum converter as a 4-byte integer, and the flag is also
     * fixed-width, so the size is the same for every route.
     */
    override fun allocationSize(value: ConvertRouteFfi) = (
            FfiConverterTypeConvertRouteKindFfi.allocationSize(value.`kind`) +
            FfiConverterBoolean.allocationSize(value.`supported`)
    )

    override fun write(value: ConvertRouteFfi, buf: ByteBuffer) {
            FfiConverterTypeConvertRouteKindFfi.write(value.`kind`, buf)
            FfiConverterBoolean.write(value.`supported`, buf)
    }
}

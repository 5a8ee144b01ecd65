/*
 * Encodes PoolPrepareOutcomeFfi as three optional parts: a PoolPreparedFfi, a UiTextFfi error and
 * a raw error string. Each part goes through its own optional converter, so each one can be absent
 * on its own. All three methods keep the order prepared, error, errorRaw.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolPrepareOutcomeFfi: FfiConverterRustBuffer<PoolPrepareOutcomeFfi> {
    override fun read(buf: ByteBuffer): PoolPrepareOutcomeFfi {
        return PoolPrepareOutcomeFfi(
            prepared = FfiConverterOptionalTypePoolPreparedFfi.read(buf),
            error = FfiConverterOptionalTypeUiTextFfi.read(buf),
            errorRaw = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: PoolPrepareOutcomeFfi) = (
            FfiConverterOptionalTypePoolPreparedFfi.allocationSize(value.prepared) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.error) +
            FfiConverterOptionalString.allocationSize(value.errorRaw)
    )

    override fun write(value: PoolPrepareOutcomeFfi, buf: ByteBuffer) {
        FfiConverterOptionalTypePoolPreparedFfi.write(value.prepared, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.error, buf)
        FfiConverterOptionalString.write(value.errorRaw, buf)
    }
}

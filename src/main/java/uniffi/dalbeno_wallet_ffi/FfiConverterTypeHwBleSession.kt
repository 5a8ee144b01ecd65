package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * HwBleSession crosses as a raw native pointer rather than as buffered fields. lower and lift
 * convert between the object and that pointer.
 */
public object FfiConverterTypeHwBleSession: FfiConverter<HwBleSession, Pointer> {
    override fun lower(value: HwBleSession): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): HwBleSession {
        return HwBleSession(value)
    }

    override fun read(buf: ByteBuffer): HwBleSession {
        // The Long value will be interpreted as a pointer on 64-bit devices,
        // and as a regular Long value on 32-bit devices.
        val v = Pointer(buf.getLong())
        return lift(v)
    }

    /**
     * This is always 8 bytes, because write stores the pointer as a Long on every platform.
     */
    override fun allocationSize(value: HwBleSession) = 8UL

    override fun write(value: HwBleSession, buf: ByteBuffer) {
        // The Long value will be interpreted as a pointer on 64-bit devices,
        // and as a regular Long value on 32-bit devices.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

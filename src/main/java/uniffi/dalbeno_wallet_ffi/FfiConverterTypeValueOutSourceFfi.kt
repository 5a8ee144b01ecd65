/*
 * Converts a fieldless enum to and from a single 4-byte Int tag that holds the constant's ordinal
 * plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeValueOutSourceFfi : FfiConverterRustBuffer<ValueOutSourceFfi> {
  override fun read(buf: ByteBuffer) = try {
      // Tag 1 gives values()[0]; a tag of 0 or one past the last constant falls outside the array
      // and is rethrown.
      ValueOutSourceFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

  override fun allocationSize(value: ValueOutSourceFfi) = 4UL

  override fun write(value: ValueOutSourceFfi, buf: ByteBuffer) {
    buf.putInt(value.ordinal + 1)
  }
}

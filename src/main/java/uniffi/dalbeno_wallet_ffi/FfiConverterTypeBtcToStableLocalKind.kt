/*
 * Sends a BtcToStableLocalKind across the buffer as a four-byte Int that holds its 1-based
 * position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcToStableLocalKind: FfiConverterRustBuffer<BtcToStableLocalKind> {
  /**
   * Subtracts one to undo the write offset, so 1 maps to index 0; a 0 or a value past the last
   * constant is rethrown as RuntimeException.
   */
  override fun read(buf: ByteBuffer) = try {
      BtcToStableLocalKind.values()[buf.getInt() - 1]
  } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
  }

  override fun allocationSize(value: BtcToStableLocalKind) = 4UL

  override fun write(value: BtcToStableLocalKind, buf: ByteBuffer) {
      buf.putInt(value.ordinal + 1)
  }
}

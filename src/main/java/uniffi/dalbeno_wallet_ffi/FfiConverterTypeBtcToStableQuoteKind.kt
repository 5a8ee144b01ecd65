/*
 * Sends a BtcToStableQuoteKind across the buffer as a four-byte Int that holds its 1-based
 * position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeBtcToStableQuoteKind: FfiConverterRustBuffer<BtcToStableQuoteKind> {
  /**
   * Subtracts one to undo the write offset, so 2 maps to index 1; a 0 or a value past the last
   * constant is rethrown as RuntimeException.
   */
  override fun read(buf: ByteBuffer) = try {
      BtcToStableQuoteKind.values()[buf.getInt() - 1]
  } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
  }

  override fun allocationSize(value: BtcToStableQuoteKind) = 4UL

  override fun write(value: BtcToStableQuoteKind, buf: ByteBuffer) {
      buf.putInt(value.ordinal + 1)
  }
}

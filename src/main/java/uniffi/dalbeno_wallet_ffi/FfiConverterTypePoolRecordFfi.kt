/*
 * Converts a PoolRecordFfi as a txid string followed by a label encoded by
 * FfiConverterTypeUiTextFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolRecordFfi: FfiConverterRustBuffer<PoolRecordFfi> {
  override fun read(buf: ByteBuffer): PoolRecordFfi {
    return PoolRecordFfi(
      FfiConverterString.read(buf),
      FfiConverterTypeUiTextFfi.read(buf),
      )
  }

  override fun allocationSize(value: PoolRecordFfi) = (
      FfiConverterString.allocationSize(value.`txid`) +
      FfiConverterTypeUiTextFfi.allocationSize(value.`label`)      )

  /**
   * The field order must mirror read, which builds the record from txid then label.
   */
  override fun write(value: PoolRecordFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`txid`, buf)
      FfiConverterTypeUiTextFfi.write(value.`label`, buf)
  }
}

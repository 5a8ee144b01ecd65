/*
 * Decodes the result buffer into a List of DriveKeystoreEntryFfi through the sequence converter
 * FfiConverterSequenceTypeDriveKeystoreEntryFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object DriveListKeystoresLift : (RustBuffer.ByValue) -> List<DriveKeystoreEntryFfi> {
    override fun invoke(rustBuffer: RustBuffer.ByValue): List<DriveKeystoreEntryFfi> {
        return FfiConverterSequenceTypeDriveKeystoreEntryFfi.lift(rustBuffer)
    }
}

/*
 * Three-valued asset status that keeps "not known" apart from known absence.
 */
package uniffi.dalbeno_wallet_ffi

public enum class FfiAssetStatus {
    UNKNOWN,
    ABSENT,
    PRESENT;
    companion object
}

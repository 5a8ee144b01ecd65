/*
 * Lifts the completed RustBuffer into an ImportAccountScan using
 * FfiConverterTypeImportAccountScan.
 */
package uniffi.dalbeno_wallet_ffi

internal object ScanImportAccountsLift: (RustBuffer.ByValue) -> ImportAccountScan {
    override fun invoke(it: RustBuffer.ByValue): ImportAccountScan = FfiConverterTypeImportAccountScan.let { c -> c.lift(it) }
}

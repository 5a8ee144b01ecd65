/*
 * Starts the QR scanner through an activity-result launcher when invoked; the scan result comes
 * back through that launcher's registered callback, not through this class.
 */
package io.dalbeno.android.wallet.fractal

import androidx.activity.compose.ManagedActivityResultLauncher
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import io.dalbeno.android.scan.qrScanOptions

/**
 * The scan icon: launches the QR scanner.
 */
internal class AddressScan(
    private val scanLauncher: ManagedActivityResultLauncher<ScanOptions, ScanIntentResult>,
) : () -> Unit {
    /**
     * Each invocation builds fresh scan options with the beep option enabled.
     */
    override fun invoke() = scanLauncher.launch(qrScanOptions(beep = true))
}

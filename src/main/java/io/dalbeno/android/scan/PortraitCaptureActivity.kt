package io.dalbeno.android.scan

import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanOptions

/**
 * Thin subclass of ZXing's [CaptureActivity], used as the capture activity
 * for every scan started through [qrScanOptions].
 */
class PortraitCaptureActivity : CaptureActivity()

/**
 * Build a [ScanOptions] preconfigured for [PortraitCaptureActivity], with the
 * orientation locked and the beep off unless [beep] asks for it.
 *
 * @param prompt optional one-liner shown in the viewfinder; ZXing's default
 *   is kept when null.
 * @param qrOnly defaults to `true`, restricting the scan to QR codes; pass
 *   `false` to accept every format ZXing supports.
 */
fun qrScanOptions(prompt: String? = null, qrOnly: Boolean = true, beep: Boolean = false): ScanOptions =
    ScanOptions().apply {
        setCaptureActivity(PortraitCaptureActivity::class.java)
        /**
         * When qrOnly is false no format list is set, so ZXing keeps its own default and accepts
         * every format it supports.
         */
        if (qrOnly) setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        if (prompt != null) setPrompt(prompt)
        setBeepEnabled(beep)
        /**
         * Stops the capture activity from rotating with the device while the camera is open.
         */
        setOrientationLocked(true)
    }

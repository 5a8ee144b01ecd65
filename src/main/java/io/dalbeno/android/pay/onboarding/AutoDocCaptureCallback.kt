package io.dalbeno.android.pay.onboarding

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState

/**
 * Result callback of the automatic document capture in the document capture
 * substep: stores the JPEG cropped to ID-card aspect, or logs the failure and
 * records its message. The in-flight flag is cleared either way.
 */
class AutoDocCaptureCallback(
    private val captured: MutableState<ByteArray?>,
    private val inFlight: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        // The finally block closes the proxy and clears the flag even if conversion or cropping
        // throws; an unclosed ImageProxy stalls later captures.
        try {
            val jpeg = imageProxyToJpegBytes(image)
            // A null conversion leaves any earlier capture in place and records no error.
            if (jpeg != null) captured.value = cropToIdCardAspect(jpeg)
        } finally {
            image.close()
            inFlight.value = false
        }
    }
    override fun onError(exception: ImageCaptureException) {
        Log.w("KycDocsStep", "auto takePicture failed", exception)
        // Cleared on failure too, so a failed shot does not stay marked in flight.
        inFlight.value = false
        errorMsg.value = exception.message
    }
}

package io.dalbeno.android.pay.onboarding

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState

/**
 * Result callback of the manually triggered document capture: stores the JPEG
 * cropped to ID-card aspect, or logs the failure and records its message.
 */
class ManualDocCaptureCallback(
    private val captured: MutableState<ByteArray?>,
    private val inFlight: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        // Closing and clearing sit in finally, so a throw while converting or cropping still
        // releases the frame and the flag.
        try {
            val jpeg = imageProxyToJpegBytes(image)
            // A null JPEG keeps the previous capture and sets no error message.
            if (jpeg != null) captured.value = cropToIdCardAspect(jpeg)
        } finally {
            image.close()
            inFlight.value = false
        }
    }
    override fun onError(exception: ImageCaptureException) {
        Log.w("KycDocsStep", "takePicture failed", exception)
        // Cleared before the message is set, so both failure paths end idle.
        inFlight.value = false
        errorMsg.value = exception.message
    }
}

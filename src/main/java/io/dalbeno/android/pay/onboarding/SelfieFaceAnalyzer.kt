/*
 * Gates each selfie capture on head yaw matching the current liveness step for an unbroken hold
 * time. Each face-list callback checks the first face against the step's yaw range. While the
 * frame matches, the callback stamps conditionMetSince, and any miss resets that stamp to 0. Once
 * the hold has elapsed and no capture is in flight, it calls captureSelfieFor with the step being
 * captured. The conditionMetSince, inFlight and stepState values are shared with captureSelfieFor.
 */
package io.dalbeno.android.pay.onboarding

import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.face.Face
import java.util.concurrent.ExecutorService
import kotlin.math.abs

/**
 * ML Kit face-list listener for the selfie step. Decides when the user's head matches the
 * current pose long enough (500 ms straight / 400 ms for L/R), then captures a frame for that pose.
 */
internal class SelfieFaceAnalyzer(
    private val stepState: MutableState<SelfieLivenessStep>,
    private val conditionMetSince: MutableState<Long>,
    private val inFlight: MutableState<Boolean>,
    private val imageCapture: ImageCapture?,
    private val executor: ExecutorService,
    private val straightBytes: MutableState<ByteArray?>,
    private val leftBytes: MutableState<ByteArray?>,
    private val rightBytes: MutableState<ByteArray?>,
    private val onCaptured: (
        straight: ByteArray,
        left: ByteArray,
        right: ByteArray,
    ) -> Unit,
) : (List<Face>) -> Unit {
    override fun invoke(faces: List<Face>) {
        val face = faces.firstOrNull()
        // With no face the yaw is NaN, which fails every pose check below.
        val yaw = face?.headEulerAngleY ?: Float.NaN
        // For example, STRAIGHT needs |yaw| < 10, so yaw 7 matches and 12 does not. LEFT needs yaw
        // above 20 and RIGHT needs yaw below -20, so a magnitude from 10 to 20 matches no step.
        // DONE never matches.
        val (matches, holdMs) = when (stepState.value) {
            SelfieLivenessStep.STRAIGHT ->
                (!yaw.isNaN() && abs(yaw) < 10f) to 500L
            SelfieLivenessStep.LEFT ->
                (!yaw.isNaN() && yaw > 20f) to 400L
            SelfieLivenessStep.RIGHT ->
                (!yaw.isNaN() && yaw < -20f) to 400L
            SelfieLivenessStep.DONE ->
                false to 0L
        }
        // Single-face guard: a second person in the frame must not pass the liveness check.
        if (matches && faces.size == 1) {
            val now = System.currentTimeMillis()
            // A value of 0 means no hold is running, so the first matching frame records the start
            // time.
            if (conditionMetSince.value == 0L) {
                conditionMetSince.value = now
            }
            // For example, if the first match on STRAIGHT comes at t=1000, a frame at t=1499 waits
            // and a frame at t=1500 triggers capture.
            if (now - conditionMetSince.value >= holdMs) {
                // The capture is skipped while inFlight is set, even though matching frames keep
                // arriving.
                if (!inFlight.value) {
                    captureSelfieFor(
                        imageCapture = imageCapture, executor = executor, inFlight = inFlight,
                        straightBytes = straightBytes, leftBytes = leftBytes,
                        rightBytes = rightBytes, onCaptured = onCaptured,
                        conditionMetSince = conditionMetSince, stepState = stepState, stepCaptured = stepState.value,
                    )
                }
            }
        } else {
            // Any frame that doesn't match, including one with two faces, restarts the hold from
            // zero.
            conditionMetSince.value = 0L
        }
    }
}

/*
 * Captures identity-document photos and a liveness selfie with CameraX for the KYC draft.
 * KycDocsStep walks substeps from choosing a document type through front, back and selfie. It asks
 * for camera permission once a camera substep shows and composes no camera view until permission
 * is granted. DocCapture and SelfieCapture each bind their own use cases to the lifecycle owner
 * through bindCamera, which first unbinds everything, and they unbind again on dispose. For the
 * selfie, ML Kit face results go to SelfieFaceAnalyzer, while captureSelfieFor stores one upright
 * JPEG per pose and advances the shared pose state.
 */
package io.dalbeno.android.pay.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.face.FaceDetection
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Every document but a passport book has a back side to photograph. */
internal fun needsBack(type: KycIdType): Boolean = type != KycIdType.PASSPORT

/** The frame as an upright JPEG, or null when it can't be converted. */
internal fun imageProxyToJpegBytes(image: ImageProxy): ByteArray? = runCatching {
    // runCatching turns any conversion failure into null instead of an exception.
    val bmp = image.toBitmap()
    // rotationDegrees is the clockwise rotation that makes the sensor frame upright. It is applied
    // through a matrix only when non-zero, so an upright frame skips a second full bitmap.
    val rot = image.imageInfo.rotationDegrees
    val upright = if (rot == 0) bmp
    else Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, Matrix().apply { postRotate(rot.toFloat()) }, true)
    upright.toJpeg()
}.getOrNull()

/** Centre crop to the ID-1 card shape (85.60 × 53.98 mm); bytes that don't decode are kept as they are. */
internal fun cropToIdCardAspect(jpeg: ByteArray): ByteArray {
    val bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return jpeg
    // Width over height of an ID-1 card, about 1.586.
    val aspect = 85.60f / 53.98f
    // Keeps the largest centred region of card shape. A 1920×1080 frame (1.778, wider) keeps its
    // height and becomes 1080 × 1.586 ≈ 1712 wide, cropped from x = 104. A 4000×3000 frame (1.333,
    // taller) keeps its width and becomes about 2522 high, cropped from y = 239.
    val (w, h) = if (bmp.width.toFloat() / bmp.height > aspect) {
        (bmp.height * aspect).toInt() to bmp.height
    } else {
        bmp.width to (bmp.width / aspect).toInt()
    }
    return Bitmap.createBitmap(bmp, (bmp.width - w) / 2, (bmp.height - h) / 2, w, h).toJpeg()
}

/**
 * Encodes as JPEG at quality 90 into an in-memory buffer.
 */
private fun Bitmap.toJpeg(): ByteArray =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

/**
 * Takes the frame for the pose [stepCaptured], stores it, and moves the liveness check to the next
 * pose; after the last pose the three frames go to [onCaptured].
 */
internal fun captureSelfieFor(
    imageCapture: ImageCapture?,
    executor: ExecutorService,
    inFlight: MutableState<Boolean>,
    straightBytes: MutableState<ByteArray?>,
    leftBytes: MutableState<ByteArray?>,
    rightBytes: MutableState<ByteArray?>,
    onCaptured: (straight: ByteArray, left: ByteArray, right: ByteArray) -> Unit,
    conditionMetSince: MutableState<Long>,
    stepState: MutableState<SelfieLivenessStep>,
    stepCaptured: SelfieLivenessStep,
) {
    // Without a capture use case nothing happens, and inFlight is left as it was.
    val capture = imageCapture ?: return
    // Set before the asynchronous call and cleared on both the success and the error path.
    inFlight.value = true
    capture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(image: ImageProxy) {
            try {
                // If conversion fails, the early return still runs finally, so the image is closed
                // and inFlight cleared while the pose stays unchanged.
                val jpeg = imageProxyToJpegBytes(image) ?: return
                when (stepCaptured) {
                    SelfieLivenessStep.STRAIGHT -> straightBytes.value = jpeg
                    SelfieLivenessStep.LEFT -> leftBytes.value = jpeg
                    SelfieLivenessStep.RIGHT -> rightBytes.value = jpeg
                    // DONE stores no frame, and the pose does not move.
                    SelfieLivenessStep.DONE -> return
                }
                conditionMetSince.value = 0L
                // Moves to the next pose in SelfieLivenessStep's declaration order. DONE has
                // already returned above, so the index is only taken for the three capturing
                // poses.
                stepState.value = SelfieLivenessStep.entries[stepCaptured.ordinal + 1]
                val s = straightBytes.value
                val l = leftBytes.value
                val r = rightBytes.value
                // onCaptured is called when this capture moved the state to DONE and all three
                // frames are stored.
                if (stepState.value == SelfieLivenessStep.DONE && s != null && l != null && r != null) onCaptured(s, l, r)
            } finally {
                // The ImageProxy must be closed to hand its buffer back to CameraX.
                image.close()
                inFlight.value = false
            }
        }

        override fun onError(exception: ImageCaptureException) {
            // A failed shot clears the flags without moving to another pose.
            conditionMetSince.value = 0L
            inFlight.value = false
        }
    })
}

/** Binds a preview of [previewView] plus [useCases] to [owner]; a failure is shown in [errorMsg]. */
private fun bindCamera(
    ctx: Context,
    owner: LifecycleOwner,
    previewView: PreviewView,
    selector: CameraSelector,
    errorMsg: MutableState<String?>,
    vararg useCases: UseCase,
) {
    val future = ProcessCameraProvider.getInstance(ctx)
    // getInstance is asynchronous; the listener runs on the main thread once the provider is
    // ready.
    future.addListener({
        // Any failure in getting the provider or binding goes to errorMsg. When the exception has
        // no message, its class name is shown instead.
        runCatching {
            val provider = future.get()
            // Unbinding first releases use cases left by a previous capture view before these are
            // bound.
            provider.unbindAll()
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            provider.bindToLifecycle(owner, selector, preview, *useCases)
        }.onFailure { errorMsg.value = it.message ?: it.javaClass.simpleName }
    }, ContextCompat.getMainExecutor(ctx))
}

/**
 * Turns an enum name into a label: PASSPORT gives "Passport", and a name like ID_CARD gives "Id
 * card".
 */
private fun idTypeLabel(type: KycIdType): String =
    type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

/**
 * Identity documents: the document type, its front (and back), then a selfie with a liveness
 * check. Continue works at any point; what was not captured goes on as an empty placeholder.
 */
@Composable
internal fun KycDocsStep(userId: String, store: OnboardingDraftStore, onNext: () -> Unit, onBack: () -> Unit) {
    val ctx = LocalContext.current
    val substep = remember { mutableStateOf(KycCaptureSubstep.CHOOSE_TYPE) }
    val idType = remember { mutableStateOf<KycIdType?>(null) }
    // The attached flags start from the draft, so captures from an earlier visit are listed.
    val hasFront = remember { mutableStateOf(store.docFrontJpeg != null) }
    val hasBack = remember { mutableStateOf(store.docBackJpeg != null) }
    val hasSelfie = remember { mutableStateOf(store.selfieJpeg != null) }
    // Checked once on first composition; afterwards only the launcher's result updates it.
    val camGranted = remember {
        mutableStateOf(ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }
    val permLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { camGranted.value = it }
    val needsCamera = substep.value != KycCaptureSubstep.CHOOSE_TYPE
    // Keyed on needsCamera, so the request is made when a camera substep first shows rather than
    // on every recomposition.
    LaunchedEffect(needsCamera) { if (needsCamera && !camGranted.value) KycDocsRequestCamera(permLauncher)() }

    StepColumn {
        StepHeader(R.string.pay_kyc_step_docs_title, stringResource(R.string.pay_kyc_step_docs_body))
        // Branch order matters. The permission check comes before front, back and selfie, so no
        // camera view is composed or bound without permission.
        when {
            substep.value == KycCaptureSubstep.CHOOSE_TYPE -> KycIdType.entries.forEach { type ->
                OutlinedButton(onClick = { IdTypePickedHandler(idType, substep)(type) }, modifier = Modifier.fillMaxWidth()) {
                    Text(idTypeLabel(type), color = textPrimary)
                }
            }
            !camGranted.value -> TextButton(
                onClick = if (substep.value == KycCaptureSubstep.SELFIE) CameraPermissionLauncherRetryAction(permLauncher)
                else CameraPermissionLauncherAction(permLauncher),
            ) { Text(stringResource(R.string.pay_kyc_camera_allow), color = frostBright) }
            substep.value == KycCaptureSubstep.FRONT -> DocCapture(
                R.string.pay_kyc_step_docs_front_cta,
                DocFrontCapturedHandler(store, hasFront, idType, substep),
                ChooseTypeAction(substep),
            )
            substep.value == KycCaptureSubstep.BACK -> DocCapture(
                R.string.pay_kyc_step_docs_back_cta,
                DocBackCapturedHandler(store, hasBack, substep),
                ResetToFrontAction(substep),
            )
            // Once a selfie exists it replaces the camera. Retake clears only this local flag; the
            // draft image is not touched here.
            hasSelfie.value -> {
                Text(stringResource(R.string.pay_kyc_selfie_step_done), color = frostBright)
                TextButton(onClick = { hasSelfie.value = false }) {
                    Text(stringResource(R.string.pay_kyc_step_docs_retake), color = frostBright)
                }
            }
            else -> {
                // Reached on the selfie substep while no selfie is stored.
                SelfieCapture(SelfieCaptureHandler(store, hasSelfie))
                TextButton(onClick = ResetSubstepAction(idType, substep)) {
                    Text(stringResource(R.string.pay_onboard_back), color = textMuted)
                }
            }
        }
        val attached = stringResource(R.string.pay_kyc_step_docs_attached)
        if (hasFront.value) Text("${stringResource(R.string.pay_kyc_step_docs_front_cta)}: $attached", color = textMuted, fontSize = 11.sp)
        if (hasBack.value) Text("${stringResource(R.string.pay_kyc_step_docs_back_cta)}: $attached", color = textMuted, fontSize = 11.sp)
        if (hasSelfie.value) Text("${stringResource(R.string.pay_kyc_step_docs_selfie_cta)}: $attached", color = textMuted, fontSize = 11.sp)
        // remember has no keys, so KycDocsContinue keeps the first store and onNext it was built
        // with.
        StepButtons(stringResource(R.string.pay_onboard_next), remember { KycDocsContinue(store, onNext) }, onBack = onBack)
    }
}

@Composable
private fun rememberCameraExecutor(): ExecutorService {
    // One background thread per capture view runs its capture callbacks and analysis. It is shut
    // down when the view leaves composition.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) { onDispose { executor.shutdown() } }
    return executor
}

/** Back-camera preview with a shutter; the shot is shown for approval before [onUse] keeps it. */
@Composable
private fun DocCapture(ctaRes: Int, onUse: (ByteArray) -> Unit, onOther: () -> Unit) {
    val ctx = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Remembered so recomposition keeps the same view and use case that were bound.
    val previewView = remember { PreviewView(ctx) }
    val imageCapture = remember { ImageCapture.Builder().build() }
    val executor = rememberCameraExecutor()
    val captured = remember { mutableStateOf<ByteArray?>(null) }
    val inFlight = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf<String?>(null) }
    // Binding is keyed on the lifecycle owner. Disposal unbinds everything, blocking on the
    // provider future, and any failure there is ignored.
    DisposableEffect(owner) {
        bindCamera(ctx, owner, previewView, CameraSelector.DEFAULT_BACK_CAMERA, errorMsg, imageCapture)
        onDispose { runCatching { ProcessCameraProvider.getInstance(ctx).get().unbindAll() } }
    }

    val shot = captured.value
    // Decoded only when the shot changes.
    val shotBitmap = remember(shot) { shot?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
    if (shotBitmap != null) {
        Image(shotBitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth().height(200.dp))
    } else {
        AndroidView(factory = remember { PreviewViewFactory(previewView) }, modifier = Modifier.fillMaxWidth().height(200.dp))
    }
    StepError(errorMsg.value)
    // Two modes. While no shot exists, the shutter button starts a capture whose callback is
    // handed the shot, busy and error states. After a shot, use-or-retake is shown, and back
    // clears the shot to return to the live preview.
    if (shot == null) {
        StepButtons(
            label = stringResource(ctaRes),
            busy = inFlight.value,
            onBack = onOther,
            onClick = {
                inFlight.value = true
                errorMsg.value = null
                imageCapture.takePicture(executor, ManualDocCaptureCallback(captured, inFlight, errorMsg))
            },
        )
    } else {
        StepButtons(
            label = stringResource(R.string.pay_kyc_scan_use_photo_button),
            onBack = { captured.value = null },
            onClick = { onUse(shot) },
        )
    }
}

/**
 * Front-camera selfie with the liveness check: faces found in each frame drive
 * [SelfieFaceAnalyzer], which takes one frame per pose (straight, left, right).
 */
@Composable
private fun SelfieCapture(onCaptured: (ByteArray, ByteArray?, ByteArray?) -> Unit) {
    val ctx = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(ctx) }
    val imageCapture = remember { ImageCapture.Builder().build() }
    val analysis = remember { ImageAnalysis.Builder().build() }
    val executor = rememberCameraExecutor()
    val stepState = remember { mutableStateOf(SelfieLivenessStep.STRAIGHT) }
    val conditionMetSince = remember { mutableStateOf(0L) }
    val inFlight = remember { mutableStateOf(false) }
    val straightBytes = remember { mutableStateOf<ByteArray?>(null) }
    val leftBytes = remember { mutableStateOf<ByteArray?>(null) }
    val rightBytes = remember { mutableStateOf<ByteArray?>(null) }
    val errorMsg = remember { mutableStateOf<String?>(null) }
    // Remembered once, so every analysis frame feeds the same analyzer and the same shared states.
    val faces = remember {
        SelfieFaceAnalyzer(
            stepState, conditionMetSince, inFlight, imageCapture, executor,
            straightBytes, leftBytes, rightBytes, onCaptured,
        )
    }
    DisposableEffect(owner) {
        // A new detector is created per binding and closed on dispose.
        val detector = FaceDetection.getClient()
        // COORDINATE_SYSTEM_ORIGINAL reports faces in the analysis image's own coordinates, not
        // the preview's. A missing result is passed on as an empty list.
        analysis.setAnalyzer(
            executor,
            MlKitAnalyzer(listOf(detector), ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL, executor) { result ->
                faces(result.getValue(detector) ?: emptyList())
            },
        )
        // Preview, capture and analysis are bound together on the front camera.
        bindCamera(ctx, owner, previewView, CameraSelector.DEFAULT_FRONT_CAMERA, errorMsg, imageCapture, analysis)
        onDispose {
            detector.close()
            runCatching { ProcessCameraProvider.getInstance(ctx).get().unbindAll() }
        }
    }

    AndroidView(factory = remember { selfiePreview(previewView) }, modifier = Modifier.fillMaxWidth().height(240.dp))
    // The prompt follows the pose state that captureSelfieFor advances.
    Text(
        stringResource(
            when (stepState.value) {
                SelfieLivenessStep.STRAIGHT -> R.string.pay_kyc_selfie_step_straight
                SelfieLivenessStep.LEFT -> R.string.pay_kyc_selfie_step_left
                SelfieLivenessStep.RIGHT -> R.string.pay_kyc_selfie_step_right
                SelfieLivenessStep.DONE -> R.string.pay_kyc_selfie_step_done
            },
        ),
        color = frostBright,
        fontSize = 14.sp,
    )
    StepError(errorMsg.value)
}

// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which is not served: no model, no faces.
package com.google.mlkit.vision.face

import com.google.mlkit.vision.interfaces.Detector

/** A detected face; only the head yaw is read. */
class Face(val headEulerAngleY: Float)

interface FaceDetector : Detector<List<Face>>

object FaceDetection {
    @JvmStatic
    fun getClient(): FaceDetector = object : FaceDetector {
        override fun close() {}
    }
}

// Stand-in for ML Kit's detector interface (com.google.mlkit.vision.interfaces), which is not served.
package com.google.mlkit.vision.interfaces

import java.io.Closeable

interface Detector<DetectionResultT> : Closeable

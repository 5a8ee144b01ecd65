// Stand-in for androidx.camera.view.PreviewView (CameraX), which is not served: shows no picture.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView(context: Context) : FrameLayout(context) {
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}

    init { setBackgroundColor(Color.BLACK) }
}

package io.dalbeno.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide toasts. Any thread may post with [show]; [ToastHost] shows the latest one for its
 * [ToastDuration]. A newer toast replaces the one on screen.
 */
object ToastHub {
    class Toast(val message: String, val duration: ToastDuration, val id: Long)

    private val ids = AtomicLong()
    private val _current = MutableStateFlow<Toast?>(null)
    val current: StateFlow<Toast?> = _current.asStateFlow()

    fun show(message: String, duration: ToastDuration = ToastDuration.SHORT) {
        _current.value = Toast(message, duration, ids.incrementAndGet())
    }

    /** Clears [toast] only if it is still the one showing. */
    fun dismiss(toast: Toast) {
        _current.compareAndSet(toast, null)
    }
}

/** Draws the current toast above the content, near the bottom of the screen. */
@Composable
fun ToastHost() {
    val toast by ToastHub.current.collectAsState()
    val t = toast ?: return
    LaunchedEffect(t.id) {
        delay(t.duration.millis)
        ToastHub.dismiss(t)
    }
    Box(
        Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing).padding(24.dp, 96.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Text(
            t.message,
            color = textPrimary,
            fontSize = 13.sp,
            modifier = Modifier
                .background(glassRaised, RoundedCornerShape(buttonRadius))
                .padding(horizontal = 16.dp, vertical = 10.dp),
        )
    }
}

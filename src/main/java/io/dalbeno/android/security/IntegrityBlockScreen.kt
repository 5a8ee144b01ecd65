/*
 * Draws a full-screen blocking view: a colored box fills the window and centers a column with a
 * warning icon, a title, a body message and one button. The button tries to open an external
 * listing page in a new task, and any failure to launch is dropped, so the screen stays as it is.
 * All text comes from string resources, and the view holds no state of its own.
 */
package io.dalbeno.android.security

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R

/**
 * Full-screen overlay that replaces the app UI with a red banner and a
 * button that opens the official F-Droid listing.
 */
@Composable
fun IntegrityBlockScreen() {
    // Context is read during composition so the click lambda can start the activity later.
    val ctx = LocalContext.current
    // One color serves as both the backdrop and the button's text color, so the button reads as
    // inverted.
    val red = Color(0xFF8B0000)
    // Background comes before the inset padding, so the color fills behind the system bars while
    // the content stays clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(red)
            .windowInsetsPadding(WindowInsets.systemBars),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null description marks the icon as decorative, so accessibility services skip it.
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.padding(bottom = 8.dp),
            )
            Text(
                stringResource(R.string.integrity_tampered_banner_title),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                stringResource(R.string.integrity_tampered_banner_body),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            // Together with the column's 16dp spacing on each side, this leaves 16 + 8 + 16 = 40dp
            // between the body text and the button.
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = {
                    runCatching {
                        // If no app can handle the view intent, startActivity throws; runCatching
                        // swallows that, and the click does nothing.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://f-droid.org/packages/io.dalbeno.android/"),
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                        // The new-task flag lets the launch work even when the context is not an
                        // Activity.
                        ctx.startActivity(intent)
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = red),
            ) {
                Text(stringResource(R.string.integrity_tampered_banner_button_disabled))
            }
        }
    }
}

/*
 * Adds four lazy-list entries: the PIN section, the TOTP section, and two dimmed explanatory
 * notes.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** The Security tab's list items: PIN section, TOTP section, and info text. */
internal fun LazyListScope.dalbenoPaySecurityScreenItems(userId: String) {
    // Both sections receive the same userId, so they act on one user's credentials.
    item { PinSection(userId) }
    item { TotpSection(userId) }
    // Each note is a separate item, so the list composes them independently of the sections.
    item {
        // The 0.7 alpha renders the note in a muted white.
        Text(
            "Info: Both PIN and TOTP are required to unlock the app access " +
                "and to authorize outgoing payments. You can update either at any time.",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 13.sp,
        )
    }
    item {
        Text(
            "TOTP secret is shown once. The corresponding QR code is the same as the " +
                "QR for account recovery.",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 13.sp,
        )
    }
}

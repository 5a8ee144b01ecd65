/*
 * Carries the two colours and fifteen mirrored cell flags for an identicon.
 */
package io.dalbeno.android.addressbook

import androidx.compose.ui.graphics.Color

internal data class IdenticonParams(
    val bg: Color,
    val fg: Color,
    val pattern: BooleanArray,
)

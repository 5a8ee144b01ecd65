/*
 * Creates a new Compose state holding a nullable string, which starts as null.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun lockedOnState(): MutableState<String?> = mutableStateOf(null)

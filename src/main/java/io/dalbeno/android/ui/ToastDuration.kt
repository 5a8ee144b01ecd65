/*
 * Two fixed toast lengths, each giving its display time in milliseconds.
 */
package io.dalbeno.android.ui

enum class ToastDuration(val millis: Long) {
    SHORT(1_800),
    LONG(3_500),
}

package io.dalbeno.android.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.reflect.KProperty

/**
 * Input draft for phrase entry: the typed text plus a flag ("settled") telling
 * whether the latest change inserted two or more words at once, as a paste does.
 * Used as a property delegate for the text.
 */
class PhraseDraft {
    /** Only changed through the delegate's setValue. */
    var text by mutableStateOf("")
        private set

    var settled by mutableStateOf(false)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = text

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // An unchanged value returns early, so settled keeps the flag from the last real edit.
        if (value == text) return
        // Compares against the previous text, so it must run before text is overwritten.
        settled = wordsInserted(text, value) >= 2
        text = value
    }
}

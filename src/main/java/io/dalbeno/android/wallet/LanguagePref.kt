package io.dalbeno.android.wallet

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import io.dalbeno.android.R

/**
 * Thin persistence layer for the user's UI-language choice.
 *
 * Not a rewrite of the AndroidX AppLocale API -- we just remember
 * what was picked so the choice survives process death. On app boot,
 * [applyOnBoot] pushes the saved tag into
 * [AppCompatDelegate.setApplicationLocales], which is the same call
 * [apply] makes.
 *
 * Empty string = follow system (the default). Anything else is a
 * BCP-47 tag (`pt-BR`, `zh-CN`, etc.).
 */
object LanguagePref {

    private const val PREFS_NAME = "language_prefs"
    private const val KEY = "selected"

    data class Entry(
        val tag: String,
        val nativeName: String,
        val englishName: String,
        val flagDrawableRes: Int,
    )

    fun load(ctx: Context): String =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY, "") ?: ""

    /**
     * Save the choice and apply it to Android in one go.
     */
    fun apply(ctx: Context, tag: String) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // load() right after this sees the new tag.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY, tag)
            .apply()

        val localeList = if (tag.isEmpty()) {
            // An empty list clears any app-level override, so the app follows the system language
            // again.
            LocaleListCompat.getEmptyLocaleList()
        } else {
            LocaleListCompat.forLanguageTags(tag)
        }
        // This can recreate running activities, which is why the choice is saved first.
        AppCompatDelegate.setApplicationLocales(localeList)
    }

    /** Just re-applies the saved choice. */
    fun applyOnBoot(ctx: Context) {
        val tag = load(ctx)
        // This tag-to-list mapping must stay the same as in apply(), or boot would restore a
        // different locale from the one chosen.
        val localeList = if (tag.isEmpty()) {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            LocaleListCompat.forLanguageTags(tag)
        }
        AppCompatDelegate.setApplicationLocales(localeList)
    }

    /** The supported-language list. */
    val SUPPORTED: List<Entry> = listOf(
        Entry("en",     "English",             "English",             R.drawable.flag_us),
        Entry("zh-CN",  "中文",                "Chinese",             R.drawable.flag_cn),
        Entry("vi",     "Tiếng Việt",          "Vietnamese",          R.drawable.flag_vn),
        Entry("ko",     "한국어",              "Korean",              R.drawable.flag_kr),
        Entry("ja",     "日本語",              "Japanese",            R.drawable.flag_jp),
        Entry("uk",     "Українська",          "Ukrainian",           R.drawable.flag_ua),
        Entry("ru",     "Русский",             "Russian",             R.drawable.flag_ru),
        Entry("in",     "Bahasa Indonesia",    "Indonesian",          R.drawable.flag_id),
        Entry("es",     "Español",             "Spanish",             R.drawable.flag_es),
        Entry("fr",     "Français",            "French",              R.drawable.flag_fr),
        Entry("it",     "Italiano",            "Italian",             R.drawable.flag_it),
        Entry("ro",     "Română",              "Romanian",            R.drawable.flag_ro),
        Entry("pt-BR",  "Português (Brasil)",  "Brazilian Portuguese",R.drawable.flag_br),
        Entry("pt-PT",  "Português",           "Portuguese",          R.drawable.flag_pt),
        Entry("pl",     "Polski",              "Polish",              R.drawable.flag_pl),
    )
}

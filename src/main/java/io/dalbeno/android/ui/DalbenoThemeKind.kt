package io.dalbeno.android.ui

/** Theme variant. */
enum class DalbenoThemeKind { NORMAL, FLEX }

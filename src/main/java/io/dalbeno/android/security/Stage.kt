package io.dalbeno.android.security

/** Two-step "enter then re-enter" flow. */
enum class Stage { Enter, Confirm }

/*
 * Top-level string constants whose values equal their own names.
 */
@file:JvmName("NavigationSourceKt")

package co.selrania.kpnvvm.entry.model

const val entry = "entry"

const val onboarding = "onboarding"

const val returnToEntry = "returnToEntry"

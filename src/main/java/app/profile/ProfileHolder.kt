package app.profile

import settings.SettingsStore

/** Keeps the id of the profile the VPN service runs. */
object ProfileHolder {
    val store: SettingsStore.Prefs get() = SettingsStore.prefs

    /** 0 while no profile was stored. */
    val profileId: Long get() = store.getLong("profileId") ?: 0L
}

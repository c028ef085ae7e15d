/*
 * Produces a SettingsEntity; implementations decide where its values come from.
 */
package net.ixdavel.pellatia.app.logging.settings

interface SettingEntityFactory {
    fun create(): SettingsEntity
}

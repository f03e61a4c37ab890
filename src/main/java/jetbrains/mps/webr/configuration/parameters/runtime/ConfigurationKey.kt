package jetbrains.mps.webr.configuration.parameters.runtime

import jetbrains.mps.webr.configuration.parameters.runtime.source.ConfigurationSource

/**
 * One name in one source; a parameter may list several keys.
 */
class ConfigurationKey(val name: String, val source: ConfigurationSource) {
    /**
     * Read from the source each time; null when not set.
     */
    val stringValue: String?
        get() = source.getString(name)
}

/*
 * Resolves one configuration value by trying its keys in order, then falling back to the default
 * value. apply() passes the resolved value to the callback, and toString formats it for logs,
 * either masking it or hiding it.
 */
package jetbrains.mps.webr.configuration.parameters.runtime.parameter

import jetbrains.mps.webr.configuration.parameters.runtime.ConfigurationKey
import mu.KLogging

class ConfigurationParameter<T>(val keys: List<ConfigurationKey>,
                                val description: String?,
                                val defaultValue: T?,
                                val type: ParameterType<T>,
                                val secureValueInLogs: Boolean,
                                val hideInLogs: Boolean,
                                private val apply: (T) -> Unit) {
    companion object : KLogging()

    val key: String
        get() = keys.first().name

    val value: T?
        get() = readValue()?.second

    private fun securedValue(value: String): String {
        // Writes one asterisk per character, so "secret" becomes "******" and only the length
        // shows.
        return if (secureValueInLogs) "*".repeat(value.length) else value
    }

    fun apply() {
        value?.let { apply(it) }
    }

    private fun readValue(): Pair<ConfigurationKey?, T>? {
        // The sequence is lazy, so later keys are not read once one converts. A key whose
        // conversion returns null falls through to the next key. A null key in the pair marks the
        // default.
        return keys.asSequence().mapNotNull { key ->
            key.stringValue?.let { s ->
                type.convertString(key, s)?.let { Pair(key, it) }
            }
        }.firstOrNull() ?: defaultValue?.let { Pair(null, it) }
    }

    override fun toString(): String {
        val result = readValue()
        // Gives an empty string when the parameter is hidden or has no value at all.
        return if (!hideInLogs && result != null) {
            val (key, value) = result
            val s = if (key != null) {
                "${key.name} (${key.source})"
            } else {
                "${this.key} (default)"
            }
            "$s: ${securedValue(value.toString())}"
        } else {
            ""
        }
    }
}

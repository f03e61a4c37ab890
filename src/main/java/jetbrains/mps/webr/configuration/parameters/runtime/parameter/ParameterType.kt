package jetbrains.mps.webr.configuration.parameters.runtime.parameter

import jetbrains.mps.webr.configuration.parameters.runtime.ConfigurationKey

/**
 * Implemented by the library's caller; null when the string is not a value of this type.
 */
interface ParameterType<T> {
    /**
     * Gets the key with the string; a null result lets a later key be tried.
     */
    fun convertString(key: ConfigurationKey, value: String): T?
}

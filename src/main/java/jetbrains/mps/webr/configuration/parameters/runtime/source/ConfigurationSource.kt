package jetbrains.mps.webr.configuration.parameters.runtime.source

/**
 * toString() names the source in log lines.
 */
interface ConfigurationSource {
    /**
     * Null means not set; the lookup may be repeated on every read.
     */
    fun getString(name: String): String?
}

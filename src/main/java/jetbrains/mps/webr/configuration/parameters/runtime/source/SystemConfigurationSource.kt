/*
 * Reads configuration strings from JVM system properties, labelled "system property" in log lines.
 */
package jetbrains.mps.webr.configuration.parameters.runtime.source

class SystemConfigurationSource : ConfigurationSource {
    override fun getString(name: String): String? = System.getProperty(name)

    override fun toString() = "system property"
}

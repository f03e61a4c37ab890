/*
 * Reads configuration strings from the servlet context's init parameters and labels them "servlet
 * context" in log lines.
 */
package jetbrains.mps.webr.configuration.parameters.runtime.source

import javax.servlet.ServletContext

class WebConfigurationSource(private val context: ServletContext) : ConfigurationSource {
    override fun getString(name: String): String? = context.getInitParameter(name)

    override fun toString() = "servlet context"
}

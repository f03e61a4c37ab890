/*
 * Holds a list of configuration parameters and the sources they can be read from. The JNDI and
 * servlet-context sources are created only when their context is passed in, while the system
 * source always exists. Parameters are registered through addParameter, and apply() hands each one
 * its resolved value in the order they were registered.
 */
package jetbrains.mps.webr.configuration.parameters.runtime

import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ConfigurationParameter
import jetbrains.mps.webr.configuration.parameters.runtime.source.JndiConfigurationSource
import jetbrains.mps.webr.configuration.parameters.runtime.source.SystemConfigurationSource
import jetbrains.mps.webr.configuration.parameters.runtime.source.WebConfigurationSource
import mu.KLogging
import javax.naming.InitialContext
import javax.naming.NamingException
import javax.servlet.ServletContext

abstract class ConfigurationParameters(ic: InitialContext?, context: ServletContext?) {
    companion object : KLogging() {
        @JvmStatic
        fun createDefaultContext(): InitialContext? {
            return try {
                InitialContext()
            } catch (ex: NamingException) {
                logger.info(ex) { "Can't create JNDI initial context" }
                null
            }
        }
    }

    private val _parameters = mutableListOf<ConfigurationParameter<*>>()

    /**
     * This is open so subclasses can expose a different list; apply() iterates this getter, not
     * the backing list.
     */
    open val allParameters: List<ConfigurationParameter<*>>
        get() = _parameters

    internal fun addParameter(parameter: ConfigurationParameter<*>) {
        _parameters.add(parameter)
    }

    fun apply() {
        // A parameter with no readable value and no default is skipped by its own apply().
        allParameters.forEach { it.apply() }
    }

    val jndiSource: JndiConfigurationSource? = if (ic != null) {
        logger.info { "JNDI configuration parameters lookup enabled" }
        JndiConfigurationSource(ic)
    } else {
        logger.info { "JNDI configuration parameters lookup disabled. JNDI context is not defined" }
        null
    }

    val webSource: WebConfigurationSource? = if (context != null) {
        logger.info { "ServletContext configuration parameters lookup enabled" }
        WebConfigurationSource(context)
    } else {
        logger.info { "ServletContext configuration parameters lookup disabled. Servlet context is not defined" }
        null
    }

    val systemSource: SystemConfigurationSource = SystemConfigurationSource()
}

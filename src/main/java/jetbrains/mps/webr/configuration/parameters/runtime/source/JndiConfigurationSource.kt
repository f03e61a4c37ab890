package jetbrains.mps.webr.configuration.parameters.runtime.source

import javax.naming.InitialContext
import javax.naming.NamingException

/**
 * Environment entries under java:comp/env; a NamingException, as outside a container, means not set.
 */
class JndiConfigurationSource(private val ic: InitialContext) : ConfigurationSource {
    override fun getString(name: String): String? = try {
        // Any bound object becomes its string form, and a null binding reads as not set.
        ic.lookup("java:comp/env/$name")?.toString()
    } catch (ex: NamingException) {
        null
    }

    override fun toString() = "JNDI"
}

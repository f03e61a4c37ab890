/*
 * Tests how parameters pick a value from ordered keys, apply it and print a log line, using a fake
 * JNDI context and a proxy servlet context in place of a container.
 */
package jetbrains.mps.webr.configuration.parameters.runtime

import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ConfigurationParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy
import javax.naming.InitialContext
import javax.naming.NameNotFoundException
import javax.servlet.ServletContext

class ConfigurationParametersTest {
    private val ic = object : InitialContext(true) {
        // Only "a" resolves, to the Int 1; every other name throws NameNotFoundException, which
        // JndiConfigurationSource turns into null, so "z" reads as unset.
        override fun lookup(name: String): Any = if (name == "java:comp/env/a") 1 else throw NameNotFoundException()
    }
    /**
     * Every ServletContext call returns the map entry for its first argument, so init parameter
     * "b" is "x", "c" is "2" and any other name is null.
     */
    private val context = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServletContext::class.java)) { _, _, a ->
        mapOf("b" to "x", "c" to "2")[a[0]]
    } as ServletContext
    private val parameters = object : ConfigurationParameters(ic, context) {}

    private fun jndi(name: String) = ConfigurationKey(name, parameters.jndiSource!!)
    private fun web(name: String) = ConfigurationKey(name, parameters.webSource!!)

    private fun parameter(vararg keys: ConfigurationKey, defaultValue: Int? = null, secure: Boolean = false,
                          hide: Boolean = false, apply: (Int) -> Unit = {}) =
        ConfigurationParameter(keys.toList(), null, defaultValue, IntType, secure, hide, apply)

    @Test
    fun readsFirstKeyThatConvertsElseDefault() {
        // "z" is unset and "x" fails IntType, so "2" from "c" wins before "a" is reached.
        assertEquals(2, parameter(jndi("z"), web("b"), web("c"), jndi("a")).value)
        assertEquals(1, parameter(jndi("a"), defaultValue = 5).value)
        assertEquals(5, parameter(jndi("z"), defaultValue = 5).value)
        assertNull(parameter(jndi("z")).value)
    }

    @Test
    fun appliesInOrderSkippingUnset() {
        val applied = mutableListOf<Int>()
        parameters.addParameter(parameter(web("c")) { applied += it })
        parameters.addParameter(parameter(web("z")) { applied += 0 })
        // Expected list is [2, 7]: the unset key with no default adds nothing, while the default 7
        // is applied in the order added.
        parameters.addParameter(parameter(web("z"), defaultValue = 7) { applied += it })
        parameters.apply()
        assertEquals(listOf(2, 7), applied)
    }

    @Test
    fun logLine() {
        assertEquals("c (servlet context): 2", parameter(web("c")).toString())
        // Secure values are expected as one asterisk per character: "1" gives "*", and 1234 gives
        // "****".
        assertEquals("a (JNDI): *", parameter(jndi("a"), secure = true).toString())
        assertEquals("z (default): ****", parameter(jndi("z"), defaultValue = 1234, secure = true).toString())
        assertEquals("", parameter(web("c"), hide = true).toString())
        assertEquals("", parameter(jndi("z")).toString())
    }

    @Test
    fun systemSourceAndMissingContexts() {
        System.setProperty("test.key", "3")
        assertEquals("test.key (system property): 3",
            parameter(ConfigurationKey("test.key", parameters.systemSource)).toString())
        val none = object : ConfigurationParameters(null, null) {}
        assertNull(none.jndiSource)
        assertNull(none.webSource)
    }
}

/*
 * Declares three integer parameters read only from system properties, then runs them from main:
 * each parameter's log line is printed, then apply is called, and the callback prints each applied
 * value.
 */
package jetbrains.mps.webr.configuration.parameters.runtime

import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ConfigurationParameter
import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ParameterType

/**
 * Integers; null for a string that is not a number.
 */
object IntType : ParameterType<Int> {
    /**
     * toIntOrNull returns null for "12a" and for numbers beyond Int range, so such strings are
     * rejected as not a value of this type.
     */
    override fun convertString(key: ConfigurationKey, value: String) = value.toIntOrNull()
}

/**
 * A plain main has no servlet context.
 */
class ExampleParameters : ConfigurationParameters(createDefaultContext(), null) {
    private fun parameter(name: String, defaultValue: Int?, secure: Boolean) =
        ConfigurationParameter(listOf(ConfigurationKey(name, systemSource)), null, defaultValue, IntType, secure, false) {
            println("applied $name = $it")
        }

    override val allParameters = listOf(
        parameter("example.port", 8080, false),
        parameter("example.threads", null, false),
        parameter("example.pin", null, true))
}

fun main() {
    val parameters = ExampleParameters()
    parameters.allParameters.forEach { println(it) }
    parameters.apply()
}

// Stand-in for the IDE's logging: hands on to java.util.logging.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KClass

class KLogger(private val logger: Logger) {
  val isDebugEnabled get() = logger.isLoggable(Level.FINE)
  val isErrorEnabled get() = logger.isLoggable(Level.SEVERE)
  fun debug(message: String) = logger.fine(message)
  fun info(message: String) = logger.info(message)
  fun error(message: String) = logger.severe(message)
}

object KLoggers {
  fun logger(type: KClass<*>) = KLogger(Logger.getLogger(type.java.name))
}

/*
 * Returns a KLogger bound to SelfProfilingPlugin each time it is invoked.
 */
package fleet.plugins.selfprofiling

import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers

internal object SelfProfilingLoggerClosure2 : Function0<KLogger> {
  override operator fun invoke(): KLogger {
    return KLoggers.logger(SelfProfilingPlugin::class)
  }
}

// Stand-in for the IDE's profiling core.
package fleet.profiling.core

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun generateProfileFilename(): String = "fleet-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS"))

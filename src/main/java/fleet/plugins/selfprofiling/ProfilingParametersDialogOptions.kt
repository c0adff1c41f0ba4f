/*
 * Declares an entity interface with two mutable string properties, startOptions and stopOptions.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.LegacyEntity

interface ProfilingParametersDialogOptions : LegacyEntity {
  var startOptions: String
  var stopOptions: String
}

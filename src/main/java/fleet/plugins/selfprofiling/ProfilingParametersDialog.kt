package fleet.plugins.selfprofiling

import fleet.frontend.layout.DialogEntity

interface ProfilingParametersDialog : DialogEntity {
  var callback: suspend (String, String) -> Unit

  var options: ProfilingParametersDialogOptions
}

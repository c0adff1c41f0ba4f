/*
 * Loads the self-profiling plug-in. It stores the plug-in scope, registers three entity types,
 * four actions, the dialog renderer and a header bar widget, and then launches a coroutine. The
 * widget shows a profiler icon only while a profiling session is active.
 */
package fleet.plugins.selfprofiling

import fleet.compose.theme.components.Icon
import fleet.frontend.icons.IconKeys
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginLoader
import fleet.kernel.plugins.PluginScope
import fleet.util.logging.KLogger
import kotlinx.coroutines.launch
import noria.NoriaContext
import noria.impl.Runtime

/**
 * The logger is built by its closure on first access.
 */
internal val logger: KLogger by lazy(SelfProfilingLoggerClosure2)

class SelfProfilingPlugin : Plugin {
  override fun PluginLoader.load() {
    // This is set before anything else, so code that reads the companion scope does not hit an
    // uninitialized lateinit.
    SelfProfilingPlugin.pluginScope = this.pluginScope
    registerEntityTypes(ProfilerEntityGeneratedRegistrar, ProfilingParametersDialogGeneratedRegistrar, ProfilingParametersDialogOptionsGeneratedRegistrar)
    registerActions(startStopProfilingAction(pluginScope), startupProfilingAction(), takeDiagSnapshotsAction(pluginScope), captureMemSnapshotAction(pluginScope))
    registerDialogRenderer(ProfilingParametersDialog::class, SelfProfilingPluginLoadClosure)
    registerWindowHeaderBar(SelfProfilingSamFleetFrontendUiLayoutWindowWindowHeaderBarClosure0(SelfProfilingPluginLoadClosure3x1))
    pluginScope.launch(block = SelfProfilingPluginLoadClosure2())
  }

  companion object {
    /** The scope of the loaded plug-in, for what its dialog starts. */
    internal lateinit var pluginScope: PluginScope
  }
}

internal fun profilingWidget(context: NoriaContext) {
  // When no session is active, nothing is drawn.
  if (isProfilingSessionActive()) {
    Runtime.enterScope(context, 40)
    context.Icon(IconKeys.profiler)
    Runtime.exitScope(context)
  }
}

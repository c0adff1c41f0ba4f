// Stand-in for the IDE's icons.
package fleet.frontend.icons

enum class IconKeys { run, close, profiler }

// Stand-in for the IDE's help: the ids of its actions.
package fleet.frontend.ui.help

enum class HelpActionId {
  TriggerProfiling, ProfileStartup, DiagSnapshots, CaptureMemSnapshot;

  val id: String get() = name
}

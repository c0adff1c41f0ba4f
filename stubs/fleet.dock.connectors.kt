// Stand-in for the IDE's dock: each path is read from the Java system property named here.
package fleet.dock.connectors

enum class DockPathKeys(val property: String) {
  userHomePath("fleet.user.home"),
  launcherCfgPath("fleet.launcher.cfg"),
  configPath("fleet.config.dir"),
}

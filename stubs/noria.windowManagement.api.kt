// Stand-in for the IDE's window and file managers.
package noria.windowManagement.api

object WindowManager
object FileManager

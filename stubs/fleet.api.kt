// Stand-in for the IDE's platform description.
package fleet.api

enum class Os {
  Linux, MacOS, Windows;

  companion object {
    fun local(): Os = System.getProperty("os.name").let {
      when {
        it.startsWith("Mac") -> MacOS
        it.startsWith("Windows") -> Windows
        else -> Linux
      }
    }
  }
}

enum class Arch {
  X64, Arm64;

  companion object {
    fun local(): Arch = if (System.getProperty("os.arch") in setOf("aarch64", "arm64")) Arm64 else X64
  }
}

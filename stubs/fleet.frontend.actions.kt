// Stand-in for the IDE's actions: the stand-in has no supervisor mode to allow an action in.
package fleet.frontend.actions

import noria.model.ActionBuilder

fun ActionBuilder.allowSupervisor() {}

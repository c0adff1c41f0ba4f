// Stand-in for the IDE's utilities.
package fleet.util

typealias EnumSet<E> = Set<E>

fun <E : Enum<E>> enumSetOf(vararg elements: E): EnumSet<E> = elements.toSet()

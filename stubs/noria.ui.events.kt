// Stand-in for the IDE's noria UI events.
package noria.ui.events

interface HandlerScope

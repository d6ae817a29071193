/*
 * Empty callback, passed to PostManager.postLog when nothing should follow.
 */
package app.postlog

val NoOpAction: () -> Unit = {}

package app.ads2

/** A callback that does nothing, for callers that need no word back. */
object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}

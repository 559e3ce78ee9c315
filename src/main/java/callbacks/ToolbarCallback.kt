package callbacks

/** A toolbar action that does nothing. */
class ToolbarCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

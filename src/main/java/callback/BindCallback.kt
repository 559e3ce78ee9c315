package callback

/** Binds an item to its row's binding. */
fun interface BindCallback {
    fun onBind(item: Any, position: Int, binding: Any?)
}

/*
 * Abstract base where a() returns b_2.b and x returns null unless overridden; subclasses implement
 * y.
 */
package kotlinx.coroutines.z2

internal abstract class y<E> : kotlinx.coroutines.internal.m_2(), a0<E> {
    override fun a(): kotlinx.coroutines.internal.x = b_2.b

    open fun x(value: E): ((Throwable) -> Unit)? = null

    abstract fun y(closed: p_2<*>)
}

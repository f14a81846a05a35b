/*
 * Wraps every observer in a gate that setValue opens and the first delivery closes, so each value
 * reaches an observer at most once. A value nobody has claimed opens the gate of the next observer
 * to register.
 */
package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that hands each value set on it once to every observer registered at that moment, and a
 * value that no observer has taken yet once to the next observer that registers.
 */
open class EventHolder<T>(val name: String) : MutableLiveData<T>() {
    // A pending flag per registered observer (main thread only, as LiveData's observe and setValue);
    // an observer that is removed drops out with its wrapper.
    private val pending = WeakHashMap<Observer<in T>, AtomicBoolean>()
    private var unclaimed = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new observer inherits the unclaimed flag and takes it from later ones. Example: after
        // setValue(A) with no observers, X registers and gets A once, while Y registering next
        // does not.
        val flag = AtomicBoolean(unclaimed)
        unclaimed = false
        val wrapper = Observer<T> { value ->
            if (flag.compareAndSet(true, false)) {
                unclaimed = false
                observer.onChanged(value)
            }
        }
        pending[wrapper] = flag
        super.observe(owner, wrapper)
    }

    override fun setValue(value: T?) {
        pending.values.forEach { it.set(true) }
        unclaimed = true
        super.setValue(value)
    }

    fun post(value: T?) = postValue(value)
}

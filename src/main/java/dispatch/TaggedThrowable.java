/*
 * A bound property reference whose get returns the simple class name of its receiver and which
 * resolves reflection through Reflection.property0; the constructor passes every argument to
 * PropertyReference0Impl unchanged.
 */
package dispatch;

public final class TaggedThrowable extends kotlin.jvm.internal.PropertyReference0Impl {
   @Override
   public final Object get() {
      // Returns the simple class name of the receiver.
      return this.receiver.getClass().getSimpleName();
   }

   @Override
   public final kotlin.reflect.KCallable computeReflected() {
      return kotlin.jvm.internal.Reflection.property0(this);
   }

   public TaggedThrowable(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}

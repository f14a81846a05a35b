package dispatch;

public final class TaggedThrowable extends W4.l_2 implements V4.a_2 {
   @Override
   public final Object a() {
      // Returns the simple class name of q.
      return this.q.getClass().getSimpleName();
   }

   @Override
   public final b5.a_2 b() {
      // Null check on the reflection factory
      W4.p_2.a.getClass();
      return this;
   }

   public TaggedThrowable(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}

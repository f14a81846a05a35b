package di.executors;

import java.util.concurrent.Executor;

import di.core.ComponentFactory;
import di.core.InstanceRegistry;
import di.core.Qualified;
import di.qualifiers.BackgroundExecutor;
import di.qualifiers.BlockingExecutor;
import di.qualifiers.DefaultExecutor;
import di.qualifiers.LightweightExecutor;

import kotlin.jvm.internal.Intrinsics;

/**
 * One factory per executor qualifier. variant picks which qualified Executor is wrapped in an
 * ExecutorDispatcher, and the four shared instances cover variants 0 to 3.
 */
public final class ExecutorRegistrar implements ComponentFactory {
  public static final ExecutorRegistrar defaultExecutors =
      new ExecutorRegistrar(0);
  public static final ExecutorRegistrar lightweightExecutors =
      new ExecutorRegistrar(1);
  public static final ExecutorRegistrar backgroundExecutors =
      new ExecutorRegistrar(2);
  public static final ExecutorRegistrar blockingExecutors =
      new ExecutorRegistrar(3);
  public final int variant;

  public ExecutorRegistrar(int variant) {
    this.variant = variant;
  }

  @Override
  public final Object create(InstanceRegistry c) {
    switch (variant) {
      case 0: {
        Object o = c.get(new Qualified(
            DefaultExecutor.class, Executor.class));
        // Throws with the lookup expression as its message if the registry returns null, so null
        // never reaches the dispatcher.
        Intrinsics.checkNotNullExpressionValue(
            o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new ExecutorDispatcher((Executor) o);
      }
      case 1: {
        Object o = c.get(new Qualified(
            LightweightExecutor.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(
            o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new ExecutorDispatcher((Executor) o);
      }
      case 2: {
        Object o = c.get(new Qualified(
            BackgroundExecutor.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(
            o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new ExecutorDispatcher((Executor) o);
      }
      // Every variant other than 0 to 2 resolves the blocking executor, not just 3.
      default: {
        Object o = c.get(new Qualified(
            BlockingExecutor.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(
            o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new ExecutorDispatcher((Executor) o);
      }
    }
  }
}

package app.task;

import analytics.EventConnector;
import analytics.EventConnectorImpl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.perf.session.SessionManager;
import com.google.protobuf.I_2;

import core.ProviderCache;
import core.WorkId;
import core.WorkSpecs;

import effects.AnimationInfo;
import effects.EffectsController;
import effects.ViewOperation;

import emoji.FontMetadataLoader;
import emoji.LoaderCallback;
import emoji.MetadataLoader;

import listeners.CompletionForwarder;

import logging.WorkLogger;

import navigation.NavigationHelper;

import perfmetrics.AppProcessState;
import perfmetrics.GaugeMetricProto;
import perfmetrics.NetworkMetricProto;
import perfmetrics.PerfMetricBuilder;
import perfmetrics.PerfMetricProto;
import perfmetrics.TraceMetricProto;

import personalization.PersonalizationLogger;

import remoteconfig.ConfigContainer;

import startup.EmojiInitializer;

import store.ConfigStore;

import support.FontProviderConfig;

import tasks.PendingTask;
import tasks.TaskSource;

import transport.MetricTransport;

import views.ViewBindings;

import work.ExecutionListener;
import work.WorkProcessor;
import work.WorkRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * A single Runnable serves several unrelated tasks. kind picks the task and fixes how target,
 * argument and extra are cast. A kind that does not match the field types fails with
 * ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {
   // Selects which of the bundled tasks run() performs.
   public final int kind;
   public final Object target;
   public final Object argument;
   public final Object extra;

   public TaskRunnable(Object target, Object argument, Object extra, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
      this.extra = extra;
   }

   /**
    * Reports a finished runner's outcome to the processor's listeners and drops the runner from
    * the processor.
    */
   private void finishExecution() {
      WorkProcessor processor = (WorkProcessor)this.target;
      Future future = (Future)this.argument;
      WorkRunner runner = (WorkRunner)this.extra;
      boolean reschedule = true;

      try {
         // get() blocks until the runner's future finishes. It is called before taking
         // processor.lock, so the wait does not hold the lock.
         reschedule = ((Boolean)future.get()).booleanValue();
      } catch (ExecutionException | InterruptedException e) {
         // keeps the default of rescheduling
      }

      synchronized(processor.lock) {
         WorkId id = WorkSpecs.idOf(runner.workSpec);
         String workSpecId = id.workSpecId;
         // The runner is removed only if it is still the one registered for this id. A newer
         // runner for the same id is left in place.
         if (processor.getRunner(workSpecId) == runner) {
            processor.cleanUpRunner(workSpecId);
         }

         WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);

         // Listeners run while the lock is held, so cleanup and notification form one step for
         // other holders of the lock.
         for (ExecutionListener listener : (ArrayList<ExecutionListener>)processor.listeners) {
            listener.onExecuted(id, reschedule);
         }
      }
   }

   /**
    * Points the font loader at the given executor and starts loading emoji metadata. Any failure
    * goes to callback, and the executor is shut down.
    */
   private void initEmojiCompat() {
      EmojiInitializer initializer = (EmojiInitializer)this.target;
      NavigationHelper callback = (NavigationHelper)this.argument;
      ThreadPoolExecutor executor = (ThreadPoolExecutor)this.extra;

      try {
         FontProviderConfig config = ViewBindings.findFontProvider(initializer.context);
         if (config == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
         }

         FontMetadataLoader loader = (FontMetadataLoader)config.loader;
         // The executor is set under the loader's lock before load is called, so the load sees it.
         synchronized(loader.lock) {
            loader.executor = executor;
         }

         ((MetadataLoader)config.loader).load(new LoaderCallback(callback, executor));
      } catch (Throwable e) {
         callback.onFailed(e);
         // This runs for any failure, including one thrown by load itself.
         executor.shutdown();
      }
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 0:
         SessionManager.b((SessionManager)this.target, (Context)this.argument, (SessionInfo)this.extra);
         break;
      case 1:
         MetricTransport traceTransport = (MetricTransport)this.target;
         PerfMetricBuilder traceBuilder = PerfMetricProto.newBuilder();
         // copyOnWrite must come before instance is written directly, here and in the gauge and
         // network cases.
         traceBuilder.copyOnWrite();
         PerfMetricProto.setTraceMetric((PerfMetricProto)traceBuilder.instance, (TraceMetricProto)this.argument);
         traceTransport.dispatch(traceBuilder, (AppProcessState)this.extra);
         break;
      case 2:
         MetricTransport gaugeTransport = (MetricTransport)this.target;
         PerfMetricBuilder gaugeBuilder = PerfMetricProto.newBuilder();
         gaugeBuilder.copyOnWrite();
         PerfMetricProto.setGaugeMetric((PerfMetricProto)gaugeBuilder.instance, (GaugeMetricProto)this.argument);
         gaugeTransport.dispatch(gaugeBuilder, (AppProcessState)this.extra);
         break;
      case 3:
         MetricTransport networkTransport = (MetricTransport)this.target;
         PerfMetricBuilder networkBuilder = PerfMetricProto.newBuilder();
         networkBuilder.copyOnWrite();
         PerfMetricProto.setNetworkMetric((PerfMetricProto)networkBuilder.instance, (NetworkMetricProto)this.argument);
         networkTransport.dispatch(networkBuilder, (AppProcessState)this.extra);
         break;
      case 4:
         PersonalizationLogger personalization = (PersonalizationLogger)this.target;
         String key = (String)this.argument;
         ConfigContainer container = (ConfigContainer)this.extra;
         ProviderCache cache = personalization.cache;
         EventConnector connector = (EventConnector)((ConfigStore)cache.provider).get();
         // Nothing is logged without a connector, or when either JSON container is empty.
         if (connector != null && container.personalizationMetadata.length() >= 1 && container.configs.length() >= 1) {
            JSONObject metadata = container.personalizationMetadata.optJSONObject(key);
            if (metadata != null) {
               String choiceId = metadata.optString("choiceId");
               // A missing choiceId reads as empty and skips logging.
               if (!choiceId.isEmpty()) {
                  Map loggedChoices = (Map)cache.entries;
                  // only the first assignment of each choice is logged
                  synchronized(loggedChoices) {
                     // A repeat of the same choice for a key returns early. A different choice
                     // replaces the entry and is logged.
                     if (choiceId.equals(((Map)cache.entries).get(key))) {
                        return;
                     }

                     ((Map)cache.entries).put(key, choiceId);
                  }

                  Bundle assignment = new Bundle();
                  assignment.putString("arm_key", key);
                  assignment.putString("arm_value", container.configs.optString(key));
                  assignment.putString("personalization_id", metadata.optString("personalizationId"));
                  // armIndex is -1 when the metadata has none.
                  assignment.putInt("arm_index", metadata.optInt("armIndex", -1));
                  assignment.putString("group", metadata.optString("group"));
                  ((EventConnectorImpl)connector).logEvent("fp", "personalization_assignment", assignment);
                  Bundle choice = new Bundle();
                  choice.putString("_fpid", choiceId);
                  ((EventConnectorImpl)connector).logEvent("fp", "_fpc", choice);
               }
            }
         }
         break;
      case 5:
         this.finishExecution();
         break;
      case 6:
         Callable taskFactory = (Callable)this.target;
         Executor taskExecutor = (Executor)this.argument;
         TaskSource source = (TaskSource)this.extra;

         // An exception from creating the task fails the source task instead of escaping into the
         // executor.
         try {
            ((PendingTask)taskFactory.call()).addListener(taskExecutor, new CompletionForwarder(source, 2));
         } catch (Exception e) {
            source.task.setException(e);
         }
         break;
      case 7:
         this.initEmojiCompat();
         break;
      case 8:
         List awaitingChanges = (List)this.target;
         ViewOperation operation = (ViewOperation)this.argument;
         // Only an operation still awaiting its change is applied. It is removed first, so it is
         // applied once.
         if (awaitingChanges.contains(operation)) {
            awaitingChanges.remove(operation);
            View view = operation.fragment.rootView;
            int finalState = operation.finalState;
            I_2.a(view, finalState);
         }
         break;
      // Every other kind ends the view transition and then marks the animation complete.
      default:
         EffectsController controller = (EffectsController)this.target;
         AnimationInfo animationInfo = (AnimationInfo)this.extra;
         controller.container.endViewTransition((View)this.argument);
         animationInfo.complete();
      }

   }
}

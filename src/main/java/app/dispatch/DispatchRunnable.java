/*
 * Runs one deferred action chosen by kind, casting the untyped target and payload fields to
 * whatever that kind expects, so a caller must pair each kind with matching objects or the run
 * fails with a ClassCastException. Kinds 0 to 10 act on measurement state: conditional properties,
 * trigger URI queueing, the event interceptor, identity, session id, consent, screen reports,
 * service disconnects, pending tasks and startup wiring. Kinds 11 to 17 drive task continuations
 * and listener callbacks. Kind 18 handles a trigger URI registration result, kinds 19 to 22 only
 * throw, and any other kind drains a bounded dispatcher queue.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.callbacks.MeasurementCallback;
import app.checks.Checks;
import app.context.EmptyContext;
import app.coroutines.BoundedDispatcher;
import app.holders.ValueNode;
import app.session.SessionTracker;
import app.strings.ToStringBuilder;
import app.tasks.CancelListener;
import app.tasks.CompleteListener;
import app.tasks.FailureListener;
import app.tasks.ResultContinuation;
import app.tasks.SuccessListener;
import app.tasks.TaskCallback;
import app.tasks.TaskContinuation;
import app.tasks.TaskExecutionException;
import app.tasks.TaskImpl;
import app.tasks.TaskRunners;
import app.time.SystemClockSource;
import app.ui.handlers.DirectExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
    /**
     * Not final because the dispatcher loop in the default branch replaces it with each next task
     * it pulls from the queue.
     */
    public Object payload = null;
    /**
     * Values 0 to 22 each have their own case; any other value, negative included, falls through
     * to the dispatcher loop.
     */
    public final int kind;
    public final Object target;

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((MeasurementServiceBinder) this.target).helper.ensureInitialized();
                // A property whose value is null is removed; any other value is set. In both
                // paths, nothing happens when no metadata is found for the app id.
                if (((ConditionalProperty) this.payload).property.getValue() == null) {
                    ToolbarMenuHelper helper = ((MeasurementServiceBinder) this.target).helper;
                    ConditionalProperty property = (ConditionalProperty) this.payload;
                    String appId = property.appId;
                    Checks.checkNotNull(appId);
                    AppMetadata appMetadata = helper.lookupAppMetadata(appId);
                    if (appMetadata != null) {
                        helper.removeConditionalProperty(property, appMetadata);
                        return;
                    }
                    return;
                }
                ToolbarMenuHelper helper = ((MeasurementServiceBinder) this.target).helper;
                ConditionalProperty property = (ConditionalProperty) this.payload;
                String appId = property.appId;
                Checks.checkNotNull(appId);
                AppMetadata appMetadata = helper.lookupAppMetadata(appId);
                if (appMetadata != null) {
                    helper.setConditionalProperty(property, appMetadata);
                    return;
                }
                return;
            case 1:
                AnalyticsManager analytics = (AnalyticsManager) this.payload;
                List<TriggerUri> triggerUris = (List) this.target;
                analytics.checkOnWorkerThread();
                // Below Android R (API 30) the URIs are dropped without being queued or processed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SparseArray<Long> timestamps = analytics.getPreferences().getTriggerUriTimestamps();
                    for (TriggerUri triggerUri : triggerUris) {
                        // A URI is queued only if its source has no stored timestamp or the stored
                        // one is strictly older. Example: stored 1000 for source 2, so a URI at
                        // 900 or 1000 is skipped and one at 1500 is queued.
                        if (!timestamps.contains(triggerUri.source) || timestamps.get(triggerUri.source).longValue() < triggerUri.timestamp) {
                            analytics.getPendingTriggerUris().add(triggerUri);
                        }
                    }
                    // Runs once after the whole batch is queued rather than once per URI.
                    analytics.processTriggerUriQueue();
                    return;
                }
                return;
            case 2:
                AnalyticsManager analytics2 = ((AppMeasurementDynamiteService) this.target).A.analytics;
                MeasurementCore.ensureComponent(analytics2);
                MeasurementCallback interceptor = (MeasurementCallback) this.payload;
                analytics2.checkOnWorkerThread();
                analytics2.checkComponentInitialized();
                // Replacing a set interceptor with a different one fails the state check, while
                // passing the same instance again or passing null does not; null clears it.
                if (interceptor != null) {
                    MeasurementCallback currentInterceptor = analytics2.eventInterceptor;
                    if (interceptor != currentInterceptor) {
                        Checks.checkState("EventInterceptor already set.", currentInterceptor == null);
                    }
                }
                analytics2.eventInterceptor = interceptor;
                return;
            case 3:
                AnalyticsManager analytics3 = (AnalyticsManager) this.payload;
                String newId = (String) this.target;
                IdentityInfo identity = analytics3.getIdentity();
                String currentId = identity.currentId;
                // A reset happens only when an earlier id existed and differs. Going from null to
                // an id, or setting the same id again, only stores it.
                boolean changed = currentId != null && !currentId.equals(newId);
                // Stored before the reset runs, whether or not the id changed.
                identity.currentId = newId;
                if (changed) {
                    analytics3.getIdentity().resetIdentity();
                    return;
                }
                return;
            case 4:
                AnalyticsManager analytics4 = (AnalyticsManager) this.target;
                SessionTracker sessionTracker = analytics4.getSessionTracker();
                Long sessionId = null;
                // Without analytics storage consent, sessionId stays null and the null branch
                // below answers the caller.
                if (!sessionTracker.getPreferences().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionTracker.getLogger().info.log("Analytics storage consent denied; will not get session id");
                } else {
                    PersistedPreferences preferences = sessionTracker.getPreferences();
                    ((SystemClockSource) sessionTracker.getClock()).getClass();
                    // A session id is taken only when the session has not timed out at the current
                    // wall clock time and the stored sessionId gives a nonzero value.
                    if (!preferences.isSessionTimedOut(System.currentTimeMillis()) && sessionTracker.getPreferences().sessionId.a_4() != 0L) {
                        sessionId = sessionTracker.getPreferences().sessionId.a_4();
                    }
                }
                if (sessionId != null) {
                    MeasurementUtils utils = ((MeasurementCore) analytics4.host).utils;
                    MeasurementCore.ensureUtility(utils);
                    utils.sendLong((com.google.android.gms.internal.measurement.v0_2) this.payload, sessionId);
                    return;
                } else {
                    // A RemoteException from this null reply is logged and swallowed, so the
                    // worker thread keeps running.
                    try {
                        ((com.google.android.gms.internal.measurement.v0_2) this.payload).h0(null);
                        return;
                    } catch (RemoteException e) {
                        Logger logger = ((MeasurementCore) analytics4.host).logger;
                        MeasurementCore.ensureService(logger);
                        logger.error.logArg(e, "getSessionId failed with exception");
                        return;
                    }
                }
            case 5:
                PersistedPreferences preferences2 = ((AnalyticsManager) this.target).getPreferences();
                DmaConsentSettings consentSettings = (DmaConsentSettings) this.payload;
                preferences2.checkOnWorkerThread();
                preferences2.checkOnWorkerThread();
                // An absent preference passes null to parse. Its source is then compared against
                // the proposed one.
                DmaConsentSettings storedSettings = DmaConsentSettings.parse(preferences2.getSharedPreferences().getString("dma_consent_settings", null));
                // The proposed settings replace the stored ones only when ConsentRules lets their
                // source override; otherwise they are logged at notice level and dropped.
                if (ConsentRules.canOverride(consentSettings.source, storedSettings.source)) {
                    SharedPreferences.Editor editor = preferences2.getSharedPreferences().edit();
                    editor.putString("dma_consent_settings", consentSettings.serialized);
                    // apply() writes the preference asynchronously, so the log and service update
                    // below do not wait on disk.
                    editor.apply();
                    ((AnalyticsManager) this.target).getLogger().verbose.logArg(this.payload, "Setting DMA consent(FE)");
                    RemoteServiceClient serviceClient = ((AnalyticsManager) this.target).getServiceClient();
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkComponentInitialized();
                    // When no remote service is in use, or its version is at least 241200, a
                    // ServiceCallRunnable of kind 0 is queued. Older remote services get
                    // updateConsent(false) instead.
                    if (!serviceClient.isUsingRemoteService() || serviceClient.getUtils().getServiceVersion() >= 241200) {
                        RemoteServiceClient serviceClient2 = ((AnalyticsManager) this.target).getServiceClient();
                        serviceClient2.checkOnWorkerThread();
                        serviceClient2.checkComponentInitialized();
                        serviceClient2.enqueue(new ServiceCallRunnable(serviceClient2, 0));
                        return;
                    }
                    ((AnalyticsManager) this.target).getServiceClient().updateConsent(false);
                    return;
                }
                ((AnalyticsManager) this.target).getLogger().notice.logArg(((DmaConsentSettings) this.payload).source, "Lower precedence consent source ignored, proposed source");
                return;
            case 6:
                ((AnalyticsManager) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 7:
                RemoteServiceClient serviceClient3 = (RemoteServiceClient) this.target;
                MeasurementServiceApi service = serviceClient3.service;
                // With no bound service the screen update is logged as failed and dropped, not
                // retried.
                if (service == null) {
                    serviceClient3.getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenInfo = (ScreenInfo) this.payload;
                    // A null payload still makes the call, with id 0 and null name and class.
                    if (screenInfo == null) {
                        service.setCurrentScreen(0L, null, null, ((RemoteServiceClient) this.target).getContext().getPackageName());
                    } else {
                        service.setCurrentScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass, ((RemoteServiceClient) this.target).getContext().getPackageName());
                    }
                    ((RemoteServiceClient) this.target).recordActivity();
                    return;
                } catch (RemoteException e) {
                    ((RemoteServiceClient) this.target).getLogger().error.logArg(e, "Failed to send current screen to the service");
                    return;
                }
            case 8:
                RemoteServiceClient serviceClient4 = ((ServiceConnectionHandler) this.target).client;
                ComponentName componentName = (ComponentName) this.payload;
                serviceClient4.checkOnWorkerThread();
                // Acts only while a service reference is held, so a second disconnect for the same
                // connection does nothing. The reference is cleared before onDisconnected runs.
                if (serviceClient4.service != null) {
                    serviceClient4.service = null;
                    serviceClient4.getLogger().verbose.logArg(componentName, "Disconnected from device MeasurementService");
                    serviceClient4.checkOnWorkerThread();
                    serviceClient4.onDisconnected();
                    return;
                }
                return;
            case 9:
                ((ToolbarMenuHelper) this.payload).ensureInitialized();
                ToolbarMenuHelper queueHelper = (ToolbarMenuHelper) this.payload;
                Runnable runnable = (Runnable) this.target;
                queueHelper.getScheduler().checkOnWorkerThread();
                // The list is created on first use; the runnable is appended and then the whole
                // pending list is run.
                if (queueHelper.pendingTasks == null) {
                    queueHelper.pendingTasks = new ArrayList<>();
                }
                queueHelper.pendingTasks.add(runnable);
                ((ToolbarMenuHelper) this.payload).runPendingTasks();
                return;
            case 10:
                ToolbarMenuHelper startupHelper = (ToolbarMenuHelper) this.target;
                startupHelper.getScheduler().checkOnWorkerThread();
                // Components are built in a fixed order and stored on the helper, so later ones
                // can reach earlier ones through it.
                startupHelper.errorHandler = new ErrorHandler(startupHelper);
                MessageBarHolder messageBarHolder = new MessageBarHolder(startupHelper);
                messageBarHolder.initialize();
                startupHelper.messageBarHolder = messageBarHolder;
                AppSettings appSettings = startupHelper.getAppSettings();
                RemoteConfig remoteConfig = startupHelper.remoteConfig;
                Checks.checkNotNull(remoteConfig);
                appSettings.remoteConfig = remoteConfig;
                UploadStateStore uploadStateStore = new UploadStateStore(startupHelper);
                uploadStateStore.initialize();
                startupHelper.uploadStateStore = uploadStateStore;
                UploadAlarm uploadAlarm = new UploadAlarm(startupHelper);
                uploadAlarm.initialize();
                startupHelper.uploadAlarm = uploadAlarm;
                UploadPlanner uploadPlanner = new UploadPlanner(startupHelper);
                uploadPlanner.initialize();
                startupHelper.uploadPlanner = uploadPlanner;
                UploadBatcher uploadBatcher = new UploadBatcher(startupHelper);
                uploadBatcher.initialize();
                startupHelper.uploadBatcher = uploadBatcher;
                startupHelper.networkUploader = new NetworkUploader(startupHelper);
                // A count mismatch is only logged. Startup still continues and initialized is set
                // to true below.
                if (startupHelper.initializedComponentCount != startupHelper.expectedComponentCount) {
                    startupHelper.getLogger().error.logArgs(startupHelper.initializedComponentCount, startupHelper.expectedComponentCount, "Not all upload components initialized");
                }
                startupHelper.initialized = true;
                startupHelper.getScheduler().checkOnWorkerThread();
                MessageBarHolder messageBarHolder2 = startupHelper.messageBarHolder;
                ToolbarMenuHelper.requireInitialized(messageBarHolder2);
                messageBarHolder2.prepareStorage();
                MessageBarHolder messageBarHolder3 = startupHelper.messageBarHolder;
                ToolbarMenuHelper.requireInitialized(messageBarHolder3);
                messageBarHolder3.checkOnWorkerThread();
                messageBarHolder3.checkReady();
                // Stale trigger URI cleanup runs only when the database file already exists and
                // the age flag is nonzero.
                if (messageBarHolder3.getContext().getDatabasePath("google_app_measurement.db").exists()) {
                    ConfigFlag staleAgeFlag = Flags.STALE_TRIGGER_URI_AGE;
                    long maxAge = ((Long) staleAgeFlag.get(null)).longValue();
                    if (maxAge != 0) {
                        SQLiteDatabase database = messageBarHolder3.getWritableDatabase();
                        ((SystemClockSource) messageBarHolder3.getClock()).getClass();
                        // Rows whose timestamp differs from now by more than the flag value in
                        // either direction are deleted. Example: with 1000 and now 5000, rows at
                        // 3900 and 6100 go and a row at 4500 stays.
                        int deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleAgeFlag.get(null))});
                        if (deleted > 0) {
                            messageBarHolder3.getLogger().verbose.logArg(Integer.valueOf(deleted), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                if (startupHelper.uploadStateStore.initTime.a_4() == 0) {
                    zm1 initTime = startupHelper.uploadStateStore.initTime;
                    ((SystemClockSource) startupHelper.getClock()).getClass();
                    initTime.c(System.currentTimeMillis());
                }
                // Runs last, after every component is wired and stale rows are cleared.
                startupHelper.finishStartup();
                return;
            case 11:
                // A canceled source task cancels the result task without calling the continuation.
                if (((TaskImpl) this.payload).canceled) {
                    ((TaskContinuation) this.target).resultTask.trySetCanceled();
                    return;
                }
                Object continuationResult;
                try {
                    // Whatever the continuation returns, null included, becomes the result task's
                    // value.
                    continuationResult = ((TaskContinuation) this.target).continuation.apply((TaskImpl) this.payload);
                } catch (TaskExecutionException e) {
                    // The wrapper is unwrapped when its cause is an Exception; a cause that is an
                    // Error, or no cause, stores the wrapper itself.
                    if (e.getCause() instanceof Exception) {
                        TaskImpl resultTask = ((TaskContinuation) this.target).resultTask;
                        Exception cause = (Exception) e.getCause();
                        resultTask.setException(cause);
                        return;
                    }
                    TaskImpl resultTask = ((TaskContinuation) this.target).resultTask;
                    resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    TaskImpl resultTask = ((TaskContinuation) this.target).resultTask;
                    resultTask.setException(e);
                    return;
                }
                ((TaskContinuation) this.target).resultTask.setResult(continuationResult);
                return;
            case 12:
                TaskImpl continuationTask;
                try {
                    // The continuation must return a task; the result task then follows that
                    // task's outcome instead of a plain value.
                    continuationTask = (TaskImpl) ((TaskContinuation) this.target).continuation.apply((TaskImpl) this.payload);
                } catch (TaskExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        TaskImpl resultTask = ((TaskContinuation) this.target).resultTask;
                        Exception cause = (Exception) e.getCause();
                        resultTask.setException(cause);
                        return;
                    }
                    TaskImpl resultTask = ((TaskContinuation) this.target).resultTask;
                    resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    TaskImpl resultTask = ((TaskContinuation) this.target).resultTask;
                    resultTask.setException(e);
                    return;
                }
                // A null task fails with a NullPointerException instead of leaving the result task
                // pending forever.
                if (continuationTask == null) {
                    ((TaskContinuation) this.target).setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The target is registered as success, failure and cancel listener on the returned
                // task, using the immediate executor, so it is notified on whichever thread
                // completes that task.
                DirectExecutor executor = TaskRunners.IMMEDIATE;
                continuationTask.addSuccessListener(executor, (TaskContinuation) this.target);
                continuationTask.addFailureListener(executor, (TaskContinuation) this.target);
                continuationTask.listenerQueue.add(new TaskCallback(executor, (CancelListener) this.target));
                // Without this, a task that has already finished would never notify the listeners
                // just added.
                continuationTask.flushIfComplete();
                return;
            case 13:
                notifyComplete();
                return;
            case 14:
                notifyFailure();
                return;
            case 15:
                // The listener is read and called under the callback handle's lock, and a null
                // listener is skipped.
                synchronized (((TaskCallback) this.target).handle) {
                    TaskCallback callback = (TaskCallback) this.target;
                    SuccessListener onSuccessListener = (SuccessListener) callback.listener;
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(((TaskImpl) this.payload).getResult());
                    }
                }
                return;
            case 16:
                TaskImpl thenTask;
                try {
                    // The handle here is the ResultContinuation; it receives the source task's
                    // result and returns the next task.
                    thenTask = ((ResultContinuation) ((TaskCallback) this.target).handle).then(((TaskImpl) this.payload).getResult());
                } catch (TaskExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskCallback) this.target).setException((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskCallback) this.target).setException(e);
                        return;
                    }
                } catch (CancellationException cancelled) {
                    ((TaskCallback) this.target).setCanceled();
                    return;
                } catch (Exception e) {
                    ((TaskCallback) this.target).setException(e);
                    return;
                }
                // A null task fails the callback here, as in kind 12.
                if (thenTask == null) {
                    ((TaskCallback) this.target).setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectExecutor executor2 = TaskRunners.IMMEDIATE;
                thenTask.addSuccessListener(executor2, (TaskCallback) this.target);
                thenTask.addFailureListener(executor2, (TaskCallback) this.target);
                thenTask.listenerQueue.add(new TaskCallback(executor2, (CancelListener) this.target));
                thenTask.flushIfComplete();
                return;
            case 17:
                // Any Exception is stored as is. Any other Throwable is wrapped in a
                // RuntimeException, so the task always ends with an Exception and never leaves run
                // by throwing.
                try {
                    ((TaskImpl) this.payload).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    ((TaskImpl) this.payload).setException(e);
                    return;
                } catch (Throwable th) {
                    ((TaskImpl) this.payload).setException(new RuntimeException(th));
                    return;
                }
            case 18:
                try {
                    // An ExecutionException passes its cause to onFailure, while a
                    // RuntimeException or Error is passed directly; either way the success path
                    // below is skipped.
                    FutureUtils.getDone((Future) this.payload);
                } catch (ExecutionException e) {
                    ((MeasurementCallback) this.target).onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    ((MeasurementCallback) this.target).onFailure(e);
                    return;
                }
                MeasurementCallback registration = (MeasurementCallback) this.target;
                ((AnalyticsManager) registration.owner).checkOnWorkerThread();
                // With the flag on, the URI's timestamp is saved for its source. Kind 1 then skips
                // later URIs from that source whose timestamp is equal or older.
                if (((AnalyticsManager) registration.owner).getConfig().isEnabled(null, Flags.TRIGGER_URI_REGISTRATION)) {
                    SparseArray<Long> timestamps2 = ((AnalyticsManager) registration.owner).getPreferences().getTriggerUriTimestamps();
                    TriggerUri registeredUri = (TriggerUri) registration.value;
                    timestamps2.put(registeredUri.source, Long.valueOf(registeredUri.timestamp));
                    ((AnalyticsManager) registration.owner).getPreferences().setTriggerUriTimestamps(timestamps2);
                    AnalyticsManager analytics5 = (AnalyticsManager) registration.owner;
                    // In-progress is cleared and the backoff reset to 1 before the queue is
                    // processed, so the next URI can start at once.
                    analytics5.triggerUriRegistrationInProgress = false;
                    analytics5.triggerUriBackoff = 1;
                    analytics5.getLogger().debug.logArg(((TriggerUri) registration.value).uri, "Successfully registered trigger URI");
                    ((AnalyticsManager) registration.owner).processTriggerUriQueue();
                    return;
                }
                // With the flag off, only the in-progress mark is cleared; stored timestamps and
                // the backoff stay as they were.
                AnalyticsManager analytics6 = (AnalyticsManager) registration.owner;
                analytics6.triggerUriRegistrationInProgress = false;
                analytics6.processTriggerUriQueue();
                ((AnalyticsManager) registration.owner).getLogger().debug.logArg(((TriggerUri) registration.value).uri, "registerTriggerAsync ran. uri");
                return;
            case 19:
                com.elvetor.app.util.VolleyUtils.fail(this.payload);
                throw null;
            // The unmatched message code is included in the error text.
            case 20:
                Message message = (Message) this.payload;
                int what = message.what;
                StringBuilder sb = new StringBuilder("Unknown handler message received: ");
                sb.append(what);
                throw new AssertionError(sb.toString());
            case 21:
                // Wraps the payload so it can be thrown from run(), which declares no checked
                // exceptions.
                throw new RuntimeException((Exception) this.payload);
            case 22:
                StringBuilder sb2 = new StringBuilder("Unhandled stats message.");
                sb2.append(((Message) this.payload).what);
                throw new AssertionError(sb2.toString());
            default:
                // Runs queued tasks in a row; after 16 it hands itself back to the delegate when that one needs a dispatch.
                int ranCount = 0;
                // Example: with 20 queued tasks and shouldDispatch true, 16 tasks run, task 17
                // becomes the payload, and this runnable is re-dispatched to run it.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        // The throwable is handed to a handler with EmptyContext, so one failing
                        // task does not stop the drain.
                        com.bumptech.glide.d_2.t(EmptyContext.INSTANCE, th);
                    }
                    BoundedDispatcher dispatcher = (BoundedDispatcher) this.target;
                    Runnable nextTask = dispatcher.nextTask();
                    // An empty queue ends the run without re-dispatching.
                    if (nextTask == null) {
                        return;
                    }
                    this.payload = nextTask;
                    ranCount++;
                } while (ranCount < 16 || !((BoundedDispatcher) this.target).delegate.shouldDispatch());
                BoundedDispatcher owner = (BoundedDispatcher) this.target;
                owner.delegate.dispatch(owner, this);
                return;
        }
    }

    /**
     * Same fields as the (payload, target, kind) constructor; with both objects typed as Object,
     * callers must use the argument order that matches each.
     */
    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 9, which queues the runnable on the helper and then runs the helper's pending
     * tasks.
     */
    public DispatchRunnable(ToolbarMenuHelper helper, Runnable runnable) {
        this.kind = 9;
        this.payload = helper;
        this.target = runnable;
    }

    public DispatchRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 18:
                ToStringBuilder builder = new ToStringBuilder(DispatchRunnable.class.getSimpleName(), 0);
                MeasurementCallback callback = (MeasurementCallback) this.target;
                ValueNode node = new ValueNode();
                ((ValueNode) builder.tail).next = node;
                builder.tail = node;
                node.value = callback;
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The failed task must hold an exception, since checkNotNull rejects a null one; call this
     * only for failed tasks.
     */
    private final void notifyFailure() {
        synchronized (((TaskCallback) this.target).handle) {
            FailureListener failureListener = (FailureListener) ((TaskCallback) this.target).listener;
            if (failureListener != null) {
                TaskImpl task = (TaskImpl) this.payload;
                Exception exception = task.getException();
                Checks.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    /**
     * The task itself goes to the listener, whatever its outcome.
     */
    private final void notifyComplete() {
        synchronized (((TaskCallback) this.target).handle) {
            CompleteListener completeListener = (CompleteListener) ((TaskCallback) this.target).listener;
            if (completeListener != null) {
                TaskImpl task = (TaskImpl) this.payload;
                completeListener.onComplete(task);
            }
        }
    }
}

/*
 * Runs startup initializers once per process. discoverAndInitialize scans a metadata Bundle for
 * class-name keys whose value equals the androidx_startup string, keeps those that implement
 * Initializer and passes each to doInitialize. doInitialize builds the initializer, initializes
 * its dependencies depth-first, then caches what create returns in the initialized map, so a later
 * request for the same class gets the cached object. The singleton is built lazily with
 * double-checked locking on LOCK.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.q_2;

import com.elvetor.app.R;
import com.bumptech.glide.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed object.
     */
    public static volatile AppInitializer instance;
    public static final Object LOCK = new Object();
    /**
     * The application context is kept rather than the caller's, so the static singleton does not
     * hold on to an activity.
     */
    public final Context appContext;
    /**
     * Grows with each discoverAndInitialize call and is never cleared here.
     */
    public final HashSet discoveredClasses;
    /**
     * Maps each initializer class to what its create returned. A present key means done, even when
     * the stored value is null, because containsKey is what gets checked.
     */
    public final HashMap<Class<?>, Object> initialized;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Only the first caller's context is used, and later context arguments are ignored once
     * instance is set.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String metadataValue = this.appContext.getString(R.string.androidx_startup);

        // A null bundle does nothing.
        if (bundle != null) {
            try {
                // Classes currently being initialized, used to detect dependency cycles.
                HashSet<Class<?>> initializing = new HashSet();
                Iterator<String> keys = bundle.keySet()
                        .iterator();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // Only entries whose value equals the metadata string count. A key with a
                    // non-string value gives null from getString and is skipped.
                    if (metadataValue.equals(bundle.getString(key, null))) {
                        // A listed class that does not exist throws ClassNotFoundException, which
                        // is rethrown wrapped in q_2.
                        Class<?> initializerClass = Class.forName(key);

                        // Classes that exist but do not implement Initializer are skipped without
                        // error.
                        if (Initializer.class.isAssignableFrom(initializerClass)) {
                            this.discoveredClasses.add(initializerClass);
                        }
                    }
                }

                // One initializing set is shared by the whole pass, so a cycle anywhere is caught.
                // Each class removes itself on success, so the set is empty again between
                // top-level calls.
                for (Object discovered : this.discoveredClasses) {
                    this.doInitialize((Class<?>) discovered, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new q_2(e);
            }
        }
    }

    public final Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
        boolean traceEnabled = e_2.t();

        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // Suppose A depends on B and B depends on A: A is added, then B, then B asks for A,
            // which is still in the set, so this throws. Each enclosing call then rethrows it
            // wrapped in q_2.
            if (initializing.contains(component)) {
                throw new IllegalStateException(
                        String.format(
                                "Cannot initialize %s. Cycle detected.", component.getName()));
            }

            Object result;
            if (!this.initialized.containsKey(component)) {
                initializing.add(component);

                try {
                    // Each initializer needs a no-argument constructor. Any failure here, in a
                    // dependency or in create is rethrown wrapped in q_2.
                    Initializer initializer =
                            (Initializer) component.getDeclaredConstructor().newInstance();

                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object dependency : dependencies) {
                            Class<?> clazz = (Class<?>) dependency;
                            // Dependencies already initialized are skipped. Their results are not
                            // passed on, and create gets only the application context.
                            if (!this.initialized.containsKey(clazz)) {
                                this.doInitialize(clazz, initializing);
                            }
                        }
                    }

                    Object instance = initializer.create(this.appContext);

                    // Removed only on success, and on failure the exception ends the pass.
                    initializing.remove(component);
                    this.initialized.put(component, instance);
                    result = instance;

                } catch (Throwable throwable) {
                    throw new q_2(throwable);
                }

            } else {
                result = this.initialized.get(component);
            }
            return result;

        } finally {
            Trace.endSection();
        }
    }
}

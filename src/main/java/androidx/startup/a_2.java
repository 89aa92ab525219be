/*
 * Finds startup components listed in a content provider's metadata and runs each one after its
 * declared dependencies, caching each result by class. a() reads the metadata of
 * InitializationProvider from the package manager and hands it to b(Bundle). b(Bundle) keeps the
 * keys whose value equals the METADATA_VALUE string and whose class implements Initializer, then
 * calls d() for each one. d() builds a component through its no-argument constructor, runs its
 * dependencies first and stores what it returns in map a. e(Context) gives the shared instance,
 * and c() and f() run one component on demand.
 */
package androidx.startup;

import startup.Initializer;
import startup.StartupConstants;
import startup.StartupException;

import tracing.Trace;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages the initialization of {@link Initializer}s.
 */
public final class a_2 {

    /**
     * Lock for creating the singleton and for on-demand initialization in c(); a() and b() do not
     * take it.
     */
    private static final Object e = new Object();
    /**
     * Written only inside the lock in e(); volatile, so a thread that skips the lock still sees a
     * fully built instance.
     */
    private static volatile a_2 d;
    final Context c;
    /**
     * Filled only by b() from metadata, so g() is false for components that only ever ran through
     * c().
     */
    final Set<Class<? extends Initializer<?>>> b;
    /**
     * Maps a component class to the value its initializer returned, which may be null, so d()
     * tests containsKey rather than null.
     */
    final Map<Class<?>, Object> a;

    @SuppressWarnings("unchecked")
    a_2(Context context) {
        // Keeping the application context means the long-lived singleton holds no shorter-lived
        // context.
        c = context.getApplicationContext();
        b = new HashSet<>();
        a = new HashMap<>();
    }

    /**
     * Initializes a component after its dependencies, failing when a dependency cycle is found.
     */
    @SuppressWarnings("unchecked")
    private <T> T d(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        Object initialized;
        boolean isTracingEnabled = Trace.d();
        try {
            if (isTracingEnabled) {
                String section = component.getSimpleName();
                Trace.a(section);
            }

            // The set holds the components on the current dependency path. Example: A depends on B
            // and B on A; d(A) adds A, d(B) adds B, then d(A) finds A already present and throws.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }

            if (a.containsKey(component)) {
                initialized = a.get(component);
            } else {
                initializing.add(component);
                try {
                    Initializer<?> initializer = component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.a();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!a.containsKey(clazz)) {
                                d(clazz, initializing);
                            }
                        }
                    }
                    // Every dependency has finished before this line, so its result is already in
                    // a when this initializer runs.
                    initialized = initializer.b(c);
                    initializing.remove(component);
                    a.put(component, initialized);
                } catch (Throwable throwable) {
                    // The nested d() calls run inside this try, so a cycle found deeper down also
                    // comes out wrapped in a StartupException.
                    throw new StartupException(throwable);
                }
            }
        } finally {
            Trace.b();
        }
        return (T) initialized;
    }

    /**
     * Returns the singleton instance.
     */
    public static a_2 e(Context context) {
        // The context is used only on the first call; later calls return the existing instance
        // whatever they pass.
        if (d == null) {
            synchronized (e) {
                if (d == null) {
                    d = new a_2(context);
                }
            }
        }
        return d;
    }

    /**
     * Discovers {@link Initializer}s within the {@link InitializationProvider} metadata and
     * initializes them.
     */
    void a() {
        try {
            Trace.a("Startup");
            ComponentName provider = new ComponentName(c.getPackageName(),
                    InitializationProvider.class.getName());
            ProviderInfo providerInfo = c.getPackageManager()
                    .getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            b(metadata);

        } catch (PackageManager.NameNotFoundException exception) {
            throw new StartupException(exception);
        } finally {
            Trace.b();
        }
    }

    /**
     * Discovers {@link Initializer} components within {@link InitializationProvider} metadata.
     * @param metadata The metadata bundle.
     */
    @SuppressWarnings("unchecked")
    void b(Bundle metadata) {
        String startup = c.getString(StartupConstants.METADATA_VALUE);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    // Keys with another value are skipped, and with the null default a non-string
                    // value never matches.
                    if (startup.equals(value)) {
                        Class<?> componentClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(componentClass)) {
                            b.add((Class<? extends Initializer<?>>) componentClass);
                        }
                    }
                }
                // All components share one initializing set, and d() skips any that an earlier
                // component already pulled in as a dependency.
                for (Class<? extends Initializer<?>> component : b) {
                    d(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Initializes an {@link Initializer} component specified by its class.
     */
    @SuppressWarnings("unchecked")
    <T> T c(Class<? extends Initializer<?>> component) {
        synchronized (e) {
            Object result = a.get(component);
            // A cached null also reaches d(), which finds the key with containsKey and returns
            // null without running the initializer again.
            if (result == null) {
                result = d(component, new HashSet<>());
            }
            return (T) result;
        }
    }

    /**
     * Retrieves the instance that the {@link Initializer#b(Context)} method of the component
     * returned.
     *
     * @param component The component.
     */
    public <T> T f(Class<? extends Initializer<T>> component) {
        return c(component);
    }

    /**
     * Checks if the component has been discovered in the metadata.
     *
     * @param component The component.
     */
    public boolean g(Class<? extends Initializer<?>> component) {
        return b.contains(component);
    }
}

/*
 * Creates the Main dispatcher once, while the class initialises its static field.
 * dispatcherFromFactory builds a one-element iterator of LooperDispatcherFactory, passes it
 * through SequenceWrapper and OnceSequence, keeps the first element and drains the rest. With a
 * factory present, it wraps a dispatcher built from the main Looper in MainDispatcher. Without a
 * factory or a main looper, it calls Failures.fail and returns null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherHolder
{

    /**
     * Set during class initialisation, so an exception thrown by dispatcherFromFactory surfaces
     * the first time this class is initialised.
     */
    public static final MainDispatcher mainDispatcher = dispatcherFromFactory();

    private static MainDispatcher dispatcherFromFactory()
    {
        try {
            System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            // The property is optional
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new LooperDispatcherFactory[]{new LooperDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the list is rethrown as ServiceConfigurationError,
            // keeping the original as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        SequenceWrapper sequence = new SequenceWrapper(iterator, (byte) 1);
        Iterator factories = SequenceUtils.asIterable(new OnceSequence(sequence)).iterator();
        Object factory;
        if (!factories.hasNext()) {
            factory = null;
        } else {
            // The first factory is used; the remaining ones are only consumed
            factory = factories.next();
            if (factories.hasNext()) {
                do {
                    factories.next();
                } while (factories.hasNext());
            }
        }

        if (factory != null) {
            Looper looperMain = Looper.getMainLooper();

            // A null main looper goes to Failures.fail instead of being wrapped.
            if (looperMain != null) {
                return new MainDispatcher(HandlerDispatchers.fromLooper(looperMain));
            }

            Failures.fail("The main looper is not available");
            return null;
        } else {
            Failures.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            return null;
        }
    }

}

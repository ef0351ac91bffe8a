package com.solmevia.imdsk;

import com.solmevia.imdsk.server.BackendStandIn;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host, with the backend stand-in: it is started once per JVM (outside the
 * sandboxes, so every test talks to the same one) and the app is pointed at it through the
 * imdsk.api.host setting before MyApp reads its hosts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final BackendStandIn BACKEND = BackendStandIn.start(0);

    static {
        System.setProperty("imdsk.api.host", BACKEND.url());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.solmevia.imdsk.server")
                .build();
    }
}

package com.solmevia.imdsk;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.engine.MessageChatEngine;
import com.solmevia.imdsk.http.net.HTTPCaller;
import com.solmevia.imdsk.server.BackendStandIn;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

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
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Robolectric empties the main looper after each test, but EventBus's main-thread poster (a
     * static singleton) believes its dropped message is still coming and never sends another: the
     * next test would get no onEventMainThread at all. Before each test, the poster starts over.
     * ButterKnife's click debouncer is the same kind of switch: it is turned back on by a posted
     * message, so it starts on.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                Object poster = field(de.greenrobot.event.EventBus.class, "mainThreadPoster")
                        .get(de.greenrobot.event.EventBus.getDefault());
                synchronized (poster) {
                    Object queue = field(poster.getClass(), "queue").get(poster);
                    field(queue.getClass(), "head").set(queue, null);
                    field(queue.getClass(), "tail").set(queue, null);
                    field(poster.getClass(), "handlerActive").setBoolean(poster, false);
                }
                field(butterknife.internal.DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Work the test started (requests on the app's pools, the user-info worker) may still be
         * running: it finishes and its answers arrive while this test's app is still there. Then the
         * app's singletons and EventBus's subscriptions, which hold this test's application and
         * screens, go; the next test's MyApp.onCreate makes them again, as at a real start.
         */
        @Override
        public void afterTest(Method method) {
            try {
                Thread.setDefaultUncaughtExceptionHandler(null); // MyApp's would end the whole JVM
                ThreadPoolExecutor http = (ThreadPoolExecutor) field(HTTPCaller.class, "mExecutor").get(HTTPCaller.getInstance());
                Object bus = de.greenrobot.event.EventBus.getDefault();
                ThreadPoolExecutor async = (ThreadPoolExecutor) field(bus.getClass(), "executorService").get(bus);
                for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                    settleMainLooper();
                    if (http.getActiveCount() == 0 && async.getActiveCount() == 0) break;
                }
                settleMainLooper();
                UserInfoManager users = UserInfoManager.getInstance();
                if (users != null) {
                    HandlerThread worker = (HandlerThread) field(UserInfoManager.class, "mWorkThread").get(users);
                    if (worker != null) {
                        worker.quitSafely();
                        worker.join(10000);
                    }
                    users.closeDB();
                }
                MessageChatEngine chat = (MessageChatEngine) field(MessageChatEngine.class, "sInstance").get(null);
                if (chat != null) chat.closeEngine();
                for (String c : new String[]{"control.RongContext", "control.UserInfoManager", "control.engine.MessageChatEngine",
                        "control.engine.AppInitEngine", "control.engine.ShareModuleEngine", "util.emoji.EmoticonUtil",
                        "net.async.AsyncTaskManager", "broadcast.BroadcastManager"}) {
                    field(Class.forName("com.solmevia.imdsk." + c), "sInstance").set(null, null);
                }
                for (String m : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                    ((java.util.Map<?, ?>) field(bus.getClass(), m).get(bus)).clear();
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method);
        }

        /** Late answers land on screens the test has left: what they do there is no longer its concern. */
        private static void settleMainLooper() {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException ignored) {
            }
        }

        private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.solmevia.imdsk.server")
                .build();
    }
}

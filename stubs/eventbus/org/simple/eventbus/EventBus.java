/*
 * Stand-in for AndroidEventBus (org.simple.eventbus.EventBus), which no registry serves.
 * A small working bus: register(obj) collects the obj's methods (its class and superclasses,
 * framework classes skipped) annotated with @Subscriber that take one parameter; post(event, tag)
 * delivers to every registered method whose tag equals the tag and whose parameter type accepts
 * the event (primitive parameters accept their boxed type). Subscribers are held weakly, as in
 * the library. ThreadMode.MAIN runs on the main looper (at once when already on it),
 * ThreadMode.POST in the posting thread, ThreadMode.ASYNC on a background thread.
 * An exception thrown by a subscriber is logged, not rethrown, as the library does.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike AndroidEventBus, this stub has no sticky events: there is no registerSticky or
 * postSticky.
 */
public final class EventBus {

    /** The tag of @Subscriber methods and posts that name none. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final String TAG = "EventBus";
    private static volatile EventBus sDefault;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<Subscription>();
    private Handler mMainHandler;
    private ExecutorService mAsyncExecutor;

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Adds the subscriber's @Subscriber methods; registering the same object again adds nothing. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            removeCleared();
            for (Subscription s : mSubscriptions) {
                if (s.get() == subscriber) {
                    return;
                }
            }
            Set<String> seen = new HashSet<String>();
            Class<?> cls = subscriber.getClass();
            while (cls != null && !isFrameworkClass(cls.getName())) {
                for (Method m : cls.getDeclaredMethods()) {
                    Subscriber ann = m.getAnnotation(Subscriber.class);
                    if (ann == null || m.getParameterTypes().length != 1 || Modifier.isStatic(m.getModifiers())) {
                        continue;
                    }
                    Class<?> param = m.getParameterTypes()[0];
                    // An overriding method already taken from a subclass is not added twice.
                    if (!seen.add(m.getName() + "(" + param.getName() + ")" + ann.tag())) {
                        continue;
                    }
                    m.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, m, box(param), ann.tag(), ann.mode()));
                }
                cls = cls.getSuperclass();
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            List<Subscription> gone = new ArrayList<Subscription>();
            for (Subscription s : mSubscriptions) {
                Object o = s.get();
                if (o == null || o == subscriber) {
                    gone.add(s);
                }
            }
            mSubscriptions.removeAll(gone);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            Log.e(TAG, "post: the event is null, tag " + tag);
            return;
        }
        for (Subscription s : mSubscriptions) {
            if (s.tag.equals(tag) && s.eventType.isInstance(event)) {
                deliver(s, event);
            }
        }
    }

    private void deliver(final Subscription s, final Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                asyncExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(event);
                    }
                });
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            s.invoke(event);
                        }
                    });
                }
                break;
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null || mMainHandler.getLooper() != Looper.getMainLooper()) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private synchronized ExecutorService asyncExecutor() {
        if (mAsyncExecutor == null) {
            mAsyncExecutor = Executors.newSingleThreadExecutor();
        }
        return mAsyncExecutor;
    }

    private void removeCleared() {
        List<Subscription> gone = new ArrayList<Subscription>();
        for (Subscription s : mSubscriptions) {
            if (s.get() == null) {
                gone.add(s);
            }
        }
        mSubscriptions.removeAll(gone);
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.subscriber = new WeakReference<Object>(subscriber);
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }

        Object get() {
            return subscriber.get();
        }

        void invoke(Object event) {
            Object target = subscriber.get();
            if (target == null) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "subscriber " + method + " threw", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "cannot call " + method, e);
            }
        }
    }
}

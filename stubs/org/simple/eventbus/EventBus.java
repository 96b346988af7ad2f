package org.simple.eventbus;

// Stand-in for AndroidEventBus (org.simple:androideventbus 1.0.5.1): org.simple.eventbus.EventBus.
// post(event, tag) delivers, on the main thread, to every registered subscriber method annotated
// @Subscriber with that tag whose parameter type accepts the event (primitives match their boxes;
// a method without parameters takes any event of its tag). Methods are found on the subscriber's
// class and its superclasses, private ones included.

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static EventBus sDefault;

    private final List<Object> subscribers = new ArrayList<>();
    private Handler mainHandler;

    public static synchronized EventBus getDefault() {
        if (sDefault == null) {
            sDefault = new EventBus();
        }
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        // 同一个对象只登记一次，所以不会收到两次
        if (subscriber != null && indexOf(subscriber) < 0) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        int i = indexOf(subscriber);
        if (i >= 0) {
            subscribers.remove(i);
        }
    }

    public void post(final Object event, final String tag) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(event, tag);
            }
        });
    }

    private void dispatch(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            // 投递途中被注销的不再收到
            synchronized (this) {
                if (indexOf(subscriber) < 0) continue;
            }
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || !annotation.tag().equals(tag)) continue;
                    Class<?>[] types = method.getParameterTypes();
                    if (types.length > 1 || (types.length == 1 && !box(types[0]).isInstance(event))) continue;
                    // an overridden method is called once, through the subclass
                    if (!seen.add(method.getName() + Arrays.toString(types))) continue;
                    invoke(method, subscriber, types.length == 0 ? new Object[0] : new Object[]{event});
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object[] args) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Class<?> box(Class<?> type) {
        // int -> Integer, boolean -> Boolean, ...
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == subscriber) return i;
        }
        return -1;
    }
}

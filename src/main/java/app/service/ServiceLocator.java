/*
 * Static shortcuts to the shared DiContainer instance and to resolving a type from it.
 */
package app.service;

import core.service.di.DiContainer;

public class ServiceLocator {
    public static DiContainer getContainer() {
        return DiContainer.getInstance();
    }

    public static <T> T resolve(Class<T> type) {
        return getContainer().resolve(type);
    }
}

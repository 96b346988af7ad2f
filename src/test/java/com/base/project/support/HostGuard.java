package com.base.project.support;

import java.security.Permission;

/**
 * Stands between a test and the JVM while a job runs: System.exit throws instead of ending the
 * test run, and a connection off the loopback is refused before any lookup, as on a phone with no
 * network (an SDK that calls its own service gets its own "no network" answer).
 */
public final class HostGuard extends SecurityManager {

    /** What System.exit throws while the guard is in. */
    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * On Java 18 and later, setSecurityManager throws UnsupportedOperationException unless
     * java.security.manager=allow is set.
     */
    @SuppressWarnings("removal")
    public static void install() {
        System.setSecurityManager(new HostGuard());
    }

    @SuppressWarnings("removal")
    public static void uninstall() {
        // Only this guard is removed. A security manager installed by something else stays.
        if (System.getSecurityManager() instanceof HostGuard) {
            System.setSecurityManager(null);
        }
    }

    /**
     * Every other permission is allowed, including the setSecurityManager(null) call in uninstall.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int status) {
        // The status is kept so a test can assert on the code the app tried to exit with.
        throw new Exit(status);
    }

    @Override
    public void checkConnect(String host, int port) {
        // Host lookups also pass through here, so a hostname other than localhost is refused
        // before any DNS query. "127." covers any 127.x.x.x literal.
        if (!host.startsWith("127.") && !host.equals("localhost") && !host.equals("::1")) {
            throw new SecurityException("no network here: " + host);
        }
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        // The context-taking form applies the same rule.
        checkConnect(host, port);
    }
}

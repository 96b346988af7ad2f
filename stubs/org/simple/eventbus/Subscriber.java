package org.simple.eventbus;

// Stand-in for AndroidEventBus (org.simple:androideventbus 1.0.5.1): org.simple.eventbus.Subscriber.
// Marks a subscriber method; events posted under the same tag are delivered to it on the main thread.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Unlike AndroidEventBus, there is no mode(), so every delivery goes to the main thread.
     */
    String tag() default "default_tag";
}

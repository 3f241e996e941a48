package com.ks.client.ads;

import java.lang.reflect.Field;

/**
 * Reads and writes private fields; the owner is a class for a static field. The shell, adapters
 * and stand-ins keep process-wide statics (SdkManager's bridge, the singletons, the config
 * holders) that Robolectric does not reset between tests, so each test class sets the ones it
 * relies on back to their start values here.
 */
public class Reflect {
    private static Field field(Object owner, String name) throws ReflectiveOperationException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh shell: no bridge, no SdkManager or AdSdk instance, the default implementation. */
    public static void resetShell() {
        set(SdkManager.class, "sdk", null);
        set(SdkManager.class, "instance", null);
        set(AdSdk.class, "instance", null);
        SdkImplHolder.implClass = SdkImpl.class;
    }
}

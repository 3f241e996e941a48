/*
 * Lets callbacks travel through a plain Map. A caller invokes get with an Object array whose first
 * element is an Integer event id and whose remaining elements are the arguments, and get passes
 * them to the subclass's dispatch. The other Map methods store nothing and return zero, false,
 * null or empty collections.
 */
package com.ks.client.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Callback 基类
 */
abstract class CallbackMap implements Map {
    public abstract Object dispatch(int id, CallbackMap.Args args);

    @Override
    public Object get(Object key) {
        // Any key that is not an Object array yields null without dispatching. For {5, 2},
        // dispatch gets id 5 and Args holding {2}. A one-element array leaves Args with a null
        // array, and a null or non-Integer first element throws on the cast or unboxing.
        if (key instanceof Object[]) {
            Object[] event = (Object[])key;
            Object[] arguments = null;
            if (event.length > 1) {
                arguments = Arrays.copyOfRange(event, 1, event.length);
            }
            return dispatch((Integer) event[0], new Args(arguments));
        }
        return null;
    }
    
    static class Args {
        private final Object[] values;

        private Args(Object... values) {
            this.values = values;
        }

        /**
         * An unchecked cast to whatever type the caller assigns. A mismatched type throws
         * ClassCastException at the assignment, and an index past the end throws.
         */
        public <T> T get(int position) {
            return (T) values[position];
        }
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        return false;
    }

    @Override
    public Object put(Object key, Object value) {
        return null;
    }

    @Override
    public Object remove(Object key) {
        return null;
    }

    @Override
    public void putAll(Map m) {

    }

    @Override
    public void clear() {

    }

    @Override
    public Set keySet() {
        return new HashSet();
    }

    @Override
    public Collection values() {
        return new ArrayList();
    }

    @Override
    public Set<Entry> entrySet() {
        return new HashSet<Entry>();
    }

}

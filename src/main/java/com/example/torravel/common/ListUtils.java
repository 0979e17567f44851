/*
 * Provides null-tolerant emptiness checks and min and max over Comparable collections. Every
 * method is static synchronized, so all calls lock on the class and run one at a time.
 */
package com.example.torravel.common;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class ListUtils {

    @SafeVarargs
    public static synchronized <T> boolean isEmpty(T... vaule) {
        // Called with no arguments, vaule is an empty array and the result is true.
        return (vaule == null) || (vaule.length <= 0);
    }

    /**
     * Collection判空
     */
    public static synchronized boolean isEmpty(@Nullable Collection collecion) {
        return (collecion == null) || (collecion.size() <= 0);
    }

    /**
     * Map判空
     */
    public static synchronized boolean isEmpty(@Nullable Map map) {

        return (map == null) || map.isEmpty();
    }

    public static synchronized <T extends Comparable> T min(@Nullable Collection<T> coll) {
        if (coll == null || coll.isEmpty()) {
            // Unlike isEmpty, null or empty input throws here instead of returning a value.
            throw new NoSuchElementException();
        } else {
            Iterator<T> i = coll.iterator();
            T candidate = i.next();

            while (i.hasNext()) {
                T next = i.next();
                // The strict comparison keeps the first of several equal elements, and max does
                // the same with its < 0 test. Example: for [3, 1, 1], the first 1 is returned.
                if (candidate.compareTo(next) > 0) {
                    candidate = next;
                }
            }

            return candidate;
        }
    }

    public static synchronized <T extends Comparable> T max(@Nullable Collection<T> coll) {
        if (coll == null || coll.isEmpty()) {
            throw new NoSuchElementException();
        } else {
            Iterator<T> i = coll.iterator();
            T candidate = i.next();

            while(i.hasNext()) {
                T next = i.next();
                if (candidate.compareTo(next) < 0) {
                    candidate = next;
                }
            }

            return candidate;
        }
    }
}

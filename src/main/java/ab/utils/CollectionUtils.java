/*
 * Static helpers that filter and convert lists through caller-supplied callback interfaces, plus a
 * null-tolerant emptiness test; the class cannot be instantiated.
 */
package ab.utils;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public interface Predicate<T> {
        boolean apply(T item);
    }

    public interface Function<T, R> {
        R apply(T item);
    }

    public interface ArrayFactory<R> {
        R[] newArray(int length);
    }

    /**
     * The items the predicate accepts, each converted by the function, in their order.
     */
    public static <T, R> List<R> filterAndConvert(List<T> items, Predicate<T> predicate, Function<T, R> function) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            // The function runs only on accepted items, so it never sees rejected ones; an empty
            // list gives an empty, mutable result.
            if (predicate.apply(item)) {
                result.add(function.apply(item));
            }
        }
        return result;
    }

    public static <T, R> R[] convertToArray(List<T> items, Function<T, R> converter, ArrayFactory<R> factory) {
        // The loop runs to the array's length, so the factory must return exactly items.size()
        // slots: a longer array makes items.get throw, and a shorter one drops the tail.
        R[] result = factory.newArray(items.size());
        for (int i = 0; i < result.length; i++) {
            result[i] = converter.apply(items.get(i));
        }
        return result;
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        // null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}

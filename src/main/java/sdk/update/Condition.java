/*
 * A one-method boolean test over a value of type T.
 */
package sdk.update;

public interface Condition<T> {
    boolean call(T args);
}

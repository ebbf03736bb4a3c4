/*
 * Single-method function type mapping a value of T to R.
 */
package app.account;

public interface Converter<T, R> {

    R apply(T t);
}

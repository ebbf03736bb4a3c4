/*
 * Abstract class with no members, usable only as a base type.
 */
package app.account;

public abstract class EmptyBase {
}

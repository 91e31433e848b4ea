/*
 * Empty interface with no members, usable only as a type.
 */
package messaging.network;

public interface ContextProvider {
}

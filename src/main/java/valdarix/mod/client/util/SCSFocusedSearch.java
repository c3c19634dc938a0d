/*
 * Lets callers ask an object whether its search field currently holds input focus.
 */
package valdarix.mod.client.util;

public interface SCSFocusedSearch {
    boolean scs$isSearchFocused();
}

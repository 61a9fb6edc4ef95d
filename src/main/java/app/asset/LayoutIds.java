/*
 * Holds a single fixed integer identifier as a public compile-time constant.
 */
package app.asset;

public final class LayoutIds {
    public static final int textId = 2131689639;
    
}

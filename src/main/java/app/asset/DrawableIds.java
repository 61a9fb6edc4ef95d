/*
 * Holds two fixed integer identifiers as public compile-time constants for other code.
 */
package app.asset;

public final class DrawableIds {
    public static final int colorId = 2130903097;
    public static final int iconId = 2130903695;
    
}

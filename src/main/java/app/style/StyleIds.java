/*
 * Exposes one fixed integer identifier as a public compile-time constant for reference elsewhere.
 */
package app.style;

public final class StyleIds {
    public static final int id = 2131755836;
    
}

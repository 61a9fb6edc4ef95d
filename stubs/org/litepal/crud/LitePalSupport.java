package org.litepal.crud;

/**
 * Stand-in for LitePal's model base class (LitePal is not served by the registry).
 */
public abstract class LitePalSupport {
}

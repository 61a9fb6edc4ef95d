/*
 * Pairs two fixed arrays of integer identifiers with small int constants whose values all lie
 * within those arrays' index ranges.
 */
package app.style;

public final class StyleableAttrs {
    /**
     * 0 and 1 are the only valid indices into the two-element pairAttrIds.
     */
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    
    /**
     * Values 0 through 6 span every index of the seven-element themeAttrIds.
     */
    public static final int offsetZero = 0;
    public static final int offsetOne = 1;
    public static final int offsetTwo = 2;
    
    public static final int offsetThree = 3;
    public static final int offsetFour = 4;
    public static final int offsetFive = 5;
    public static final int offsetSix = 6;
    
    public static final int[] pairAttrIds = {
            2130903500,
            2130904228
    };
    
    public static final int[] themeAttrIds = {
            16842931,
            2130903509,
            2130903510,
            2130903511,
            2130903556,
            2130903565,
            2130903566
    };
    
}

/*
 * Abstract type that exposes one shared static array holding 0 to 4 and requires subclasses to
 * implement equals.
 */
package lib.base.common.sequence;

public abstract class IndexSequence {
    public static final int[] indexes;
    static {
        indexes = new int[]{0, 1, 2, 3, 4};
    }

    /**
     * 返回indexes数组
     */
    public static int[] getIndexes() {
        return indexes;
    }

    @Override
    public abstract boolean equals(Object other);


}

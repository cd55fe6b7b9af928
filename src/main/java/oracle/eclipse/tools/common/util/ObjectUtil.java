/*
 * Compares two references with null-safety: two nulls are equal, and a null never equals a
 * non-null.
 */
package oracle.eclipse.tools.common.util;

/** Null-safe object helpers. */
public final class ObjectUtil
{
    private ObjectUtil()
    {
    }

    public static boolean equals( final Object a, final Object b )
    {
        return a == null ? b == null : a.equals( b );
    }
}

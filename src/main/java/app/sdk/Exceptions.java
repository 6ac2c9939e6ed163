/*
 * Rethrows any exception, checked or not, without a throws clause, by casting it to an erased type
 * parameter.
 */
package app.sdk;

public class Exceptions {

    public static void sneakyThrow(Exception e)
    {
        Exceptions.<RuntimeException>throwUnchecked(e);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable e)
            throws E
    {
        throw (E)e;
    }
}

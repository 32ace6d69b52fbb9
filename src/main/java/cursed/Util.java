/*
 * Lets checked exceptions leave methods that do not declare them. passthrough runs a lambda and
 * hands any Exception to runtimeThrow, which rethrows the same object through a generic cast the
 * compiler treats as unchecked.
 */
package cursed;

public final class Util {

    public static void runtimeThrow(Exception e) throws RuntimeException {
        Util.<RuntimeException>sneakyThrow(e);
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

    @FunctionalInterface
    public static interface PassThroughFunction<T> {
        public T exec() throws Exception; // Warning: Throws
    }

    public static <T> T passthrough(PassThroughFunction<T> ptf) throws RuntimeException {
        try {
            return ptf.exec(); // Throws: De-checked
        } catch (Exception e) {
            Util.runtimeThrow(e);
        }

        // Only for the compiler, since runtimeThrow always throws.
        return null;
    }

    @FunctionalInterface
    public static interface PassThroughFunctionVoid {
        public void exec() throws Exception; // Warning: Throws
    }

    public static void passthrough(PassThroughFunctionVoid ptfv) throws RuntimeException {
        try {
            ptfv.exec(); // Throws: De-checked
        } catch (Exception e) {
            Util.runtimeThrow(e);
        }
    }
}

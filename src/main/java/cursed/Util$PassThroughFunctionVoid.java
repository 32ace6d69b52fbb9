package cursed;

/**
 * exec declares no checked exceptions, so a lambda throwing one won't compile against it.
 */
@FunctionalInterface
interface PassThroughFunctionVoid {
    public void exec(); // Warning: Throws
}

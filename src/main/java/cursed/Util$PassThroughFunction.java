package cursed;

/**
 * exec declares no checked exceptions, so a lambda throwing one won't compile against it.
 */
@FunctionalInterface
interface PassThroughFunction<T> {
    public T exec(); // Warning: Throws
}

/*
 * Checks that Util.passthrough returns the value a lambda supplies and rethrows a checked
 * exception as that same object, for both the value-returning and the void function type.
 */
package cursed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class UtilTest {

    @Test
    void passthroughReturnsValueAndLetsCheckedExceptionsOutUnchanged() {
        IOException thrown = new IOException("checked");

        assertEquals("value", Util.passthrough(() -> "value"));
        // The casts choose which passthrough overload runs, and assertSame confirms that the
        // exception is not wrapped.
        assertSame(thrown, assertThrows(IOException.class, () -> Util.passthrough((Util.PassThroughFunction<String>) () -> { throw thrown; })));
        assertSame(thrown, assertThrows(IOException.class, () -> Util.passthrough((Util.PassThroughFunctionVoid) () -> { throw thrown; })));
    }
}

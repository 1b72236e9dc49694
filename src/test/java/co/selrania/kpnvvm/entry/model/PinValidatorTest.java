/*
 * Checks PinValidator.isValid(pin, other) on two accepted PINs and on refused ones: 3 and 11
 * characters, a letter, the runs 3456 and 6543, all one digit, and a PIN equal to the second
 * argument, which may also be null.
 */
package co.selrania.kpnvvm.entry.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PinValidatorTest {

    private final PinValidator validator = new PinValidator();

    @Test
    public void acceptsAPinThatBreaksNoRule() {
        assertTrue(validator.isValid("7391", "0612345678"));
        assertTrue(validator.isValid("7890", null));
    }

    @Test
    public void refusesEachRule() {
        assertFalse(validator.isValid("123", null));
        assertFalse(validator.isValid("12345678901", null));
        assertFalse(validator.isValid("12a4", null));
        assertFalse(validator.isValid("3456", null));
        assertFalse(validator.isValid("6543", null));
        assertFalse(validator.isValid("5555", null));
        assertFalse(validator.isValid("0612345678", "0612345678"));
    }
}

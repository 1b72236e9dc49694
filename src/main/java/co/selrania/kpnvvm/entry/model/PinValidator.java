/*
 * Validates a PIN candidate. It must be 4 to 10 ASCII digits, must not form a straight ascending
 * or descending run, must not repeat a single digit, and must not equal alternativePin. isValid
 * runs the length check first, which guarantees the later checks never see an empty string.
 */
package co.selrania.kpnvvm.entry.model;

public class PinValidator {

    /**
     * Example: "1234" fails the ascending check and "7777" fails the repeat check, while "1357"
     * passes unless it equals alternativePin.
     */
    public boolean isValid(CharSequence pin, String alternativePin) {

        if (!pinIsNotLessThan4DigitsOrMoreThan10Digits(pin)) {
            return false;
        }
        if (!allDigitsAreNotInAContinuousAscendingOrder(pin)) {
            return false;
        }
        if (!allDigitsAreNotInAContinuousDescendingOrder(pin)) {
            return false;
        }
        if (!allDigitsAreNotAlike(pin)) {
            return false;
        }
        if (pin.equals(alternativePin)) {
            return false;
        }

        return true;
    }

    public boolean pinIsNotLessThan4DigitsOrMoreThan10Digits(CharSequence pin) {
        return pin.toString().matches("[0-9]{4,10}");
    }

    public boolean allDigitsAreNotInAContinuousAscendingOrder(CharSequence pin) {
        char previous = pin.charAt(0);
        for(int i = 1; i < pin.length(); i++) {
            // Returns true at the first pair that breaks the +1 step. A run such as 3456 never
            // breaks it and yields false.
            if(previous + 1 != pin.charAt(i)) {
                return true;
            }
            previous = pin.charAt(i);
        }
        return false;
    }

    public boolean allDigitsAreNotInAContinuousDescendingOrder(CharSequence pin) {
        char previous = pin.charAt(0);
        for(int i = 1; i < pin.length(); i++) {
            if(previous - 1 != pin.charAt(i)) {
                return true;
            }
            previous = pin.charAt(i);
        }
        return false;
    }

    public boolean allDigitsAreNotAlike(CharSequence pin) {
        // Holds one flag per char value, and the result counts distinct characters, so "1121" has
        // two and passes.
        boolean[] presence = new boolean[65535];
        for(int i = 0; i < pin.length(); i++) {
            presence[pin.charAt(i)] = true;
        }
        int numUniqueDigits = 0;
        //Count number of unique digits
        for(int i = 0; i < 65535; i++) {
            if(presence[i]) {
                numUniqueDigits++;
            }
        }
        return numUniqueDigits > 1;
    }
}

package app.lambda;

public abstract class FloatLiteralValidator extends FwSearchAdapter {

  /**
   * Checks, after trimming characters <= ' ', for an optional sign, then decimal or hex digits, an
   * exponent, an optional f/d suffix, or NaN/Infinity. An empty string gives false.
   */
  public static final boolean isFloatLiteral(String s) {
    int endIndex = s.length() - 1;
    int startIndex = 0;

    // Skip leading whitespace and control characters.
    while (startIndex <= endIndex && s.charAt(startIndex) <= ' ') {
      startIndex++;
    }
    if (startIndex > endIndex) {
      // Cannot find a number
      return false;
    }

    // Skip trailing whitespace and control characters.
    while (endIndex > startIndex && s.charAt(endIndex) <= ' ') {
      endIndex--;
    }

    // Skip a leading plus or minus sign.
    if (s.charAt(startIndex) == '+' || s.charAt(startIndex) == '-') {
      startIndex++;
    }
    if (startIndex > endIndex) {
      // Cannot find a number
      return false;
    }

    boolean isHex = false;
    // A lone "0" is valid; after "0" only an 'x' or 'X' switches to hex, anything else is parsed
    // as decimal.
    if (s.charAt(startIndex) == '0') {
      int nextIndex = startIndex + 1;
      if (nextIndex > endIndex) {
        // Just a single '0'.
        return true;
      }
      if ((s.charAt(nextIndex) | 0x20) == 'x') {
        startIndex += 2;
        // Hex digits before '.'
        int digitEnd = startIndex;
        while (digitEnd <= endIndex) {
          char c = s.charAt(digitEnd);
          // (c - '0') & 0xffff treats the difference as unsigned, so characters below '0' wrap to
          // large values and fail; | 0x20 lowers the case before the 'a'..'f' test.
          if (((c - '0') & 0xffff) >= 10 && (((c | 0x20) - 'a') & 0xffff) >= 6) {
            break;
          }
          digitEnd++;
        }
        boolean isDigitFirst = startIndex != digitEnd;
        if (digitEnd <= endIndex) {
          boolean isDotFirst;
          if (s.charAt(digitEnd) == '.') {
            digitEnd++;
            // Hex digits after '.'
            int fractionEnd = digitEnd;
            while (fractionEnd <= endIndex) {
              char c = s.charAt(fractionEnd);
              if (((c - '0') & 0xffff) >= 10 && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                break;
              }
              fractionEnd++;
            }
            isDotFirst = digitEnd != fractionEnd;
            digitEnd = fractionEnd;
          }
          else {
            isDotFirst = false;
          }
          if (isDigitFirst || isDotFirst) {
            startIndex = digitEnd;
          }
          else {
            // there is no digit before and after '.'
            startIndex = -1;
          }
        }
        else {
          // A hex literal needs a binary exponent after its digits.
          startIndex = -1;
        }
        // Digits running to the end leave no room for 'p', e.g. "0x1.8" fails while "0x1.8p1"
        // passes.
        if (startIndex == -1 || startIndex > endIndex) {
          return false;
        }
        isHex = true;
      }
    }

    if (!isHex) {
      // Decimal digits before '.'
      int digitEnd = startIndex;
      while (digitEnd <= endIndex && ((s.charAt(digitEnd) - '0') & 0xffff) < 10) {
        digitEnd++;
      }
      boolean isDigitFirst = startIndex != digitEnd;

      // The digits reach the end, e.g. "123", which then returns true below.
      if (digitEnd > endIndex) {
        startIndex = digitEnd;
      }
      else {
        boolean isDotFirst;
        if (s.charAt(digitEnd) == '.') {
          digitEnd++;
          // Decimal digits after '.'
          startIndex = digitEnd;
          while (startIndex <= endIndex && ((s.charAt(startIndex) - '0') & 0xffff) < 10) {
            startIndex++;
          }
          isDotFirst = digitEnd != startIndex;
        }
        else {
          startIndex = digitEnd;
          isDotFirst = false;
        }

        if (!isDigitFirst && !isDotFirst) {
          // Without any digit only "NaN" or "Infinity" may stand here.
          String expect;
          // endIndex - startIndex is the length minus one: 2 for "NaN", 7 for "Infinity".
          if (endIndex == startIndex + 2) {
            expect = "NaN";
          }
          else if (endIndex == startIndex + 7) {
            expect = "Infinity";
          }
          else {
            expect = null;
          }
          if (expect == null || StringUtils.matchRegion(s, expect, startIndex, false) != startIndex) {
            startIndex = -1;
          }
          else {
            startIndex = endIndex + 1;
          }
        }
      }
      if (startIndex == -1) {
        return false;
      }
      if (startIndex > endIndex) {
        // No more characters after the number.
        return true;
      }
    }

    // parsing exponential
    int expIndex = startIndex + 1;
    int marker = s.charAt(startIndex) | 0x20;
    if (marker != (isHex ? 'p' : 'e')) {
      // A decimal number may end with a single float or double suffix. (e.g. 0.f or 1d)
      return !isHex && (marker == 'f' || marker == 'd') && expIndex > endIndex;
    }
    if (expIndex > endIndex) {
      // can not find digits after 'e' or 'E' (or 'p' or 'P').
      return false;
    }
    if (s.charAt(expIndex) == '+' || s.charAt(expIndex) == '-') {
      // Skip the exponent sign; "1e+" is rejected.
      expIndex = startIndex + 2;
      if (expIndex > endIndex) {
        // can not find digits after 'E+' or 'e-'.
        return false;
      }
    }

    // Exponential part
    while (expIndex <= endIndex && ((s.charAt(expIndex) - '0') & 0xffff) < 10) {
      expIndex++;
    }
    if (expIndex > endIndex) {
      return true;
    }
    // Exactly one character may remain, and it must be a suffix: "1e5d" passes, "1e5x" does not.
    if (expIndex == endIndex) {
      // Only a float or double suffix may follow the exponent.
      int suffix = s.charAt(expIndex) | 0x20;
      return suffix == 'f' || suffix == 'd';
    }
    return false;
  }
}

/*
 * Guesses the character encoding of raw decoded bytes. guessEncoding returns a caller-supplied
 * hint if there is one. Otherwise it scans the bytes once, tracking in parallel whether they could
 * be UTF-8, ISO-8859-1 or Shift_JIS, with counters for each, then picks a name by a fixed order of
 * tests. The result is a, e, f or the platform default charset name c.
 */
package com.google.zxing.common;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class k_2 {

    public static final String a = "SJIS";
    public static final String b = "";
    private static final String d = "";

    /**
     * These are Java's legacy charset names returned by guessEncoding; c is the JVM default
     * charset name, read once when the class loads.
     */
    private static final String e = "UTF8";
    private static final String f = "ISO8859_1";
    private static final String c = Charset.defaultCharset().name();
    /**
     * Set once at class load: true when the default charset name matches a or d, ignoring case.
     */
    private static final boolean ASSUME_SHIFT_JIS =
            a.equalsIgnoreCase(c) || d.equalsIgnoreCase(c);

    /**
     * Only static members are used, so instances are never created.
     */
    private k_2() {
    }

    public static String guessEncoding(byte[] bytes, Map<DecodeHintType, ?> hints) {
        // A CHARACTER_SET hint skips detection entirely, and its value is returned through
        // toString without checking that it names a real charset.
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            return hints.get(DecodeHintType.CHARACTER_SET).toString();
        }

        int length = bytes.length;
        boolean canBeISO88591 = true;
        boolean canBeShiftJIS = true;
        boolean canBeUTF8 = true;
        int utf8BytesLeft = 0;
        int utf2MBytesChars = 0;
        int utf3MBytesChars = 0;
        int utf4MBytesChars = 0;
        int sjisBytesLeft = 0;
        int sjisKatakanaChars = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        int isoHighOther = 0;

        // A leading EF BB BF byte-order mark favours UTF-8 later; it is checked only when the
        // array has more than three bytes.
        boolean utf8bom = bytes.length > 3
                && bytes[0] == (byte) 0xEF
                && bytes[1] == (byte) 0xBB
                && bytes[2] == (byte) 0xBF;

        // Scanning stops early once all three candidates are ruled out.
        for (int i = 0;
             i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8);
             i++) {

            int value = bytes[i] & 0xFF;

            // UTF-8 stuff
            if (canBeUTF8) {
                // Inside a multi-byte sequence, a byte only has to have its top bit set; the 0x40
                // bit is not checked.
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft--;
                    }
                } else if ((value & 0x80) != 0) {
                    // The number of leading 1 bits in a lead byte gives the sequence length. For
                    // 0xE3 (1110 0011) the 0x40 and 0x20 tests pass and the 0x10 test fails, so
                    // utf8BytesLeft becomes 2 and utf3MBytesChars is counted. A lone 10xxxxxx byte
                    // or a 11111xxx byte rules UTF-8 out.
                    if ((value & 0x40) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf2MBytesChars++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf3MBytesChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x08) == 0) {
                                    utf4MBytesChars++;
                                } else {
                                    canBeUTF8 = false;
                                }
                            }
                        }
                    }
                }
            }

            // ISO-8859-1 stuff
            if (canBeISO88591) {
                // In ISO-8859-1, 0x80 to 0x9F are control codes and rule the encoding out, while
                // 0xA0 to 0xBF, 0xD7 and 0xF7 are symbols rather than letters and are counted in
                // isoHighOther.
                if (value > 0x7F && value < 0xA0) {
                    canBeISO88591 = false;
                } else if (value > 0x9F) {
                    if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
                        isoHighOther++;
                    }
                }
            }


            // Shift_JIS stuff
            if (canBeShiftJIS) {
                // A second byte must lie in 0x40 to 0xFC, excluding 0x7F.
                if (sjisBytesLeft > 0) {
                    if (value < 0x40 || value == 0x7F || value > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                    canBeShiftJIS = false;
                } else if (value > 0xA0 && value < 0xE0) {
                    sjisKatakanaChars++;
                    sjisCurDoubleBytesWordLength = 0;
                    sjisCurKatakanaWordLength++;
                    if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                        sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                    }
                } else if (value > 0x7F) {
                    sjisBytesLeft++;
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength++;
                    if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                        sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                    }
                } else {
                    // An ASCII byte ends both runs.
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength = 0;
                }
            }
        }

        // A multi-byte sequence cut off at the end of the data rules that encoding out.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }
        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }

        // A BOM or any valid multi-byte character, with nothing ruling out UTF-8, means UTF-8
        if (canBeUTF8 && (utf8bom || utf2MBytesChars + utf3MBytesChars + utf4MBytesChars > 0)) {
            return e;
        }
        // Shift_JIS if the platform assumes it or long katakana / double-byte runs were seen
        if (canBeShiftJIS && (ASSUME_SHIFT_JIS || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
            return a;
        }

        // Distinguishing Shift_JIS and ISO-8859-1 can be a little tough for short words. The crude heuristic is:
        // - If we saw
        //   - only two consecutive katakana chars in the whole text, or
        //   - at least 10% of bytes that could be "upper" not-alphanumeric Latin1,
        // - then we conclude Shift_JIS, else ISO-8859-1
        if (canBeISO88591 && canBeShiftJIS) {
            // Example: 20 bytes with 2 counted in isoHighOther gives 2 * 10 >= 20, so SJIS is
            // returned.
            return (sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length
                    ? a : f;
        }

        // Otherwise, try in order ISO-8859-1, Shift JIS, UTF-8 and fall back to default platform encoding
        if (canBeISO88591) {
            return f;
        }
        if (canBeShiftJIS) {
            return a;
        }
        if (canBeUTF8) {
            return e;
        }
        // Otherwise, we take a wild guess with platform encoding
        return c;
    }
}

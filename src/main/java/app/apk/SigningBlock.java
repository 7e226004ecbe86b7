/*
 * Holds the pair bytes that SigningBlockReader extracts; getData returns that same array, not a
 * copy.
 */
package app.apk;

/**
 * The APK Signing Block of an APK: its id-value pairs as they stand in the file.
 */
public class SigningBlock {

    private final byte[] data;

    public SigningBlock(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}

/*
 * Works back from the end of the ZIP: finds the End of Central Directory record and takes the
 * central directory offset from it. It then reads the 24-byte footer just before that offset and
 * steps back to the block's start. Any structural mismatch along the way gives null.
 */
package app.apk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Finds the APK Signing Block, which stands right before the ZIP central directory:
 * size (8) | id-value pairs | size (8) | magic "APK Sig Block 42" (16).
 */
public class SigningBlockReader {

    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    /**
     * @return the block, or null when the APK has none
     */
    public static SigningBlock read(FileChannel channel) throws IOException {
        long centralDirOffset = findCentralDirOffset(channel);
        // At least 32 bytes must come before the central directory: the leading size field (8) and
        // the footer (24).
        if (centralDirOffset < 32) {
            return null;
        }
        ByteBuffer footer = readAt(channel, centralDirOffset - 24, 24);
        long sizeInFooter = footer.getLong(0);
        // The footer's size counts everything after the leading size field. It must be at least 24
        // and at most centralDirOffset - 8, which keeps blockStart at or above 0.
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI
                || sizeInFooter < 24 || sizeInFooter > centralDirOffset - 8) {
            return null;
        }
        // Example: a central directory at 10000 with a footer size of 4088 gives blockStart 10000
        // - 4088 - 8 = 5904, and 4064 pair bytes read from 5912 up to the footer at 9976.
        long blockStart = centralDirOffset - sizeInFooter - 8;
        if (readAt(channel, blockStart, 8).getLong(0) != sizeInFooter) {
            return null;
        }
        ByteBuffer pairs = readAt(channel, blockStart + 8, (int) (sizeInFooter - 24));
        return new SigningBlock(pairs.array());
    }

    /**
     * Looks for the End of Central Directory record from the end (it may carry a comment of up to
     * 65535 bytes).
     */
    private static long findCentralDirOffset(FileChannel channel) throws IOException {
        long size = channel.size();
        if (size < EOCD_SIZE) {
            return -1;
        }
        // Searches only the last 22 + 65535 bytes, the farthest the record can sit from the end
        // when it has a maximal comment.
        int maxBack = (int) Math.min(size, EOCD_SIZE + 0xFFFF);
        ByteBuffer tail = readAt(channel, size - maxBack, maxBack);
        for (int i = maxBack - EOCD_SIZE; i >= 0; i--) {
            // A signature match counts only if the record's comment length equals the bytes that
            // follow it, which skips a signature that merely appears inside a comment. With no
            // comment, the record ends the file, i = maxBack - 22, and the length must be 0.
            if (tail.getInt(i) == EOCD_SIGNATURE && (tail.getShort(i + 20) & 0xFFFF) == maxBack - EOCD_SIZE - i) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer readAt(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        // Loops because a positional read may return fewer bytes than asked for; it never moves
        // the channel's own position.
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("Unexpected end of APK");
            }
        }
        // Flipped so callers' absolute gets index from 0; the little-endian order matches the ZIP
        // and block fields.
        buffer.flip();
        return buffer;
    }
}

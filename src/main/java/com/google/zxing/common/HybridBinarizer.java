/*
 * Turns a grayscale luminance image into a black-and-white matrix by choosing a threshold for each
 * 8x8 block. b() splits the image into blocks. calculateBlackPoints then computes one black point
 * per block in row-major order, and the first a(...) averages each block's 5x5 neighbourhood of
 * black points and passes that average to thresholdBlock. The finished matrix is cached in matrix,
 * so later calls to b() return the same object. Images under 40 pixels on either side are handed
 * to super.b() instead.
 */
package com.google.zxing.common;

import com.google.zxing.NotFoundException;

public final class HybridBinarizer extends g_2 {

    private static final int BLOCK_SIZE_POWER = 3;

    private static final int BLOCK_SIZE = 1 << BLOCK_SIZE_POWER;

    private static final int BLOCK_SIZE_MASK = BLOCK_SIZE - 1;

    /**
     * 8 * 5 = 40 pixels gives at least five blocks per axis, which is the least the 5x5 averaging
     * in a(...) can index without leaving blackPoints.
     */
    private static final int MINIMUM_DIMENSION = BLOCK_SIZE * 5;

    /**
     * A block whose brightest and darkest pixels differ by at most 24 counts as low contrast and
     * gets a substitute black point instead of its mean.
     */
    private static final int MIN_DYNAMIC_RANGE = 24;

    /**
     * Caches the result of b(); it stays null until the first successful call.
     */
    private b_2 matrix;


    public HybridBinarizer(com.google.zxing.e_2 source) {
        super(source);
    }


    @Override
    public b_2 b() throws NotFoundException {
        // Repeated calls return the cached matrix without recomputing it.
        if (this.matrix != null) {
            return this.matrix;
        }
        com.google.zxing.e_2 source = a();
        int width = source.g();
        int height = source.h();
        if (width >= MINIMUM_DIMENSION && height >= MINIMUM_DIMENSION) {
            byte[] luminances = source.a();
            // Block counts round up: width 45 gives 45 >> 3 = 5 full blocks with a remainder of 45
            // & 7 = 5, so subWidth becomes 6 and the last block is partial.
            int subWidth = width >> BLOCK_SIZE_POWER;
            if ((width & BLOCK_SIZE_MASK) != 0) {
                subWidth++;
            }
            int subHeight = height >> BLOCK_SIZE_POWER;
            if ((height & BLOCK_SIZE_MASK) != 0) {
                subHeight++;
            }
            // Black points must all exist before thresholding, because each block's threshold
            // reads its neighbours' values.
            int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);

            b_2 newMatrix = new b_2(width, height);
            a(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
            this.matrix = newMatrix;
        } else {
            // If the image is too small, fall back to the superclass binarizer.
            this.matrix = super.b();
        }
        return matrix;
    }

    @Override
    public com.google.zxing.a_2 a(com.google.zxing.e_2 source) {
        // Builds a fresh binarizer for another source; the cache is per instance, so the new one
        // computes its own matrix.
        return new HybridBinarizer(source);
    }


    // Thresholds each block with the average black point of the surrounding 5x5 blocks.
    private static void a(byte[] luminances, int subWidth, int subHeight, int width, int height,
                          int[][] blackPoints, b_2 matrix) {
        // Blocks that would run past the right or bottom edge are shifted back to end exactly at
        // it: with width 45, the sixth block starts at min(40, 37) = 37 and overlaps the fifth.
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << BLOCK_SIZE_POWER;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // Clamping the window centre to [2, subHeight - 3] keeps rows top-2 through top+2
            // inside blackPoints, so edge blocks reuse the nearest full window; for example y = 0
            // uses rows 0 to 4.
            int top = a(y, 2, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << BLOCK_SIZE_POWER;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int left = a(x, 2, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }
                // 25 is the number of cells in the 5x5 window, and the integer division truncates.
                int average = sum / 25;
                thresholdBlock(luminances, xOffset, yOffset, average, width, matrix);
            }
        }
    }

    private static void thresholdBlock(byte[] luminances, int xOffset, int yOffset, int threshold, int stride,
                                       b_2 matrix) {
        // offset walks the block row by row through the flat luminance array, moving by stride
        // (the image width) per row.
        for (int y = 0, offset = yOffset * stride + xOffset; y < BLOCK_SIZE; y++, offset += stride) {
            for (int x = 0; x < BLOCK_SIZE; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((luminances[offset + x] & 0xFF) <= threshold) {
                    // Pixels above the threshold cause no call.
                    matrix.b(xOffset + x, yOffset + y);
                }
            }
        }
    }

    private static int[][] calculateBlackPoints(byte[] luminances, int subWidth, int subHeight, int width, int height) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        // Filled in row-major order, because the low-contrast rule below reads the entries above
        // and to the left, which must already be set.
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << BLOCK_SIZE_POWER;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << BLOCK_SIZE_POWER;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int sum = 0;
                // min starts at 255 and max at 0, so the first pixel sets both.
                int min = 0xFF;
                int max = 0;
                for (int yy = 0, offset = yOffset * width + xOffset; yy < BLOCK_SIZE; yy++, offset += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        // & 0xFF reads the signed byte as a value from 0 to 255.
                        int pixel = luminances[offset + xx] & 0xFF;
                        sum += pixel;
                        // still looking for good contrast
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > MIN_DYNAMIC_RANGE) {
                        // finish the rest of the rows quickly
                        for (yy++, offset += width; yy < BLOCK_SIZE; yy++, offset += width) {
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }
                }
                // Shifting by 6 divides the 64-pixel sum by 64, giving the block mean.
                int average = sum >> (BLOCK_SIZE_POWER * 2);
                if (max - min <= MIN_DYNAMIC_RANGE) {
                    // A low-contrast block is treated as all background, so its black point is
                    // half its darkest pixel, which lies below every pixel in it.
                    average = min / 2;
                    if (y > 0 && x > 0) {
                        // When there are neighbours above and to the left, their weighted mean
                        // (the left one counts twice) replaces that value if the block's min is
                        // below it: 100 above, 80 left and 90 upper-left give (100 + 160 + 90) / 4
                        // = 87, so a block with min 70 gets 87.
                        int niceAverage = (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < niceAverage) {
                            average = niceAverage;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    // Limits value to the range [min, max].
    private static int a(int value, int min, int max) {
        // For example a(0, 2, 3) is 2, a(4, 2, 3) is 3 and a(2, 2, 3) is 2.
        return value < min ? min : value > max ? max : value;
    }
}

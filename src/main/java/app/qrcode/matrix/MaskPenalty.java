package app.qrcode.matrix;

/**
 * Static scoring rules for a masked matrix, where a higher total means a worse mask.
 */
final class MaskPenalty {

    /**
     * Penalizes runs of five or more cells of the same color, in rows and in columns.
     */
    static int penaltyRule1(ByteMatrix image) {
        return runPenalty(image, true) + runPenalty(image, false);
    }

    /**
     * When isHorizontal is true this walks rows left to right, and when false it walks columns top to
     * bottom.
     */
    private static int runPenalty(ByteMatrix image, boolean isHorizontal) {
        int maxLines = isHorizontal ? image.getHeight() : image.getWidth();
        int maxRows = isHorizontal ? image.getWidth() : image.getHeight();
        byte[][] array = image.getCells();
        int points = 0;
        for (int i = 0; i < maxLines; i++) {
            // Starting from -1 means a line of 0/1 cells opens a fresh run at its first cell.
            byte lastValue = -1;
            int count = 0;
            for (int j = 0; j < maxRows; j++) {
                byte value = isHorizontal ? array[i][j] : array[j][i];
                if (value == lastValue) {
                    count++;
                } else {
                    if (count >= 5) {
                        // A run of n cells scores n - 2, so 5 cells give 3 and 7 cells give 5.
                        points += count - 5 + 3;
                    }
                    lastValue = value;
                    count = 1;
                }
            }
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (count >= 5) {
                points += count - 5 + 3;
            }
        }
        return points;
    }

    /**
     * Apply mask penalty rule 2 and return the penalty. Find repetitive cells with the same color
     * and give penalty to them. Example: 00 or 11.
     */
    static int penaltyRule2(ByteMatrix image) {
        byte[][] array = image.getCells();
        int width = image.getWidth();
        int height = image.getHeight();
        int points = 0;
        for (int y = 0; y < height - 1; ++y) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width - 1; ++x) {
                byte value = arrayY[x];
                // Each solid 2x2 block adds 3, and overlapping blocks each count, so a solid 3x3
                // area holds 4 blocks worth 12.
                if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    points += 1;
                }
            }
        }
        return points * 3;
    }

    /**
     * Apply mask penalty rule 3 and return the penalty. Find consecutive cells of 00001011101, and
     * give penalty. The expected pattern is 00001011101 or 10111010000 horizontally or vertically.
     */
    static int penaltyRule3(ByteMatrix image) {
        byte[][] array = image.getCells();
        int width = image.getWidth();
        int height = image.getHeight();
        int points = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] arrayY = array[y];
                // Matches 1011101 with four light cells on either side; the clear check clips at
                // the edge, so a pattern touching the border still counts.
                if (x + 6 < width &&
                        arrayY[x] == 1 &&
                        arrayY[x + 1] == 0 &&
                        arrayY[x + 2] == 1 &&
                        arrayY[x + 3] == 1 &&
                        arrayY[x + 4] == 1 &&
                        arrayY[x + 5] == 0 &&
                        arrayY[x + 6] == 1 &&
                        (isRowClear(arrayY, x - 4, x) || isRowClear(arrayY, x + 7, x + 11))) {
                    points += 1;
                }
                if (y + 6 < height &&
                        array[y][x] == 1 &&
                        array[y + 1][x] == 0 &&
                        array[y + 2][x] == 1 &&
                        array[y + 3][x] == 1 &&
                        array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 &&
                        array[y + 6][x] == 1 &&
                        (isColumnClear(array, x, y - 4, y) || isColumnClear(array, x, y + 7, y + 11))) {
                    points += 1;
                }
            }
        }
        return points * 40;
    }

    /**
     * Apply mask penalty rule 4 and return the penalty. Calculate the ratio of dark cells and give
     * penalty if the ratio is far from 50%. It gives 10 penalty for 5% distance. Examples: - If the
     * ratio is 0% ~ 4%, it gets 100 penalty. - If the ratio is 6% ~ 9%, it gets 90 penalty. - If the
     * ratio is 46% ~ 49%, it gets 10 penalty. - If the ratio is 51% ~ 54%, it gets 10 penalty. - If
     * the ratio is 96% ~ 100%, it gets 100 penalty.
     */
    static int penaltyRule4(ByteMatrix image) {
        byte[][] array = image.getCells();
        int width = image.getWidth();
        int height = image.getHeight();
        int numDarkCells = 0;
        for (int y = 0; y < height; ++y) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; ++x) {
                if (arrayY[x] == 1) {
                    numDarkCells += 1;
                }
            }
        }
        int numTotalCells = image.getHeight() * image.getWidth();
        // Counts whole 5% steps away from half dark: 30 dark of 100 gives |60 - 100| * 10 / 100 =
        // 4, times 10 = 40. An empty matrix divides by zero and throws ArithmeticException.
        return Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells * 10;
    }

    /**
     * Returns whether the given mask pattern's condition holds for the cell at column "i" and
     * row "j".
     */
    static boolean isMaskedCell(int maskPattern, int i, int j) {
        int result;
        switch (maskPattern) {
            case 0:
                result = (i + j) & 0x1;
                break;
            case 1:
                result = j & 0x1;
                break;
            case 2:
                result = i % 3;
                break;
            case 3:
                result = (i + j) % 3;
                break;
            case 4:
                result = ((j / 2) + (i / 3)) & 0x1;
                break;
            case 5:
                int temp = i * j;
                result = (temp & 0x1) + (temp % 3);
                break;
            case 6:
                temp = i * j;
                result = (((temp & 0x1) + (temp % 3)) & 0x1);
                break;
            case 7:
                temp = i * j;
                result = (((temp % 3) + ((i + j) & 0x1)) & 0x1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return result == 0;
    }

    private static boolean isRowClear(byte[] arrayY, int left, int right) {
        // Clamps the window to the line, so a window entirely outside it checks nothing and counts
        // as clear.
        left = Math.max(left, 0);
        right = Math.min(right, arrayY.length);
        for (int x = left; x < right; x++) {
            if (arrayY[x] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnClear(byte[][] array, int x, int top, int bottom) {
        top = Math.max(top, 0);
        bottom = Math.min(bottom, array.length);
        for (int y = top; y < bottom; y++) {
            if (array[y][x] == 1) {
                return false;
            }
        }
        return true;
    }

}

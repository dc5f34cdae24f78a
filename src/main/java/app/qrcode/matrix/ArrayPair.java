/*
 * Holds two byte arrays as given and returns those same references, with no copying.
 */
package app.qrcode.matrix;

final class ArrayPair {

    private final byte[] array1;
    private final byte[] array2;

    ArrayPair(byte[] array1, byte[] array2) {
        this.array1 = array1;
        this.array2 = array2;
    }

    public byte[] getFirst() {
        return array1;
    }

    public byte[] getSecond() {
        return array2;
    }

}

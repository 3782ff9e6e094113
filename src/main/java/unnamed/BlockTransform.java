package unnamed;

/**
 * One step of a block cipher that works on a shared CipherState.
 */
interface BlockTransform {
    /**
     * Implementations read input and fill output; the caller supplies both arrays.
     */
    void transform(byte[] input, byte[] output);
}

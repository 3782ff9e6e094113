/*
 * Turns Base64 text into a string: each decoded byte is XOR-ed with a running int state, which the
 * subclass's nextState advances, and the result is read as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class XorStringDecoder {

    public XorStringDecoder(int i) {
        // The state carries across calls, so each result depends on everything this instance
        // decoded before, in order.
        state = i;
    }

    // XORs one byte with the current state, then advances the state using the decoded byte
    private byte decryptByte(byte value) {
        // Only the low eight bits of state change the byte.
        value = (byte)(value ^ state);
        state = nextState(state, value);
        return value;
    }

    protected abstract int nextState(int i, int j);

    public void decryptBytes(byte bytes[]) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = decryptByte(bytes[i]);
        }

    }

    public String decryptString(String s) {
        byte bytes[] = Base642.decode(s);
        decryptBytes(bytes);
        String s1;
        try {
            s1 = new String(bytes, "UTF-8");
        } catch(UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not run.
            throw new AssertionError();
        }
        return s1;
    }

    private int state;
}

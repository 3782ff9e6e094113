/*
 * Reader that lets a caller test upcoming text without consuming it. startsWith fills a circular
 * buffer from the wrapped reader, and read drains that buffer before reading further.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public class LookaheadReader extends Reader {

	private CircularCharBuffer buffer;
	private final Reader reader;

	public LookaheadReader(Reader reader)
	{
		// Starts with room for 10 characters; startsWith grows it for longer tokens.
		this.buffer = new CircularCharBuffer(10);
		this.reader = reader;
	}

	public boolean atEnd() throws IOException
	{
		// True only when nothing is buffered and an attempt to refill the buffer reads 0
		// characters.
		return buffer.getSize() <= 0 && buffer.readFrom(reader, buffer.getCapacity()) == 0;
	}

	public boolean startsWith(String text) throws IOException
	{
		// Grows the buffer to the token length, copying pending characters over so none are lost.
		if (buffer.getCapacity() < text.length()) {
			CircularCharBuffer newBuff = new CircularCharBuffer(text.length());
			newBuff.appendFrom(buffer);
			buffer = newBuff;
		}
		int numNeeded = text.length() - buffer.getSize();
		// A short read means the input ends before the text could fully appear, so it cannot
		// match.
		if (numNeeded > 0 && buffer.readFrom(reader, numNeeded) < numNeeded) {
			return false;
		}
		return buffer.startsWith(text);
	}

	@Override
	public void close() throws IOException
	{
		reader.close();
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException
	{
		// Delegate only if necessary to avoid blocking.
		int total = 0;
		if (buffer.getSize() > 0) {
			total = buffer.read(cbuf, off, Math.min(len, buffer.getSize()));
		}
		if (len > total) {
			// End of stream gives -1 only once the buffered characters are used up.
			int read = reader.read(cbuf, off + total, len - total);
			if (read < 0)
				return total > 0 ? total : -1;
			total += read;
		}
		return total;
	}

}

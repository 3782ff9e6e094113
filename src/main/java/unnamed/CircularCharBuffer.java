/*
 * A fixed-capacity ring of chars that keeps only the newest characters, dropping the oldest when
 * more arrive than fit. The content is the size chars that begin at start and wrap past the array
 * end to index 0. readFrom, write and appendFrom add at the back, read consumes from the front,
 * and startsWith, equals and toString inspect the content without consuming it.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public class CircularCharBuffer
{
    /**
     * start is the array index of the oldest char, and size is the char count, from 0 to capacity.
     */
    private int start, size;

    private final char[] buffer;

    public CircularCharBuffer(int capacity)
    {
        buffer = new char[capacity];
    }

    public int getSize()
    {
        return size;
    }

    public int readFrom(Reader reader, int chars) throws IOException
    {
        // Resetting an empty buffer to index 0 lets the first read land contiguously.
        if(size == 0)
        {
            start = 0;
        }

        int totalRead = 0;
        while(totalRead < chars)
        {
            int end = (start + size) % buffer.length;
            // Each read is capped at the gap before the array end, so a single read never wraps
            // and the next pass continues at index 0. Example: capacity 8, start 2, size 4 gives
            // end 6, so at most 2 chars are read.
            int len = Math.min(chars - totalRead, buffer.length - end);
            int read = reader.read(buffer, end, len);

            if(read <= 0)
            {
                break;
            }

            // Chars beyond the free space overwrote the oldest ones, so start advances past them:
            // capacity 8, size 7 and read 3 give discard 2.
            int discard = Math.max(0, read - (buffer.length - size));
            start = (start + discard) % buffer.length;
            size = Math.min(buffer.length, size + read);
            totalRead += read;

            // A short read means the reader gave less than asked, so reading stops here rather
            // than blocking for more.
            if(read < len)
            {
                break;
            }
        }
        return totalRead;
    }

    public void appendFrom(CircularCharBuffer other)
    {
        // The other buffer's content wraps, so it is copied in two pieces in order: first its tail
        // segment, then the part from index 0.
        if(other.start + other.size > other.buffer.length)
        {
            int len = other.buffer.length - other.start;
            write(other.buffer, other.start, len);
            write(other.buffer, 0, other.size - len);
        }
        else
        {
            write(other.buffer, other.start, other.size);
        }
    }

    public void write(char[] chars, int start, int len)
    {
        // Only the last capacity chars of an oversized input can survive: with capacity 4 and len
        // 6, the first 2 are skipped.
        if(len > buffer.length)
        {
            start += (len - buffer.length);
            len = buffer.length;
        }

        if(size + len > buffer.length)
        {
            // The oldest chars are dropped so the new ones fit.
            int discard = (size + len - buffer.length);
            this.start = (this.start + discard) % buffer.length;
            this.size -= discard;
        }

        if(size == 0)
        {
            this.start = 0;
        }

        // Writes after the existing content, wrapping round to index 0 at the array end.
        int end = (this.start + size) % buffer.length;
        if(end + len < buffer.length)
        {
            System.arraycopy(chars, start, buffer, end, len);
        }
        else
        {
            // split is how many chars fit before the array end; the rest go to index 0.
            int split = buffer.length - end;
            System.arraycopy(chars, start, buffer, end, split);
            System.arraycopy(chars, start + split, buffer, 0, len - split);
        }
        size += len;
    }

    public boolean startsWith(String compare)
    {
        if(compare.length() > size)
        {
            return false;
        }
        int i = compare.length();
        while(--i >= 0)
        {
            // Positions are compared from the last one back, each mapped through the ring with
            // modulo.
            if(compare.charAt(i) != buffer[(start + i) % buffer.length])
            {
                return false;
            }
        }
        return true;
    }

    public int getCapacity()
    {
        return buffer.length;
    }

    public int read(char[] out, int offset, int len)
    {
        // At most size chars are read, so an empty buffer returns 0 and copies nothing.
        len = Math.min(len, size);
        if(start + len > buffer.length)
        {
            int split = buffer.length - start;
            System.arraycopy(buffer, start, out, offset, split);
            System.arraycopy(buffer, 0, out, offset + split, len - split);
        }
        else
        {
            System.arraycopy(buffer, start, out, offset, len);
        }

        // The consumed chars leave from the front.
        start = (start + len) % buffer.length;
        size -= len;

        return len;
    }

    public boolean equals(Object obj)
    {
        // obj is cast to String, so any other type throws ClassCastException.
        String other = (String)obj;
        return (other.length() == size && startsWith(other));
    }
    
    public String toString()
    {
    	// Content that wraps is joined from the tail segment and then the head segment.
    	if(start + size > buffer.length)
    	{
    		return new StringBuilder(size).append(buffer, start, buffer.length - start).append(buffer, 0, start + size - buffer.length).toString();
    	}
    	else
    	{
    		return new String(buffer, start, size);
    	}
    }
}

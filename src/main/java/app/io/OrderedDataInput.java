/*
 * Reads primitives from a wrapped stream in a chosen byte order and counts the bytes it consumes
 * in bytesRead. The short, int and long readers assemble values from single-byte reads, so either
 * byte order works; readChar, readBoolean, readUnsignedByte and readUTF go straight to
 * DataInputStream and are therefore big-endian. mark, reset and skipBytes throw, so skipFully is
 * the way to skip.
 */
package app.io;

import app.text.AppCommonUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class OrderedDataInput extends InputStream implements DataInput
{
	/**
	 * Checked on every short, int and long read, so a change affects only later reads; a null
	 * order makes those reads throw IOException.
	 */
	public ByteOrder byteOrder;
	public final DataInputStream delegate;
	public byte[] skipBuffer;
	/**
	 * Most readers add to this before reading, so bytes are counted even when the read then throws
	 * EOFException, and read() adds one even when it returns -1 at end of stream.
	 */
	public int bytesRead;
	/**
	 * Total size in bytes, or -1 when unknown.
	 */
	public int length;
	
	public OrderedDataInput(byte[] source)
	{
		this(new ByteArrayInputStream(source), ByteOrder.BIG_ENDIAN);
		// Replaces the -1 set by the delegating constructor, because the array's size is known.
		length = source.length;
	}
	
	public OrderedDataInput(InputStream stream)
	{
		this(stream, ByteOrder.BIG_ENDIAN);
	}
	
	public OrderedDataInput(InputStream stream, ByteOrder order)
	{
		delegate = new DataInputStream(stream);
		delegate.mark(0);
		bytesRead = 0;
		byteOrder = order;
		// A wrapped OrderedDataInput passes on its known length; any other stream leaves the
		// length unknown.
		length = stream instanceof OrderedDataInput ? ((OrderedDataInput)stream).length : -1;
	}
	
	public final void mark(int readlimit)
	{
		throw new UnsupportedOperationException("Mark is currently unsupported");
	}
	
	public final void reset()
	{
		throw new UnsupportedOperationException("Reset is currently unsupported");
	}
	
	/**
	 * Skipping must go through skipFully, which keeps bytesRead in step with the bytes consumed.
	 */
	public final int skipBytes(int n)
	{
		throw new UnsupportedOperationException("skipBytes is currently unsupported");
	}
	
	/**
	 * Skips exactly n bytes or throws EOFException; n <= 0 skips nothing. skip may return 0 before
	 * the end, so a result <= 0 falls back to reading into a scratch buffer, where -1 shows the
	 * real end. Example: n = 10000 on a stream whose skip always returns 0 reads 8192 bytes and
	 * then 1808.
	 */
	public final void skipFully(int n) throws IOException
	{
		int totalBytesToSkip = n;
		int totalSkipped = 0;
		while(totalSkipped < totalBytesToSkip)
		{
			int skipped = (int)delegate.skip(totalBytesToSkip - totalSkipped);
			if(skipped <= 0)
			{
				if(skipBuffer == null)
				{
					// Allocated on first use and reused by later calls.
					skipBuffer = new byte[8192];
				}
				int bytesToSkip = Math.min(8192, totalBytesToSkip - totalSkipped);
				if((skipped = delegate.read(skipBuffer, 0, bytesToSkip)) == -1)
				{
					throw new EOFException(AppCommonUtils.concatWithIntAndSuffix(n, "Reached EOF while skipping ", " bytes."));
				}
			}
			totalSkipped += skipped;
		}
		// Added only after the whole skip succeeds, so an EOFException leaves bytesRead unchanged
		// even though some bytes were consumed.
		bytesRead += totalSkipped;
	}
	
	public final boolean readBoolean() throws IOException
	{
		bytesRead++;
		return delegate.readBoolean();
	}
	
	public final byte readByte() throws IOException
	{
		bytesRead++;
		int b = delegate.read();
		// read returns -1 at end of stream, which becomes the EOFException that DataInput
		// requires.
		if(b < 0)
			throw new EOFException();
		return (byte)b;
	}
	
	public final char readChar() throws IOException
	{
		bytesRead += 2;
		return delegate.readChar();
	}
	
	public final double readDouble() throws IOException
	{
		// Built on readLong, and readFloat on readInt, so floating-point values follow byteOrder
		// and count 8 and 4 bytes.
		return Double.longBitsToDouble(readLong());
	}
	
	public final float readFloat() throws IOException
	{
		return Float.intBitsToFloat(readInt());
	}
	
	public final void readFully(byte[] b) throws IOException
	{
		bytesRead += b.length;
		delegate.readFully(b);
	}
	
	public final void readFully(byte[] b, int off, int len) throws IOException
	{
		bytesRead += len;
		delegate.readFully(b, off, len);
	}
	
	public final String readLine()
	{
		return null;
	}
	
	public final String readUTF() throws IOException
	{
		// DataInputStream.readUTF consumes a two-byte length prefix and then the encoded body; the
		// prefix is counted here and the body size is recomputed from the decoded string.
		bytesRead += 2;
		String s = delegate.readUTF();
		bytesRead += utfLength(s);
		return s;
	}
	
	/**
	 * Computes the modified UTF-8 size: chars U+0001 to U+007F take one byte, U+0000 and chars up
	 * to U+07FF take two, and higher chars take three, with each surrogate counted on its own.
	 * Example: "aé€" gives 1 + 2 + 3 = 6.
	 */
	private static int utfLength(String s)
	{
		int len = 0;
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			len += (c >= 0x0001 && c <= 0x007F) ? 1 : (c > 0x07FF ? 3 : 2);
		}
		return len;
	}
	
	public final int readUnsignedByte() throws IOException
	{
		bytesRead++;
		return delegate.readUnsignedByte();
	}
	
	public final int readUnsignedShort() throws IOException
	{
		bytesRead += 2;
		InputStream stream = delegate;
		int a = stream.read();
		int b = stream.read();
		// Valid bytes are 0 to 255, so the OR is negative exactly when either read returned -1.
		if((a | b) < 0)
			throw new EOFException();
		// Example: bytes 0x34 then 0x12 give 0x1234 in little-endian order and 0x3412 in
		// big-endian order; the result stays in 0 to 65535.
		if(byteOrder == ByteOrder.LITTLE_ENDIAN)
		{
			return (b << 8) + a;
		}
		if(byteOrder != ByteOrder.BIG_ENDIAN)
		{
			throw new IOException("Invalid byte order: " + byteOrder);
		}
		return (a << 8) + b;
	}
	
	public final int available() throws IOException
	{
		return delegate.available();
	}
	
	public final int read(byte[] b, int off, int len) throws IOException
	{
		int result = delegate.read(b, off, len);
		// Only positive counts are added, so -1 at end of stream and 0 for len 0 leave bytesRead
		// unchanged.
		if(result > 0)
			bytesRead += result;
		return result;
	}
	
	public final short readShort() throws IOException
	{
		bytesRead += 2;
		InputStream stream = delegate;
		int a = stream.read();
		int b = stream.read();
		if((a | b) < 0)
			throw new EOFException();
		int value;
		if(byteOrder == ByteOrder.LITTLE_ENDIAN)
		{
			value = (b << 8) + a;
		}
		else if(byteOrder == ByteOrder.BIG_ENDIAN)
		{
			value = (a << 8) + b;
		}
		else
		{
			throw new IOException("Invalid byte order: " + byteOrder);
		}
		// The cast reads the 16 bits as signed; for example 0xFFFE becomes -2.
		return (short)value;
	}
	
	public final int read() throws IOException
	{
		bytesRead++;
		return delegate.read();
	}
	
	public final int readInt() throws IOException
	{
		bytesRead += 4;
		InputStream stream = delegate;
		int a = stream.read();
		int b = stream.read();
		int c = stream.read();
		int d = stream.read();
		// The sum is computed in int, so the top byte shifted by 24 lands in the sign bit as two's
		// complement; bytes FF FF FF FF give -1 in either order.
		if((a | b | c | d) < 0)
			throw new EOFException();
		if(byteOrder == ByteOrder.LITTLE_ENDIAN)
		{
			return (d << 24) + (c << 16) + (b << 8) + a;
		}
		if(byteOrder == ByteOrder.BIG_ENDIAN)
		{
			return (a << 24) + (b << 16) + (c << 8) + d;
		}
		throw new IOException("Invalid byte order: " + byteOrder);
	}
	
	public final long readLong() throws IOException
	{
		bytesRead += 8;
		InputStream stream = delegate;
		int a = stream.read();
		int b = stream.read();
		int c = stream.read();
		int d = stream.read();
		int e = stream.read();
		int f = stream.read();
		int g = stream.read();
		int h = stream.read();
		if((a | b | c | d | e | f | g | h) < 0)
			throw new EOFException();
		if(byteOrder == ByteOrder.LITTLE_ENDIAN)
		{
			// Each byte is widened to long before shifting, because an int shifted by 32 or more
			// would wrap its shift distance.
			return (((long)h << 56) + ((long)g << 48) + ((long)f << 40) + ((long)e << 32) + ((long)d << 24) + ((long)c << 16) + ((long)b << 8) + a);
		}
		if(byteOrder == ByteOrder.BIG_ENDIAN)
		{
			return (((long)a << 56) + ((long)b << 48) + ((long)c << 40) + ((long)d << 32) + ((long)e << 24) + ((long)f << 16) + ((long)g << 8) + h);
		}
		throw new IOException("Invalid byte order: " + byteOrder);
	}
}

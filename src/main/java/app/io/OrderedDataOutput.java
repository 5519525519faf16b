/*
 * Writes bytes and integers to a stream in a chosen byte order. All output goes through a
 * DataOutputStream built over the same stream. writeInt and writeShort split values into single
 * masked bytes so either order can be produced, and the unsigned writers range-check their value
 * before reusing them.
 */
package app.io;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class OrderedDataOutput extends FilterOutputStream
{
	public ByteOrder byteOrder;
	public final DataOutputStream data;
	
	public OrderedDataOutput(OutputStream stream, ByteOrder byteOrder)
	{
		super(stream);
		data = new DataOutputStream(stream);
		this.byteOrder = byteOrder;
	}
	
	public final void write(byte[] b) throws IOException
	{
		data.write(b);
	}
	
	public final void write(byte[] b, int off, int len) throws IOException
	{
		data.write(b, off, len);
	}
	
	public final void writeByte(int val) throws IOException
	{
		data.write(val);
	}
	
	public final void writeInt(int value) throws IOException
	{
		// With a null byteOrder neither branch runs and nothing is written.
		if(byteOrder == ByteOrder.LITTLE_ENDIAN)
		{
			// Example: 0x12345678 is written as 78 56 34 12 in little-endian order and as 12 34 56
			// 78 in big-endian order.
			data.write(0xFF & value);
			data.write(0xFF & value >>> 8);
			data.write(0xFF & value >>> 16);
			data.write(0xFF & value >>> 24);
		}
		else if(byteOrder == ByteOrder.BIG_ENDIAN)
		{
			data.write(0xFF & value >>> 24);
			data.write(0xFF & value >>> 16);
			data.write(0xFF & value >>> 8);
			data.write(0xFF & value);
		}
	}
	
	public final void writeShort(short value) throws IOException
	{
		if(byteOrder == ByteOrder.LITTLE_ENDIAN)
		{
			// The short is sign-extended to int before shifting, but the 0xFF mask keeps only
			// eight bits per byte, so -2 is written as FE FF in little-endian order.
			data.write(0xFF & value);
			data.write(0xFF & value >>> 8);
		}
		else if(byteOrder == ByteOrder.BIG_ENDIAN)
		{
			data.write(0xFF & value >>> 8);
			data.write(0xFF & value);
		}
	}
	
	public final void writeUnsignedInt(long val) throws IOException
	{
		// The cast keeps the low 32 bits, so the maximum 4294967295 is written as FF FF FF FF in
		// either order.
		if(val > 4294967295L)
		{
			throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
		}
		writeInt((int)val);
	}
	
	public final void writeUnsignedShort(int val) throws IOException
	{
		// Example: 65535 casts to short -1 and is written as FF FF.
		if(val > 65535)
		{
			throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
		}
		writeShort((short)val);
	}
}

/*
 * Adapts a SeekableDataInput to Android's MediaDataSource so a player can read at any offset. The
 * position field tracks the stream's current offset, so readAt seeks only when a request does not
 * continue from it. The size is reported as unknown, and after a read or seek failure the position
 * is set to -1.
 */
package app.io;

import android.media.MediaDataSource;

import java.io.IOException;

public final class SeekableMediaSource extends MediaDataSource
{
	public long position;
	public final SeekableDataInput stream;
	
	public SeekableMediaSource(SeekableDataInput stream)
	{
		this.stream = stream;
	}
	
	public final void close()
	{
	
	}
	
	public final long getSize()
	{
		return -1L;
	}
	
	public final int readAt(long position, byte[] buffer, int offset, int size)
	{
		if(size == 0)
			return 0;
		if(position < 0L)
			return -1;
		
		long pos = this.position;
		SeekableDataInput stream = this.stream;
		try
		{
			if(pos != position)
			{
				// An offset at or past the current one plus the available bytes counts as end of
				// data and no seek is made; when position is -1 this check is skipped and the code
				// always seeks.
				if(pos >= 0L && position >= pos + stream.delegate.available())
					return -1;
				stream.seek(position);
				this.position = position;
			}
			int value = size;
			if(value > stream.delegate.available())
			{
				value = stream.delegate.available();
			}
			int temp = stream.read(buffer, offset, value);
			if(temp >= 0)
			{
				this.position += (long)temp;
				return temp;
			}
			else
			{
				this.position = -1L;
			}
		}
		catch(IOException ignored)
		{
			this.position = -1L;
		}
		return -1;
	}
}

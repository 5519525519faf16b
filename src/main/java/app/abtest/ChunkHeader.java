/*
 * Turns a fixed 12-byte record into a size and a timestamp. read copies the bytes from a media3
 * ExtractorInput into a ParsableByteArray and decodes a big-endian int and then a big-endian long.
 * Only the two-argument constructor rejects negative timestamps, and read does not use it.
 */
package app.abtest;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class ChunkHeader {
    public int size;
    public static ChunkHeader shared;
    public long timestamp;

    // Builds a header without validating the timestamp.
    public ChunkHeader(int size, long timestamp, boolean unchecked) {
        this.size = size;
        this.timestamp = timestamp;
    }

    public ChunkHeader(int count, long timestamp) {
        // A negative timestamp throws IllegalArgumentException. Zero is accepted.
        Assertions.checkArgument(timestamp >= 0L);
        this.size = count;
        this.timestamp = timestamp;
    }

    public static ChunkHeader read(ExtractorInput input, ParsableByteArray buffer) throws IOException {
        // The buffer's array must hold at least 12 bytes, 4 for the int and 8 for the long.
        // readFully throws EOFException if the input ends first.
        input.readFully(buffer.getData(), 0, 12);
        // Rewinds the buffer so that parsing starts at byte 0 wherever earlier reads left it.
        buffer.setPosition(0);
        int size = buffer.readInt();
        long duration = buffer.readLong();
        return new ChunkHeader(size, duration, false);
    }

    public ChunkHeader() {
    }
}

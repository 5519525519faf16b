/*
 * Holds a mutable on/off flag that is either set directly or decoded from the leading bits of a
 * typed input buffer, and reports it through Switchable.
 */
package app.flag;

import com.google.android.gms.internal.measurement.StaticHelpers;

import java.nio.ByteBuffer;

import common.BitReader;

import decoder.Decoder;
import decoder.DecodeException;
import decoder.DecodeInput;

public final class BooleanSwitch implements Switchable {

    public boolean enabled;

    public BooleanSwitch(boolean state) {
        this.enabled = state;
    }

    public BooleanSwitch(Decoder decoder, DecodeInput input) throws DecodeException {
        StaticHelpers.checkArgument(input.type == 6 || input.type == 3);
        ByteBuffer buffer = input.data;
        int byteCount = Math.min(4, buffer.remaining());
        byte[] data = new byte[byteCount];
        // Copies at most four bytes of the remaining data through a read-only view, so the input
        // buffer's own position does not move.
        buffer.asReadOnlyBuffer().get(data);
        var reader = new BitReader(data, data.length);
        // Throws NullPointerException when decoder is null; the decoder is not used any other way.
        decoder.getClass();

        // A set first bit decodes as disabled, and nothing more is read.
        if (reader.readBit()) {
            this.enabled = false;
            return;
        }

        int segment = reader.readBits(2);
        // After the two-bit segment, a set fourth bit makes the constructor throw DecodeException,
        // and a clear one decodes as enabled.
        if (reader.readBit()) {
            if (segment != 3 && segment != 0) {
                reader.readBit();
            }
            reader.skipBit();
            throw new DecodeException();
        }

        this.enabled = true;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean newState) {
        if (this.enabled != newState) {
            this.enabled = newState;
        }
    }

    public BooleanSwitch() {
    }
}

/*
 * Describes an audio format together with the channel layouts it supports, either as an explicit
 * set of channel masks or only as a maximum channel count, and provides a shared DEFAULT instance.
 * The mask constructor derives the maximum count from the masks. The count constructor leaves the
 * masks null, and equals, hashCode and toString all accept that null.
 */
package app.audio;

import android.os.Build;

import collect.i0_2;
import collect.j0_2;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import app.display.a0_2;

public final class AudioProfile {
    public static final AudioProfile DEFAULT;
    public final int format;
    public final int maxChannelCount;
    public final j0_2 channelMasks;

    static {
        AudioProfile audioProfile;
        // On API 33 and above, DEFAULT carries masks built from a0_2.p(1) through a0_2.p(10);
        // below that, only the count 10 is kept.
        if (Build.VERSION.SDK_INT >= 33) {
            i0_2 builder = new i0_2(4);
            for (int i = 1; i <= 10; i++) {
                builder.b(a0_2.p(i));
            }
            audioProfile = new AudioProfile(2, builder.g());
        } else {
            audioProfile = new AudioProfile(2, 10);
        }
        DEFAULT = audioProfile;
    }

    public AudioProfile(int format, Set<Integer> channelMasks) {
        this.format = format;
        this.channelMasks = j0_2.n(channelMasks);
        // The maximum is the largest number of set bits in any mask: masks 0b11 and 0b111111 give
        // 2 and 6, so 6. An empty set yields 0.
        Iterator<Integer> it = this.channelMasks.k_4();
        int maxChannelCount = 0;
        while (it.hasNext()) {
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(it.next()));
        }
        this.maxChannelCount = maxChannelCount;
    }

    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        this.channelMasks = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) o;
        if (this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = ((this.format * 31) + this.maxChannelCount) * 31;
        j0_2 masks = this.channelMasks;
        // A null mask set hashes as 0, which fits Objects.equals treating two null sets as equal.
        return i + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}

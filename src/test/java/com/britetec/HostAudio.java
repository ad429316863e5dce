package com.britetec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's audio part, for the tests and the start command: Robolectric has no audio device,
 * so the songs are short 16-bit PCM WAV files. ExoPlayer 2.14.2 plays raw PCM without a
 * MediaCodec (its audio renderer hands the samples straight to the AudioSink), so no decoder
 * needs listing in ShadowMediaCodecList, and Robolectric's ShadowAudioTrack takes the output.
 */
public final class HostAudio {
    public static final int RATE = 8000;

    private HostAudio() {
    }

    /** Writes a mono 16-bit PCM WAV of the given length holding a plain tone of the given pitch. */
    public static File writeWav(File file, int seconds, int hertz) throws IOException {
        int samples = RATE * seconds;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                short s = (short) (8000 * Math.sin(2 * Math.PI * hertz * i / RATE));
                out.writeShort(Short.reverseBytes(s));
            }
        }
        return file;
    }
}

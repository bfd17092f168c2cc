package com.mitezo.ienv.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.mitezo.ienv.R;

/**
 * Plays the alarm sounds: one when a reading passes its maximum, one when it falls below its
 * minimum.
 */
public class SoundPoolUtil {
    public static final int SID_WARM_MAX = 1;
    public static final int SID_WARM_MIN = 2;

    private static SoundPoolUtil instance;
    private SoundPool mSoundPool;
    private final int[] soundIds = new int[3];

    private SoundPoolUtil() {
    }

    public static synchronized SoundPoolUtil getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtil();
        }
        return instance;
    }

    public void init(Context context) {
        if (mSoundPool != null) {
            return;
        }
        mSoundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build())
                .build();
        soundIds[SID_WARM_MAX] = mSoundPool.load(context.getApplicationContext(), R.raw.warm_max, 1);
        soundIds[SID_WARM_MIN] = mSoundPool.load(context.getApplicationContext(), R.raw.warm_min, 1);
    }

    /**
     * Plays the sound n times; does nothing before init has loaded it.
     */
    public void play(int sid, int n) {
        if (mSoundPool == null || sid < 1 || sid >= soundIds.length || soundIds[sid] == 0) {
            return;
        }
        mSoundPool.play(soundIds[sid], 1f, 1f, 1, Math.max(0, n - 1), 1f);
    }
}

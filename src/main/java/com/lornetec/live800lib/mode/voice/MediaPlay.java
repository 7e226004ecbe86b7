/*
 * Plays one audio source at a time through a single shared MediaPlayer and reports playback start
 * and stop to an mp3Listener, holding transient audio focus while it plays. startMp3 creates the
 * player on first use, or stops and resets the current one. It then prepares and starts the new
 * source synchronously, and only after that requests focus. Completion gives up focus and reports
 * a stop. stopMp3 releases the player, so the next startMp3 builds a new one. Focus changes pause
 * or resume the shared player.
 */
package com.lornetec.live800lib.mode.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlay implements AudioManager.OnAudioFocusChangeListener {
    private MediaPlayer mp3 = null;
    private AudioManager audioManager = null;
    private mp3Listener listener = null;

    public MediaPlay(Context context, mp3Listener listener1){
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        listener = listener1;
    }

    /**
     * prepare() is synchronous, so the calling thread blocks until the source is ready. Any
     * exception is only printed, and in that case focus is not requested and the listener is not
     * told.
     */
    public void startMp3(String fileUrl) {

        if(mp3 == null) {
            mp3 = new MediaPlayer();
            mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioManager.abandonAudioFocus(MediaPlay.this);
                    listener.onMp3Stop();
                }
            });
        }
        else {
            // stop and reset return the player to the idle state so setDataSource can be called
            // again. Focus is dropped here and requested again once the new source starts.
            mp3.stop();
            mp3.reset();
            audioManager.abandonAudioFocus(this);
        }

        try {
            mp3.setDataSource(fileUrl);
            mp3.prepare();
            mp3.start();
            // Focus is requested after start and the result is ignored, so playback runs even if
            // the request is refused.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            listener.onMp3Start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopMp3() {
        // Only a player that is currently playing is released. A paused player is left in place
        // and the listener is not called.
        if(mp3 != null && mp3.isPlaying()) {
            mp3.stop();
            mp3.release();
            mp3 = null;
            audioManager.abandonAudioFocus(this);
            listener.onMp3Stop();
        }
    }

    public boolean isPlaying() {
        if(mp3 == null) return false;
        return mp3.isPlaying();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (!mp3.isPlaying()) {
                mp3.start();
                listener.onMp3Start();
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // pause() keeps the player prepared, so start() on a later focus gain resumes from the
            // same position.
            if (mp3.isPlaying()) {
                // pause() keeps the player prepared, so start() on a later focus gain resumes it.
                mp3.pause();
                listener.onMp3Stop();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (mp3.isPlaying()) {
                mp3.pause();
                listener.onMp3Stop();
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            if (!mp3.isPlaying()) {
                mp3.start();
                listener.onMp3Start();
            }
        } else if (focusChange == 0){
            if (mp3.isPlaying()) {
                mp3.stop();
                listener.onMp3Stop();
            }
        }
    }

    public interface mp3Listener {
        void onMp3Start();

        void onMp3Stop();

    }
}

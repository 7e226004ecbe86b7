/*
 * Switches the system audio into communication mode for a call and back. start saves the current
 * mode and speakerphone state, enters MODE_IN_COMMUNICATION, and picks the wired headset if one is
 * plugged in, otherwise the default device. stop restores the saved state. Every device choice
 * goes through select, which sets the speakerphone and, while start's listener is held, reports
 * the choice and the available devices.
 */
package com.quavenia.lib.call;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Routes call audio through the system AudioManager: communication mode while a call runs,
 * speaker or earpiece, the wired headset when one is plugged in.
 */
public class AppRTCAudioManager {

    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private AudioManagerEvents events;
    /**
     * Used by start only when no wired headset is plugged in. Changing it after start has no
     * effect until the next start.
     */
    private AudioDevice defaultAudioDevice = AudioDevice.EARPIECE;
    private AudioDevice selectedAudioDevice;
    /**
     * MODE_INVALID marks that nothing is saved. stop therefore restores only after a start, and a
     * second stop leaves the audio untouched.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedSpeakerphoneOn;

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        defaultAudioDevice = device;
    }

    public void start(AudioManagerEvents events) {
        this.events = events;
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        select(audioManager.isWiredHeadsetOn() ? AudioDevice.WIRED_HEADSET : defaultAudioDevice);
    }

    public void stop() {
        if (savedAudioMode != AudioManager.MODE_INVALID) {
            audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
            audioManager.setMode(savedAudioMode);
            savedAudioMode = AudioManager.MODE_INVALID;
        }
        events = null;
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    public void setSpeakerphoneOn(boolean on) {
        select(on ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE);
    }

    private void select(AudioDevice device) {
        selectedAudioDevice = device;
        // Speakerphone is on only for SPEAKER_PHONE; both WIRED_HEADSET and EARPIECE turn it off.
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        if (events != null) {
            // The reported set holds the speaker plus either the headset or the earpiece, never
            // all three. The headset is checked again on each change.
            Set<AudioDevice> available = new HashSet<AudioDevice>();
            available.add(AudioDevice.SPEAKER_PHONE);
            available.add(audioManager.isWiredHeadsetOn() ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE);
            events.onAudioDeviceChanged(device, available);
        }
    }
}

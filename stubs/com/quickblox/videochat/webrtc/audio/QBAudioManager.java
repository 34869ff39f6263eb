// Stand-in for the unserved QuickBlox SDK: call audio routing (a selected device and a wired-headset state, no audio is routed).
package com.quickblox.videochat.webrtc.audio;

import android.content.Context;

import com.quickblox.core.server.MainThread;

import java.util.LinkedHashSet;
import java.util.Set;

public class QBAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    public interface OnWiredHeadsetStateListener {
        void onWiredHeadsetStateChanged(boolean plugged, boolean hasMicrophone);
    }

    public interface BluetoothAudioDeviceStateListener {
        void onStateChanged(boolean connected);
    }

    private final Context context;
    private AudioManagerEvents events;
    private OnWiredHeadsetStateListener wiredHeadsetStateListener;
    private BluetoothAudioDeviceStateListener bluetoothListener;
    private boolean manageHeadsetByDefault = true;
    private boolean manageBluetoothByDefault = true;
    private boolean running;
    private boolean wiredHeadsetPlugged;
    private AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    private AudioDevice userSelectedAudioDevice = AudioDevice.NONE;

    private QBAudioManager(Context context) {
        this.context = context;
    }

    public static QBAudioManager create(Context context) {
        return new QBAudioManager(context);
    }

    public synchronized void start(AudioManagerEvents events) {
        this.events = events;
        this.running = true;
        update();
    }

    public synchronized void stop() {
        running = false;
        events = null;
        selectedAudioDevice = AudioDevice.NONE;
    }

    public synchronized boolean isRunning() { return running; }

    public synchronized void setManageHeadsetByDefault(boolean manage) { this.manageHeadsetByDefault = manage; }
    public synchronized void setManageBluetoothByDefault(boolean manage) { this.manageBluetoothByDefault = manage; }

    public synchronized void setDefaultAudioDevice(AudioDevice device) {
        this.defaultAudioDevice = device == AudioDevice.EARPIECE || device == AudioDevice.SPEAKER_PHONE ? device : AudioDevice.SPEAKER_PHONE;
        if (running) update();
    }

    public synchronized AudioDevice getDefaultAudioDevice() { return defaultAudioDevice; }

    /** Selects the device when it is available (a wired headset only while plugged). */
    public synchronized void selectAudioDevice(AudioDevice device) {
        if (device == null || !getAudioDevices().contains(device)) {
            return;
        }
        userSelectedAudioDevice = device;
        setSelected(device);
    }

    public synchronized AudioDevice getSelectedAudioDevice() { return selectedAudioDevice; }

    /**
     * This stub never lists BLUETOOTH and never calls bluetoothListener, so
     * manageBluetoothByDefault and the Bluetooth listener change nothing here, whereas the SDK's
     * manager can offer and report a connected Bluetooth headset.
     */
    public synchronized Set<AudioDevice> getAudioDevices() {
        Set<AudioDevice> out = new LinkedHashSet<>();
        out.add(AudioDevice.SPEAKER_PHONE);
        if (wiredHeadsetPlugged) {
            out.add(AudioDevice.WIRED_HEADSET);
        } else {
            out.add(AudioDevice.EARPIECE);
        }
        return out;
    }

    public synchronized void setOnWiredHeadsetStateListener(OnWiredHeadsetStateListener listener) {
        this.wiredHeadsetStateListener = listener;
    }

    public synchronized void setBluetoothAudioDeviceStateListener(BluetoothAudioDeviceStateListener listener) {
        this.bluetoothListener = listener;
    }

    /**
     * Stand-in hook for tests: a wired headset is plugged in or out. The listener hears it on the
     * main looper; with manage-headset-by-default the headset is selected when plugged.
     */
    public void simulateWiredHeadset(final boolean plugged, final boolean hasMicrophone) {
        final OnWiredHeadsetStateListener l;
        synchronized (this) {
            wiredHeadsetPlugged = plugged;
            if (!plugged && userSelectedAudioDevice == AudioDevice.WIRED_HEADSET) {
                userSelectedAudioDevice = AudioDevice.NONE;
            }
            if (running) update();
            l = wiredHeadsetStateListener;
        }
        if (l != null) {
            MainThread.post(() -> l.onWiredHeadsetStateChanged(plugged, hasMicrophone));
        }
    }

    private void update() {
        AudioDevice target;
        if (wiredHeadsetPlugged && manageHeadsetByDefault) {
            target = AudioDevice.WIRED_HEADSET;
        } else if (userSelectedAudioDevice != AudioDevice.NONE && getAudioDevices().contains(userSelectedAudioDevice)) {
            target = userSelectedAudioDevice;
        } else {
            target = defaultAudioDevice;
        }
        setSelected(target);
    }

    private void setSelected(AudioDevice device) {
        if (device == selectedAudioDevice) {
            return;
        }
        selectedAudioDevice = device;
        final AudioManagerEvents e = events;
        if (e != null) {
            final Set<AudioDevice> available = getAudioDevices();
            MainThread.post(() -> e.onAudioDeviceChanged(device, available));
        }
    }
}

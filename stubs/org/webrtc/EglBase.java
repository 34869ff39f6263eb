// Stand-in for the unserved WebRTC library: an EGL context holder (no GL is used).
package org.webrtc;

public interface EglBase {

    interface Context {
        long getNativeEglContext();
    }

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        return new EglBase() {
            // The native handle is always 0 here, while WebRTC's create() makes a real EGL
            // context.
            private final Context context = () -> 0L;
            private boolean released;

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
                released = true;
            }

            @Override
            public String toString() {
                return "EglBase(stand-in" + (released ? ", released" : "") + ")";
            }
        };
    }
}

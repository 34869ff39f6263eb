// Stand-in for the unserved QuickBlox SDK: media settings of calls (kept, no effect in process).
package com.quickblox.videochat.webrtc;

public final class QBRTCMediaConfig {

    public enum AudioCodec { OPUS, ISAC }

    public enum VideoCodec { VP8, VP9, H264 }

    public enum VideoQuality {
        HD_VIDEO(1280, 720),
        VGA_VIDEO(640, 480),
        QVGA_VIDEO(320, 240);

        public final int width;
        public final int height;

        VideoQuality(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static volatile AudioCodec audioCodec = AudioCodec.OPUS;
    private static volatile VideoCodec videoCodec = VideoCodec.VP8;
    /**
     * Width, height and fps only set the starting format that QBRTCCameraVideoCapturer records;
     * the codecs, bitrates and audio switches are stored and read back, and unlike the SDK they
     * shape no media.
     */
    private static volatile int videoWidth = 640;
    private static volatile int videoHeight = 480;
    private static volatile int videoFps = 30;
    private static volatile int videoStartBitrate;
    private static volatile int audioStartBitrate;
    private static volatile boolean useBuildInAEC = true;
    private static volatile boolean audioProcessingEnabled = true;
    private static volatile boolean useOpenSLES;
    private static volatile boolean videoHWAcceleration;

    private QBRTCMediaConfig() {
    }

    public static void setAudioCodec(AudioCodec codec) { audioCodec = codec; }
    public static AudioCodec getAudioCodec() { return audioCodec; }
    public static void setVideoCodec(VideoCodec codec) { videoCodec = codec; }
    public static VideoCodec getVideoCodec() { return videoCodec; }
    public static void setVideoWidth(int width) { videoWidth = width; }
    public static int getVideoWidth() { return videoWidth; }
    public static void setVideoHeight(int height) { videoHeight = height; }
    public static int getVideoHeight() { return videoHeight; }
    public static void setVideoFps(int fps) { videoFps = fps; }
    public static int getVideoFps() { return videoFps; }
    public static void setVideoStartBitrate(int bitrate) { videoStartBitrate = bitrate; }
    public static int getVideoStartBitrate() { return videoStartBitrate; }
    public static void setAudioStartBitrate(int bitrate) { audioStartBitrate = bitrate; }
    public static int getAudioStartBitrate() { return audioStartBitrate; }
    public static void setUseBuildInAEC(boolean use) { useBuildInAEC = use; }
    public static boolean isUseBuildInAEC() { return useBuildInAEC; }
    public static void setAudioProcessingEnabled(boolean enabled) { audioProcessingEnabled = enabled; }
    public static boolean isAudioProcessingEnabled() { return audioProcessingEnabled; }
    public static void setUseOpenSLES(boolean use) { useOpenSLES = use; }
    public static boolean isUseOpenSLES() { return useOpenSLES; }
    public static void setVideoHWAcceleration(boolean enabled) { videoHWAcceleration = enabled; }
    public static boolean isVideoHWAcceleration() { return videoHWAcceleration; }
}

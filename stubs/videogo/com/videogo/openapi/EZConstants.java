// Stand-in for the camera-cloud open SDK's com.videogo.openapi.EZConstants: the SDK's enums and the
// message codes its player sends to the app's Handler.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown
    }

    /** Picture quality; the number is what setVideoLevel takes. */
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0), VIDEO_LEVEL_BALANCED(1), VIDEO_LEVEL_HD(2), VIDEO_LEVEL_SUPERCLEAR(3);

        private final int mVideoLevel;

        EZVideoLevel(int level) {
            mVideoLevel = level;
        }

        public int getVideoLevel() {
            return mVideoLevel;
        }

        public static EZVideoLevel getVideoLevel(int level) {
            for (EZVideoLevel l : values()) {
                if (l.mVideoLevel == level) {
                    return l;
                }
            }
            return VIDEO_LEVEL_BALANCED;
        }
    }

    public enum EZTalkbackCapability {
        EZTalkbackNoSupport, EZTalkbackFullDuplex, EZTalkbackHalfDuplex
    }

    /** Progress of a Wi-Fi configuration, reported to EZStartConfigWifiCallback. */
    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTING(1), DEVICE_WIFI_CONNECTED(2), DEVICE_PLATFORM_REGISTED(3);

        private final int mStatus;

        EZWifiConfigStatus(int status) {
            mStatus = status;
        }

        public int getStatus() {
            return mStatus;
        }
    }

    /** Message.what codes the player sends to its Handler (arg1: error code on a failure). */
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
        public static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
        public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
        public static final int MSG_REALPLAY_VOICETALK_STOP = 115;
        public static final int MSG_REALPLAY_STOP_SUCCESS = 133;
        public static final int MSG_REMOTEPLAYBACK_PLAY_FINISH = 201;
        public static final int MSG_REMOTEPLAYBACK_PLAY_SUCCUSS = 205;
        public static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
        public static final int MSG_REMOTEPLAYBACK_STOP_SUCCESS = 221;
    }
}

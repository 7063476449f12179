/*
 * Stand-in for the vendor PlayCtrl SDK (org.MediaPlayer.PlayM4.Player), a native player no
 * registry serves. Plain: every call succeeds and there is never an error (0); nothing is decoded
 * or shown.
 */
package org.MediaPlayer.PlayM4;

public class Player {

    private static final Player INSTANCE = new Player();

    private Player() {
    }

    public static Player getInstance() {
        return INSTANCE;
    }

    /** pause 1 pauses, 0 resumes. */
    public boolean pause(int port, int pause) {
        return true;
    }

    public int getLastError(int port) {
        return 0;
    }

    /** Feeds stream data; null data with length -1 marks the end of the stream. */
    public boolean inputData(int port, byte[] data, int length) {
        return true;
    }
}

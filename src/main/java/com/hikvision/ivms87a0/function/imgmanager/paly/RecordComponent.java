/*
 * Writes a recorded stream to a file and watches it with the shared RecordTimer. startRecord
 * checks the SD card, opens the file, writes a zero-filled header placeholder and registers a
 * per-tick check; inputData appends stream bytes; stopRecord unregisters and closes. Each tick
 * reports low free space to the listener once, and when the current file reaches its size cap asks
 * the listener for a new path and switches to it. Failures are reported through an integer code
 * read by getLastError.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 录像部件
 *
 */

public class RecordComponent implements IRecordComponent {

    /**
     * 256 MiB: startRecord needs strictly more free space than this, while the timer flags low
     * space only below it, so exactly 256 MiB is refused at start yet not flagged while recording.
     */
    public static final long MIN_FREE_SPACE_SIZE = 268435456;
    /**
     * 512 MiB cap per file, after which the timer asks the listener for a new file path.
     */
    private static final long MAX_RECORD_FILE_SIZE = 536870912;

    private boolean mIsRecording = false;
    private File mCurrentFile = null;
    private FileOutputStream mRecordFileOutputStream; // 需要手动关闭
    private IRecordStatusListener mListener = null;

    private RecordTimer.IRecordTimerCallback mRecordTimerCallback = null;

    private int mLastError = 0;
    private boolean mIsSpaceFull = false;

    public RecordComponent() {
        init();
    }

    private void init() {
        mRecordTimerCallback = new RecordTimer.IRecordTimerCallback() {

            @Override
            public void OnRecordTimerCallback() {

                if (UtilSDCard.getSDCardRemainSize() < MIN_FREE_SPACE_SIZE) {
                    // Once flagged, every later tick returns here, which also skips the file-size
                    // check; the flag is cleared only by the next startRecord.
                    if (mIsSpaceFull)
                        return;
                    mIsSpaceFull = true;
                    if (mListener != null) {
                        // 磁盘空间不足
                        mListener.onNoSapce();
                    }
                }

                if (mCurrentFile != null
                        && mCurrentFile.length() >= MAX_RECORD_FILE_SIZE) {
                    // mCurrentFile is cleared first so the size check does not fire again on the
                    // following ticks.
                    mCurrentFile = null;
                    if (mListener != null) {
                        String filePath = mListener
                                .filePathOfSwitchingRecordForPlayComponent();
                        if (filePath != null) {
                            switchRecordFile(filePath);
                        }
                    }
                }
            }
        };
    }

    @Override
    public boolean isRecording() {
        return mIsRecording;
    }

    @Override
    public synchronized boolean stopRecord() {
        boolean result = false;
        if (!mIsRecording) {
            setLastError(5607);
        } else {
            // Unregistering first means the size check cannot switch files after the stream is
            // closed, since removal and the tick loop share the list lock.
            RecordTimer.getInstance().unregisterRecordTimerCallback(mRecordTimerCallback);

            // 关闭录像文件
            closeRecordFile();

            mIsRecording = false;
            mCurrentFile = null;
            result = true;
        }
        return result;
    }

    @Override
    public synchronized boolean inputData(byte[] data, int dataLen) {
        boolean result = false;
        if (!mIsRecording) {
            setLastError(5607);
        } else {
            try {
                // The stream is opened on the first write if needed. If the write fails, the
                // method returns false.
                if (null == mRecordFileOutputStream) {
                    mRecordFileOutputStream = new FileOutputStream(mCurrentFile);
                }
                mRecordFileOutputStream.write(data, 0, dataLen);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public void setRecordExceptionListener(IRecordStatusListener listener) {
        mListener = listener;
    }

    @Override
    public boolean startRecord(String filePath, byte[] hikHeader,
                               int headerLen, String encryptPassword) {
        boolean result = false;
        // Error codes by condition: 5607 when already recording, 5503 when the SD card is
        // unusable, 5501 when free space is at or below MIN_FREE_SPACE_SIZE.
        if (mIsRecording) {
            setLastError(5607);
        } else if (!UtilSDCard.isSDCardUsable()) {
            setLastError(5503);
        } else if (UtilSDCard.getSDCardRemainSize() <= MIN_FREE_SPACE_SIZE) {
            setLastError(5501);
        } else {
            mIsSpaceFull = false;
            mCurrentFile = new File(filePath);

            // 写入文件头长度的占位数据
            try {
                // ByteBuffer.allocate fills with zeros, so headerLen zero bytes are written as a
                // placeholder and hikHeader is not written. A negative headerLen throws, and
                // recording does not start.
                ByteBuffer mStreamHeadDataBuffer = ByteBuffer.allocate(headerLen);

                byte[] tempByte = mStreamHeadDataBuffer.array();
                if (null == mRecordFileOutputStream) {
                    mRecordFileOutputStream = new FileOutputStream(
                            mCurrentFile);
                }
                mRecordFileOutputStream.write(tempByte, 0, tempByte.length);
            } catch (Exception e) {
                // On failure the stream is closed and mCurrentFile cleared; mLastError is left
                // unchanged and the timer is not registered.
                closeRecordFile();
                mCurrentFile = null;
                return false;
            }
            RecordTimer.getInstance().registerRecordTimerCallback(mRecordTimerCallback);
            mIsRecording = true;
            result = true;
        }
        return result;
    }

    @Override
    public int getLastError() {
        return mLastError;
    }

    /**
     * The new stream is opened lazily by the next inputData call; no header placeholder is written
     * to the new file.
     */
    private boolean switchRecordFile(String newFilePath) {
        closeRecordFile();
        mCurrentFile = new File(newFilePath);
        return true;
    }

    private void closeRecordFile() {
        try {
            if (null != mRecordFileOutputStream) {
                mRecordFileOutputStream.close();
            }
        } catch (IOException e) {
        }
        // Nulling the stream even when close fails lets the next write open a fresh stream.
        mRecordFileOutputStream = null;
    }

    private void setLastError(int error) {
        mLastError = error;
    }

}

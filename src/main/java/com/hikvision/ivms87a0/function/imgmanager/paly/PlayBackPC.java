/*
 * Runs remote playback on top of the base play component. start, under the start/stop lock, opens
 * the stream through startRTSP and, if the player displays, resets the watchdog and registers it
 * on the shared CTimer; stop tears it down under the same lock. While playing, each tick reads the
 * OSD time, reports one exception after 100 unchanged readings and ends the data source once that
 * time comes within one second of the requested end. pause and resume flip the SDK pause flag and
 * mirror it in mPlayStatus.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

import org.MediaPlayer.PlayM4.Player;

/**
 * 远程回放播放部件
 */
public class PlayBackPC extends BasePlayBackPC {
	private final String TAG = getClass().getSimpleName();

	private final static int EXCEPTION_TIME = 30000;
	/**
	 * Watchdog state, reset by each successful start; mSameOSDCount counts consecutive ticks with
	 * an unchanged OSD time and mIsException latches after the first report so later ticks do
	 * nothing.
	 */
	private long mLastOSDTime = 0;
	private int mSameOSDCount = 0;
	private boolean mIsException = false;

	private boolean mPlaybackFinish = false;

	public PlayBackPC(BasePCParam param) {
		super(param);
		initCP();
	}

	@Override
	public boolean start() {
		synchronized (mStartStopPlayLock) {
			boolean succ = true;

			if (! super.start()) return false;

			succ = startRTSP();
			if (succ) {
				// A started stream that is not displaying counts as a failure: it is torn down and
				// the SDK error is set to 0.
				if (isDisplay()) {
					mPlaybackFinish = false;
					mIsException = false;
					mLastOSDTime = 0;
					mSameOSDCount = 0;
					CTimer.getInstance().registerCallback(mTimerCallback);
					mPlayStatus = PlayStatus.PLAY;
				}
				else {
					mPlayStatus = PlayStatus.STOP;
					stopRTSPNET();
					closePlayer();

					setLastErrorPlaySDK(0);
					succ = false;
				}
			}

			return succ;
		}
	}

	@Override
	public void stop()
	{
		synchronized (mStartStopPlayLock)
		{
			// Status goes to STOP first, so a tick that runs before the timer is unregistered no
			// longer reads the OSD time.
			mPlayStatus = PlayStatus.STOP;

			if (mTimerCallback != null)
			{
				CTimer.getInstance().unregisterCallback(mTimerCallback);
			}

			if (mRecordComponent.isRecording())
			{
				mRecordComponent.stopRecord();
			}

			stopRTSPNET();

			closePlayer();
		}
	}

	/**
	 * 调用SDK暂停
	 * @return 暂停是否成功
	 */
	@Override
	public boolean pause()
	{
		boolean result = false;

		// Only a component in PLAY with an open port can pause; otherwise error 5607 is recorded
		// and false returned. The SDK call takes 1 to pause and 0 to resume.
		if ((-1 != mPlayPort) && (PlayStatus.PLAY == mPlayStatus))
		{
			if (!Player.getInstance().pause(mPlayPort, 1))
			{
				setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
			}
			else
			{
				if (mPlaybackNetFinish)
				{//回放结束时，调用播放库暂停成功
					mPlayStatus = PlayStatus.PAUSE;
					result = true;
				} else {
					mPlayStatus = PlayStatus.PAUSE;
					result = true;
				}
			}
		}
		else
		{
			setLastError(5607);
		}

		return result;
	}

	@Override
	public boolean resume()
	{
		boolean result = false;

		if ((-1 != mPlayPort) && (PlayStatus.PAUSE == mPlayStatus))
		{
			if (!Player.getInstance().pause(mPlayPort, 0))
			{
				setLastErrorPlaySDK(Player.getInstance().getLastError(mPlayPort));
			}
			else
			{
				if (mPlaybackNetFinish)
				{// 回放结束时，调用播放库恢复成功
					mPlayStatus = PlayStatus.PLAY;
					result = true;
				}
				else
				{
					mPlayStatus = PlayStatus.PLAY;
					result = true;
				}
			}
		}
		else
		{
			setLastError(5607);
		}

		return result;
	}

	@Override
	protected void initCP() {
		mTimerCallback = new CTimer.ITimerCallback() {

			@Override
			public void onTimerCallback() {
				if (mIsException) {//已经产生异常
					return ;
				}

				long time = -1; // -1表示没有获得OSD时间

				// 回放未结束则检测OSD时间
				if (!mPlaybackFinish) {
					if (mPlayStatus == PlayStatus.PLAY) {
						time = getOSDTime();
						if (-1 != time) {
							if (mLastOSDTime == time) {
								mSameOSDCount += 1;
								// OSD时间连续多次不变视为异常
								if (mSameOSDCount >= 100) {
									doException(); //有异常
								}
							} else {
								mSameOSDCount = 0;
							}
							//检测回放结束
							if (time >= (getParam().getEndCalendar().getTimeInMillis() - 1000)) {
								// Example: with an end time of T ms, an OSD time of T-1000 or
								// later ends the data source; netPlaybackEnd sets mPlaybackFinish,
								// so every later tick skips all checks.
								netPlaybackEnd();
							}
							mLastOSDTime = time;
							if (mOSDTimeListener != null) {
								mOSDTimeListener.onOSDTimeBG(time);
							}
						}
					}
				}
			}
		};
	}

	@Override
	protected PlayBackPCParam8700 getParam() {
		return (PlayBackPCParam8700)super.getParam();
	}

	private boolean startRTSP(){
		return false;
	}

	private void stopRTSPNET(){
	}


	private void doException() {
		if (mExceptionListener != null) {
			mExceptionListener.onPlayBackExceptionBG();
		}
		mIsException = true;
	}

	private void netPlaybackEnd(){
		// 设置数据源结束标志
        mPlaybackFinish = true;
        Player.getInstance().inputData(mPlayPort, null, -1);
	}
}

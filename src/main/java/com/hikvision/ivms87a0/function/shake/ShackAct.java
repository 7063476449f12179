/*
 * Shake-to-discover screen: a shake plays a split-panel animation, picks a random local store, and
 * shows its name and distance; tapping the result opens that store's detail screen. ShakeListener
 * is started in onResume and stopped in onPause, and on a shake startAnim moves the upper and
 * lower panels. When the lower panel starts moving, the info row hides, a store is fetched,
 * listening stops, a sound plays and the phone vibrates. When it ends, a second sound plays,
 * listening restarts unless the screen is paused, and the result is shown. Sounds load on a
 * background thread into a SoundPool under keys 0 and 1.
 */
package com.hikvision.ivms87a0.function.shake;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;

import java.io.IOException;

public class ShackAct extends BaseAct {

    private Toolbar mToolbar = null;

    private RelativeLayout mImgUp;
    private RelativeLayout mImgDn;
    /**
     * Each half of a panel animation lasts 600 ms, so a full shake animation runs 1200 ms.
     */
    private final int DURATION_TIME = 600;
    private ShakeListener mShakeListener = null;

    private Vibrator mVibrator;

    /**
     * Maps sound keys 0 and 1 to SoundPool ids. It is locked on itself because the loader thread
     * writes it while the UI thread reads it.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> soundPoolMap = new SparseArray<>();
    private SoundPool sndPool;

    private AnimationSet animUp = null;
    private AnimationSet animDown = null;

    private TranslateAnimation mytsDown = null;

    /**
     * Store picked by the latest shake, or null when none was found. Read when the info row is
     * tapped.
     */
    private Store mRandanStore = null;

    private LinearLayout mLLInfo = null;
    private TextView mTxtName = null;
    private TextView mTxtDistance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shack_act);
        initView();

        mVibrator = (Vibrator) getApplication().getSystemService(
                VIBRATOR_SERVICE);
        loadSound();

        mShakeListener = new ShakeListener(this);
        mShakeListener
                .setOnShakeListener(new ShakeListener.OnShakeListener() {
                    @Override
                    public void onShake() {
                        startAnim();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShakeListener != null) {
            mShakeListener.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the lower animation and any vibration, and releases the sound pool, when the
        // screen is destroyed.
        if (null != mytsDown) {
            mytsDown.cancel();
        }
        if (null != mVibrator) {
            mVibrator.cancel();
        }
        if (null != sndPool) {
            sndPool.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(mToolbar);

        mToolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        mImgUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
        mImgDn = (RelativeLayout) findViewById(R.id.shakeImgDown);

        mLLInfo = (LinearLayout) findViewById(R.id.shack_llInfo);

        mLLInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStoreInfoAct();
            }
        });
        mTxtName = (TextView) findViewById(R.id.shack_tvStoreName);
        mTxtDistance = (TextView) findViewById(R.id.shack_tvDistance);

        // animUp moves the upper panel up by half its own height over 600 ms, then, starting at
        // 600 ms, moves it down by half its height, which brings it back.
        animUp = new AnimationSet(true);
        TranslateAnimation mytsUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -0.5f);
        mytsUp.setDuration(DURATION_TIME);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimup1.setDuration(DURATION_TIME);
        mytranslateanimup1.setStartOffset(DURATION_TIME);
        animUp.addAnimation(mytsUp);
        animUp.addAnimation(mytranslateanimup1);

        // animDown mirrors animUp for the lower panel: down by half its height, then back up.
        // mytsDown is kept in a field because its listener drives the shake result.
        animDown = new AnimationSet(true);
        mytsDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mytsDown.setDuration(DURATION_TIME);
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -0.5f);
        mytranslateanimdn1.setDuration(DURATION_TIME);
        mytranslateanimdn1.setStartOffset(DURATION_TIME);
        animDown.addAnimation(mytsDown);
        animDown.addAnimation(mytranslateanimdn1);

    }


    private void goStoreInfoAct() {
        if (null != mRandanStore) {

            Intent intent = new Intent();
            intent.setClass(mContext, StoreDetailActivity.class);
            intent.putExtra("STORE_ID", mRandanStore.getStoreID());
            intent.putExtra("STORE_NAME", mRandanStore.getStoreName());
            intent.putExtra("STORE_USER_ID", mRandanStore.getUserId());
            startActivity(intent);
        }
    }

    // 加载声音资源
    private void loadSound() {
        // At most two sounds can play at once, on the system stream. Loading runs off the UI
        // thread, so a shake that comes before loading finishes just plays no sound.
        sndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        new Thread() {
            @SuppressWarnings("deprecation")
            public void run() {
                try {
                    loadSoundAsset(0, "sound/shake_sound_male.mp3");
                    loadSoundAsset(1, "sound/shake_match.mp3");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ;
        }.start();
    }

    /**
     * The descriptor is closed right after load returns. The id is stored only after that, so
     * playSound finds null for this key until then.
     */
    private void loadSoundAsset(int key, String path) throws IOException {
        AssetFileDescriptor fd = getAssets().openFd(path);
        int soundId;
        try {
            soundId = sndPool.load(fd, 1);
        } finally {
            fd.close();
        }
        synchronized (soundPoolMap) {
            soundPoolMap.put(key, soundId);
        }
    }

    private void playSound(int key) {
        Integer soundId;
        synchronized (soundPoolMap) {
            soundId = soundPoolMap.get(key);
        }
        // A key that is not loaded yet returns null and is skipped rather than failing.
        if (soundId != null) {
            // Plays once at 20% volume on both channels, priority 0, no loop, at 0.6 playback
            // rate.
            sndPool.play(soundId, 0.2f, 0.2f, 0, 0, 0.6f);
        }
    }

    public void startAnim() {

        mImgUp.startAnimation(animUp);
        mImgDn.startAnimation(animDown);
        // Each shake sets a fresh listener on mytsDown, replacing the one from the previous shake.
        mytsDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mLLInfo.setVisibility(View.GONE);

                mRandanStore = null;

                // The database query runs synchronously on the UI thread while the panels move,
                // and returns null for an empty table or on error.
                mRandanStore = SelectRandomStore.getRandomStore();

                // Listening stops so that further shakes during the animation don't restart it;
                // the phone then vibrates for 1000 ms.
                mShakeListener.stop();

                playSound(0);
                mVibrator.vibrate(1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playSound(1);

                // A shake that ends while the screen is paused leaves the restart to onResume.
                if (!activityIsPasue) {
                    mShakeListener.start();
                }
                mLLInfo.setVisibility(View.VISIBLE);
                if (null != mRandanStore) {
                    mTxtDistance.setVisibility(View.VISIBLE);

                    // A distance string of exactly "0.0" is shown as "?km"; any other value gets a
                    // km suffix, so "2.35" becomes "2.35km".
                    if (mRandanStore.getStringDistance().equals("0.0")) {
                        mTxtDistance.setText("?km");
                    } else {
                        mTxtDistance.setText(mRandanStore.getStringDistance() + "km");
                    }
                    mTxtName.setText(mRandanStore.getStoreName());
                } else {
                    // With no store, the row stays visible with a no-store message and the
                    // distance is hidden.
                    mTxtName.setText(R.string.shake_no_store);
                    mTxtDistance.setVisibility(View.GONE);
                }

            }
        });
    }

}

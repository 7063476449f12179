/*
 * Maps a parameter object to its play component by runtime type, testing file, live-view and
 * playback parameter types in that order; any other type, or null, yields null.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

/**
 * 播放部件工厂方法类
 *
 */
public class PlayComponentFactory {
    public static IPlayComponent createPlayComponent(BasePCParam param) {
        IPlayComponent playComponent = null;

        if (param instanceof FilePCParam) {
            playComponent = new FilePC(param);
        } else if (param instanceof LiveViewPCParam8700) {
            playComponent = new LiveViewPC(param);
        } else if (param instanceof PlayBackPCParam8700) {
            playComponent = new PlayBackPC(param);
        }
        return playComponent;
    }
}

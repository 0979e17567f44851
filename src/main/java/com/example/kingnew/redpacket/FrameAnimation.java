/*
 * Plays a frame-by-frame background animation on an ImageView by chaining postDelayed runnables:
 * each runnable shows one resource from frameResIds and posts the next. Each of the four
 * constructors starts one of four schedulers at frame 0: fixed or per-frame delays, looping or
 * not, or looping with a separate overrideDuration gap after a pass. pause only sets a flag. The
 * next runnable to fire sees it, stores its scheduler and frame in pendingState and pendingIndex,
 * and ends the chain, which resume then restarts. Listener callbacks run inside these runnables on
 * the ImageView's UI thread.
 */
package com.example.kingnew.redpacket;

import android.widget.ImageView;

public class FrameAnimation {

    private static final int STATE_OVERRIDE = 0x1;
    private static final int STATE_FIXED_RESTART = 0x2;
    private static final int STATE_ARRAY = 0x3;
    private static final int STATE_FIXED = 0x4;
    private ImageView imageView;
    private int[] frameResIds;
    /**
     * frameDurations[i] is the wait before frame i is shown, and it is read for every index of
     * frameResIds, so it needs at least that many entries.
     */
    private int[] frameDurations;
    private int frameDuration;
    private int overrideDuration;
    /**
     * With an empty frameResIds this is -1 and the first runnable's frameResIds[0] throws, so at
     * least one frame is required.
     */
    private int lastIndex;
    private int pendingIndex;
    private boolean loop;
    /**
     * Set after the last frame in the two overrideDuration modes, so the delay computed for the
     * next frame 0 uses overrideDuration instead of the normal one.
     */
    private boolean restarted;
    private boolean paused;
    private int pendingState;
    private FrameListener listener;

    /**
     * 定间隔动画，重复
     */
    public FrameAnimation(ImageView imageView, int[] frameResIds, int frameDuration, int overrideDuration) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDuration = frameDuration;
        this.overrideDuration = overrideDuration;
        this.lastIndex = frameResIds.length - 1;
        scheduleRestartFrame(0);
    }

    /**
     * Example with frameDuration 100, overrideDuration 500 and three frames: frames 0, 1, 2 appear
     * at 100, 200 and 300 ms. Frame 0 appears again at 800 ms because restarted was true when it
     * was scheduled. Frame 1 follows at 900 ms because running frame 0 cleared restarted. With
     * overrideDuration 0 or less the gap stays 100.
     */
    private void scheduleRestartFrame(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingState = STATE_FIXED_RESTART;
                        pendingIndex = index;
                    }
                    return;
                }
                restarted = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frameResIds[index]);
                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    restarted = true;
                    scheduleRestartFrame(0);
                } else {
                    scheduleRestartFrame(index + 1);
                }
            }
        }, restarted && overrideDuration > 0 ? overrideDuration : frameDuration);
    }

    /**
     * 变间隔动画，重复
     */
    public FrameAnimation(ImageView imageView, int[] frameResIds, int[] frameDurations, int overrideDuration) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDurations = frameDurations;
        this.overrideDuration = overrideDuration;
        this.lastIndex = frameResIds.length - 1;
        scheduleOverrideFrame(0);
    }

    /**
     * 变间隔动画
     */
    public FrameAnimation(ImageView imageView, int[] frameResIds, int[] frameDurations, boolean loop) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDurations = frameDurations;
        this.lastIndex = frameResIds.length - 1;
        this.loop = loop;
        scheduleArrayFrame(0);
    }

    private void scheduleArrayFrame(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A paused runnable neither shows its frame nor posts the next, so the chain stops
                // here until resume reposts pendingIndex with its full delay.
                if (paused) {
                    if (paused) {
                        pendingState = STATE_ARRAY;
                        pendingIndex = index;
                        if (listener != null) {
                            listener.onPause();
                        }
                    }
                    return;
                }
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frameResIds[index]);
                if (index == lastIndex) {
                    if (loop) {
                        if (listener != null) {
                            listener.onLoop();
                        }
                        scheduleArrayFrame(0);
                    } else if (listener != null) {
                        listener.onComplete();
                    }
                } else {
                    scheduleArrayFrame(index + 1);
                }
            }
        }, frameDurations[index]);
    }

    /**
     * This run method never clears restarted, so once the first pass ends every later frame waits
     * overrideDuration when it is positive. Example: durations {100, 200, 300} and override 50
     * give frames at 100, 300 and 600 ms, then one every 50 ms; with override 0 the per-frame
     * durations keep applying.
     */
    private void scheduleOverrideFrame(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    pendingState = STATE_OVERRIDE;
                    pendingIndex = index;
                    return;
                }
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frameResIds[index]);
                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    restarted = true;
                    scheduleOverrideFrame(0);
                } else {
                    scheduleOverrideFrame(index + 1);
                }
            }
        }, restarted && overrideDuration > 0 ? overrideDuration : frameDurations[index]);
    }

    /**
     * 匀速动画
     */
    public FrameAnimation(ImageView imageView, int[] frameResIds, int frameDuration, boolean loop) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDuration = frameDuration;
        this.lastIndex = frameResIds.length - 1;
        this.loop = loop;
        scheduleFixedFrame(0);
    }

    private void scheduleFixedFrame(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingState = STATE_FIXED;
                        pendingIndex = index;
                        if (listener != null) {
                            listener.onPause();
                        }
                    }
                    return;
                }
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                imageView.setBackgroundResource(frameResIds[index]);
                if (index == lastIndex) {
                    if (loop) {
                        if (listener != null) {
                            listener.onLoop();
                        }
                        scheduleFixedFrame(0);
                    } else if (listener != null) {
                        listener.onComplete();
                    }
                } else {
                    scheduleFixedFrame(index + 1);
                }
            }
        }, frameDuration);
    }

    public void stop() {
        pause();
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Only sets the flag; the runnable already posted still fires once and records the pending
     * state, so pausing takes effect at the next frame boundary.
     */
    public void pause() {
        this.paused = true;
    }

    /**
     * After a pause, the pending runnable runs and records its state; resume restarts from that
     * state once and clears it. If resume comes before the runnable has run, the chain continues.
     */
    public void resume() {
        if (paused) {
            paused = false;
            // Cleared before rescheduling so that a later pause and resume, done before any
            // runnable records a new state, does not start a second chain beside the one still
            // posted.
            int state = pendingState;
            pendingState = 0;
            switch (state) {
                case STATE_ARRAY:
                    scheduleArrayFrame(pendingIndex);
                    break;
                case STATE_OVERRIDE:
                    scheduleOverrideFrame(pendingIndex);
                    break;
                case STATE_FIXED:
                    scheduleFixedFrame(pendingIndex);
                    break;
                case STATE_FIXED_RESTART:
                    scheduleRestartFrame(pendingIndex);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onStart fires each time frame 0 is shown, so once per pass when looping. onLoop fires after
     * the last frame whenever the chain returns to frame 0. onComplete and onPause come only from
     * the array and fixed schedulers, the first when loop is false.
     */
    public interface FrameListener {
        void onStart();
        void onComplete();
        void onLoop();
        void onPause();
    }
}

/*
 * Process-wide registry that runs one 50 ms TickTimer while any storyboard is active, passing each
 * tick's elapsed and total time to every registered storyboard listener. After each tick it
 * removes storyboards whose animations are all completed, and stops the timer when none remain.
 * Total time is measured from when the timer started, so a storyboard added while it runs sees its
 * offsets relative to that moment, not to its own start.
 */
package com.prilevex.animation;

import android.os.SystemClock;

import com.prilevex.ListenerGroup;
import com.prilevex.TimeSpan;
import com.prilevex.timer.TickTimer;

import java.util.ArrayList;

class StoryboardManager extends ListenerGroup<OnFrameListener> {

    private static StoryboardManager instance;

    private ArrayList<Storyboard> storyboards;
    private TickTimer timer;
    private boolean isStarted;
    private long startTime;
    private long lastFrameTime;

    public static StoryboardManager getInstance(){
        if (instance == null){
            instance = new StoryboardManager();
        }
        return instance;
    }

    public StoryboardManager() {
        super(0);
        this.storyboards = new ArrayList<Storyboard>();
    }

    public void addStoryboard(Storyboard storyboard) {
        storyboards.add(storyboard);
        addListener(storyboard.getOnFrameListener());
        // Restarting would reset startTime and the total time seen by storyboards already running.
        if (!isStarted) {
            startTimer();
        }
    }

    public void removeStoryboard(Storyboard storyboard) {
        storyboards.remove(storyboard);
        removeListener(storyboard.getOnFrameListener());
        // A later addStoryboard then starts a fresh timer with a new start time.
        if (storyboards.size() == 0) {
            stopTimer();
        }
    }

    public void startTimer() {
        isStarted = true;
        startTime = SystemClock.uptimeMillis();
        lastFrameTime = startTime;
        timer = new TickTimer(TimeSpan.fromMilliseconds(50), new Runnable() {
            @Override public void run() {
                long currentTime = SystemClock.uptimeMillis();
                // Measured from the real clock, so it can differ from the 50 ms tick interval.
                long elapsedTime = currentTime - lastFrameTime;
                lastFrameTime = currentTime;
                for(OnFrameListener listener : getListeners()){
                    listener.onFrame(elapsedTime, currentTime - startTime);
                }

                Storyboard storyboard = null;
                // Searches again after each removal rather than removing inside a loop over
                // storyboards, which would modify the list while iterating it.
                while((storyboard = findFirstCompletedStoryboard()) != null) {
                    removeStoryboard(storyboard);
                }
            }
        });
        timer.start();
    }

    public void stopTimer() {
        isStarted = false;
        // The timer is dropped so startTimer always creates a new one.
        timer.stop();
        timer = null;
    }

    private Storyboard findFirstCompletedStoryboard() {
        for (Storyboard storyboard : storyboards) {
            if (storyboard.isAllAnimationsCompleted()) {
                return storyboard;
            }
        }
        return null;
    }

}

/*
 * Timer task that, on each run, sends an empty message with code 0 to the slider's handler when
 * mode is 0, or restarts the slider's auto cycle for any other mode.
 */
package app.slider;

import com.daimajia.slider.library.SliderLayout;

import java.util.TimerTask;

public final class SliderTimerTask extends TimerTask {

    public final SliderLayout slider;
    public final int mode;

    public SliderTimerTask(SliderLayout slider, int mode) {
        this.mode=mode;
        this.slider=slider;
    }

    @Override
    public void run() {

        switch (mode) {
            case 0:
                this.slider.handler.sendEmptyMessage(0);
                break;
            default:
                slider.startAutoCycle();
                break;
        }

    }

}

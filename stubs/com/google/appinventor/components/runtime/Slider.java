// Stands in for App Inventor's runtime, which no registry serves: only what this project calls.
package com.google.appinventor.components.runtime;

import android.widget.SeekBar;

/** A SeekBar in the form's layout; each change of its thumb raises PositionChanged(thumbPosition). */
public class Slider implements Component {
    private final Form form;
    private final SeekBar seekBar;

    public Slider(Form form) {
        this.form = form;
        seekBar = new SeekBar(form);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                EventDispatcher.dispatchEvent(Slider.this, "PositionChanged", (float) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        form.layout.addView(seekBar);
    }

    @Override
    public Form getForm() {
        return form;
    }

    public void MinValue(float value) {
        seekBar.setMin(Math.round(value));
    }

    public void MaxValue(float value) {
        seekBar.setMax(Math.round(value));
    }

    /**
     * Positions are rounded to whole steps here, unlike App Inventor's Slider, which keeps
     * fractional positions.
     */
    public void ThumbPosition(float value) {
        seekBar.setProgress(Math.round(value));
    }

    public float ThumbPosition() {
        return seekBar.getProgress();
    }
}

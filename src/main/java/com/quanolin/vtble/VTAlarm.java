/*
 * Holds one alarm setting: a Calendar, plus integer fields named ring, wk_time and repeat_time,
 * and an open flag. Setters return this so calls can be chained.
 */
package com.quanolin.vtble;

import androidx.annotation.Keep;

import java.util.Calendar;

@Keep
public class VTAlarm {
    public Calendar c;
    public int ring;
    public int wk_time;
    /**
     * Only the no-argument constructor keeps this default; the full constructor overwrites it.
     */
    public boolean open = true;
    public int repeat_time;

    /**
     * The alarm starts at the current date and time.
     */
    public VTAlarm() {
        this.c = Calendar.getInstance();
    }

    public int getRepeat_time() {
        return repeat_time;
    }

    /**
     * Each setter returns the same object so several can be chained.
     */
    public VTAlarm setRepeat_time(int repeat_time) {
        this.repeat_time = repeat_time;
        return this;
    }

    public VTAlarm(Calendar c, int ring, int wk_time, boolean open, int repeat_time) {
        this.c = c;
        this.ring = ring;
        this.wk_time = wk_time;
        this.open = open;
        this.repeat_time = repeat_time;
    }

    public Calendar getC() {
        return c;
    }

    public VTAlarm setC(Calendar c) {
        this.c = c;
        return this;
    }

    public int getRing() {
        return ring;
    }

    public VTAlarm setRing(int ring) {
        this.ring = ring;
        return this;
    }

    public int getWk_time() {
        return wk_time;
    }

    public VTAlarm setWk_time(int wk_time) {
        this.wk_time = wk_time;
        return this;
    }

    public boolean isOpen() {
        return open;
    }

    public VTAlarm setOpen(boolean open) {
        this.open = open;
        return this;
    }
}

/*
 * Mutable event value carrying two ints, pid and mid, set at construction and changeable
 * afterwards through setters.
 */
package com.wy.guandong.event;

public class Check2Event {
    private int pid;
    private int mid;

    public Check2Event(int pid, int mid) {
        this.pid = pid;
        this.mid = mid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}

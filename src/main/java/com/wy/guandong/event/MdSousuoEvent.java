/*
 * Carries one keyword string, given to the constructor and replaceable later through setKeyword;
 * null is stored as given.
 */
package com.wy.guandong.event;

public class MdSousuoEvent {
    private String keyword;

    public MdSousuoEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

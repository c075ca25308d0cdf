/*
 * Event whose isShow flag makes HomeFrament resume its video when true and pause it when false.
 */
package com.melrivel.wallpager.entity;

public class FragmentChangeEvent {
    public boolean isShow;

    public FragmentChangeEvent(boolean isShow) {
        this.isShow = isShow;
    }
}

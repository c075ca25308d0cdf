package com.melrivel.wallpager.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A video of the home list; a collected one is also a LitePal row, found by imgId. A
 * videoDownloadUrl that starts with "assets" names a bundled file.
 */
public class TiktokBean extends LitePalSupport implements Serializable {
    public String imgId;
    public String videoDownloadUrl;
    public boolean isCollect;
}

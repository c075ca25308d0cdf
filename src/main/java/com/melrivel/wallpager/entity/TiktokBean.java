/*
 * A video record, its id and download URL, that LitePal can store and that is Serializable.
 */
package com.melrivel.wallpager.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TiktokBean extends LitePalSupport implements Serializable {
    public String imgId;
    public String videoDownloadUrl;
    public boolean isCollect;
}

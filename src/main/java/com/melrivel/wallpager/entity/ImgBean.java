/*
 * Image record that LitePal can persist and that is also Serializable; it holds an id, full and
 * thumbnail URLs, and a collect flag that the constructor leaves false.
 */
package com.melrivel.wallpager.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ImgBean extends LitePalSupport implements Serializable {
    public String imgId;
    public String url;
    public String url_thumb;
    public boolean isCollect;
    public ImgBean(String imgId, String url, String url_thumb) {
        this.imgId = imgId;
        this.url = url;
        this.url_thumb = url_thumb;
    }
}

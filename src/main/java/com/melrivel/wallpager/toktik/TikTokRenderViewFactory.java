/*
 * Supplies the player's stock texture render view through a static create method and adds nothing
 * of its own.
 */
package com.melrivel.wallpager.toktik;

import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

public class TikTokRenderViewFactory extends TextureRenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }
}

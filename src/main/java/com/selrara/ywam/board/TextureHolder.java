/*
 * Loads an image from the application's internal files through libGDX, sets nearest-neighbour
 * filtering for both minification and magnification, and wraps the whole texture in a region
 * flipped vertically. The region is the only public result; the texture's width and height are
 * kept for toString.
 */
package com.selrara.ywam.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class TextureHolder {
    private Texture texture;
    /**
     * Covers the whole texture, flipped vertically.
     */
    public TextureRegion textureRegion;
    private int textureWidth;
    private int textureHeight;

    public TextureHolder(final String filePath) {
        texture = new Texture(Gdx.files.internal(filePath));
        textureWidth = texture.getWidth();
        textureHeight = texture.getHeight();
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        textureRegion = new TextureRegion(texture, textureWidth, textureHeight);
        textureRegion.flip(false, true);
    }

    @Override
    public final String toString() {
        return "CILTextureInfo{" +
                "textureWidth=" + textureWidth +
                ", textureHeight=" + textureHeight +
                ", textureRegion=" + textureRegion +
                ", texture=" + texture +
                '}';
    }
}

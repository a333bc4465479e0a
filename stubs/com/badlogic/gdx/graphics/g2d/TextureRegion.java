// Stand-in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion): the
// top-left w x h part of a texture, possibly flipped; flip(x, y) toggles the flips.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    final Texture texture;
    final int width;
    final int height;
    boolean flipX;
    boolean flipY;

    public TextureRegion(Texture texture, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    public void flip(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    @Override
    public String toString() {
        return texture.getPath() + " " + width + "x" + height + (flipX ? " flipX" : "") + (flipY ? " flipY" : "");
    }
}

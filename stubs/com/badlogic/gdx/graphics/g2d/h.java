// Stand-in for libGDX's TextureRegion under its obfuscated name (com.badlogic.gdx.graphics.g2d.h).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class h extends TextureRegion {

    public h(Texture texture, int width, int height) {
        super(texture, width, height);
    }
}

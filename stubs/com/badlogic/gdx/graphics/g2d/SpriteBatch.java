// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch): a() begins,
// c() ends, a(matrix) sets the projection, d() is the colour and a(r, g, b) sets it. Each draw
// is recorded in the frame's draw list (Gdx.graphics) with the region's file, position and size
// (and rotation); no pixels are drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class SpriteBatch {
    private final Matrix4 projection = new Matrix4();
    private final Color color = new Color(1.0f, 1.0f, 1.0f);

    /** setProjectionMatrix */
    public void a(Matrix4 matrix) {
        projection.a(matrix);
    }

    /** begin: draws are recorded as they come, so there is nothing to start */
    public void a() {
    }

    /** end */
    public void c() {
    }

    /** getColor */
    public Color d() {
        return color;
    }

    /** setColor(red, green, blue) */
    public void a(float red, float green, float blue) {
        color.I = red;
        color.J = green;
        color.K = blue;
    }

    /** draw(region, x, y, width, height) */
    public void a(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        Gdx.graphics.record("image %s at %s,%s size %sx%s", region.texture.getPath(), x, y, width, height);
    }

    /** draw(region, x, y, originX, originY, width, height, rotation) */
    public void a(TextureRegion region, float x, float y, float originX, float originY,
            float width, float height, float rotation) {
        Gdx.graphics.record("image %s at %s,%s size %sx%s rotation %s", region.texture.getPath(),
                x, y, width, height, rotation);
    }
}

// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.SpriteBatch): begin, end,
// setProjectionMatrix, getColor and setColor(r, g, b). Each draw is recorded in the frame's draw
// list (Gdx.graphics) with the region's file, position and size (and rotation); no pixels are
// drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class SpriteBatch {
    private final Matrix4 projection = new Matrix4();
    private final Color color = new Color(1.0f, 1.0f, 1.0f);

    public void setProjectionMatrix(Matrix4 matrix) {
        projection.set(matrix);
    }

    /** Draws are recorded as they come, so there is nothing to start. */
    public void begin() {
    }

    public void end() {
    }

    public Color getColor() {
        return color;
    }

    public void setColor(float red, float green, float blue) {
        color.r = red;
        color.g = green;
        color.b = blue;
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        Gdx.graphics.record("image %s at %s,%s size %sx%s", region.texture.getPath(), x, y, width, height);
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY,
            float width, float height, float rotation) {
        Gdx.graphics.record("image %s at %s,%s size %sx%s rotation %s", region.texture.getPath(),
                x, y, width, height, rotation);
    }
}

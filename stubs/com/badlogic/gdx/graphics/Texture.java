// Stand-in for libGDX's Texture (com.badlogic.gdx.graphics.Texture): an image file from the
// assets whose size is read from its PNG (IHDR) or JPEG (SOF) header: getWidth, getHeight,
// setFilter and dispose.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public final class Texture {

    public enum TextureFilter {
        Nearest, Linear
    }

    private final String path;
    private final int width;
    private final int height;
    private TextureFilter minFilter = TextureFilter.Nearest;
    private TextureFilter magFilter = TextureFilter.Nearest;

    public Texture(FileHandle file) {
        path = file.path();
        byte[] data = file.readBytes();
        int[] size = imageSize(data);
        if (size == null) {
            // Only a PNG or JPEG header is read for the size; libGDX decodes the whole image and
            // fails with GdxRuntimeException.
            throw new RuntimeException("Not a PNG or JPEG image: " + path);
        }
        width = size[0];
        height = size[1];
    }

    private static int[] imageSize(byte[] data) {
        if (data.length >= 24 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N'
                && data[3] == 'G' && data[12] == 'I' && data[13] == 'H' && data[14] == 'D' && data[15] == 'R') {
            return new int[] {int32(data, 16), int32(data, 20)};
        }
        if (data.length >= 4 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            int at = 2;
            while (at + 9 < data.length && (data[at] & 0xff) == 0xff) {
                int marker = data[at + 1] & 0xff;
                int length = int16(data, at + 2);
                boolean frame = marker >= 0xc0 && marker <= 0xcf
                        && marker != 0xc4 && marker != 0xc8 && marker != 0xcc;
                if (frame) {
                    return new int[] {int16(data, at + 7), int16(data, at + 5)};
                }
                at += 2 + length;
            }
        }
        return null;
    }

    private static int int16(byte[] data, int at) {
        return (data[at] & 0xff) << 8 | (data[at + 1] & 0xff);
    }

    private static int int32(byte[] data, int at) {
        return int16(data, at) << 16 | int16(data, at + 2);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    /**
     * Frees nothing; libGDX's dispose releases the texture's GL handle.
     */
    public void dispose() {
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path + " " + width + "x" + height;
    }
}

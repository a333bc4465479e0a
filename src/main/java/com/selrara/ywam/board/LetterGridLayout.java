package com.selrara.ywam.board;

import com.selrara.ywam.playfield.Playfield;
import java.util.ArrayList;

/**
 * Lays out rows of seven equal slots: three rows when the extra row is owned and two otherwise.
 */
public final class LetterGridLayout {
    private final Playfield playfield;
    /**
     * The tile width is calculated at construction time, and used during construction of the tile grid.
     */
    public int tileWidth;
    /**
     * The tile height is calculated at construction time, and used during construction of the tile grid.
     */
    public int tileHeight;
    /**
     * Vertical offset of the grid on the screen.
     */
    public int offsetY;
    public int startX;
    private int usableWidth;
    /**
     * Leave a suitable margin on the left and right of the tray/grid.
     */
    private int margin;
    public ArrayList<TraySlot> tiles;
    private int rowCount;
    private int halfTileWidth;
    private int halfTileHeight;

    public LetterGridLayout(final int offsetY, Playfield playfield) {
        this.playfield = playfield;
        this.offsetY = offsetY;
        layout();
    }

    private void layout() {
        if (playfield.ownsExtraRow()) {
            rowCount = 3;
        } else {
            rowCount = 2;
        }
        tiles = new ArrayList<>(rowCount + 7);
        margin = 100;
        // 1700 - 200 leaves 1500 usable. 1500 / 7 truncates to 214, so a row spans 1498 px.
        usableWidth = 1700 - 2 * margin;
        tileWidth = (int) (usableWidth / 7f);
        tileHeight = 200;
        halfTileWidth = (int) (tileWidth / 2f);
        halfTileHeight = (int) (tileHeight / 2f);
        startX = margin;
        // seven tiles per row
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < 7; column++) {
                TraySlot tile = new TraySlot(tileWidth, tileHeight);
                // right and bottom hold the slot's offset within the grid, and left and top add
                // the margin and offsetY. Row 1, column 2 with offsetY 50 gives left 528, top 250
                // and centre (635, 350).
                int right = tileWidth * column;
                int bottom = tileHeight * row;
                int left = right + startX;
                int top = bottom + offsetY;
                int xCenter = left + halfTileWidth;
                int yCenter = top + halfTileHeight;
                tile.slotIndex = row * 7 + column;
                tile.setOrigin(left, top);
                tile.setCentre(xCenter, yCenter);
                tile.updateBounds();
                tiles.add(tile);
            }

        }
    }
}

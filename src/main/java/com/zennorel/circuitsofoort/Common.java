package com.zennorel.circuitsofoort;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 * Helpers shared by the screens: window flags, screen size and the 2D text and dialogs drawn from
 * the font in the top band of the hud_text texture.
 */
public class Common {

    // The font: characters 32 to 126 in cells of 16x37 pixels, 24 cells a row, from (0,0) of
    // hud_text. The free cell after '~' is a solid block for dialogs and buttons.
    private static final int FONT_CELL_WIDTH = 16;
    private static final int FONT_CELL_HEIGHT = 37;
    private static final int FONT_COLUMNS = 24;
    /**
     * One cell past '~' (126 - 32 = 94), so 95: column 95 % 24 = 23, row 95 / 24 = 3, at (368,
     * 111) in hud_text.
     */
    private static final int BLOCK_CELL = 127 - 32;

    public static void screenAlwaysOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //Hides the status and navigation bars until the user swipes them in.
    public static void fullScreen(Activity activity, View decorView) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The LAYOUT_ flags lay the content out as if the bars were absent, so the view is not
        // resized when a swipe brings them in.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The size bits are ordered, so >= LARGE also takes in xlarge screens.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //Writes text from (x,y), each character charWidth x sizeMultiplier wide; '\' starts a new line.
    public static void writeText(FrameBuffer fb, int x, int y, String text, float sizeMultiplier,
                                 int charWidth, int charHeight) {
        Texture font = TextureManager.getInstance().getTexture("hud_text");
        // The int cast truncates: 16 x 1.5 gives 24, but 16 x 0.7 gives 11.
        int width = (int) (charWidth * sizeMultiplier);
        int height = (int) (charHeight * sizeMultiplier);
        int column = x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Draws nothing and does not advance the column; the next line starts back at x, one
            // scaled height lower.
            if (c == '\\') {
                column = x;
                y += height;
                continue;
            }
            // Space, control characters and anything above '~' draw nothing but still take up a
            // column.
            if (c > ' ' && c < 127) {
                blitCell(fb, font, c - 32, column, y, width, height);
            }
            column += width;
        }
    }

    /**
     * Draws a box of widthBlocks x heightBlocks blocks centred on the screen with the text at its
     * top, and the buttons that MyRenderer.updateMotionEvent listens for: type 1 (pause) Yes and
     * No, type 5 (level or game completed) OK, type 4 (mission) none.
     */
    public static void drawDialog(FrameBuffer fb, int blockSize, int charWidth, int charHeight,
                                  int screenWidth, int screenHeight, int type, String text,
                                  int widthBlocks, int heightBlocks) {
        Texture font = TextureManager.getInstance().getTexture("hud_text");
        int boxWidth = widthBlocks * blockSize;
        int boxHeight = heightBlocks * blockSize;
        // With a screen 1000 wide and 10 blocks of 50, the box is 500 wide at x 250. It goes
        // negative if the box is wider than the screen.
        int boxX = (screenWidth - boxWidth) / 2;
        int boxY = (screenHeight - boxHeight) / 2;
        // The solid block cell is stretched over the whole box, and the text is drawn on top of
        // it.
        blitCell(fb, font, BLOCK_CELL, boxX, boxY, boxWidth, boxHeight);
        writeText(fb, boxX + blockSize, boxY + blockSize, text, 1.0f, charWidth, charHeight);
        if (type == 1) {
            // For a 1000 x 500 screen, Yes is [250, 500) x (166, 375), No is [500, 666) x (166,
            // 375) and OK is [500, 750) x (250, 400). Keep these areas in step with the hit tests
            // in MyRenderer.updateMotionEvent.
            drawButton(fb, font, "Yes", screenWidth / 4, screenWidth / 2, screenHeight / 3,
                    screenHeight / 4 * 3, blockSize, charWidth, charHeight);
            drawButton(fb, font, "No", screenWidth / 2, screenWidth / 3 * 2, screenHeight / 3,
                    screenHeight / 4 * 3, blockSize, charWidth, charHeight);
        } else if (type == 5) {
            drawButton(fb, font, "OK", screenWidth / 2, screenWidth / 4 * 3, screenHeight / 2,
                    screenHeight / 5 * 4, blockSize, charWidth, charHeight);
        }
    }

    //A button inside the area [left, right) x (top, bottom), one block in from its edges.
    private static void drawButton(FrameBuffer fb, Texture font, String word, int left, int right,
                                   int top, int bottom, int blockSize, int charWidth, int charHeight) {
        // The block is one block in from each side, so an area less than two blocks wide or high
        // gives a negative size.
        blitCell(fb, font, BLOCK_CELL, left + blockSize, top + blockSize, right - left - blockSize * 2,
                bottom - top - blockSize * 2);
        // Centres the unscaled word: "No" in [500, 666) with 16-pixel characters starts at (1166 -
        // 32) / 2 = 567.
        writeText(fb, (left + right - word.length() * charWidth) / 2, (top + bottom - charHeight) / 2,
                word, 1.0f, charWidth, charHeight);
    }

    /**
     * Maps a cell index to its source rectangle: 'A' is cell 33, at column 9, row 1, so (144, 37).
     * It stretches the 16x37 cell to width x height.
     */
    private static void blitCell(FrameBuffer fb, Texture font, int cell, int x, int y, int width, int height) {
        fb.blit(font, cell % FONT_COLUMNS * FONT_CELL_WIDTH, cell / FONT_COLUMNS * FONT_CELL_HEIGHT, x, y,
                FONT_CELL_WIDTH, FONT_CELL_HEIGHT, width, height, 15, false);
    }
}

package com.solvatia.aoa_sdk.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Builds a NinePatchDrawable from a raw .9.png as it lies on the class path, still holding its
 * one-pixel guide border: black marks on the top and left edges stretch, those on the bottom and
 * right edges pad the content. The border is cut off and turned into the serialized chunk.
 */
public class NinePatchFactory
{
    private static final int NO_COLOR = 0x00000001;

    public static NinePatchDrawable createNinePatchDrawable(Resources res, Bitmap bitmap)
    {
        int width = bitmap.getWidth() - 2;
        int height = bitmap.getHeight() - 2;

        ArrayList<Integer> xDivs = readMarks(bitmap, true, 0);
        ArrayList<Integer> yDivs = readMarks(bitmap, false, 0);
        ArrayList<Integer> xPadding = readMarks(bitmap, true, bitmap.getHeight() - 1);
        ArrayList<Integer> yPadding = readMarks(bitmap, false, bitmap.getWidth() - 1);

        // Without padding marks the content area is the stretch area, as aapt does it.
        if (xPadding.isEmpty())
            xPadding = xDivs;
        if (yPadding.isEmpty())
            yPadding = yDivs;

        Rect padding = new Rect();
        if (!xPadding.isEmpty())
        {
            padding.left = xPadding.get(0);
            padding.right = width - xPadding.get(xPadding.size() - 1);
        }
        if (!yPadding.isEmpty())
        {
            padding.top = yPadding.get(0);
            padding.bottom = height - yPadding.get(yPadding.size() - 1);
        }

        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors)).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1);
        chunk.put((byte) xDivs.size());
        chunk.put((byte) yDivs.size());
        chunk.put((byte) numColors);
        chunk.putInt(0);
        chunk.putInt(0);
        chunk.putInt(padding.left);
        chunk.putInt(padding.right);
        chunk.putInt(padding.top);
        chunk.putInt(padding.bottom);
        chunk.putInt(0);
        for (int div : xDivs)
            chunk.putInt(div);
        for (int div : yDivs)
            chunk.putInt(div);
        for (int i = 0; i < numColors; i++)
            chunk.putInt(NO_COLOR);

        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width, height);
        return new NinePatchDrawable(res, content, chunk.array(), padding, null);
    }

    /**
     * Start and end (exclusive) of each run of black pixels along one border line, in the
     * coordinates of the image without its border.
     */
    private static ArrayList<Integer> readMarks(Bitmap bitmap, boolean horizontal, int line)
    {
        ArrayList<Integer> marks = new ArrayList<Integer>();
        int length = horizontal ? bitmap.getWidth() - 1 : bitmap.getHeight() - 1;
        boolean inside = false;

        for (int i = 1; i <= length; i++)
        {
            boolean black = i < length && (horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i)) == Color.BLACK;
            if (black != inside)
            {
                marks.add(i - 1);
                inside = black;
            }
        }
        return marks;
    }
}

/*
 * Darkens a region of a bitmap on a background thread. The constructor picks a mode from the
 * angle, run copies the source into the static result and lowers the red, green and blue of each
 * pixel in the region by fixed amounts, and add clamps each channel. Because result is static,
 * every instance writes the same field, which callers read after the thread ends.
 */
package com.jalravo.electronicfacultyguide;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class ColoringThread extends Thread {
	static Bitmap result;
	static String ff = " ضصثقفغعهخحجدشسيبلاتنمكطئءؤرىةوزظذآإأ!@#$^&*)(=+.[]QWER3456TYUIOPA";
	Bitmap source;
	float scaledDensity;
	boolean rectangle;// angle 1->false // otherwise->true;
	String pixels;

	/**
	 * An angle of 1 selects diagonal mode; any other value selects rectangle mode.
	 */
	public ColoringThread(Bitmap source, float scaledDensity, int angle,
			String pixels) {
		if (angle == 1)
			this.rectangle = false;
		else
			this.rectangle = true;
		this.pixels = pixels;
		this.source = source;
		this.scaledDensity = scaledDensity;
	}

	@Override
	public void run() {
		try {
			result = null;
			result = source.copy(source.getConfig(), true);
			source = null;

			if (!rectangle) {
				// Diagonal mode expects four "XxY" points joined by dashes. Each coordinate is
				// multiplied by scaledDensity and truncated, so 100 at density 1.5 becomes 150.
				String[] tempdata = pixels.split("-");
				String[][] stringData = new String[4][2];
				for (int o = 0; o < stringData.length; o++)
					stringData[o] = tempdata[o].split("x");
				int[][] data = new int[4][2];
				for (int ii = 0; ii < stringData.length; ii++)// out loop
					for (int o = 0; o < stringData[o].length; o++)
						// int loop
						data[ii][o] = Integer.parseInt(stringData[ii][o]);

				int lx = (int) (data[0][0] * scaledDensity);
				int ly = (int) (data[0][1] * scaledDensity);
				int rx = (int) (data[1][0] * scaledDensity);
				int ry = (int) (data[1][1] * scaledDensity);

				while (lx <= (int) (data[3][0] * scaledDensity)
						&& rx <= (int) (data[2][0] * scaledDensity)) {
					// Each pass colors one diagonal from (lx, ly) up and to the right toward (rx,
					// ry), and a second pass starting one pixel to the right fills the gaps
					// between diagonal steps. The segment then moves one pixel right and down
					// until either end passes its limit point.
					for (int x = lx, y = ly; x <= rx && y >= ry; x++, y--) {
						int color = result.getPixel(x, y);
						int r = Color.red(color);
						int g = Color.green(color);
						int b = Color.blue(color);
						int a = Color.alpha(color);
						r = add(r, -127);
						g = add(g, -55);
						b = add(b, -29);
						color = Color.argb(a, r, g, b);
						result.setPixel(x, y, color);
					}
					if (!(lx == (int) (data[3][0] * scaledDensity)
							&& ly == (int) (data[3][1] * scaledDensity)
							&& rx == (int) (data[2][0] * scaledDensity) && ry == (int) (data[2][1]
							* scaledDensity))) {
						for (int x = lx + 1, y = ly; x <= rx && y >= ry + 1; x++, y--) {
							int color = result.getPixel(x, y);
							int r = Color.red(color);
							int g = Color.green(color);
							int b = Color.blue(color);
							int a = Color.alpha(color);
							r = add(r, -127);
							g = add(g, -55);
							b = add(b, -29);
							color = Color.argb(a, r, g, b);
							result.setPixel(x, y, color);
						}
					}
					lx++;
					ly++;
					rx++;
					ry++;
				}

			} else {
				String[] tempdata = pixels.split("-");

				// Rectangle mode reads left, top, right and bottom as four dash-separated numbers,
				// each scaled by scaledDensity; right and bottom are exclusive.
				for (int ii = (int) (Integer.parseInt(tempdata[0]) * scaledDensity); ii < (int) (Integer
						.parseInt(tempdata[2]) * scaledDensity); ii++) {
					for (int j = (int) (Integer.parseInt(tempdata[1]) * scaledDensity); j < (int) (Integer
							.parseInt(tempdata[3]) * scaledDensity); j++) {
						int color = result.getPixel(ii, j);
						int r = Color.red(color);
						int g = Color.green(color);
						int b = Color.blue(color);
						int a = Color.alpha(color);
						r = add(r, -127);
						g = add(g, -55);
						b = add(b, -29);
						color = Color.argb(a, r, g, b);
						result.setPixel(ii, j, color);
					}

				}
			}
		} catch (Exception e) {
			Log.i("LOOOOOOOOOOOOG", "ERROR");
		}
	}

	/**
	 * Clamps the sum to 0..255, so add(100, -127) gives 0 instead of -27.
	 */
	private int add(int a, int b) {
		int c = a + b;
		if (c < 0)
			c = 0;
		else if (c > 255)
			c = 255;

		return c;
	}
}

package com.prilevex.imaging;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes the frames of a GIF (87a or 89a) file into full-size bitmaps, honouring each frame's
 * transparency, disposal and delay. With decodeFirstFrame set, reading stops after one frame.
 */
public class GifDecoder {
	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	private static final int MAX_CODES = 4096;

	private boolean decodeFirstFrame;
	private InputStream in;
	private int status;
	private int width;
	private int height;
	private int[] globalColorTable;
	private int backgroundIndex;
	private int[] screen;
	private ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private ArrayList<Integer> delays = new ArrayList<Integer>();

	// graphic control values for the next image
	private int disposal;
	private boolean hasTransparency;
	private int transparentIndex;
	private int delay;

	private byte[] block = new byte[256];

	public void setDecodeFirstFrame(boolean decodeFirstFrame) {
		this.decodeFirstFrame = decodeFirstFrame;
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap getFrame(int index) {
		return frames.get(index);
	}

	/**
	 * Delay of the frame in milliseconds.
	 */
	public int getDelay(int index) {
		return delays.get(index);
	}

	public int read(String filePath) {
		try {
			InputStream stream = new BufferedInputStream(new FileInputStream(filePath));
			try {
				return read(stream);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			status = STATUS_OPEN_ERROR;
			return status;
		}
	}

	public int read(InputStream stream) {
		in = stream;
		frames.clear();
		delays.clear();
		status = STATUS_OK;
		try {
			readHeader();
			if (status == STATUS_OK) {
				readContents();
			}
		} catch (IOException e) {
			status = STATUS_FORMAT_ERROR;
		}
		// Frames read before an error are kept.
		if (frames.size() > 0) {
			status = STATUS_OK;
		}
		return status;
	}

	private int readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException("Unexpected end of GIF data");
		}
		return b;
	}

	private int readShort() throws IOException {
		return readByte() | (readByte() << 8);
	}

	/**
	 * Reads one data sub-block into block and returns its size; 0 ends a sequence.
	 */
	private int readBlock() throws IOException {
		int size = readByte();
		int n = 0;
		while (n < size) {
			int count = in.read(block, n, size - n);
			if (count < 0) {
				throw new IOException("Unexpected end of GIF data");
			}
			n += count;
		}
		return size;
	}

	private void skipBlocks() throws IOException {
		while (readBlock() > 0) {
		}
	}

	private int[] readColorTable(int count) throws IOException {
		int[] table = new int[count];
		for (int i = 0; i <= count - 1; i++) {
			int r = readByte();
			int g = readByte();
			int b = readByte();
			table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return table;
	}

	private void readHeader() throws IOException {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i <= 5; i++) {
			id.append((char)readByte());
		}
		if (!id.toString().startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		width = readShort();
		height = readShort();
		int packed = readByte();
		backgroundIndex = readByte();
		readByte(); // pixel aspect ratio
		if ((packed & 0x80) != 0) {
			globalColorTable = readColorTable(2 << (packed & 7));
		}
		screen = new int[width * height];
	}

	private void readContents() throws IOException {
		while (true) {
			int code = readByte();
			if (code == 0x2C) {
				readImage();
				if (decodeFirstFrame) {
					return;
				}
			} else if (code == 0x21) {
				int label = readByte();
				if (label == 0xF9) {
					readGraphicControl();
				} else {
					skipBlocks();
				}
			} else {
				// 0x3B is the trailer; anything else ends the data as well.
				return;
			}
		}
	}

	private void readGraphicControl() throws IOException {
		readByte(); // block size, always 4
		int packed = readByte();
		disposal = (packed >> 2) & 7;
		hasTransparency = (packed & 1) != 0;
		delay = readShort() * 10;
		transparentIndex = readByte();
		readByte(); // block terminator
	}

	private void readImage() throws IOException {
		int left = readShort();
		int top = readShort();
		int w = readShort();
		int h = readShort();
		int packed = readByte();
		boolean interlaced = (packed & 0x40) != 0;
		int[] colorTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalColorTable;
		if (colorTable == null) {
			throw new IOException("GIF image without a color table");
		}
		byte[] indices = decodeImageData(w * h);

		int[] previous = disposal == 3 ? screen.clone() : null;
		for (int row = 0; row <= h - 1; row++) {
			int y = top + (interlaced ? interlacedRow(row, h) : row);
			if (y >= height) {
				continue;
			}
			for (int col = 0; col <= w - 1; col++) {
				int x = left + col;
				int index = indices[row * w + col] & 0xff;
				if (x >= width || (hasTransparency && index == transparentIndex) || index >= colorTable.length) {
					continue;
				}
				screen[y * width + x] = colorTable[index];
			}
		}
		frames.add(Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888));
		delays.add(delay);

		// Disposal prepares the screen for the next frame: 2 clears the area, 3 restores it.
		if (disposal == 2) {
			for (int y = top; y <= Math.min(top + h, height) - 1; y++) {
				for (int x = left; x <= Math.min(left + w, width) - 1; x++) {
					screen[y * width + x] = 0;
				}
			}
		} else if (previous != null) {
			screen = previous;
		}
		disposal = 0;
		hasTransparency = false;
		delay = 0;
	}

	/**
	 * Row of the image that the n-th stored row of an interlaced image belongs to. Rows are stored
	 * in four passes: every 8th from 0, every 8th from 4, every 4th from 2, every 2nd from 1.
	 */
	private static int interlacedRow(int n, int h) {
		int pass1 = (h + 7) / 8;
		if (n < pass1) {
			return n * 8;
		}
		n -= pass1;
		int pass2 = (h + 3) / 8;
		if (n < pass2) {
			return n * 8 + 4;
		}
		n -= pass2;
		int pass3 = (h + 1) / 4;
		if (n < pass3) {
			return n * 4 + 2;
		}
		n -= pass3;
		return n * 2 + 1;
	}

	/**
	 * LZW-decodes the image data sub-blocks into pixelCount color indices.
	 */
	private byte[] decodeImageData(int pixelCount) throws IOException {
		int minCodeSize = readByte();
		int clearCode = 1 << minCodeSize;
		int endCode = clearCode + 1;
		short[] prefix = new short[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] stack = new byte[MAX_CODES + 1];
		byte[] pixels = new byte[pixelCount];
		for (int code = 0; code <= clearCode - 1; code++) {
			prefix[code] = -1;
			suffix[code] = (byte)code;
		}

		int codeSize = minCodeSize + 1;
		int nextCode = clearCode + 2;
		int oldCode = -1;
		int first = 0;
		int bits = 0;
		int datum = 0;
		int blockSize = 0;
		int blockPos = 0;
		int count = 0;
		boolean ended = false;

		while (count < pixelCount && !ended) {
			// Fill the bit buffer until it holds one code.
			while (bits < codeSize) {
				if (blockPos == blockSize) {
					blockSize = readBlock();
					blockPos = 0;
					if (blockSize == 0) {
						ended = true;
						break;
					}
				}
				datum |= (block[blockPos++] & 0xff) << bits;
				bits += 8;
			}
			if (ended) {
				break;
			}
			int code = datum & ((1 << codeSize) - 1);
			datum >>= codeSize;
			bits -= codeSize;

			if (code == clearCode) {
				codeSize = minCodeSize + 1;
				nextCode = clearCode + 2;
				oldCode = -1;
				continue;
			}
			if (code == endCode) {
				break;
			}
			if (oldCode == -1) {
				pixels[count++] = suffix[code];
				oldCode = code;
				first = code;
				continue;
			}

			int top = 0;
			int inCode = code;
			if (code >= nextCode) {
				// The code about to be defined: the previous string plus its own first index.
				stack[top++] = (byte)first;
				code = oldCode;
			}
			while (code >= clearCode) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xff;
			stack[top++] = (byte)first;

			if (nextCode < MAX_CODES) {
				prefix[nextCode] = (short)oldCode;
				suffix[nextCode] = (byte)first;
				nextCode++;
				if (nextCode == (1 << codeSize) && codeSize < 12) {
					codeSize++;
				}
			}
			oldCode = inCode;

			while (top > 0 && count < pixelCount) {
				pixels[count++] = stack[--top];
			}
		}

		// The rest of the data, if any, is skipped so the next block starts where it should.
		if (!ended) {
			skipBlocks();
		}
		return pixels;
	}
}
